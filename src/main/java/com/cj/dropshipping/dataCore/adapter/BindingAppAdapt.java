/*
 * Lists bound accounts, each row showing the account's nickname and avatar with a disconnect
 * label. Tapping the label calls onDelete with that row's account through
 * OnNoDoubleViewClickListener's onNoDoubleClick. onDelete is empty here, so a subclass must
 * override it for the tap to do anything.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class BindingAppAdapt extends BaseQuickAdapter<GetBindingResponse.DataBean, BaseViewHolder> {

    public BindingAppAdapt(List<GetBindingResponse.DataBean> data) {
        super(R.layout.recycler_item_binding_app, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GetBindingResponse.DataBean item) {
        holder.setText(R.id.numberView, item.getNickName());
        View disConnectView = holder.getView(R.id.disConnectLabelView);
        ((CommonAvatarView) holder.getView(R.id.headImageView)).update(item.getHeadImg(),item.getNickName());
        // A fresh listener is set on each bind, so a recycled row always deletes the item it
        // currently shows.
        disConnectView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDelete(item);
            }
        });
    }

    protected void onDelete(GetBindingResponse.DataBean account) {
    }
}
