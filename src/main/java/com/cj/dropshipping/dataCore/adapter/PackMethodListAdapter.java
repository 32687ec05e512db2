/*
 * Shows packing methods with image, English name, dimensions, price and remaining count, and
 * styles each row by its select status. Row taps are passed out as positions through
 * OnClickListener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.PackMethodListBean;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class PackMethodListAdapter extends BaseQuickAdapter<PackMethodListBean.ResultBean.ListBean, BaseViewHolder> {
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PackMethodListAdapter(List<PackMethodListBean.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_pack_method_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackMethodListBean.ResultBean.ListBean item) {

        ImageLoader.loadOssRoundImage(mContext, item.getIMG(), helper.getView(R.id.methodImageView));

        // label_connect_length_width_height is filled in the order length, width, height.
        helper.setText(R.id.methodNameView, item.getNAMEEN())
                .setText(R.id.methodDescribeView, String.format(mContext.getString(R.string.label_connect_length_width_height), item.getLongX(), item.getWidth(), item.getHeight()))
                .setText(R.id.packPriceView, item.getSELLPRICE());

        // 剩余多少组
        if (item.getGoodNum() > 0) {
            // Counts of zero or below all print as 0, so -2 shows 0 followed by the label.
            helper.setText(R.id.packRemainView, item.getGoodNum() + " " + mContext.getString(R.string.label_pieces_remained));
        } else {
            helper.setText(R.id.packRemainView, "0 " + mContext.getString(R.string.label_pieces_remained));
        }

        // 状态为 2 时显示 view
        helper.setVisible(R.id.view, 2 == item.getSelectStatus());

        // 根据状态切换背景
        View view = helper.getView(R.id.allView);
        // Status 1 gets the orange stroke. Statuses 0 and 2 share the plain white background, and
        // status 2 is told apart by the overlay view made visible above. Any other value leaves
        // the background as it was.
        switch (item.getSelectStatus()) {
            case 0:
                view.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corner_x4);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.bg_rectangle_orange_stroke_x4);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corner_x4);
                break;
        }

        // 设置点击事件
        view.setOnClickListener(v -> onClickListener.onItemClick(helper.getAdapterPosition()));
    }

    /**
     * Receives getAdapterPosition() read at tap time, so the position stays correct after rows
     * move.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }
}
