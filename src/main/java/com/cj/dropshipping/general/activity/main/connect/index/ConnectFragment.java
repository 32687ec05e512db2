/*
 * Shows a paged, pull-to-refresh list of store products filtered by shop and search text, driven
 * by a ConnectAppPresenter that calls back into the view methods here. Tapping a row collapses it,
 * or on its first expansion asks the presenter for the product's variants; showVariantListBean
 * then stores them on the row and opens it. Scrolling near the end starts a load-more, guarded by
 * the isLoadingMore and noMore flags that refresh, showNoMoreData and getDataFinish keep. A sticky
 * ProductConnectEvent with the connect-changed aim reloads the list, and variant and
 * translate-setting taps open other screens with data from the tapped row.
 */
package com.cj.dropshipping.general.activity.main.connect.index;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ConnectShopProductListAdapt;
import com.cj.dropshipping.dataCore.bean.events.ProductConnectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.general.activity.main.connect.SetTranslateActivity;
import com.cj.dropshipping.general.activity.main.connect.UnPackingProductActivity;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.ConnectContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.ConnectAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseRefreshFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectFragment extends BaseRefreshFragment<ConnectAppPresenter>implements ConnectContract.View {
    private ConnectShopProductListAdapt productListAdapt;
    /**
     * Shop filter sent with every refresh and load-more request; it stays empty until
     * setSelectShopId is called.
     */
    private String selectShopId;
    /**
     * True from the start of a load-more until getDataFinish, and also cleared on refresh; while
     * true the scroll listener sends no second request.
     */
    private boolean isLoadingMore;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while set, the scroll listener asks for
     * no further pages.
     */
    private boolean noMore;

    public ConnectFragment() {
        selectShopId = "";
        isLoadingMore = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_connect;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Matched by unregister in onDestroy; as a sticky subscriber, this fragment also receives
        // a change event that was posted before it registered.
        EventBus.getDefault().register(this);

        // productListAdapt must already be assigned by getAdapt at this point, because the
        // listeners below use it directly.
        productListAdapt.setOnItemClickListener((adapter, view, position) -> {
            TerraceStoreProductBean.ResultBean.ConListBean item = productListAdapt.getItem(position);
            if (item == null)return;
            if(item.isbFlod()){
                item.setbFlod(false);
                productListAdapt.notifyItemChanged(position);
            } else {
                // A null list means the variants were never fetched, so the row opens later in
                // showVariantListBean and not here; an empty list counts as loaded and just
                // expands.
                if(item.getLocalVariantList() == null){
                    mPresenter.getShopProductVariant(item.getACCPID(),item.getShopId(),position);
                }else {
                    item.setbFlod(true);
                    productListAdapt.notifyItemChanged(position);
                }
            }
        });

        productListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.goTranslateSetView) {
                    if (productListAdapt == null) return;
                    // Ignores a position that no longer exists, such as a tap that arrives after
                    // the data shrank.
                    if (position >= productListAdapt.getData().size()) return;
                    SetTranslateActivity.startActivityInstance(getActivity(),productListAdapt.getItem(position));
                }
            }
        });
        productListAdapt.setOnVariantClickListener(new ConnectShopProductListAdapt.OnVariantClickListener() {
            @Override
            public void onItemClick(int pos,int variantPos) {
                if (productListAdapt == null) return;
                if (pos >= productListAdapt.getData().size())return;
                if(productListAdapt.getItem(pos).getLocalVariantList() == null)return;
                if(variantPos >= productListAdapt.getItem(pos).getLocalVariantList().size())return;
                CJConnectVarianttBean.ResultBean.ConListBean item = productListAdapt.getItem(pos).getLocalVariantList().get(variantPos);

                // Product, variant and item ids come from the variant, while shop id and shop type
                // come from the parent product row at pos.
                UnPackingProductActivity.startActivityInstance(getActivity(),
                        item.getACCPID(),productListAdapt.getData().get(pos).getShopId(),productListAdapt.getData().get(pos).getShopType(),
                        item.getACCVID(),item.getVID(),item.getPID(),item.isShowInquiry());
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
                // Example: with 20 items and last visible position 14, 14 >= 20 - 6, so a downward
                // scroll (dy > 0) starts a load; an upward scroll never does.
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
        productListAdapt = new ConnectShopProductListAdapt(new ArrayList<>());
        return productListAdapt;
    }

    @Override
    public void getReFreshData() {
        // A new first page clears both paging flags so that the scroll listener may load more
        // again.
        noMore = false;
        isLoadingMore = false;
        String searchContent = "";
        // Search text is read from the host only when it is a ConnectShopActivity; any other host
        // searches with an empty string.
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
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Runs when a request finishes, letting the scroll listener start the next page.
        isLoadingMore = false;
    }

    /**
     * Only stores the id; the list uses it from the next refresh or load-more onward.
     */
    public void setSelectShopId(String selectShopId) {
        this.selectShopId = selectShopId;
    }

    @Override
    public void showVariantListBean(List<CJConnectVarianttBean.ResultBean.ConListBean> data,int position) {
        if (productListAdapt != null) {
            // position is the one captured when the variant request was sent, so it is checked
            // against the current data size first.
            if (position >= productListAdapt.getData().size()) return;
            if(productListAdapt.getItem(position) == null)return;
            // After a refresh another product can sit at the stored position. Only attach variants
            // that belong to the product now shown there.
            if (data != null && !data.isEmpty() && !String.valueOf(data.get(0).getACCPID())
                    .equals(String.valueOf(productListAdapt.getItem(position).getACCPID()))) return;
            productListAdapt.getItem(position).setLocalVariantList(data);
            productListAdapt.getItem(position).setbFlod(true);
            productListAdapt.notifyItemChanged(position);
        }
    }



    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
        // Runs only on refresh, after the base class has taken the new data.
        productListAdapt.resetChildAdaptHashMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void Event(ProductConnectEvent event) {
        if ("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED".equals(event.getAim())){
            // Removing the sticky event after handling stops it from being delivered again when
            // this or another subscriber registers later.
            EventBus.getDefault().removeStickyEvent(event);
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
