/*
 * Shows a list of name chips that the user toggles by tapping. Each bind colours the chip from the
 * bean's own selected flag. It then installs a click handler that flips that flag, records the new
 * state in the adapter's isSelected field and passes the bean to the registered select listener.
 * The adapter does not redraw after a tap or clear other chips, so several beans can be selected
 * at once.
 */
package com.cj.dropshipping.dataCore.adapter.product.search;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ViewMoreBean;

import java.util.List;

public class ViewMoreAdapter extends BaseQuickAdapter<ViewMoreBean, BaseViewHolder> {
    private boolean showAll = false;
    /**
     * Holds the state set by the most recent tap, not whether any chip is selected. Selecting A,
     * then selecting and deselecting B, leaves it false while A stays selected.
     */
    private boolean isSelected = false;

    private ViewMoreItemSelectListener viewMoreItemSelectListener;

    public ViewMoreAdapter(int layoutResId, List<ViewMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ViewMoreBean viewMoreBean) {
        holder.setText(R.id.nameText, viewMoreBean.getName());
        if (viewMoreBean.isSelected()) {
            holder.setBackgroundRes(R.id.nameText, R.drawable.bg_rectangle_pink_corner_x4);
            holder.setTextColor(R.id.nameText, ContextCompat.getColor(holder.itemView.getContext(), R.color.text_label_orange));
        } else {
            holder.setBackgroundRes(R.id.nameText, R.drawable.bg_rectangle_light_gray_corner_x4);
            holder.setTextColor(R.id.nameText, ContextCompat.getColor(holder.itemView.getContext(), R.color.text_label_black2));
        }
        // The handler is set again on every bind, so a recycled holder acts on its current bean
        // rather than the one it showed before.
        holder.getView(R.id.contentItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bean and the adapter field change here. The chip keeps its old colours
                // until it is rebound, and the listener must be set before any tap.
                if (viewMoreBean.isSelected()) {
                    viewMoreBean.setSelected(false);
                    ViewMoreAdapter.this.setSelected(false);
                } else {
                    viewMoreBean.setSelected(true);
                    ViewMoreAdapter.this.setSelected(true);
                }
                viewMoreItemSelectListener.onSelected(viewMoreBean);
            }
        });

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public ViewMoreItemSelectListener getViewMoreItemSelectListener() {
        return viewMoreItemSelectListener;
    }

    public void setViewMoreItemSelectListener(ViewMoreItemSelectListener viewMoreItemSelectListener) {
        this.viewMoreItemSelectListener = viewMoreItemSelectListener;
    }

    public interface ViewMoreItemSelectListener {
        void onSelected(ViewMoreBean viewMoreBean);
    }
}
