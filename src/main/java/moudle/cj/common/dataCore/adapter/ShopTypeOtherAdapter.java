/*
 * Makes the same logo-or-text choice for shop types but binds to a different row layout. The
 * lower-cased type is looked up in Constants.serviceShopLogo, and a non-empty value is loaded as
 * the logo.
 */
package moudle.cj.common.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.utils.ImageLoader;

public class ShopTypeOtherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopTypeOtherAdapter(List<String> list) {
        super(R.layout.recycler_item_shop_type_other, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item != null) {
            // The text fallback covers a null map, an absent key or an empty URL. The view not in
            // use is set gone, so a recycled row never shows both.
            if (Constants.serviceShopLogo == null || TextUtils.isEmpty(Constants.serviceShopLogo.get(item.toLowerCase(Locale.ROOT)))) {
                helper.setGone(R.id.productNameView, true);
                helper.setGone(R.id.shopLogo, false);
                helper.setText(R.id.productNameView, item);
            } else {
                helper.setGone(R.id.productNameView, false);
                helper.setGone(R.id.shopLogo, true);
                ImageLoader.loadOssImage(mContext, Constants.serviceShopLogo.get(item.toLowerCase(Locale.ROOT)), helper.getView(R.id.shopLogo));
            }
        }
    }
}
