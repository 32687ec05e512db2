/*
 * Binds a header-style role chip whose look depends on two separate flags: isSelect equal to "1"
 * marks the current chip with an orange background and white text, and checked controls only the
 * dot's visibility. The adapter never changes either flag itself; a tap on a chip that is not
 * current is forwarded to onClickChanged, and the caller is left to update the data and rebind.
 */
package com.cj.accountmoudle.dataCore;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;

import java.util.List;

public class RoleEditHeadAdapt extends BaseQuickAdapter<AccountMenuInfoBean, BaseViewHolder> {
    public RoleEditHeadAdapt(List<AccountMenuInfoBean> stateList) {
        super(R.layout.recycler_item_role_edit_head, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountMenuInfoBean item) {
        helper.setText(R.id.role, item.getMenuName());
        View dot=helper.getView(R.id.dot);
        View vItem=helper.getView(R.id.item);
        TextView role =helper.getView(R.id.role);
        // Taps on the already current chip (isSelect "1") are ignored, so onClickChanged fires
        // only for a change of chip.
        helper.setOnClickListener(R.id.item, v -> {
            if (!TextUtils.equals("1",item.getIsSelect())){
                onClickChanged(item);
            }
        });
        dot.setVisibility(item.isChecked()?View.VISIBLE:View.GONE);
        // TextUtils.equals treats null as unequal to "1", so a missing isSelect value renders the
        // chip as not current.
        if (TextUtils.equals("1",item.getIsSelect())){
            vItem.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_corners_x45);
            dot.setBackgroundResource(R.drawable.bg_rectangle_solid_write_corners_x45);
            role.setTextColor(mContext.getResources().getColor(moudle.cj.common.R.color.text_label_white));
        }else {
            vItem.setBackgroundResource(moudle.cj.common.R.color.transparent);
            role.setTextColor(mContext.getResources().getColor(moudle.cj.common.R.color.text_label_black));
            // The dot takes the orange shape on a transparent chip and the white shape on an
            // orange one, keeping it visible against either background.
            dot.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_corners_x45);
        }
    }

    /**
     * Empty hook for subclasses; it receives the tapped item with no state changed.
     */
    protected void onClickChanged(AccountMenuInfoBean item){}
}
