/*
 * Binds the group items nested under a cart-check product, showing title, SKU, variant key, image
 * and the reason text, like the parent row but without a price.
 */
package com.cj.order.ui.adapter.cart;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class OrderZFCartCheckGroupAdapter extends BaseQuickAdapter<ZFCartProductCheckResponse.DataDTO.GroupProductBean, BaseViewHolder> {

    public OrderZFCartCheckGroupAdapter(List<ZFCartProductCheckResponse.DataDTO.GroupProductBean> data) {
        super(R.layout.dialog_recycler_item_cart_check_info_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZFCartProductCheckResponse.DataDTO.GroupProductBean item) {
        // A null item is skipped entirely, so a recycled row keeps whatever it last displayed.
        if (item != null) {
            helper.setText(R.id.tv_desc, item.getProductTitle()
            ).setText(R.id.tv_sku, item.getSku()
            ).setText(R.id.tv_key, item.getShowVarKey()
            ).setText(R.id.tv_quantity, "x" + item.getSubmitQuantity());
            String image = item.getImage();
            ImageLoader.loadOssRoundImage(mContext, image, (ImageView) helper.getView(R.id.iv_product));
            TextView tv_exception = helper.getView(R.id.tv_exception);
            tv_exception.setText(item.getSummaryCompleteReason());

        }
    }
}
