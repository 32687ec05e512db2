/*
 * Supplies the add-store form for a store type that needs no typed credentials. The constructor
 * takes the activity's shared ViewHolder. showTypeView hides every credential input group and the
 * step description. onAuth asks the activity's presenter for a sign-in link. Input checking always
 * passes and saved data is never put back, because there are no fields to fill.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

/**
 * Lazada form: no inputs; authorizing asks the server for the Lazada sign-in link and opens it.
 * Shopee's form is the same but for the link it asks for.
 */
public class LazadaHelper extends ShopViewHelper {
    protected AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;

    public LazadaHelper(AuthAddStoreActivity activity) {
        super();
        this.activity = activity;
        // The holder is fetched once and kept, and showTypeView uses this copy, so the activity's
        // holder must already exist when the helper is built.
        viewHolder = activity.getViewHolder();
        init();
    }

    @Override
    public void init() {

    }

    @Override
    public void onAuth() {
        activity.getPresenter().getLazadaAuthLink();
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {

    }

    @Override
    public boolean onCheckInputStatus() {
        return true;
    }

    @Override
    public void showTypeView() {
        viewHolder.amazonLayout.setVisibility(View.GONE);
        viewHolder.urlTotalLayout.setVisibility(View.GONE);
        viewHolder.consumerKeyLayout.setVisibility(View.GONE);
        viewHolder.consumerSecretLayout.setVisibility(View.GONE);
        viewHolder.stepTitleView.setText(activity.getString(R.string.label_authorization_steps_));
        viewHolder.stepDescribeView.setVisibility(View.GONE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
        activity.showRefer(false);
    }
}
