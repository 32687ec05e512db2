/*
 * Runs the ShipStation form of the add-store screen, using the shared consumer-key and
 * consumer-secret fields relabelled as API key and API secret. showTypeView hides the Amazon and
 * URL sections, shows both fields with their hints, and sets the step title and description.
 * onCheckInputStatus allows authorization only when both fields are non-empty. onAuth sends both
 * values to the presenter's authShipstation call. rePutData restores both values from a saved
 * store; init does nothing.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

public class ShipViewHelper extends ShopViewHelper {
    private AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private TextWatcher textWatcher;

    public ShipViewHelper(AuthAddStoreActivity activity) {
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
        // Key first and secret second, read from the fields at the moment of the call.
        activity.getPresenter().authShipstation(viewHolder.consumerKeyHelper.getStringLabel(),
                viewHolder.consumerSecretHelper.getStringLabel());
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {
        // Unlike the Amazon and eBay helpers, this restores the bean's consumer key rather than
        // its name, and it leaves a field unchanged when the saved value is empty.
        setNoNoneEditText(bean.getConsumerkey(), viewHolder.consumerKeyHelper.getInputView());
        setNoNoneEditText(bean.getConsumerSecret(), viewHolder.consumerSecretHelper.getInputView());
    }

    @Override
    public boolean onCheckInputStatus() {
        String consumerKey = viewHolder.consumerKeyHelper.getStringLabel();
        String consumerSecret = viewHolder.consumerSecretHelper.getStringLabel();
        // Both fields are required; an empty or null value in either one keeps authorization
        // unavailable.
        return !TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret);
    }

    @Override
    public void showTypeView() {
        viewHolder.amazonLayout.setVisibility(View.GONE);
        viewHolder.urlTotalLayout.setVisibility(View.GONE);
        viewHolder.consumerKeyLayout.setVisibility(View.VISIBLE);
        // The same fields hold other values on other store types, so the hints are reset each time
        // this type is shown.
        viewHolder.consumerKeyHelper.getInputView().setHint(activity.getString(R.string.label_please_input_api_keys));
        viewHolder.consumerSecretLayout.setVisibility(View.VISIBLE);
        viewHolder.consumerSecretHelper.getInputView().setHint(activity.getString(R.string.label_please_input_api_secret));
        viewHolder.stepTitleView.setText(activity.getString(R.string.label_authorization_steps_));
        viewHolder.stepDescribeView.setText(activity.getString(R.string.label_ship_station_step_describe));
        viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
    }
}
