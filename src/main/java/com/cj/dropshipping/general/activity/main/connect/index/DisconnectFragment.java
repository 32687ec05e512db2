/*
 * Shows a paged, pull-to-refresh list of a shop's disconnected products, driven by a
 * DisconnectAppPresenter that calls back into the view methods here. Tapping a row collapses it,
 * or on its first expansion records the row in pendingVariantItems and requests its variants;
 * showVariantListBean attaches the reply only if that same row object still sits at the position.
 * Tapping a variant copies product and shop fields onto it and opens the variant detail screen.
 * Load-more on scroll is guarded by isLoadingMore and noMore, and a sticky un-connect-changed
 * ProductConnectEvent reloads the list.
 */
package com.cj.dropshipping.general.activity.main.connect.index;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.DisconnectShopProductListAdapt;
import com.cj.dropshipping.dataCore.bean.events.ProductConnectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.general.activity.main.connect.ConnectVariantDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.DisconnectContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.DisconnectAppPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.fragment.BaseRefreshFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisconnectFragment extends BaseRefreshFragment<DisconnectAppPresenter>implements DisconnectContract.View {
    private DisconnectShopProductListAdapt productListAdapt;
    private String selectShopId;
    private boolean isLoadingMore;
    private boolean noMore;
    /**
     * Maps a position to the row object that was there when its variant request was sent; each
     * reply removes its entry, and a refresh clears the map so that late replies for the old list
     * are dropped.
     */
    private final Map<Integer, MineStoreDisProductBean.ResultBean.ListBean> pendingVariantItems = new HashMap<>();

    public DisconnectFragment() {
        selectShopId = "";
        isLoadingMore = false;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the connect list.
        return R.layout.fragment_store_connect;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        EventBus.getDefault().register(this);
        productListAdapt.setOnItemClickListener((adapter, view, position) -> {
            MineStoreDisProductBean.ResultBean.ListBean listBean = productListAdapt.getItem(position);
            if (listBean == null)return;

            if(listBean.isbFlod()){
                listBean.setbFlod(false);
                productListAdapt.notifyItemChanged(position);
            } else {
                // Null means the variants were never fetched; an empty list counts as loaded and
                // just expands the row.
                if(listBean.getLocalVariantList() == null){
                    // Stored before the request so that the reply can be checked against the row
                    // that asked for it.
                    pendingVariantItems.put(position, listBean);
                    mPresenter.getShopDisProductVariant(listBean.getShopId(),listBean.getPid(),position);
                }else {
                    listBean.setbFlod(true);
                    productListAdapt.notifyItemChanged(position);
                }
            }

        });
        productListAdapt.setOnVariantClickListener(new DisconnectShopProductListAdapt.OnVariantClickListener() {
            @Override
            public void onSelectVariant(int position, int pos) {
                if (productListAdapt.getItem(position) == null) return;
                List<MineStoreDisVariantBean.ResultBean.ShopListBean> localVariantList = productListAdapt.getItem(position).getLocalVariantList();
                if (localVariantList != null) {
                    // An out-of-range variant index does nothing.
                    if (pos < localVariantList.size()) {
                        // Product title, shop name and shop id are written onto the cached variant
                        // itself, so the detail screen receives them along with the variant.
                        localVariantList.get(pos).setAccNameEn(productListAdapt.getItem(position).getTitle());
                        localVariantList.get(pos).setShopName(productListAdapt.getItem(position).getShopName());
                        localVariantList.get(pos).setShopId(productListAdapt.getItem(position).getShopId());
                        ConnectVariantDetailActivity.startActivityInstance(getActivity(),localVariantList.get(pos));
                    }
                }
            }
        });
        autoRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager =(LinearLayoutManager)mRecyclerView.getLayoutManager();
                if(layoutManager == null)return;
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                // Example: with 30 items and last visible position 24, 24 >= 30 - 6, so a downward
                // scroll starts the next page.
                if(visibleItemCount >= (totalItemCount - 6) &&dy > 0 ) {
                    // 是否所有数据已经加载完毕
                    if(noMore)return;
                    // 当前正在加载数据中
                    if(isLoadingMore) return;
                    // 正在加载更多数据
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
    }

    public void refresh() {
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        productListAdapt = new DisconnectShopProductListAdapt(new ArrayList<>());
        return productListAdapt;
    }

    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        // Pending requests belong to the old list; clearing them makes their replies fail the
        // lookup in showVariantListBean.
        pendingVariantItems.clear();
        String searchContent = "";
        // Search text is read from the host only when it is a ConnectShopActivity, otherwise it is
        // an empty string.
        if (getActivity()instanceof ConnectShopActivity ) {
            searchContent = ((ConnectShopActivity) getActivity()).getSearchContent();
        }
        mPresenter.getReFreshData(selectShopId,searchContent);
    }

    @Override
    public void getLoadMoreData() {
        // Set here as well, so a call from outside the scroll listener also blocks duplicate
        // loads.
        isLoadingMore = true;
        String searchContent = "";
        if (getActivity()instanceof ConnectShopActivity ) {
            searchContent = ((ConnectShopActivity) getActivity()).getSearchContent();
        }
        mPresenter.getLoadMoreData(selectShopId,searchContent);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops the scroll listener from asking for more pages until the next refresh.
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Lets the scroll listener start the next page once this request is done.
        isLoadingMore = false;
    }

    public void setSelectShopId(String selectShopId) {
        this.selectShopId = selectShopId;
    }

    @Override
    public void showVariantListBean(List<MineStoreDisVariantBean.ResultBean.ShopListBean> data, int position) {
        if (productListAdapt != null) {
            if (position >= productListAdapt.getData().size()) return;
            // Removing the entry applies each reply at most once, and the identity check rejects a
            // reply when a different row object now sits at this position.
            MineStoreDisProductBean.ResultBean.ListBean requested = pendingVariantItems.remove(position);
            if(requested == null || productListAdapt.getItem(position) != requested)return;
            productListAdapt.getItem(position).setLocalVariantList(data);
            productListAdapt.getItem(position).setbFlod(true);
            productListAdapt.notifyItemChanged(position);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void Event(ProductConnectEvent event) {
        if ("PRODUCT_CONNECT_EVENT_UN_CONNECT_CHANGED".equals(event.getAim())){
            // Removing the sticky event stops it from being redelivered when a subscriber
            // registers later.
            EventBus.getDefault().removeStickyEvent(event);
            refresh();
        }
    }

    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
        // Runs only on refresh, after the base class has taken the new data.
        productListAdapt.resetChildAdaptHashMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
