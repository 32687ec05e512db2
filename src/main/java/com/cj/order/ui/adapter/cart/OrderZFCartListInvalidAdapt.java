/*
 * Binds cart groups shown as unavailable: each row shows a supplier name, a checkbox forced off
 * and disabled, and a nested list of that group's products drawn by MixProductDetailsAdapter. Taps
 * on a nested product's name or image pass a double-click guard and a position check, then go to
 * the DetailClickListener given to setListener, if one is set.
 */
package com.cj.order.ui.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.ImageLoader;

public class OrderZFCartListInvalidAdapt extends BaseQuickAdapter<OrderZFCartResponse.DataDTO.ProductListDTO, BaseViewHolder> {

    /**
     * May stay null. It is read when a click happens, not at bind time, so calling setListener
     * after rows are bound still reaches those rows.
     */
    private DetailClickListener listener;

    public OrderZFCartListInvalidAdapt(List<OrderZFCartResponse.DataDTO.ProductListDTO> list) {
        super(R.layout.recycler_item_cart_zf_product_supplier, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderZFCartResponse.DataDTO.ProductListDTO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.purchaseOutStockView, item.getSupplierName());
        RecyclerView recycler = helper.getView(R.id.recycler);
        CheckBox ivCheck = helper.getView(R.id.checkbox);
        // The checkbox is reset on every bind because a recycled holder keeps the state of its
        // previous row; disabling it stops the user from toggling an unavailable group.
        ivCheck.setChecked(false);
        ivCheck.setEnabled(false);
        ivCheck.setButtonDrawable(R.mipmap.ic_check_box_un_able);
        // A new nested adapter is built on each bind and bound to this row's RecyclerView, so the
        // nested list always matches the current item's products.
        final MixProductDetailsAdapter mixProductDetailsAdapter = new MixProductDetailsAdapter(item.getProductList());
        mixProductDetailsAdapter.bindToRecyclerView(recycler);
        mixProductDetailsAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can be out of range, for example -1 when the row is being removed,
                // so such clicks are dropped before getItem is called.
                if (position < 0 || position >= mixProductDetailsAdapter.getItemCount()) {
                    return;
                }
                OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO productListDTO = mixProductDetailsAdapter.getItem(position);
                if (productListDTO == null) {
                    return;
                }
                // Only the name and image views register as click targets in the nested convert,
                // and nothing happens until a listener has been set.
                if (view.getId() == R.id.productNameInputView
                        || view.getId() == R.id.goodsImageView) {
                    if (listener != null) {
                        listener.onClick(productListDTO);
                    }
                }
            }
        });


    }

    public static class MixProductDetailsAdapter extends BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO, BaseViewHolder> {

        MixProductDetailsAdapter(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> list) {
            super(R.layout.recycler_item_zf_product_invalid, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_sku, String.format("SKU：%s", item.getSku()));
            helper.setText(R.id.tv_key, item.getShowVarKey());
            helper.setText(R.id.productNameInputView, item.getNameEn());
            ImageLoader.load(mContext, item.getImage(), (ImageView) helper.getView(R.id.goodsImageView));

            // Registering these views routes their clicks to the item-child listener attached in
            // the outer convert.
            helper.addOnClickListener(R.id.productNameInputView);
            helper.addOnClickListener(R.id.goodsImageView);

        }
    }

    public void setListener(DetailClickListener listener) {
        this.listener = listener;
    }

    public interface DetailClickListener {
        void onClick(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product);
    }
}
