/*
 * Renders an order's operation log as a two-level timeline. OrderOmsLogAdapt binds one row per
 * stage with an icon-font glyph, and each row hosts a nested OrderOmsLogRouteAdapt that lists that
 * stage's sub-entries. The outer convert tells the inner adapter whether its stage is first or
 * last, and the inner rows use this for their background, text color and trailing dash. A
 * sub-entry whose text ends with or introduces a tracking number gets a copy icon, and tapping its
 * text copies the number.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.ui.widget.IconFontTextView;
import moudle.cj.common.ui.widget.MyImageSpan;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderOmsLogAdapt extends BaseQuickAdapter<OrderLogOMSResponse.DataDTO, BaseViewHolder> {
    public OrderOmsLogAdapt(List<OrderLogOMSResponse.DataDTO> data) {
        super(R.layout.recycler_item_order_oms_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLogOMSResponse.DataDTO item) {
        if (item == null) return;
        helper.setText(R.id.content, item.getNodeEn());
        RecyclerView recyclerView = helper.getView(R.id.logView);
        // A new inner adapter is created on every convert, so aFirst and aLast must be set before
        // bindToRecyclerView starts the inner binds.
        OrderOmsLogRouteAdapt adapt = new OrderOmsLogRouteAdapt(item.getLogSubNodeList());
        adapt.setaLast(helper.getAdapterPosition() == getData().size() - 1);
        adapt.setaFirst(helper.getAdapterPosition() == 0);
        adapt.bindToRecyclerView(recyclerView);
        // The dash above the first stage and the divider below the last are made invisible,
        // keeping their space.
        helper.setVisible(R.id.top_dash, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.divider_bottom, helper.getAdapterPosition() != getData().size() - 1);
        IconFontTextView nodeView = helper.getView(R.id.iv_node);
        TextView contenView = helper.getView(R.id.content);
        // Position 0 gets orange colors and the light background; an exception node then turns
        // both text colors red, so that check must stay after these lines.
        nodeView.setTextColor(mContext.getResources().getColor(helper.getAdapterPosition() == 0 ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray11));
        contenView.setTextColor(mContext.getResources().getColor(helper.getAdapterPosition() == 0 ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_black));
        contenView.setBackgroundResource(helper.getAdapterPosition() == 0 ? moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_top_f2_light : moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_top_f2);
        if (item.getExceptionNode() == 1) {
            contenView.setTextColor(mContext.getResources().getColor(moudle.cj.common.R.color.text_label_red5));
            nodeView.setTextColor(mContext.getResources().getColor(moudle.cj.common.R.color.text_label_red5));
        }
        // Node values 0 and 1 share one glyph; any value outside 0 to 6 leaves the glyph text
        // unchanged.
        switch (item.getNode()) {
            case 0:
            case 1:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_before));
                break;
            case 2:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_pay));
                break;
            case 3:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_ready));
                break;
            case 4:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_warehouse));
                break;
            case 5:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_plane));
                break;
            case 6:
                nodeView.setText(mContext.getString(moudle.cj.common.R.string.iconfont_oms_log_ok));
                break;
            default:
                break;
        }
    }

    public static class OrderOmsLogRouteAdapt extends BaseQuickAdapter<OrderLogOMSResponse.DataDTO.LogSubNodeListDTO, BaseViewHolder> {
        private boolean aLast;
        private boolean aFirst;

        public void setaFirst(boolean aFirst) {
            this.aFirst = aFirst;
        }

        public void setaLast(boolean aLast) {
            this.aLast = aLast;
        }

        public OrderOmsLogRouteAdapt(List<OrderLogOMSResponse.DataDTO.LogSubNodeListDTO> data) {
            super(R.layout.recycler_item_order_oms_route, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderLogOMSResponse.DataDTO.LogSubNodeListDTO item) {
            if (item == null) return;
            helper.setText(R.id.tv_time, item.getCreateDate());

            // The copy icon appears only when params hold a non-empty tracking number and the
            // content ends with that number, ends with it plus a period, or starts with "Tracking
            // number generated:". For example, tracking number T with content "Shipped via T."
            // matches the second test.
            if (item.getParams() != null && !TextUtils.isEmpty(item.getParams().getTrackingNo())
                    && (item.getLogContent().endsWith(item.getParams().getTrackingNo())
                    || item.getLogContent().endsWith(item.getParams().getTrackingNo() + ".")
                    || item.getLogContent().startsWith("Tracking number generated:"))) {
                // trailing space holds the copy icon
                String logContent = item.getLogContent() + " ";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(logContent);
                MyImageSpan imageSpan = new MyImageSpan(mContext, moudle.cj.common.R.mipmap.common_ic_order_copy);
                // The image span covers only the last character, from length - 1 to length, so it
                // replaces the appended space.
                spannableString.setSpan(imageSpan, logContent.length() - 1, logContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Copies the tracking number from params, not the displayed text; params are
                // checked again at tap time.
                helper.getView(R.id.tv_info).setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (item.getParams() != null) {
                            CommonUtils.copyClipBoardText(item.getParams().getTrackingNo());
                            ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                        }
                    }
                });
                helper.setText(R.id.tv_info, spannableString);
            } else {
                helper.setText(R.id.tv_info, item.getLogContent());
            }

            // The dash below a sub-entry is hidden only for the last sub-entry of the last stage,
            // where the timeline ends.
            helper.setVisible(R.id.bottom_dash, !aLast || helper.getAdapterPosition() != getData().size() - 1);
            helper.getView(R.id.nodeView).setBackgroundResource(aFirst ? moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corners_x4_bottom_f2_light : moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corners_x4_bottom_f2);
            TextView tv_info = helper.getView(R.id.tv_info);
            // Only the first sub-entry of the first stage uses the darker black; red for an
            // exception node overrides either color.
            tv_info.setTextColor(mContext.getResources().getColor(aFirst && helper.getAdapterPosition() == 0 ? moudle.cj.common.R.color.text_label_black : moudle.cj.common.R.color.text_label_black2));
            if (item.getExceptionNode() == 1) {
                tv_info.setTextColor(mContext.getResources().getColor(moudle.cj.common.R.color.text_label_red5));
            }
        }
    }
}
