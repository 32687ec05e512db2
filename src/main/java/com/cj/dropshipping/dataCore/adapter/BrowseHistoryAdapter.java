/*
 * Shows browsing history grouped by day. Each outer row holds a day label and a nested two-column
 * staggered grid of products, filled by a ShoppingProductAdapter. When a row is recycled, the
 * nested RecyclerView keeps its layout manager, divider and adapter, so a rebind only swaps the
 * product list. A tap on a product opens the detail screen from the Activity passed to
 * setActivity, so that call should come before the list can be tapped.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ShoppingProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.BrowseProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.custom.divider.IndexGridDividerDecoration;
import moudle.cj.common.utils.DateUtils;

public class BrowseHistoryAdapter extends BaseQuickAdapter<BrowseProductHistoryBean, BaseViewHolder> {
    /**
     * Computed once when the class loads and compared as a string with each group's day, so the
     * "Today" label follows the date as it was at that moment.
     */
    private static final String TODAY = DateUtils.getTodayEnDate();
    private Activity activity;
    /**
     * A single decoration instance is shared by every nested grid. It is built lazily on the first
     * convert because it needs mContext.
     */
    private IndexGridDividerDecoration dividerDecoration;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public BrowseHistoryAdapter(List<BrowseProductHistoryBean> data) {
        super(R.layout.recycler_item_browse_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseProductHistoryBean item) {
        // A group whose day string equals TODAY shows "Today", and any other group shows its raw
        // day string.
        helper.setText(R.id.timeLabelView, TextUtils.equals(TODAY, item.getBrowseTimeDay()) ? "Today" : item.getBrowseTimeDay());

        RecyclerView recyclerView = helper.getView(R.id.storeInventroyRecycler);
        // A recycled row already has its layout manager, and replacing it would discard the grid's
        // scroll and layout state.
        if (recyclerView.getLayoutManager() == null) {
            StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layout);
        }
        if (dividerDecoration == null) {
            dividerDecoration = new IndexGridDividerDecoration.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setHorizontalSpan(R.dimen.dimen6dp)
                    .setVerticalSpan(R.dimen.dimen6dp)
                    .build1();
        }
        // Without this guard, each rebind of a recycled row would add the divider again and the
        // gaps would keep growing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        ShoppingProductAdapter adapt = null;
        // A recycled row keeps the adapter created on its first bind. The cast relies on nothing
        // else ever being attached to this RecyclerView.
        if (recyclerView.getAdapter() != null) {
            adapt = (ShoppingProductAdapter) recyclerView.getAdapter();
        } else {
            adapt = new ShoppingProductAdapter(new ArrayList<>());
            adapt.bindToRecyclerView(recyclerView);
        }

        // Copied into a variable the anonymous listener can capture. The listener is replaced on
        // every bind.
        ShoppingProductAdapter finalAdapt = adapt;
        adapt.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can be stale if the inner list changed between the tap and this
                // callback.
                if (position < 0 || position >= finalAdapt.getItemCount()) {
                    return;
                }
                NormalCJProductInfoPojo data = (NormalCJProductInfoPojo) finalAdapt.getItem(position);
                if (data == null || TextUtils.isEmpty(data.getId())) {
                    return;
                }
                // Passes the product id and a history bean built from the tapped item, and reads
                // the personalized-recommendation flag from APPController at click time.
                ProductDetailActivity.startInstanceActivity2(activity, data.getId(), new ViewProductHistoryBean(data), true, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);
            }
        });
        // Replaces the inner list with this day's products, which also redraws the grid.
        adapt.setNewData(item.getPojoList());
        // These child clicks go to the outer adapter's child-click listener and are not handled
        // here.
        helper.addOnClickListener(R.id.skuLabelView);
        helper.addOnClickListener(R.id.warningView);
    }
}
