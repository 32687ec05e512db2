/*
 * Renders each ExViewProductHistoryBean as a row that holds its own RecyclerView, filled by a
 * fresh RelatedProductAdapter over that bean's page list. Taps on inner items go to the single
 * OnItemClickListener given at construction, which receives the tapped ViewProductHistoryBean
 * rather than a position.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ExViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;

import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.custom.divider.GridDividerDecoration;

/**
 * @Description: 相关商品 + 历史商品
 */
public class RelatedAndHistoryProductAdapter extends BaseQuickAdapter<ExViewProductHistoryBean, BaseViewHolder> {
    /**
     * May be null; clicks are then ignored.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ViewProductHistoryBean bean);
    }

    public RelatedAndHistoryProductAdapter(List<ExViewProductHistoryBean> data, OnItemClickListener listener) {
        super(R.layout.adapter_item_product_detail_related_rv, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExViewProductHistoryBean item) {
        if (item != null) {
            RecyclerView rvContent = helper.getView(R.id.rv_content);
            // A row is recycled together with its inner RecyclerView, so the divider is added only
            // when none exists; adding it on every bind would stack the spacing.
            if (rvContent.getItemDecorationCount() <= 0) {
                // 添加分割线
                RecyclerView.ItemDecoration itemDecoration = new GridDividerDecoration.Builder(mContext)
                        .setColor(ContextCompat.getColor(mContext, R.color.color_white))
                        .setHorizontalSpan(R.dimen.dimen12dp)
                        .setVerticalSpan(R.dimen.dimen12dp).setShowLastLine(false)
                        .build();
                rvContent.addItemDecoration(itemDecoration);
            }

            // A new inner adapter is created and bound on every bind, replacing whatever adapter
            // the recycled view held.
            RelatedProductAdapter adapter = new RelatedProductAdapter(item.getPageList());
            adapter.bindToRecyclerView(rvContent);
            adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(BaseQuickAdapter madapter, View view, int position) {
                    // Drops the click when there is no listener or no page list, or when the
                    // position falls outside the current page list.
                    if (listener != null && item.getPageList() != null && item.getPageList().size() > position) {
                        listener.onItemClick(item.getPageList().get(position));
                    }
                }
            });
        }
    }
}
