/*
 * Binds the product rows of an imported order into a list, one ProductInfo per row. convert first
 * shows or hides the cost block, then branches on the item's item type: types 0, 1 and 3 fill the
 * row from the product through updateProductUI, and type 2 shows a nested packet item with its
 * weight. The SKU, package, product-type and delete views are registered as child clicks, so the
 * host's item-child click listener handles them, not this adapter. A bind whose first payload is
 * PART_UPDATE_SKU rewrites only the SKU text.
 */
package com.cj.order.ui.adapter.improted;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderImportListResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class OrderImportProductListAdapt extends BaseQuickAdapter<OrderDetailResponse.DataBean.ProductInfo, BaseViewHolder> {
    /**
     * Payload marker for notifyItemChanged; when it is the first payload, onBindViewHolder
     * refreshes just tv_sku instead of running convert again.
     */
    public static final String PART_UPDATE_SKU = "PART_UPDATE_SKU";
    /**
     * Mode flag read only by convert: the cost block can show only while it is 0, the default, and
     * any other value hides it on every row.
     */
    int type = 0;
    public void setType(int type) {
        this.type = type;
    }

    public  void  setOrderList(OrderImportListResponse.DataBean.ContentBean orderList) {
        this.orderList = orderList;
    }

    OrderImportListResponse.DataBean.ContentBean orderList;
    public OrderImportProductListAdapt(final List<OrderDetailResponse.DataBean.ProductInfo> data) {
        super(R.layout.recycler_item_order_import_product_list, data);
    }

    public  OrderImportProductListAdapt(int resource, final List<OrderDetailResponse.DataBean.ProductInfo> data) {
        super(resource,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo item) {
        if (item!=null){
            // The cost block needs all of: type 0, a non-null cost object, an isCountCogs of
            // exactly 1 and a non-empty display string; if any is missing, the else branch hides
            // ll_cogs.
            boolean cost_status = type==0 && item !=null && item.getProductCogs()!=null && item.getProductCogs().getIsCountCogs()==1 && !TextUtils.isEmpty(item.getProductCogs().getCogsShow());
            if (cost_status){
                helper.setText(R.id.tv_cogs, item.getProductCogs().getCogsShow());
                // The text color comes from the cost status, so the same display string can render
                // differently depending on that status.
                ViewUtils.setCogsStatusTextColor(mContext, (TextView) helper.getView(R.id.tv_cogs),item.getProductCogs().getCogsStatus());
                helper.setGone(R.id.ll_cogs,true);
                // setGone shows the view when its flag is true, so the icon appears only when the
                // cost value is null, which is also the only case the click handler below reacts
                // to.
                helper.setGone(R.id.iv_cogs,item.getProductCogs().getCogs()==null);
                helper.getView(R.id.ll_cogs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A store product amount of 0 takes the first hint even if the other
                        // amount is also null; with a non-null cost value, the click does nothing.
                        if (item.getProductCogs().getCogs()==null&&item.getProductCogs().getStoreProductAmount()==0){
                            ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint));
                        }else if (item.getProductCogs().getCogs()==null&&item.getProductCogs().getCjProductAmount()==null){
                            ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint_order));
                        }
                    }
                });
            }else {
                helper.setGone(R.id.ll_cogs,false);
            }
        // The pen icon on this view and its click registration are set per item type below; type 2
        // clears the icon so a recycled row does not keep it.
        TextView tv_sku=helper.getView(R.id.tv_sku);
        // Item types outside 0–3 fall to default and keep only the cost-block state set above.
        switch (item.getItemType()) {
            case 0:
                updateProductUI(helper,item);
                // Picks the singular label when exactly one sub-product is bundled and the plural
                // otherwise, e.g. 1 gives the bundle label and 3 gives the plural one with count
                // 3.
                helper.setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                        .setGone(R.id.productTypeLayout, true)
                        .setText(R.id.productType, item.getSubProductNumber() == 1 ? R.string.order_label_bundle_product : R.string.label_bundle_products)
                        .setText(R.id.productCount, String.valueOf(item.getSubProductNumber()))
                        .setGone(R.id.unConnectLayout, !item.isConnect());
                // Shows the orange pen as a right-hand drawable only for items that can be
                // modified; 0 removes any drawable.
                tv_sku.setCompoundDrawablesWithIntrinsicBounds(0,0,item.isCanModify()?R.mipmap.ic_pen_orange:0,0);
                // These ids are delivered to the adapter's item-child click listener, where the
                // host decides what each tap does.
                helper.addOnClickListener(R.id.productTypeLayout)
                        .addOnClickListener(R.id.packageLayout)
                        .addOnClickListener(R.id.tv_sku);
                break;
            case 1:
                updateProductUI(helper,item);
                // Same as type 0, except the type label is fixed and the count text is blanked.
                helper.setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                        .setGone(R.id.productTypeLayout, true)
                        .setText(R.id.productType, R.string.order_label_pod)
                        .setText(R.id.productCount, "")
                        .setGone(R.id.unConnectLayout, !item.isConnect());
                tv_sku.setCompoundDrawablesWithIntrinsicBounds(0,0,item.isCanModify()?R.mipmap.ic_pen_orange:0,0);
                helper.addOnClickListener(R.id.productTypeLayout)
                        .addOnClickListener(R.id.packageLayout)
                        .addOnClickListener(R.id.tv_sku);
                break;
            case 2:
                // Type 2 rows take their data from the nested packet item; if it is null, the
                // views keep whatever a recycled holder last showed, and only the visibility
                // changes below apply.
                OrderDetailResponse.DataBean.ProductInfo order_packet = item.getItem_order_packet();
                if(order_packet != null){
                    ImageLoader.loadOssRoundImage(mContext, order_packet.getProductImg(), helper.getView(R.id.iv_img));
                    helper.setText(R.id.tv_description,order_packet.getProductNameEn())
                            .setText(R.id.tv_sku,order_packet.getSku())
                            .setText(R.id.tv_cj_quantity,String.valueOf(order_packet.getQuantity()))
                            .setText(R.id.priceTitle, moudle.cj.common.R.string.label_weight)
                            .setText(R.id.tv_cj_price,order_packet.getGrams() + "g");
                }
                tv_sku.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                // Packet rows hide totals, the unconnected marker, the delete area and both type
                // and package layouts, and register no child clicks.
                helper.setGone(R.id.totalLine, false)
                        .setGone(R.id.totalLayout, false)
                        .setGone(R.id.unConnectLayout, false)
                        .setGone(R.id.deleteView, false)
                        .setGone(R.id.productTypeLayout, false)
                        .setGone(R.id.packageLayout, false);
                break;
            case 3:
                updateProductUI(helper,item);
                // Type 3 hides the product-type layout and registers no click for it; package and
                // SKU clicks stay.
                helper.setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                        .setGone(R.id.productTypeLayout, false)
                        .setGone(R.id.unConnectLayout, !item.isConnect());
                tv_sku.setCompoundDrawablesWithIntrinsicBounds(0,0,item.isCanModify()?R.mipmap.ic_pen_orange:0,0);
                helper.addOnClickListener(R.id.packageLayout)
                        .addOnClickListener(R.id.tv_sku);
                break;
            default:
                break;
        }
        }
    }
    /**
     * Fills the image, name, SKU, price, subtotal and sold-out overlay for types 0, 1 and 3. Later
     * blocks overwrite earlier ones, so the order of the three sections decides which values win.
     */
    private void updateProductUI(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo item) {
        // Falls back to the shop image when the product image is empty.
        if (!TextUtils.isEmpty(item.getProductImg())) {
            ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_img));
        }else {
            ImageLoader.loadOssRoundImage(mContext, item.getShopProductImg(), helper.getView(R.id.iv_img));
        }

        // Product data is used only when both SKU and English name are present; otherwise only the
        // titles switch to store labels, and the store block below may fill the values.
        if (!TextUtils.isEmpty(item.getSku())&&!TextUtils.isEmpty(item.getProductNameEn())){
            // The package layout shows when the packet count is above 0, with the singular title
            // for exactly 1.
            helper.setGone(R.id.packageLayout, item.getPacketProductNumber()>0);
            helper.setText(R.id.packageTitle,item.getPacketProductNumber()==1?R.string.order_label_packaging:R.string.label_packagings);

            // Prefers the product name and falls back to the English name when it is empty.
            helper.setText(R.id.tv_description, !TextUtils.isEmpty(item.getProductName())?item.getProductName():item.getProductNameEn())
                    .setText(R.id.tv_sku, item.getSku())
                    .setText(R.id.tv_cj_price, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())))
                    .setText(R.id.tv_cj_subtotal, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.multiply(item.getPrice(), item.getQuantity()))))
                    .setText(R.id.tv_cj_quantity, String.valueOf(item.getQuantity()))
                    .setText(R.id.priceTitle, moudle.cj.common.R.string.label_price)
                    .setText(R.id.quantityTitle, moudle.cj.common.R.string.label_quantity);
        }else {
            helper
                    .setText(R.id.priceTitle, R.string.common_label_store_price)
                    .setText(R.id.quantityTitle, R.string.order_label_store_quantity);
        }

        // The store values are used only when there is no SKU and both store strings parse;
        // otherwise price and subtotal keep their earlier text.
        if (TextUtils.isEmpty(item.getSku())&& MathUtils.canParseDouble(item.getShopPrice())
                &&CommonUtils.canParseInt(item.getShopQuantity())){
            // Without a currency the money_how template wraps the amount; with one, the currency
            // string is put right before the formatted number.
            if (TextUtils.isEmpty(item.getCurrency())){
                helper.setText(R.id.tv_cj_price, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getShopPrice()))));
                // The subtotal parses both strings again, e.g. "12.5" and "3" give 37.5 to format.
                helper.setText(R.id.tv_cj_subtotal, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.multiply(Double.parseDouble(item.getShopPrice()), Integer.parseInt(item.getShopQuantity())))));
            }else {
                helper.setText(R.id.tv_cj_price, item.getCurrency() + MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getShopPrice())));
                helper.setText(R.id.tv_cj_subtotal, item.getCurrency() + MathUtils.formatString2DotMoneyByFloorMode(MathUtils.multiply(Double.parseDouble(item.getShopPrice()), Integer.parseInt(item.getShopQuantity()))));
            }
            helper.setText(R.id.tv_description, item.getShopProductName())
                    .setText(R.id.tv_sku, item.getShopSku())
                    .setText(R.id.tv_cj_quantity, String.valueOf(item.getShopQuantity()))
                    .setGone(R.id.productTypeLayout, false)
                    .setGone(R.id.packageLayout, false);
        }

        // Sold-out items show the delete area and both mask views.
        helper.setGone(R.id.deleteView,item.isSoleOut());
        helper.setGone(R.id.iv_mask,item.isSoleOut());
        helper.setGone(R.id.tv_mask,item.isSoleOut());
        // The delete icon and its click need the item to be sold out and the list to hold more
        // than one row, so a list's only row never offers delete.
        helper.setGone(R.id.iv_delete,item.isSoleOut()&&getData().size()>1);
        if (item.isSoleOut()&&getData().size()>1){
            helper.addOnClickListener(R.id.iv_delete);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // Falls back to a full bind when there are no payloads or when the first payload is not
        // the PART_UPDATE_SKU string.
        if (CommonUtils.listIsEmpty(payloads)||!(payloads.get(0) instanceof String) ||!(payloads.get(0).equals(PART_UPDATE_SKU))) {
            super.onBindViewHolder(holder, positions, payloads);
        }else {
            // The partial path touches only tv_sku; a null item at this position gives an empty
            // string.
            holder.setText(R.id.tv_sku,getItem(positions)!=null?getItem(positions).getSku():"");
        }
    }
}
