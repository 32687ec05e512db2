/*
 * Binds each sub-account row to recycler_item_account_management and turns taps on its three
 * buttons into row positions passed to overridable hooks, which the screen fills in by
 * subclassing.
 */
package com.cj.accountmoudle.dataCore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;

import java.util.List;

/**
 * Sub-account rows: name, login name, role and status, with edit, password (lock) and
 * enable/disable buttons that the screen handles through the hooks.
 */
public class AccountManagementAdapt extends BaseQuickAdapter<AllSubAccountInfoResponse.ResultBean, BaseViewHolder> {
    public AccountManagementAdapt(List<AllSubAccountInfoResponse.ResultBean> data) {
        super(R.layout.recycler_item_account_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSubAccountInfoResponse.ResultBean item) {
        // codStatus 1 shows the administrator label and any other value shows employee; status 1
        // shows enabled in statusView while the enableView button reads disable, offering the
        // opposite action, so status 0 shows disabled and an enable button.
        helper.setText(R.id.nameView, item.getName())
                .setText(R.id.loginNameView, item.getLoginName())
                .setText(R.id.roleView, mContext.getString(item.getCodStatus() == 1 ? R.string.label_adminstrator : R.string.label_employee))
                .setText(R.id.enableView, mContext.getString(item.getStatus() == 1 ? R.string.label_disable : R.string.label_enable))
                .setText(R.id.statusView, mContext.getString(item.getStatus() == 1 ? R.string.label_enable : R.string.label_disable));
        // The position is read when the tap happens, not captured at bind time, so it stays right
        // after rows move; getAdapterPosition can be -1 while an update is pending, and the hooks
        // receive that value unchecked.
        helper.setOnClickListener(R.id.editView, v -> onEditViewClicked(helper.getAdapterPosition()));
        helper.setOnClickListener(R.id.lockView, v -> onLockViewClicked(helper.getAdapterPosition()));
        helper.setOnClickListener(R.id.enableView, v -> onEnableViewClicked(helper.getAdapterPosition()));
    }

    /**
     * Hooks for the screen; they do nothing here.
     */
    protected void onEditViewClicked(int position) {
    }

    protected void onLockViewClicked(int position) {
    }

    protected void onEnableViewClicked(int position) {
    }
}
