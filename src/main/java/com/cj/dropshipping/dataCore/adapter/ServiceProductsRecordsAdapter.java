/*
 * Binds service-product record rows: a rounded product image, the SKU, actual and residual
 * quantities, and the creation time.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductRecordsDetailResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class ServiceProductsRecordsAdapter extends BaseQuickAdapter<ServiceProductRecordsDetailResponse.ResultBean, BaseViewHolder> {

    public ServiceProductsRecordsAdapter(List<ServiceProductRecordsDetailResponse.ResultBean> data) {
        super(R.layout.adapter_service_product_records_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProductRecordsDetailResponse.ResultBean item) {
        // Null rows are skipped without touching the views.
        if (item == null) return;
        // Quantities go through String.valueOf because setText with an int would be read as a
        // string resource id. A null creation time, or one not after the epoch, shows as a dash.
        ImageLoader.loadOssRoundImage(mContext, item.getStan_img(), helper.getView(R.id.imgView));

        //-- 到货量
        //-- 剩余量
        //-- 时间
        helper.setText(R.id.skuView, item.getStan_sku())
                .setText(R.id.quantityView, String.valueOf(item.getActual_num()))
                .setText(R.id.receivedView, String.valueOf(item.getResidual_num()))
                .setText(R.id.timeView, (item.getCreate_time() != null && item.getCreate_time().getTime() > 0) ? DateUtils.getDateToString(item.getCreate_time().getTime()) : "-");


    }
}
