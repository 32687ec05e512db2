/*
 * Binds store entries to rows showing the store name and a platform logo from a URL built with the
 * lowercased type. Each row also gets an authorization icon and a colored status label, chosen
 * from the status string that StoreDataManager derives for the item, plus a marker driven by the
 * business type. Clicks on the authView child go to BaseQuickAdapter's item-child click handling,
 * whose listener the caller sets.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.utils.ImageLoader;

public class ShopAuthorizationAdapter extends BaseQuickAdapter<AuthorizationShopBean.ResultBean.RootBean, BaseViewHolder> {

    public ShopAuthorizationAdapter(List<AuthorizationShopBean.ResultBean.RootBean> list) {
        super(R.layout.recycler_item_shop_authorization, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorizationShopBean.ResultBean.RootBean item) {

        helper.setText(R.id.shopNameView, item.getName());
        if(!TextUtils.isEmpty(item.getType())) {
            String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, item.getType().toLowerCase(Locale.ROOT));
            ImageLoader.loadOssImage(mContext, url, helper.getView(R.id.shopImageView));
        } else {
            ImageLoader.loadResourceRoundImage(mContext, R.mipmap.bg_image_loading, helper.getView(R.id.shopImageView));
        }

        ImageView authView = helper.getView(R.id.iv_auth);
        // Starts from the unauthorized icon so a recycled row never keeps the previous store's
        // authorized icon; only the branches below switch it.
        authView.setImageResource(R.mipmap.common_ic_apps_auth_un);

        switch (StoreDataManager.getAuthStatus(item)){
            case "AUTH_OTHER_UN_ACTIVATED":
            case "AUTH_SHOPIFY_UN_ACTIVATED":
                // Not-activated statuses still count as authorized when bAuthed says so, giving
                // the green label and the authorized icon; otherwise the label is red and reads
                // unauthorized.
                if(StoreDataManager.bAuthed(item)){
                    authView.setImageResource(R.mipmap.common_ic_apps_auth);
                    helper.setText(R.id.shopStatusView, R.string.label_authorized).setTextColor(R.id.shopStatusView, ContextCompat.getColor(mContext,R.color.text_label_green));
                } else {
                    helper.setText(R.id.shopStatusView,R.string.label_unauthorized).setTextColor(R.id.shopStatusView, ContextCompat.getColor(mContext,R.color.text_label_red7));
                }
                break;
            // Activated statuses are always shown as authorized, with the icon forced visible.
            case "AUTH_OTHER_STATUS_ACTIVATED":
            case "AUTH_SHOPIFY_ACTIVATED":
                helper.setText(R.id.shopStatusView, R.string.label_authorized).setTextColor(R.id.shopStatusView, ContextCompat.getColor(mContext,R.color.text_label_green));
                authView.setVisibility(View.VISIBLE);
                authView.setImageResource(R.mipmap.common_ic_apps_auth);
                break;
        }

        // Registers this child view for BaseQuickAdapter's item-child click callback, which
        // reports the tapped row position.
        helper.addOnClickListener(R.id.authView);
        // setGone takes a visibility flag, so the marker is shown only when the business type is
        // exactly "0" and is hidden for any other value, including null.
        helper.setGone(R.id.iv_erp, TextUtils.equals("0",item.getBusinessType()));
    }
}
