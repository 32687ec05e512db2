/*
 * Runs the eBay form of the add-store screen, which uses a single field: the shared
 * consumer-secret input, relabelled as the store name. showTypeView hides the Amazon, URL and
 * consumer-key sections and shows that field with the eBay steps. onCheckInputStatus allows
 * authorization once the field is non-empty, and onAuth passes its text and activity.bAddAuth() to
 * the presenter. init does nothing, so no listeners are attached here.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

public class EbayViewHelper extends ShopViewHelper {
    private AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private TextWatcher textWatcher;
    public EbayViewHelper(AuthAddStoreActivity activity) {
        super();
        this.activity = activity;
        viewHolder = activity.getViewHolder();
        init();
    }

    @Override
    public void init() {

    }


    @Override
    public void onAuth() {
        // The second argument comes from the activity as it is; this helper holds no state of its
        // own for it.
        activity.getPresenter().startAuthEbay(viewHolder.consumerSecretHelper.getStringLabel(), activity.bAddAuth());
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {
        // The saved store name goes back into the consumer-secret field, which this mode labels as
        // the store name.
        setNoNoneEditText(bean.getName(), viewHolder.consumerSecretHelper.getInputView());
    }

    @Override
    public boolean onCheckInputStatus() {
        return !TextUtils.isEmpty(viewHolder.consumerSecretHelper.getStringLabel());
    }

    @Override
    public void showTypeView() {
        viewHolder.amazonLayout.setVisibility(View.GONE);
        viewHolder.urlTotalLayout.setVisibility(View.GONE);
        viewHolder.consumerKeyLayout.setVisibility(View.GONE);
        viewHolder.consumerSecretLayout.setVisibility(View.VISIBLE);
        viewHolder.stepTitleView.setText(activity.getString(R.string.label_authorization_steps_));
        viewHolder.stepDescribeView.setText(activity.getString(R.string.label_ebay_step_describe));
        viewHolder.consumerSecretHelper.getInputView().setHint(activity.getString(R.string.label_please_input_store_name));
        viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE );
        if (activity != null) {
            // Passes false to showRefer; the Shopify helper passes true, so switching between
            // these types toggles it.
            activity.showRefer(false);
        }
    }
}
