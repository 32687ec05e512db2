/*
 * Shows an order's products grouped by supplier. Each outer row sets the supplier name and fills
 * its nested RecyclerView with a MixProductDetailsAdapter built from that supplier's product list.
 * The inner adapter draws each product's SKU, variant, name, price, quantity, group or POD section
 * and refund/resend counts, and registers which of its child views can be clicked. Taps on those
 * views reach the outer row's handler, which looks up the tapped product and hands it to the
 * single ReplyItemClickListener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class OrderZFProductListAdapt extends
// RecyclerView 产品
        BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO, BaseViewHolder> {
    /**
     * Read at click time rather than bind time, so a listener set after rows are shown still
     * receives taps; while it is null every tap is dropped.
     */
    private OrderZFProductListAdapt.ReplyItemClickListener listener;

    public OrderZFProductListAdapt(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO> data) {
        super(R.layout.recycler_item_order_zf_product_supplier, data);

    }

    /**
     * Runs on every bind, so a new inner adapter is created and attached each time a supplier row
     * is reused.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderZFDetailNewResponse.DataDTO.SupplierListDTO item) {
        holder.setText(R.id.purchaseOutStockView, item.getSupplierName());
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        MixProductDetailsAdapter mixProductDetailsAdapter = new MixProductDetailsAdapter(item.getProductList());
        // Only views registered with addOnClickListener in the inner convert reach this handler.
        mixProductDetailsAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is range-checked against the inner adapter before getItem, so a tap
                // delivered for a row that is no longer in the list is ignored.
                if (position >= 0 && position < mixProductDetailsAdapter.getItemCount()) {
                    OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO pro = (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO)mixProductDetailsAdapter.getItem(position);
                    if (pro != null) {
                        if (view.getId() == R.id.productNameInputView) {
                            if (listener != null) {
                                listener.onDetailListener(pro);
                            }
                        } else if (view.getId() == R.id.tv_pod) {
                            if (listener != null) {
                                listener.onPODListener(pro);
                            }
                        } else if (view.getId() == R.id.tv_bundle) {
                            if (listener != null) {
                                listener.onBundleListener(pro);
                            }
                        } else if (view.getId() == R.id.refundLayout || view.getId() == R.id.resendLayout) {
                            if (listener != null) {
                                listener.onViewDispute(pro);
                            }
                        }

                    }
                }
            }
        });
        // Attaches the inner adapter to this row's nested list, replacing the one the reused view
        // held.
        mixProductDetailsAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Draws one product line inside a supplier row; it has no listener of its own and relies on
     * the outer row's handler.
     */
    public static class MixProductDetailsAdapter extends
            BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO, BaseViewHolder> {

        MixProductDetailsAdapter(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> item) {
            super(R.layout.recycler_item_zf_product, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item) {
            if (item != null) {
                helper.setText(R.id.tv_sku, String.format("SKU：%s", item.getSku()));
                helper.setText(R.id.tv_key, item.getShowVarKey());
                helper.setText(R.id.productNameInputView, item.getCjProductName());
                helper.setText(R.id.tv_price_new, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
                helper.setText(R.id.tv_count, String.format("x%d", item.getQuantity()));
                helper.getView(R.id.tv_count).setBackground(null);
                helper.addOnClickListener(R.id.productNameInputView);
                helper.addOnClickListener(R.id.tv_pod);
                helper.addOnClickListener(R.id.tv_bundle);
                // These four views are hidden on every bind, since holders are reused and a row
                // may have shown them for another product.
                helper.setGone(R.id.iv_hint,false);
                helper.setGone(R.id.collectImageView,false);
                helper.setGone(R.id.childContent,false);
                helper.setGone(R.id.checkbox,false);
                // A group product with at least one child shows the child section with the bundle
                // block and no POD tag. Otherwise a product with getIsPodProduct() equal to 1
                // shows the child section with the POD tag and no bundle block. Any other product
                // keeps the child section hidden.
                if(item.isZFGroupProduct() && !CommonUtils.listIsEmpty(item.getProductGroupChildList())){
                    helper.setGone(R.id.childContent,true);
                    helper.setGone(R.id.llay_bundle,true);
                    helper.setGone(R.id.tv_pod,false);
                }else if(item.getIsPodProduct()==1){
                    helper.setGone(R.id.childContent,true);
                    helper.setGone(R.id.llay_bundle,false);
                    helper.setGone(R.id.tv_pod,true);
                }
                ImageLoader.load(mContext, item.getCjImage(), helper.getView(R.id.goodsImageView));
                // Both layouts start hidden, and each is shown, filled and made clickable only
                // when its quantity is above zero, so a product with 0 refunds and 2 resends shows
                // just the resend count.
                helper.setGone(R.id.refundLayout, false);
                helper.setGone(R.id.resendLayout, false);
                if (item.getRefundQuantity() > 0) {
                    helper.setGone(R.id.refundLayout, true);
                    helper.setText(R.id.refundNum, String.valueOf(item.getRefundQuantity()));
                    helper.addOnClickListener(R.id.refundLayout);
                }
                if (item.getResendQuantity() > 0) {
                    helper.setGone(R.id.resendLayout, true);
                    helper.setText(R.id.resendNum, String.valueOf(item.getResendQuantity()));
                    helper.addOnClickListener(R.id.resendLayout);
                }

                // The divider is hidden when the next product has the same getCjProductId() (two
                // null ids also match) or when this is the last row, and shown otherwise. For ids
                // A, A, B: position 0 hides it, position 1 shows it, and position 2 hides it.
                View divider = helper.getView(com.cj.order.R.id.view_divider_product);
                int position = helper.getAdapterPosition();
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> items = getData();
                if (items.size() > position + 1) {
                    if (TextUtils.equals(item.getCjProductId(), items.get(position + 1).getCjProductId())) {
                        divider.setVisibility(View.GONE);
                    } else if (items.size() == position + 1) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                } else if (items.size() == position + 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setListener(ReplyItemClickListener listener) {
        this.listener = listener;
    }

    public interface ReplyItemClickListener {
        void onViewDispute(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO pro);
        void onDetailListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO pro);
        void onPODListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO pro);
        void onBundleListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO pro);
    }
}
