/*
 * Shows the order-confirmation products grouped by supplier using the _sy outer layout, and each
 * outer row nests its own list of product rows. convert creates a new MixProductDetailsAdapter for
 * every bound group, fills it with either all products or the first showHideCount of them, and
 * binds it to the row's inner RecyclerView. Product name, POD and bundle taps, plus see-more taps,
 * are sent to the ReplyItemClickListener given to setListener. The see-more tap also posts a
 * sticky ZFCreateOrderProductHideEvent. getProductSize returns the total number of products over
 * all groups.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateOrderProductHideEvent;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderZFConfirmProductListSYAdapt extends BaseQuickAdapter<ConfirmGroupOrderVOListDTO, BaseViewHolder> {

    public OrderZFConfirmProductListSYAdapt(List<ConfirmGroupOrderVOListDTO> data) {
        super(R.layout.recycler_item_order_zf_product_confirm_sy, data);
    }

    /**
     * Stays null until setListener runs; each callback call is null-checked, so earlier taps are
     * dropped.
     */
    private ReplyItemClickListener listener;

    /**
     * Sums the products list sizes of all groups, ignoring null groups and null or empty lists;
     * for example, sizes 4, empty and 1 give 5.
     */
    public int getProductSize() {
        int productSize = 0;
        final List<ConfirmGroupOrderVOListDTO> data = getData();

        if (!CommonUtils.listIsEmpty(data)) {
            for (ConfirmGroupOrderVOListDTO confirmGroupOrderVOListDTO : data) {
                if (confirmGroupOrderVOListDTO != null && !CommonUtils.listIsEmpty(confirmGroupOrderVOListDTO.getProducts())) {
                    productSize += confirmGroupOrderVOListDTO.getProducts().size();
                }
            }
        }

        return productSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmGroupOrderVOListDTO item) {
        //店铺
        helper.setText(R.id.purchaseOutStockView, item.getSupplierName());

        RecyclerView recycler= helper.getView(R.id.recycler);
        List<ProductsDTO> products = item.getProducts();
        // Each bind makes its own empty inner adapter, so rows recycled from another group start
        // clean.
        final MixProductDetailsAdapter mixProductDetailsAdapter = new MixProductDetailsAdapter(new ArrayList<>());
        int showHideCount = item.getShowHideCount();
        // -1 shows the whole list and hides see-more, and it attaches no see-more click handler.
        if(showHideCount == -1) {
            mixProductDetailsAdapter.setNewData(products);
            helper.setGone(R.id.ll_see_more,false);
        } else {
            // With showHideCount 3 and 3 products, all 3 are shown through subList and see-more
            // still appears, because the check is >= rather than >.
            if(showHideCount > 0 && products.size() >= showHideCount ) {
                // The shown list is a subList view over the group's products, not a separate list.
                mixProductDetailsAdapter.setNewData(products.subList(0,showHideCount));
                helper.setGone(R.id.ll_see_more,true);
                helper.setText(R.id.tv_see_more,String.format("View more %d Variants, %d Pieces",item.getvCount(),item.getpCount()));
            } else {
                mixProductDetailsAdapter.setNewData(products);
                helper.setGone(R.id.ll_see_more,false);
            }
            final TextView tv_see_more = helper.getView(R.id.tv_see_more);
            // On tap, the listener is notified first, then this holder's see-more row is hidden,
            // and then a sticky ZFCreateOrderProductHideEvent(0) is posted on the default
            // EventBus.
            tv_see_more.setOnClickListener((v) -> {
                //隐藏底部加载更多按钮
                if(listener!=null){
                    listener.onViewAllClick();
                }
                helper.setGone(R.id.ll_see_more, false);
                //展示item数据
                EventBus.getDefault().postSticky(new ZFCreateOrderProductHideEvent(0));
            });
        }

        //item 点击
        mixProductDetailsAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int pos) {
                // The range check on pos keeps getItem from being called with an index that is
                // outside the inner adapter's data.
                if(pos >= 0 && pos < mixProductDetailsAdapter.getItemCount()){
                    final ProductsDTO mix = mixProductDetailsAdapter.getItem(pos);
                    if(mix != null){
                        if(view.getId() == R.id.productNameInputView){
                            if(listener!=null){
                                listener.onDetailListener(mix);
                            }
                        }else if(view.getId() == R.id.tv_pod){
                            if(listener!=null){
                                listener.onPODListener(mix);
                            }
                        }else if(view.getId() == R.id.tv_bundle){
                            if(listener!=null){
                                listener.onBundleListener(mix);
                            }
                        }
                    }
                }
            }
        });
        // Binding after the listener is set means inner child clicks are handled from the first
        // layout.
        mixProductDetailsAdapter.bindToRecyclerView(recycler);
    }

    /**
     * Fills one product row with its SKU, variant key, name, price rounded down through MathUtils,
     * quantity, image, stock notice and divider.
     */
    public static class MixProductDetailsAdapter extends BaseQuickAdapter<ProductsDTO, BaseViewHolder> {

        MixProductDetailsAdapter(List<ProductsDTO> data) {
            super(R.layout.recycler_item_zf_product_confirm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductsDTO item) {
            if(item != null){
                //sku
                helper.setText(R.id.tv_sku, String.format("SKU：%s", item.getSku()));
                //属性
                helper.setText(R.id.tv_key, item.getShowVarKey());

                //名称
                helper.setText(R.id.productNameInputView, item.getNameEn());

                //当前售价
                helper.setText(R.id.tv_price_new, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getNowPrice())));

                //购买数量
                helper.setText(R.id.tv_count, String.format("x%d", item.getItemCount()));

                //设置item点击事件
                helper.addOnClickListener(R.id.productNameInputView);
                // Registers the POD and bundle views for child clicks on every product, and the
                // outer handler tells them apart by view id.
                helper.addOnClickListener(R.id.tv_pod);
                helper.addOnClickListener(R.id.tv_bundle);

                //默认隐藏
                helper.setGone(R.id.iv_hint, false);
                // The optional views are reset to hidden first, so reused holders do not keep the
                // previous product's extras.
                helper.setGone(R.id.collectImageView, false);
                helper.setGone(R.id.childContent, false);

                // A group product with a non-empty child list shows the bundle layout and hides
                // the POD tag; otherwise, a POD flag of 1 shows the POD tag and hides the bundle
                // layout, both inside the child area.
                if(item.isGroupProduct() && !CommonUtils.listIsEmpty(item.getProductGroupChildList())){
                    helper.setGone(R.id.childContent, true);
                    helper.setGone(R.id.llay_bundle, true);
                    helper.setGone(R.id.tv_pod, false);
                }else if(item.getIsPodProduct() == 1){
                    helper.setGone(R.id.childContent, true);
                    helper.setGone(R.id.llay_bundle, false);
                    helper.setGone(R.id.tv_pod, true);
                }


                //产品图片
                ImageLoader.load(mContext,item.getImage(),helper.getView(R.id.goodsImageView));

                // The low-stock layout shows only when the available count is 0 or more and below
                // the ordered count; for example, 2 ordered against 0 available shows "0".
                if(item.getAvailQuantity() >= 0 && item.getItemCount() > item.getAvailQuantity()){
                    helper.setGone(R.id.inventoryLayout,true);
                    helper.setText(R.id.tv_inventory_counts, String.valueOf( item.getAvailQuantity()));
                }else{
                    helper.setGone(R.id.inventoryLayout,false);
                }

                View viewDivider = helper.getView(com.cj.order.R.id.view_divider_product);
                // The holder's adapter position is used to look at the next item in the data.
                final int adapterPosition = helper.getAdapterPosition();
                final List<ProductsDTO> data = getData();
                // The divider is hidden when the next row has the same productId or when this is
                // the last row, and shown otherwise.
                if(data.size() > adapterPosition + 1 && TextUtils.equals(item.getProductId(), data.get(adapterPosition + 1).getProductId())){
                    viewDivider.setVisibility(View.GONE);
                }else{
                    if(data.size() == adapterPosition + 1){//最后一项
                        viewDivider.setVisibility(View.GONE);
                    }else{
                        viewDivider.setVisibility(View.VISIBLE);
                    }

                }

            }
        }
    }

    public void setListener(ReplyItemClickListener listener) {
        this.listener=listener;
    }

    public interface ReplyItemClickListener {
        void onViewAllClick();//点击查看更多
        void onPODListener(ProductsDTO bean);// POD回调
        void onBundleListener(ProductsDTO bean);// bundle 回调
        void onDetailListener(ProductsDTO bean);// 产品明细 回调
    }


}
