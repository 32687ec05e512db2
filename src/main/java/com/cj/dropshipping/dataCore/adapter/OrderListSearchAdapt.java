/*
 * Binds rows of a product search list used for converting items into orders. Tapping anywhere on a
 * row's content toggles its isSelected flag between "1" and "0" and swaps the checkbox image in
 * place, without a rebind. After each tap the optional callback runs, so the host can react to the
 * changed selection.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

/**
 * 搜索转单界面adapter
 */
public class OrderListSearchAdapt extends BaseQuickAdapter<ProductSkuListBean.ResultBean, BaseViewHolder> {

    /**
     * Runs after every tap on a row. It may be null, in which case a tap only changes that row.
     */
    Runnable checkChangeCallback;

    public OrderListSearchAdapt(List<ProductSkuListBean.ResultBean> list, Runnable checkChangeCallback) {
        super(R.layout.recycler_item_order_list_goods, list);
        this.checkChangeCallback = checkChangeCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSkuListBean.ResultBean item) {
        // Rows with no pSku hide the content and drop its click listener, so a recycled view shows
        // nothing from the previous row.
        if (item == null || item.getpSku() == null){
            helper.getView(R.id.contentLayout).setOnClickListener(null);
            helper.getView(R.id.contentLayout).setVisibility(View.INVISIBLE);
            return;
        }

        helper.getView(R.id.contentLayout).setVisibility(View.VISIBLE);
        // Sets the content width to the screen width from DpPxUtils.
        helper.getView(R.id.contentLayout).getLayoutParams().width = DpPxUtils.getWidth(mContext);
        helper.setText(R.id.productNameInputView, item.getNAMEEN());
        helper.setText(R.id.sourcingTypeNameView, item.getpSku());
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));

        String image = item.getIMG();
        // Only the first of several comma-separated image URLs is loaded; a value without commas
        // is used whole.
        if (!TextUtils.isEmpty(image) && image.contains(",")) {
            String[] split = image.split(",");
            if (split.length > 0) {
                image = split[0];
            }
        }

        ImageLoader.loadOssRoundImage(mContext, image, helper.getView(R.id.goodsImageView));

        ImageView view = helper.getView(R.id.checkbox);
        // Only "1" shows as checked; null or any other value shows as unchecked.
        if (item.getIsSelected() != null && "1".equals(item.getIsSelected())) {
            view.setImageResource(R.mipmap.ic_check_box_select);
        } else {
            view.setImageResource(R.mipmap.ic_check_box_un_select);
        }

        helper.getView(R.id.contentLayout)
                .setOnClickListener(v -> {
                    // Null or "0" becomes "1" and "1" becomes "0". Any other value is left as it
                    // is, but the callback still runs.
                    if (item.getIsSelected() != null && !"0".equals(item.getIsSelected())) {
                        if ("1".equals(item.getIsSelected())) {
                            item.setIsSelected("0");
                            view.setImageResource(R.mipmap.ic_check_box_un_select);
                        }
                    } else {
                        item.setIsSelected("1");
                        view.setImageResource(R.mipmap.ic_check_box_select);
                    }

                    if (checkChangeCallback != null) {
                        checkChangeCallback.run();
                    }
                });
    }


}
