/*
 * Binds service-product rows of three kinds, choosing each row's layout from the item's type,
 * which must match one of the three tab positions registered in the constructor. "Mine" rows show
 * text fields and report child clicks. Reviewing and rejected rows share a layout with an image
 * and the customer message, and rejected rows also show a rejection reason. On rejected rows the
 * reason and message collapse to three lines with a down arrow when longer. A tap flips the item's
 * expand flag and rebinds the row, so the expand state lives on the item, not on the view.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductTypeEnum;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class MineServiceProductAdapter extends BaseMultiItemQuickAdapter<MineServiceProductResponse.ResultBean.DPPointListBean, BaseViewHolder> {

    public MineServiceProductAdapter(List<MineServiceProductResponse.ResultBean.DPPointListBean> data) {
        super(data);
        // The reviewing and rejected types share one layout; convert tells them apart by view type
        // and shows the reason block only for rejected rows.
        addItemType(ServiceProductTypeEnum.MINE.getTabPos(), R.layout.adapter_service_product_mine);
        addItemType(ServiceProductTypeEnum.MINE_REJECTED.getTabPos(), R.layout.adapter_service_product_reviewing_rejected);
        addItemType(ServiceProductTypeEnum.MINE_REVIEWING.getTabPos(), R.layout.adapter_service_product_reviewing_rejected);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineServiceProductResponse.ResultBean.DPPointListBean item) {
        if (helper.getItemViewType() == ServiceProductTypeEnum.MINE.getTabPos()) {
            if (item != null) {
                helper.setText(R.id.timeView, !TextUtils.isEmpty(item.getTime()) ? item.getTime() : "-")
                        .setText(R.id.productIdView, item.getId())
                        .setText(R.id.productNameView, item.getDbProductNameen())
                        .setText(R.id.skuNameView, item.getDbSku())
                ;
                // These ids are reported through the library's child-click listener, which the
                // host must set to react to them.
                helper.addOnClickListener(R.id.trackingNoView)
                        .addOnClickListener(R.id.productNameLayout)
                        .addOnClickListener(R.id.detailsLayout)
                ;
            }
        } else if (helper.getItemViewType() == ServiceProductTypeEnum.MINE_REVIEWING.getTabPos() || helper.getItemViewType() == ServiceProductTypeEnum.MINE_REJECTED.getTabPos()) {
            if (item != null) {
                // 图片 备注留言
                ImageLoader.loadOssRoundImage(mContext, CommonUtils.listIsEmpty(item.getCustomerImage()) ? "" : (String) item.getCustomerImage().get(0), helper.getView(R.id.imgView));

                helper.setText(R.id.timeView, !TextUtils.isEmpty(item.getTime()) ? item.getTime() : "-")
                        .setText(R.id.productIdView, item.getId())
                        .setText(R.id.leaveMsgView, !TextUtils.isEmpty(item.getCustomerMessage()) ? item.getCustomerMessage() : "")
                ;

                // Listeners are set again on every bind so each one captures the current item and
                // holder rather than those of an earlier bind.
                if (helper.getItemViewType() == ServiceProductTypeEnum.MINE_REJECTED.getTabPos()) {
                    helper.setGone(R.id.reasonLayout, true);
                    TextView reasonTextView = helper.getView(R.id.reasonTextView);
                    TextView leaveMsgView = helper.getView(R.id.leaveMsgView);

                    reasonTextView.setOnClickListener(v -> {
                        item.setExpandReason(!item.isExpandReason());
                        // Rebinding the row reruns convert and the posted measurement, which
                        // applies the new max lines and arrow for the flipped flag.
                        notifyItemChanged(helper.getAdapterPosition());
                    });
                    leaveMsgView.setOnClickListener(v -> {
                        item.setExpandMsg(!item.isExpandMsg());
                        notifyItemChanged(helper.getAdapterPosition());
                    });

                    addBottomArrowForReason(item, reasonTextView);
                    addBottomArrowForMessage(item, leaveMsgView);
                } else {
                    helper.setGone(R.id.reasonLayout, false);
                }
            }
        }
    }

    private void addBottomArrowForMessage(MineServiceProductResponse.ResultBean.DPPointListBean item, TextView leaveMsgView) {
        // Posting defers the measurement until after layout, since getWidth is 0 until the view
        // has been laid out.
        leaveMsgView.post(() -> {
            // A StaticLayout built with the view's paint and width counts how many lines the
            // message would wrap to. For example, a message wrapping to five lines is clamped to
            // three with a down arrow, and once expanded all five show with an up arrow. An empty
            // message is measured and shown as "-".
            StaticLayout layout = new StaticLayout(!TextUtils.isEmpty(item.getCustomerMessage()) ? item.getCustomerMessage() : "-"
                    , leaveMsgView.getPaint(), leaveMsgView.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = layout.getLineCount();
            if (lineCount > 3) {
                leaveMsgView.setMaxLines(item.isExpandMsg() ? Integer.MAX_VALUE : 3);
                leaveMsgView.setText(!TextUtils.isEmpty(item.getCustomerMessage()) ? item.getCustomerMessage() : "-");
                leaveMsgView.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 8));
                leaveMsgView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, item.isExpandMsg() ? R.drawable.ic_arrow_grey_up : R.mipmap.ic_arrow_grey_down);
            } else {
                // Three lines or fewer need no toggle, so the limit, arrow and padding are cleared
                // in case the recycled view still has them from a longer message.
                leaveMsgView.setMaxLines(Integer.MAX_VALUE);
                leaveMsgView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                leaveMsgView.setCompoundDrawablePadding(0);
                leaveMsgView.setText(!TextUtils.isEmpty(item.getCustomerMessage()) ? item.getCustomerMessage() : "-");
            }
        });
    }

    private void addBottomArrowForReason(MineServiceProductResponse.ResultBean.DPPointListBean item, TextView reasonTextView) {
        reasonTextView.post(() -> {
            // Same measurement as for the message, applied to the rejection reason with its own
            // expand flag; an empty reason is measured and shown as "-".
            StaticLayout layout = new StaticLayout(!TextUtils.isEmpty(item.getReason()) ? item.getReason() : "-"
                    , reasonTextView.getPaint(), reasonTextView.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = layout.getLineCount();
            if (lineCount > 3) {
                reasonTextView.setMaxLines(item.isExpandReason() ? Integer.MAX_VALUE : 3);
                reasonTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, item.isExpandReason() ? R.drawable.ic_arrow_grey_up : R.mipmap.ic_arrow_grey_down);
                reasonTextView.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 8));
                reasonTextView.setText(!TextUtils.isEmpty(item.getReason()) ? item.getReason() : "-");
            } else {
                reasonTextView.setMaxLines(Integer.MAX_VALUE);
                reasonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                reasonTextView.setCompoundDrawablePadding(0);
                reasonTextView.setText(!TextUtils.isEmpty(item.getReason()) ? item.getReason() : "-");
            }
        });
    }
}
