/*
 * Binds a toggleable menu-permission row: tapping it flips the item's checked flag, restyles the
 * row in place and hands the item to onCheckChanged for subclasses to react to.
 */
package com.cj.accountmoudle.dataCore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;

import java.util.List;

public class RoleEditAdapt extends BaseQuickAdapter<AccountMenuInfoBean, BaseViewHolder> {
    public RoleEditAdapt(List<AccountMenuInfoBean> stateList) {
        super(R.layout.recycler_item_role_edit, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountMenuInfoBean item) {
        helper.setText(R.id.role, item.getMenuName());
        // The check icon is visible only while the item is checked; checked rows also get the
        // light orange background and orange text.
        helper.setGone(R.id.iv, item.isChecked());
        helper.getView(R.id.itemView).setBackgroundResource(item.isChecked()?R.drawable.bg_rectangle_solid_light_orange_x4:R.drawable.bg_rectangle_solid_gray_x4);
        helper.setTextColor(R.id.role,mContext.getResources().getColor(item.isChecked()?moudle.cj.common.R.color.text_label_orange:moudle.cj.common.R.color.text_label_black));
        // The listener mutates the bound item and repeats the styling from convert directly, so no
        // adapter notify is needed; both styling copies must stay in step.
        helper.setOnClickListener(R.id.itemView, v -> {
            item.setChecked(!item.isChecked());
            helper.setGone(R.id.iv, item.isChecked());
            helper.getView(R.id.itemView).setBackgroundResource(item.isChecked()?R.drawable.bg_rectangle_solid_light_orange_x4:R.drawable.bg_rectangle_solid_gray_x4);
            helper.setTextColor(R.id.role,mContext.getResources().getColor(item.isChecked()?moudle.cj.common.R.color.text_label_orange:moudle.cj.common.R.color.text_label_black));
            onCheckChanged(item);
        });
    }

    /**
     * Empty hook called after each toggle with the flag already flipped; subclasses override it to
     * collect or act on the change.
     */
    protected void onCheckChanged(AccountMenuInfoBean item){}
}
