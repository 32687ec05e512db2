/*
 * Renders filter options as text chips whose text color and outline switch between orange and gray
 * by the item's boolean flag. The selection state lives in the item, so toggling it and refreshing
 * the list restyles the chip.
 */
package moudle.cj.common.dataCore.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.pojo.TypeFilterBean;

public class OrderTypeFilterAdapter extends BaseQuickAdapter<TypeFilterBean, BaseViewHolder> {

    public OrderTypeFilterAdapter(List<TypeFilterBean> list) {
        super(R.layout.recycler_item_zf_filter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeFilterBean item) {
        if (item != null) {
            helper.setText(R.id.productNameView, item.getDesc());
            TextView p = helper.getView(R.id.productNameView);
            // Both color and background are set on every bind, so a recycled row never keeps the
            // previous item's style.
            p.setTextColor(mContext.getResources().getColor(item.isaBoolean() ? R.color.text_label_orange : R.color.text_label_gray33));
            p.setBackgroundResource(item.isaBoolean() ? R.drawable.bg_rectangle_stroke_orange_corners_x4 : R.drawable.bg_rectangle_stroke_gray_conners_x4_zf);
        }
    }
}
