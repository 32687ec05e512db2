/*
 * Binds subscription category tiles with a name, an image and a checked or unchecked box. Tiles in
 * the bottom row get an extra 100dp bottom margin, so the list ends with space below its last
 * tiles.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;

public class MineSubscribeCategoryAdapter extends BaseQuickAdapter<SubscribeCategoryResponse.DataBean, BaseViewHolder> {
    public MineSubscribeCategoryAdapter(List<SubscribeCategoryResponse.DataBean> data) {
        super(R.layout.recycler_item_subscribe_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeCategoryResponse.DataBean item) {
        helper.setText(R.id.nameView, item.getCategoryName());
        helper.setImageResource(R.id.categoryImageView, item.getImageSourceId());
        helper.setImageResource(R.id.selectStatusImageView, item.isbSelect() ? R.mipmap.ic_check_box_orange_big : R.mipmap.ic_check_box_gray_big);

        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        // The cast requires this adapter to be attached to a RecyclerView that uses a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams lp = ((GridLayoutManager.LayoutParams) itemLayout.getLayoutParams());

        // The rule assumes two columns. With an even count the last two positions form the bottom
        // row, e.g. 6 items give positions 4 and 5 the 100dp margin. With an odd count, e.g. 5
        // items, only position 4 gets it. Every other tile is reset to 4dp, which clears a margin
        // left over from a recycled bottom tile.
        if (getData().size() % 2 == 0) {
            if (helper.getAdapterPosition() == getData().size() - 1 || helper.getAdapterPosition() == getData().size() - 2) {
                lp.setMargins(DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 100));
            } else {
                lp.setMargins(DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4));
            }
        } else {
            if (helper.getAdapterPosition() == getData().size() - 1) {
                lp.setMargins(DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 100));
            } else {
                lp.setMargins(DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4), DpPxUtils.dip2px(mContext, 4));
            }
        }
    }
}
