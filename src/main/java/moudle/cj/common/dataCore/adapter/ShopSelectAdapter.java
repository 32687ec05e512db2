/*
 * Binds shop rows showing a logo, a name, an ERP marker and a selected marker. A shop with a type
 * gets a logo URL built by formatting a platform template with the lower-cased type, plus a status
 * icon. A shop without a type is drawn as the generic all-shops entry, with the status icon
 * hidden.
 */
package moudle.cj.common.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.dataCore.ShopBean;
import moudle.cj.common.utils.ImageLoader;

public class ShopSelectAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    private boolean showInvalid = true;

    public ShopSelectAdapter(List<ShopBean> list) {
        super(R.layout.recycler_item_shop_select, list);
    }

    public void setShowInvalid(boolean showInvalid) {
        this.showInvalid = showInvalid;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTYPE())) {
                // Locale.ROOT makes the lower-casing independent of the device language, so the
                // URL segment stays the same on every device.
                String logo = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, item.getTYPE().toLowerCase(Locale.ROOT));
                ImageLoader.loadOssImage(mContext, logo, helper.getView(R.id.shopImageView));
                helper.setGone(R.id.iv_status, true);
                ImageView imageView = helper.getView(R.id.iv_status);
                // Status values 1 and 2 both show the ok icon; any other value, including null,
                // shows the fail icon.
                if (TextUtils.equals(item.getSTATUS(), "1") || TextUtils.equals(item.getSTATUS(), "2")) {
                    imageView.setImageResource(R.mipmap.ic_shop_status_ok);
                } else {
                    imageView.setImageResource(R.mipmap.ic_shop_status_fail);
                }
            } else {
                ImageLoader.loadResourceRoundImage(mContext, R.mipmap.ic_shop_all, helper.getView(R.id.shopImageView));
                helper.setGone(R.id.iv_status, false);
            }
            helper.setText(R.id.shopNameView, item.getNAME());
            // The ERP marker is visible only when businessType equals 0.
            helper.setGone(R.id.iv_erp, TextUtils.equals(item.getBusinessType(),"0"));
            helper.setGone(R.id.shopSelect, item.isSelected());
        }
    }
}
