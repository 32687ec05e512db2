/*
 * Shows store categories as selectable chips. Each item's select flag picks the text color, the
 * background and the check icon. Each chip is half the screen width minus 24dp, and grows to the
 * measured text width plus 12dp of padding when the English name is longer than that.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ViewUtils;

public class SourcingAddByStoreCategoryAdapter extends BaseQuickAdapter<AddStoreSourcingCategoryPojo.DataBean, BaseViewHolder> {
    /**
     * One Paint is shared by all binds. Its text size is set again at the start of each convert.
     */
    private Paint paint = new Paint();

    public SourcingAddByStoreCategoryAdapter(List<AddStoreSourcingCategoryPojo.DataBean> data) {
        super(R.layout.recycler_item_add_sourcing_category, data);
    }

    @Override
    protected void convert(BaseViewHolder _holder, AddStoreSourcingCategoryPojo.DataBean item) {
        // The size must be set before the text is measured below, or the width would be computed
        // with the wrong font size.
        paint.setTextSize(mContext.getResources().getDimensionPixelOffset(R.dimen.text_size_x14sp));

        _holder.setText(R.id.categoryNameView, item.getNameEn());

        if (item.isbSelect()){
            _holder.setTextColor(R.id.categoryNameView, ContextCompat.getColor(mContext, R.color.text_label_orange));
            _holder.setBackgroundRes(R.id.baseLayout, R.drawable.bg_rectangle_solid_orange_corners_x2);
            _holder.setVisible(R.id.selectImageView, true);
        }else{
            _holder.setTextColor(R.id.categoryNameView, ContextCompat.getColor(mContext, R.color.text_label_black));
            _holder.setBackgroundRes(R.id.baseLayout, R.drawable.bg_rectangle_solid_gray_corners_x2);
            _holder.setVisible(R.id.selectImageView, false);
        }

        RelativeLayout baseLayout = _holder.getView(R.id.baseLayout);

        //计算控件的大小：paddingLeft/Right12dp
        int itemMaxWidth = (DpPxUtils.getScreenW(mContext) / 2) - DpPxUtils.dip2px(mContext, 12 + 12);

        // Adds 6dp of padding on each side. Example: 400px of text at density 3 gives 400 + 36 =
        // 436px.
        int textWidth = ViewUtils.getTextWidth(paint, item.getNameEn()) + DpPxUtils.dip2px(mContext, 6) * 2;

        int itemWidth;
        // This takes the larger of the two widths. In the example, 436 < 468, so the chip is 468px
        // wide.
        if (textWidth > itemMaxWidth){
             itemWidth = textWidth;
        }else {
            itemWidth = itemMaxWidth;
        }

        baseLayout.getLayoutParams().width = itemWidth;
    }
}
