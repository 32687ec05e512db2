/*
 * Renders one row per CategoryChildX with an arrow and, when the row is expanded, a hand-built
 * list of child labels inside childrenLayout. The expand flag lives on the data item, so a click
 * flips it and asks the adapter to rebind that position. A click on a leaf row and a click on a
 * child label both go through select, which wraps id, name and nameEn into a new bean for the
 * single listener.
 */
package com.cj.dropshipping.dataCore.adapter.product.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

import java.util.List;

/**
 * The sub-categories of the category picked in the search filter. A row without children is
 * picked at once; a row with children opens (bProductSearchExpend) to list them, and one of those
 * is picked. The pick is reported as a category bean (id and names).
 */
public class ProductSearchChildCategoryAdapter extends BaseQuickAdapter<CategoryChildX, BaseViewHolder> {

    public interface OnCategorySelectListener {
        void onCategorySelect(CategoryResultRealmBean bean);
    }

    /**
     * Null until set; while it is null, select drops every pick silently.
     */
    private OnCategorySelectListener onCategorySelectListener;

    public ProductSearchChildCategoryAdapter(List<CategoryChildX> data) {
        super(R.layout.recycler_item_product_search_child_category, data);
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryChildX item) {
        // A null children list and an empty one count alike: both make the row a leaf that is
        // picked on click.
        boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();
        helper.setText(R.id.categoryNameView, item.getNameEn())
                .setGone(R.id.categoryArrowView, hasChildren);
        // The arrow turns 180 degrees while the row is expanded and back to 0 when it is
        // collapsed.
        helper.getView(R.id.categoryArrowView).setRotation(item.isbProductSearchExpend() ? 180 : 0);

        LinearLayout childrenLayout = helper.getView(R.id.childrenLayout);
        // A recycled holder still has the labels of the last item it showed, so they are cleared
        // before any new ones are added.
        childrenLayout.removeAllViews();
        childrenLayout.setVisibility(hasChildren && item.isbProductSearchExpend() ? View.VISIBLE : View.GONE);
        if (hasChildren && item.isbProductSearchExpend()) {
            for (CategoryChildrenBean child : item.getChildren()) {
                TextView childView = (TextView) View.inflate(mContext, R.layout.recycler_item_product_search_child_category_label, null);
                childView.setText(child.getNameEn());
                childView.setOnClickListener(v -> select(child.getId(), child.getName(), child.getNameEn()));
                childrenLayout.addView(childView);
            }
        }

        // hasChildren is fixed when the row is bound. A toggle rebinds the row through
        // notifyItemChanged, which redraws the arrow and the label list from the new flag.
        helper.getView(R.id.categoryNameLayout).setOnClickListener(v -> {
            if (hasChildren) {
                item.setbProductSearchExpend(!item.isbProductSearchExpend());
                // The position is read at click time rather than captured at bind time, so it
                // stays correct if rows have moved since.
                notifyItemChanged(helper.getAdapterPosition());
            } else {
                select(item.getId(), item.getName(), item.getNameEn());
            }
        });
    }

    private void select(String id, String name, String nameEn) {
        if (onCategorySelectListener == null) {
            return;
        }
        CategoryResultRealmBean bean = new CategoryResultRealmBean();
        bean.setId(id);
        bean.setName(name);
        bean.setNameEn(nameEn);
        onCategorySelectListener.onCategorySelect(bean);
    }
}
