/*
 * Renders the user's stores as selectable rows. Each row shows a display name with an optional
 * site suffix, a logo, a connection status icon and a selected mark. A store that cannot be used
 * gets a dimmed row with a reason. The caller sets selectId, and the row whose ID matches it shows
 * the mark. Store type is compared in lower case throughout, so platform names match regardless of
 * capitalization.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

/**
 * 描述:产品店铺搜索列表
 */
public class SelectStoreAdapt extends BaseQuickAdapter<ProductListMineStoreBean.ResultBean.ShoplistBean, BaseViewHolder> {
    /**
     * The default shop icon is used both while the logo loads and when loading fails.
     */
    private final RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_ic_shop_default)
            .error(R.mipmap.common_ic_shop_default);
    /**
     * Compared with TextUtils.equals against each item's ID to decide whether the selected mark
     * shows.
     */
    private String selectId;

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public SelectStoreAdapt(List<ProductListMineStoreBean.ResultBean.ShoplistBean> data) {
        // R is imported from the common module, so resources of this app module are written with
        // the full package name.
        super(com.cj.dropshipping.R.layout.item_select_store_product_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListMineStoreBean.ResultBean.ShoplistBean item) {
        if (item == null) return;
        String site = "";
        // For Lazada stores, the marketplace URL becomes the site suffix when present.
        if (!TextUtils.isEmpty(item.getTYPE()) && TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT), "lazada".toLowerCase(Locale.ROOT))) {
            if (item.getMarketplaceUrl() != null && !TextUtils.isEmpty(item.getMarketplaceUrl().toString())) {
                site = item.getMarketplaceUrl().toString();
            }
        }
        // Shopee stores with a theme ID and a store country use the country instead; for example,
        // NAME "MyShop" with country "TH" becomes "MyShop-TH".
        if (TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT), "shopee".toLowerCase(Locale.ROOT)) && !TextUtils.isEmpty(item.getTYPE()) && item.getThemeId() != null && !TextUtils.isEmpty(item.getThemeId().toString()) && !TextUtils.isEmpty(item.getStoreCountry())) {
            site = item.getStoreCountry();
        }
        String storeName = item.getNAME();
        if (!TextUtils.isEmpty(site)) {
            storeName += "-" + site;//选择的网站
        }
        helper.setText(com.cj.dropshipping.R.id.methodView, storeName);
        ImageView iv = helper.getView(com.cj.dropshipping.R.id.iv_card);
        ImageView ivStatus = helper.getView(com.cj.dropshipping.R.id.iv_status);
        helper.setGone(com.cj.dropshipping.R.id.iv_mark_icon, TextUtils.equals(selectId, item.getID()));

        if (TextUtils.isEmpty(item.getShopLogoImageUrl())) {
            // With no logo, the lower-cased type is formatted into a template URL to load an icon
            // for that platform; both branches load at 32 dp square.
            String store_icon_defaultUrl = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, item.getTYPE().toLowerCase(Locale.ROOT));
            ImageLoader.loadOssImage(mContext, store_icon_defaultUrl, iv, DpPxUtils.dip2px(32), DpPxUtils.dip2px(32), options);
        } else {
            ImageLoader.loadOssImage(mContext, item.getShopLogoImageUrl(), iv, DpPxUtils.dip2px(32), DpPxUtils.dip2px(32), options);
        }
        View itemLayout = helper.getView(com.cj.dropshipping.R.id.itemLayout);
        TextView reasonLabelView = helper.getView(com.cj.dropshipping.R.id.reasonLabelView);
        // STATUS 1 or 2 shows the OK icon; any other value shows the fail icon.
        if (item.getSTATUS() == 1 || item.getSTATUS() == 2) {
            ivStatus.setImageResource(R.mipmap.ic_shop_status_ok);
        } else {
            ivStatus.setImageResource(R.mipmap.ic_shop_status_fail);

        }

        // A row is fully opaque with no reason only when support status is 1 and the type is in
        // RN_LIST_STORE; every other case is dimmed to half opacity and shows a reason.
        if (item.getSupportStatus() == 1 && Arrays.asList(StoreDataManager.RN_LIST_STORE).contains(item.getTYPE().toLowerCase(Locale.ROOT))) {
            itemLayout.setAlpha(1.0f);
            reasonLabelView.setVisibility(View.GONE);
        } else {
            itemLayout.setAlpha(0.5f);
            reasonLabelView.setVisibility(View.VISIBLE);
            if (item.getSupportStatus() == 2) {
                reasonLabelView.setText(mContext.getString(com.cj.dropshipping.R.string.common_label_store_expired));
            } else if (item.getSupportStatus() == 3) {
                reasonLabelView.setText(mContext.getString(com.cj.dropshipping.R.string.common_label_store_update_in_progress_));
            } else if (item.getSupportStatus() == 4) {
                reasonLabelView.setText(mContext.getString(com.cj.dropshipping.R.string.common_label_store_listing_feature_wait));
            } else if (item.getSupportStatus() == 1 && !Arrays.asList(StoreDataManager.RN_LIST_STORE).contains(item.getTYPE().toLowerCase(Locale.ROOT))) {
                reasonLabelView.setText(mContext.getString(com.cj.dropshipping.R.string.common_label_store_update_in_progress_));
            } else {
                // Any other status shows the reason view with empty text.
                reasonLabelView.setText("");
            }
        }
    }
}
