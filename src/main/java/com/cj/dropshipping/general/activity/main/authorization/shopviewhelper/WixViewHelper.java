/*
 * Runs the Wix form of the add-store screen, using only the shared consumer-secret field,
 * relabelled as the store URL. showTypeView hides the Amazon, URL and consumer-key sections and
 * sets the Wix step texts. onCheckInputStatus allows authorization once the field is non-empty.
 * onAuth sends the field's text to the presenter. init does nothing.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

public class WixViewHelper extends ShopViewHelper {
    private AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private TextWatcher textWatcher;
    public WixViewHelper(AuthAddStoreActivity activity) {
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
        // The value read from the consumer-secret field is the store URL typed by the user.
        activity.getPresenter().startAuthWix(viewHolder.consumerSecretHelper.getStringLabel());
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {
        // The bean's consumer secret is restored into the field that this mode labels as the store
        // URL.
        setNoNoneEditText(bean.getConsumerSecret(), viewHolder.consumerSecretHelper.getInputView());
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
        // The hint is set before the field is shown because another store type may have left a
        // different hint on this shared field.
        viewHolder.consumerSecretHelper.getInputView().setHint(activity.getString(R.string.label_please_input_store_url));
        viewHolder.consumerSecretLayout.setVisibility(View.VISIBLE);
        viewHolder.stepTitleView.setText(activity.getString(R.string.label_authorization_steps_));
        viewHolder.stepDescribeView.setText(activity.getString(R.string.label_wix_step_describe));
        viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
    }
}
