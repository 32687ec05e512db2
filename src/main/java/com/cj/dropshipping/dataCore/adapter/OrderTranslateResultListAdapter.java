/*
 * Binds rows of order-tracking results: order number, status text, last update date, origin and
 * destination countries, and a status icon. Three country codes map to local string resources. Any
 * other code is looked up through CommonUtils, and the raw code is shown when the lookup returns
 * null. The icon depends on whether a route exists and whether the status is "7".
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;

import java.util.List;

import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.utils.DateUtils;

public class OrderTranslateResultListAdapter
        extends BaseQuickAdapter<OrderTranslateResultBean.ResultBean, BaseViewHolder> {

    public OrderTranslateResultListAdapter(List<OrderTranslateResultBean.ResultBean> list) {
        super(R.layout.recycler_item_order_translate_result, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTranslateResultBean.ResultBean item) {
        // A null row is bound as a fresh empty bean instead.
        if (item == null) {
            item = new OrderTranslateResultBean.ResultBean();
        }

        helper.setText(R.id.orderNumberView, mContext.getString(R.string.label_order_) + item.getCjorder_id());
        helper.setText(R.id.statusView, item.getStatusDescription());
        long lastDate = item.getLastDate();
        // A lastDate of 0 shows "-" directly after the label. Any other value gets a space and is
        // formatted by DateUtils.
        if (lastDate == 0) {
            helper.setText(R.id.dateView, mContext.getString(R.string.label_date_) + "-");
        } else {
            helper.setText(R.id.dateView, mContext.getString(R.string.label_date_) + " " + DateUtils.getDateToStringEnMonthHHmmSS(lastDate));
        }

        // Switches on the code string. For example, "CN" shows label_china, while "DE" shows the
        // English name from the country lookup, or "DE" itself if none is found.
        switch (item.getFromCode()) {
            case "CN":
                helper.setText(R.id.fromCountryView, R.string.label_china);
                break;
            case "US":
                helper.setText(R.id.fromCountryView, R.string.label_usa);
                break;
            case "TH":
                helper.setText(R.id.fromCountryView, R.string.label_thailand);
                break;
            default:
                CountryBean countryByCode = CommonUtils.getCountryByCode(item.getFromCode());
                helper.setText(R.id.fromCountryView, countryByCode == null ? item.getFromCode() :
                        countryByCode.getNameEn());
                break;
        }

        // Applies the same mapping to the destination code.
        switch (item.getDestcode()) {
            case "CN":
                helper.setText(R.id.toCountryView, R.string.label_china);
                break;
            case "US":
                helper.setText(R.id.toCountryView, R.string.label_usa);
                break;
            case "TH":
                helper.setText(R.id.toCountryView, R.string.label_thailand);
                break;
            default:
                CountryBean countryByCode = CommonUtils.getCountryByCode(item.getDestcode());
                helper.setText(R.id.toCountryView, countryByCode == null ? item.getDestcode() :
                        countryByCode.getNameEn());
                break;
        }

        // A missing or empty route shows the transporting icon. A route with status "7" shows
        // delivered, and a route with any other status shows delivering.
        if (item.getRoute() != null && item.getRoute().size() > 0) {
            if ("7".equals(item.getStatus())) {
                //已完成的物流
                helper.setImageResource(R.id.iv_statue, R.mipmap.ic_order_translate_status_delivered);
            } else {
                //正在进行中的物流
                helper.setImageResource(R.id.iv_statue, R.mipmap.ic_order_translate_status_delivering);
            }
        } else {
            //暂无物流轨迹
            helper.setImageResource(R.id.iv_statue, R.mipmap.ic_order_translate_status_transporting);
        }
    }
}
