/*
 * Binds each logistics log node into a row with a formatted time and the node's translated text.
 * When the text carries the node's tracking number, a copy icon is drawn at its end and tapping
 * the text copies that number to the clipboard; otherwise the row has no click action.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.ui.widget.MyImageSpan;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 订单详情物流信息的Adapter
 * <p/>
 */
public class DropshippingOrderLogAdapt extends BaseQuickAdapter<OrderLogNewResponse.DataBean.NodesBean, BaseViewHolder> {


  public DropshippingOrderLogAdapt(List<OrderLogNewResponse.DataBean.NodesBean> data) {
    super(R.layout.recycler_item_order_dropshipping_order_log, data);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, OrderLogNewResponse.DataBean.NodesBean item) {
    if (item == null) return;
    //  添加时间
    if (!TextUtils.isEmpty(item.getCreatedate()) && CommonUtils.canParseLong(item.getCreatedate()))
      baseViewHolder.setText(R.id.time, DateUtils.getDateToStringEnMonthHHmmSS(Long.parseLong(item.getCreatedate())));
    else {
      // Dates that are empty or cannot be parsed as a long show "--".
      baseViewHolder.setText(R.id.time, "--");
    }

    baseViewHolder.setText(R.id.content, item.getTranslation());
    // Clears any copy listener left on a recycled holder, since only rows with a tracking number
    // get one.
    baseViewHolder.getView(R.id.content).setOnClickListener(null);


    //当翻译结尾是trackingNO 包含【Tracking number generated】添加一个复制控件
    if (item.getParams() != null && !TextUtils.isEmpty(item.getParams().getTrackingNo()) &&
            (item.getTranslation().endsWith(item.getParams().getTrackingNo())
                    || item.getTranslation().endsWith(item.getParams().getTrackingNo() + ".")
                    || item.getTranslation().startsWith("Tracking number generated:"))
    ) {
      // A trailing space is appended and then covered by the copy icon span; for example,
      // "Tracking number generated: AB12" becomes that text plus a space, with the span over its
      // last character.
      String content = item.getTranslation() + " ";
      SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
      //添加spantext
      MyImageSpan imageSpan = new MyImageSpan(mContext, moudle.cj.common.R.mipmap.common_ic_copy);
      spannableString.setSpan(imageSpan, content.length() - 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


      // Copies the tracking number from params rather than from the displayed text.
      baseViewHolder.getView(R.id.content).setOnClickListener(new NoDoubleClickViewListener() {
        @Override
        protected void onNoDoubleClick(View view) {
          if (item.getParams() != null) {
            CommonUtils.copyClipBoardText(item.getParams().getTrackingNo());
            ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));

          }
        }
      });

      baseViewHolder.setText(R.id.content, spannableString);


    }
  }
}
