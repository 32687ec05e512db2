/*
 * Runs the Shopify form of the add-store screen, using the URL input section instead of the
 * consumer key and secret fields. showTypeView shows that section with a store-name hint, hides
 * its append view and the other sections, sets the step texts, and styles the authorize button and
 * makes it clickable. onCheckInputStatus always returns true, so the button's state does not
 * depend on what has been typed. onAuth sends the URL field's text to the presenter.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextWatcher;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

public class ShopifyViewHelper extends ShopViewHelper {
    private AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private TextWatcher textWatcher;
    public ShopifyViewHelper(AuthAddStoreActivity activity) {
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
        // Sends the text as it is, even when empty, because onCheckInputStatus never blocks
        // authorization for this type.
        activity.getPresenter().startShopifyAuthRequest(viewHolder.urlClearEditHelper.getStringLabel());
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {
        // The saved store name is restored into the URL field.
        setNoNoneEditText(bean.getName(), viewHolder.urlClearEditHelper.getInputView());
    }

    @Override
    public boolean onCheckInputStatus() {
        return true;
    }

    @Override
    public void showTypeView() {
        viewHolder.amazonLayout.setVisibility(View.GONE);
        viewHolder.urlTotalLayout.setVisibility(View.VISIBLE);
        viewHolder.urlClearEditHelper.getInputView().setHint(activity.getResources().getString(R.string.hint_please_input_store_name));
        viewHolder.urlInputAppendView.setVisibility(View.GONE);

        viewHolder.consumerKeyLayout.setVisibility(View.GONE);
        viewHolder.consumerSecretLayout.setVisibility(View.GONE);
        viewHolder.stepDescribeView.setText(activity.getString(R.string.label_shopify_step_describe));
        viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
        // This title is a hard-coded English string, while the other helpers load theirs from
        // string resources.
        viewHolder.stepTitleView.setText("After authorizing your Shopify Shops, you can: ");
        // Makes the authorize button styled and clickable no matter what has been typed, which
        // matches onCheckInputStatus always returning true.
        viewHolder.authorizeView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
        viewHolder.authorizeView.setClickable(true);
        if (activity != null) {
            // Passes true to showRefer; the eBay helper passes false.
            activity.showRefer(true);
        }
    }
}
