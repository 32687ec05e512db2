/*
 * Lists app platforms grouped by business type. Each row shows the group's name and a nested
 * ShopAppsListAdapter over its platforms. The shared selected position is handed to every nested
 * adapter, and platform clicks from any nested list are forwarded to the single listener set on
 * this adapter.
 */
package com.cj.dropshipping.dataCore.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;

import java.util.List;

public class ShopAppsAdapter extends BaseQuickAdapter<AppsResponse.ResultBean, BaseViewHolder> {
    /**
     * Callback receiving the clicked platform bean from any group.
     */
    public interface OnItemClickListener {
        void onItemClick(AppsResponse.RootBean bean);
    }

    /**
     * Read only when rows bind, so a new value shows after the rows are rebound.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ShopAppsAdapter(List<AppsResponse.ResultBean> list) {
        super(R.layout.recycler_item_apps, list);
    }

    OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppsResponse.ResultBean item) {
        helper.setText(R.id.question, item.getPlatformBusinessType());
        RecyclerView recyclerView = helper.getView(R.id.sonList);
        // A fresh nested adapter per bind picks up the current selectedPosition and the forwarding
        // listener.
        ShopAppsListAdapter appsListAdapter = new ShopAppsListAdapter(item.getPlatforms());
        appsListAdapter.setSelectedPosition(selectedPosition);
        appsListAdapter.bindToRecyclerView(recyclerView);
        appsListAdapter.setmOnItemClickListener(new ShopAppsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AppsResponse.RootBean bean) {
                // With no listener set, nested clicks are dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });

    }

}
