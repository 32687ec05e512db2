/*
 * Shows POD categories as selectable chips, highlighting the one whose ID equals the stored
 * selected id.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.PodCategoryResponse;

import java.util.List;

public class PodCategoryFilterAdapter extends
        BaseQuickAdapter<PodCategoryResponse.DataBean, BaseViewHolder> {

    /**
     * Null until set; because TextUtils.equals is used, a null selectId also matches items whose
     * ID is null.
     */
    private String selectId;

    /**
     * Only rows bound afterwards use the new id; rows already shown keep their colors until the
     * caller refreshes the adapter.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public PodCategoryFilterAdapter(List<PodCategoryResponse.DataBean> data) {
        // RecyclerView//筛选下列表
        super(R.layout.recycler_item_zf_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PodCategoryResponse.DataBean item) {
        if (item != null) {
            holder.setText(R.id.productNameView, item.getNAME_EN());
            TextView textView = holder.getView(R.id.productNameView);
            // A match gets orange text with an orange border; every other row gets gray text with
            // a gray border.
            textView.setTextColor(
                    mContext.getResources().getColor(
                            TextUtils.equals(selectId, item.getID()) ?
                                    R.color.text_label_orange : R.color.text_label_gray33
                    )
            );
            textView.setBackgroundResource(
                    TextUtils.equals(selectId, item.getID()) ?
                            R.drawable.bg_rectangle_stroke_orange_corners_x4 :
                            R.drawable.bg_rectangle_stroke_gray_conners_x4_zf
            );
        }
    }

}
