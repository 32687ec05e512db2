/*
 * Lists products returned by a cart check, each with title, SKU, variant key, price, quantity and
 * the reason text shown in the exception view. A product that carries group items gets a nested
 * vertical list inside its group section, filled by OrderZFCartCheckGroupAdapter. Otherwise that
 * section is removed from the layout.
 */
package com.cj.order.ui.adapter.cart;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class OrderZFCartCheckAdapter extends BaseQuickAdapter<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO, BaseViewHolder> {

    public OrderZFCartCheckAdapter(List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> data) {
        super(R.layout.dialog_recycler_item_cart_check_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO item) {
        if (item != null) {
            // Each setText returns the holder, which allows the chain; a quantity of 3 shows as
            // "x3".
            helper.setText(R.id.tv_desc, item.getProductTitle()
            ).setText(R.id.tv_sku, item.getSku()
            ).setText(R.id.tv_key, item.getShowVarKey()
            ).setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_,
                    MathUtils.formatString2DotMoneyByFloorMode(item.getPrice()))
            ).setText(R.id.tv_quantity, "x" + item.getQuantity());
            String image = item.getImage();
            ImageLoader.loadOssRoundImage(mContext, image, (ImageView) helper.getView(R.id.iv_product));
            TextView tv_exception = helper.getView(R.id.tv_exception);
            tv_exception.setText(item.getSummaryCompleteReason());

            List<ZFCartProductCheckResponse.DataDTO.GroupProductBean> groupProductInfoList = item.getGroupProductInfoList();
            // Visibility and the nested list use the same emptiness test, so the section is shown
            // only when it will be populated.
            helper.setGone(R.id.groupLayout, !CommonUtils.listIsEmpty(groupProductInfoList));
            if (!CommonUtils.listIsEmpty(groupProductInfoList)) {
                RecyclerView groupView = helper.getView(R.id.groupView);
                // A new layout manager and adapter are created on every bind, so a recycled row
                // that shows group items never keeps the previous product's items.
                groupView.setLayoutManager(new LinearLayoutManager(mContext));
                OrderZFCartCheckGroupAdapter mAdapter = new OrderZFCartCheckGroupAdapter(groupProductInfoList);
                mAdapter.bindToRecyclerView(groupView);
            }
        }
    }
}
