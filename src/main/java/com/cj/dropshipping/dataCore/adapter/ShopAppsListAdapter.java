/*
 * Binds each platform entry to a row with a display name and an optional hint label, both derived
 * from the lowercased platform code. Each row also shows a logo loaded from a URL built from that
 * code, and a status icon whose image depends on the adapter-wide selectedPosition and the item's
 * isAuthor() flag. convert reads selectedPosition on every bind, so a change only shows on rows
 * bound afterwards. Taps on the status icon are forwarded, with the bound item, to the listener
 * registered through setmOnItemClickListener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class ShopAppsListAdapter extends BaseQuickAdapter<AppsResponse.RootBean, BaseViewHolder> {

    /**
     * Optional receiver for status-icon taps; while it is null, taps do nothing.
     */
    OnItemClickListener mOnItemClickListener;

    /**
     * Selects one of two icon schemes in convert: 0 (the int default) uses the installed/install
     * icons, and any other value uses the uninstall/install icons.
     */
    private int selectedPosition;

    public ShopAppsListAdapter(List<AppsResponse.RootBean> list) {
        super(R.layout.recycler_item_apps_shop, list);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppsResponse.RootBean item) {

        TextView shopHintView = helper.getView(R.id.shopHintView);

        // Lowercased with Locale.ROOT so the comparisons and the switch below match regardless of
        // the device locale.
        String str = item.getPlatformCode().toLowerCase(Locale.ROOT);


        // These codes are exactly the switch cases below, so a visible hint always gets a label
        // there. Any other code hides the view, so stale text left in a recycled row stays unseen.
        if (TextUtils.equals(str, "tiktok_us") || TextUtils.equals(str, "tiktok_us_cross")
                || TextUtils.equals(str, "tiktok")|| TextUtils.equals(str, "temu")
                || TextUtils.equals(str, "temu_certified_overseas")|| TextUtils.equals(str, "temu_us_local")|| TextUtils.equals(str, "shein")) {
            shopHintView.setVisibility(View.VISIBLE);

        } else {
            shopHintView.setVisibility(View.GONE);
        }


        switch (str){
            case "tiktok_us":
                helper.setText(R.id.shopNameView, "TikTok Shop US");
                shopHintView.setText("Local");
                break;
            case "tiktok":
                helper.setText(R.id.shopNameView, "TikTok Shop");
                shopHintView.setText("Non-US");
                break;
            case "temu":
                helper.setText(R.id.shopNameView, "Temu");
                shopHintView.setText("Semi-Managed");
                break;
            case "shein":
                helper.setText(R.id.shopNameView, "Shein");
                shopHintView.setText("Semi-Managed");
                break;
            case "temu_us_local":
                helper.setText(R.id.shopNameView, "Temu");
                shopHintView.setText("Local");
                break;
            case "tiktok_us_cross":
                helper.setText(R.id.shopNameView, "TikTok Shop US");
                shopHintView.setText("Cross Border");
                break;
            case "temu_certified_overseas":
                helper.setText(R.id.shopNameView, "Temu");
                shopHintView.setText("Cooperative Warehouse");
                break;
            // Codes not listed above fall back to the platform name carried by the item itself.
            default:
                helper.setText(R.id.shopNameView, item.getPlatformName());
                break;
        }

        if (!TextUtils.isEmpty(str)) {
            // The lowercased code fills the placeholder of the shared format string, so every
            // platform logo URL follows one pattern.
            String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, str.toLowerCase(Locale.ROOT));
            ImageLoader.loadOssImage(mContext, url, helper.getView(R.id.shopImageView));
        } else {
            // An empty code yields no usable logo URL, so a local placeholder image is shown
            // instead.
            ImageLoader.loadResourceRoundImage(mContext, R.mipmap.bg_image_loading, helper.getView(R.id.shopImageView));
        }

        ImageView statusView = helper.getView(R.id.statusView);
        // Reset to visible on every bind because rows are recycled and the branch below may hide
        // it.
        statusView.setVisibility(View.VISIBLE);

        if (selectedPosition == 0) {
            if (item.isAuthor()) {
                statusView.setImageResource(R.mipmap.ic_apps_installed);
            } else {
                statusView.setImageResource(R.mipmap.ic_apps_install);
            }
        } else {
            // For example, selectedPosition 1 with isAuthor() true shows the uninstall icon; with
            // false it shows the install icon, the same as in scheme 0.
            if (item.isAuthor()) {
                statusView.setImageResource(R.mipmap.ic_apps_uninstall);
            } else {
                statusView.setImageResource(R.mipmap.ic_apps_install);
            }

            // For this one platform code, an authorized entry hides the icon entirely, so its
            // click cannot reach the listener; this applies only outside scheme 0.
            if (TextUtils.equals(item.getPlatformCode().toLowerCase(Locale.ROOT), "shopify")
                    && item.isAuthor()) {
                statusView.setVisibility(View.GONE);
            }
        }

        // Re-attached on each bind so the closure captures the item currently shown in this
        // recycled row.
        statusView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(item);
            }
        });
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AppsResponse.RootBean item);
    }
}
