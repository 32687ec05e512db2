/*
 * Binds each product report into a row of the report list, showing product name, SKU, report id,
 * formatted report time, image, violation type and processing state. The row layout is fixed in
 * the constructor. BaseQuickAdapter calls convert once per visible row, so all per-row logic lives
 * there.
 */
package com.cj.dropshipping.dataCore.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class ReportAdapter extends BaseQuickAdapter<GetReportResponse.DataBean.ContentBean, BaseViewHolder> {

    public ReportAdapter(List<GetReportResponse.DataBean.ContentBean> data) {
        super(R.layout.recycler_item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportResponse.DataBean.ContentBean item) {
        // A null entry is skipped, so none of the row's views are written.
        if (item == null) {
            return;
        }
        // A report time of 0 is treated as absent and shown as an empty string instead of a
        // formatted date.
        helper.setText(R.id.name, item.getProductNameEn())//产品名
                .setText(R.id.skuView, mContext.getString(com.cj.order.R.string.label_sku3) + item.getProductSku())//产品SKU
                .setText(R.id.ticketNumberView, item.getProductReportId())//反馈编号
                .setText(R.id.ticketDateView, item.getReportTime()!=0? DateUtils.getDateToStringEnMonthHHmmSS(item.getReportTime()):"");//时间
        //产品图片
        ImageLoader.loadOssImage(mContext, item.getProductBigImage(), helper.getView(R.id.iv));
        // These are the defaults when the state is neither 0 nor 1: empty status text in the
        // orange color.
        CharSequence ticketStatus = "";//0:未处理 1:已处理
        int ticketStatusColor = R.color.text_label_orange;//0:未处理 1:已处理
        switch (item.getState()) {
            case 0:
                ticketStatus = mContext.getString(R.string.label_processing);
                ticketStatusColor = R.color.text_label_orange;
                break;
            case 1:
                ticketStatus = mContext.getString(R.string.label_completed);
                ticketStatusColor = R.color.text_label_green2;
                break;
        }
        //1:侵权 2:不符 3:违禁
        switch (item.getViolationType()) {
            // Violation types 1, 2 and 3 map to the infringed, unmatched and prohibited labels.
            // Any other value does not set ticketTypeView.
            case 1:
                helper.setText(R.id.ticketTypeView, mContext.getString(R.string.label_infringed_products));
                break;
            case 2:
                helper.setText(R.id.ticketTypeView, mContext.getString(R.string.label_unmatched_products));
                break;
            case 3:
                helper.setText(R.id.ticketTypeView, mContext.getString(R.string.label_prohibited_products));
                break;
        }
        // Status text and color are applied together after the switch, so the color always matches
        // the chosen state or the defaults.
        helper.setText(R.id.ticketStatusView, ticketStatus)//反馈状态
                .setTextColor(R.id.ticketStatusView, ContextCompat.getColor(mContext, ticketStatusColor));

    }


}
