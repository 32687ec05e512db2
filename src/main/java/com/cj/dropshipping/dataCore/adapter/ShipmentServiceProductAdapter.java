/*
 * Shows shipment service products under four tabs, picking a layout from each item's type.
 * Awaiting-delivery rows show quantity, tracking number, dispatch date, batch and warehouse.
 * Delivered and completed rows share one layout with quantity, remaining amount and a records
 * link. Rejected rows show dispatch and arrival dates. BaseMultiItemQuickAdapter reads each item's
 * type to choose the registered layout, and convert branches on that same view type.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductTypeEnum;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ShipmentServiceProductResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class ShipmentServiceProductAdapter extends BaseMultiItemQuickAdapter<ShipmentServiceProductResponse.ResultBean.DPPointListBean, BaseViewHolder> {

    public ShipmentServiceProductAdapter(List<ShipmentServiceProductResponse.ResultBean.DPPointListBean> list) {
        super(list);

        // View types are the enum's tab positions, so an item's type must equal one of these four
        // values. Delivered and completed map to the same layout.
        this.addItemType(ServiceProductTypeEnum.SHIPMENT_AWAITING_DELIVERY.getTabPos(), R.layout.adapter_service_product_shipment);
        this.addItemType(ServiceProductTypeEnum.SHIPMENT_DELIVERED.getTabPos(), R.layout.adapter_service_product_delivered_complete);
        this.addItemType(ServiceProductTypeEnum.SHIPMENT_COMPLETED.getTabPos(), R.layout.adapter_service_product_delivered_complete);
        this.addItemType(ServiceProductTypeEnum.SHIPMENT_REJECTED.getTabPos(), R.layout.adapter_service_product_rejected);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShipmentServiceProductResponse.ResultBean.DPPointListBean item) {
        // Each branch checks for null itself, so a null item binds nothing in any layout.
        if (helper.getItemViewType() == ServiceProductTypeEnum.SHIPMENT_AWAITING_DELIVERY.getTabPos()) {
            if (item == null) return;
            ImageLoader.loadOssRoundImage(mContext, item.getDbImages(), helper.getView(R.id.imgView));
            // The dispatch date prefers deliveryTimeStr, parsed as epoch milliseconds. It falls
            // back to formatting deliveryTime when the string is null or empty.
            helper.setText(R.id.skuNameView, item.getDbSku())//sku
                    .setText(R.id.productNameView, item.getDbProductNameen())//产品名
                    .setText(R.id.quantityView, String.valueOf(item.getNum()))//安排量
                    .setText(R.id.trackingNoView, item.getTrackingNumber())//运单号
                    .setText(R.id.dispatchTimeView, !TextUtils.isEmpty(item.getDeliveryTimeStr()) ? DateUtils.getDateToString(Long.parseLong(item.getDeliveryTimeStr())) : DateUtils.getDefaultDateToStringYYYYMMDD(item.getDeliveryTime()))//发货日期
                    .setText(R.id.batchNumView, item.getBatchNumber())//批次号
                    .setText(R.id.warehouseView, item.getStoreTypeName());//仓库

        } else if (helper.getItemViewType() == ServiceProductTypeEnum.SHIPMENT_DELIVERED.getTabPos()
                || helper.getItemViewType() == ServiceProductTypeEnum.SHIPMENT_COMPLETED.getTabPos()) {
            if (item == null) return;
            ImageLoader.loadOssRoundImage(mContext, item.getDbImages(), helper.getView(R.id.imgView));
            helper.setText(R.id.skuNameView, item.getDbSku())//sku
                    .setText(R.id.productNameView, item.getDbProductNameen())//产品名
                    .setText(R.id.quantityView, String.valueOf(item.getNum()))//安排量
                    .setText(R.id.unusedView, String.valueOf(item.getResidualNum()))//剩余量
                    .setText(R.id.warehouseView, item.getStoreTypeName());//仓库

            // Taps on the records area are reported to the host's child-click listener with this
            // row's position.
            helper.addOnClickListener(R.id.recordsLayout);

        } else if (helper.getItemViewType() == ServiceProductTypeEnum.SHIPMENT_REJECTED.getTabPos()) {
            if (item == null) return;
            ImageLoader.loadOssRoundImage(mContext, item.getDbImages(), helper.getView(R.id.imgView));
            // The same string-first rule applies to both the dispatch date and the arrival date
            // here.
            helper.setText(R.id.skuNameView, item.getDbSku())//sku
                    .setText(R.id.productNameView, item.getDbProductNameen())//产品名
                    .setText(R.id.dispatchTimeView, !TextUtils.isEmpty(item.getDeliveryTimeStr()) ? DateUtils.getDateToString(Long.parseLong(item.getDeliveryTimeStr())) : DateUtils.getDefaultDateToStringYYYYMMDD(item.getDeliveryTime()))//发货日期
                    .setText(R.id.arrivalTimeView, !TextUtils.isEmpty(item.getSignforTimeStr()) ? DateUtils.getDateToString(Long.parseLong(item.getSignforTimeStr())) : DateUtils.getDefaultDateToStringYYYYMMDD(item.getSignforTime()));//到货日期

        }
    }
}
