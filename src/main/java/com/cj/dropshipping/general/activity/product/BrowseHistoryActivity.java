/*
 * Shows the signed-in user's locally stored browse history as rows grouped by browse day, with
 * product data fetched fresh from the presenter in pages of PAGE_SIZE ids. getReFreshData rebuilds
 * the day groups and the full id list from SPHelper storage and requests the first page.
 * showProduct receives each page, removes from storage the ids the server did not return, and
 * merges the products into the adapter's day rows. getLoadMoreData requests the next slice using
 * nowCurrent. Clearing all history or removing one day edits storage and then empties or rebuilds
 * the list.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.BrowseHistoryAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.BrowseProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.BrowseHistoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.BrowseHistoryPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;

public class BrowseHistoryActivity extends BaseRefreshActivity<BrowseHistoryPresenter>
        implements BrowseHistoryContract.View {

    TextView emptyLabelView;
    ImageView emptyImageView;
    TextView emptyContentView;
    LinearLayout clearLayout;
    TextView clearView;
    ImageView warningView;
    /**
     * These day groups are built from storage on each refresh, and showProduct uses them only to
     * look up each product's browse day.
     */
    private List<BrowseProductHistoryBean> dataBeans;
    private BrowseHistoryAdapter mineInventoryAdapter;
    /**
     * This is the 1-based number of the page of ids most recently requested; getReFreshData resets
     * it and showProduct advances it.
     */
    private int nowCurrent = 1;

    private final int PAGE_SIZE = 20;
    /**
     * Holds every stored product id in storage order; it is rebuilt on each refresh and sliced
     * into pages.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_my_browse_history;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History belongs to a logged-in user, so the screen closes when it resumes and the user
        // is signed out.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        emptyImageView = findViewById(R.id.emptyImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        emptyContentView = findViewById(R.id.emptyContentView);
        clearLayout = findViewById(R.id.clearLayout);
        clearView = findViewById(R.id.clearView);
        warningView = findViewById(R.id.warningView);


        setNormalTitle(getString(R.string.title_browse_history));
        emptyImageView.setImageResource(R.mipmap.common_bg_no_product);
        emptyLabelView.setText("No records.");

        autoEnforceRefresh();

        clearView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clearData();
            }
        });
        warningView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clearData();
            }
        });
        mineInventoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sku label and warning views remove an entry, and only when the position
                // lies inside the adapter's range.
                if ((view.getId() == R.id.skuLabelView||view.getId() == R.id.warningView)&&position>=0&&position < mineInventoryAdapter.getItemCount()) {
                    BrowseProductHistoryBean browseProductHistoryBean = mineInventoryAdapter.getItem(position);
                    if (browseProductHistoryBean != null) {
                        // The whole day's history is removed by its day key, and the list is then
                        // rebuilt from what remains in storage.
                        SPHelper.getSpHelper().removeBrowseHistoryList(browseProductHistoryBean.getBrowseTimeDay());
                        getReFreshData();
                    }
                }
            }
        });
    }

    private void clearData() {
        // Clearing does not reload: the empty view and the hidden clear bar are set directly, and
        // then storage is wiped.
        showEmptyView();
        clearLayout.setVisibility(View.GONE);
        SPHelper.getSpHelper().clearBrowseHistoryList();
    }

    @Override
    public BrowseHistoryAdapter getAdapt() {
        mineInventoryAdapter = new BrowseHistoryAdapter(new ArrayList<>());
        mineInventoryAdapter.setActivity(this);
        return mineInventoryAdapter;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
    }

    @Override
    protected void getReFreshData() {
        // A refresh always starts over at page 1.
        nowCurrent = 1;
        List<NormalCJProductInfoPojo> productList = SPHelper.getSpHelper().getBrowseHistoryViewProductList();
        dataBeans = new ArrayList<>();
        Set<String> setList = new HashSet<>();
        ids = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(productList)) {
            // With 20 or fewer stored products the first page is also the last, so the no-more
            // state is set up front.
            if (productList.size()<=PAGE_SIZE){
                showNoMoreData();
            }
            for (NormalCJProductInfoPojo browseProductInfoPojo : productList) {
                ids.add(browseProductInfoPojo.getId());
                // Products are grouped by browse time in first-seen order: the first product of a
                // day opens a group, and later ones join it.
                if (!setList.contains(browseProductInfoPojo.getBrowseTime())) {
                    BrowseProductHistoryBean dataBean = new BrowseProductHistoryBean();
                    List<NormalCJProductInfoPojo> pageList = new ArrayList<>();
                    pageList.add(browseProductInfoPojo);
                    dataBean.setPageList(pageList);
                    dataBean.setBrowseTimeDay(browseProductInfoPojo.getBrowseTime());
                    dataBeans.add(dataBean);
                    setList.add(browseProductInfoPojo.getBrowseTime());
                } else {
                    for (BrowseProductHistoryBean dataBean : dataBeans) {
                        if (TextUtils.equals(browseProductInfoPojo.getBrowseTime(), dataBean.getBrowseTimeDay())) {
                            dataBean.getPageList().add(browseProductInfoPojo);
                        }
                    }
                }
            }
            // Only the first PAGE_SIZE ids are requested now; with 45 stored ids, for example,
            // this asks for ids 0 to 19.
            mPresenter.getProductListByIds(ids.size() > PAGE_SIZE ? ids.subList(0, PAGE_SIZE) :ids);
            // The adapter restarts empty, and showProduct fills it in as pages arrive.
            mineInventoryAdapter.setNewData(new ArrayList<>());
        } else {
            // With no stored history, the loading state ends, the clear bar is hidden and the
            // empty view is shown.
            getDataFinish();
            clearLayout.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    @Override
    public void showProduct(List<NormalCJProductInfoPojo> datas, List<String> idList) {
        // When the server returns fewer products than ids requested, the missing ids are treated
        // as gone and removed from storage. For example, ids [a, b, c] with products a and c
        // returned removes b.
        if (datas.size() != idList.size()) {
            List<String> idRemove = new ArrayList<>();
            List<String> idServer = new ArrayList<>(datas.size());
            for (NormalCJProductInfoPojo normalCJProductInfoPojo : datas) {
                if (normalCJProductInfoPojo!=null&&!TextUtils.isEmpty(normalCJProductInfoPojo.getId())){
                    idServer.add(normalCJProductInfoPojo.getId());
                }
            }
            for (String s : idList) {
                if (!idServer.contains(s)){
                    idRemove.add(s);
                }
            }
            SPHelper.getSpHelper().removeBrowseIdsHistoryList(idRemove);
            // If nothing came back, the refresh is forced again so the list is rebuilt from the
            // pruned storage; nowCurrent is not advanced on this path.
            if (CommonUtils.listIsEmpty(datas)) {
                autoEnforceRefresh();
                return;
            }
        }
        List<NormalCJProductInfoPojo> pojoList = new ArrayList<>(datas.size());
        // Results are reordered to follow the requested id order instead of the server's order.
        for (String s : idList) {
            for (NormalCJProductInfoPojo normalCJProductInfoPojo : datas) {
                if (normalCJProductInfoPojo!=null&&TextUtils.equals(s,normalCJProductInfoPojo.getId())){
                    pojoList.add(normalCJProductInfoPojo);
                }
            }
        }
        List<BrowseProductHistoryBean> oldPojoList = mineInventoryAdapter.getData();
        for (NormalCJProductInfoPojo normalCJProductInfoPojo : pojoList) {
            // The loop does not stop at the first match, so a product whose id sits in several day
            // groups takes the day of the last one.
            for (BrowseProductHistoryBean dataBean : dataBeans) {
                if (normalCJProductInfoPojo!=null&&dataBean.containId(normalCJProductInfoPojo.getId())){
                    normalCJProductInfoPojo.setBrowseTime(dataBean.getBrowseTimeDay());
                }
            }
        }
        // Days already shown in the adapter seed the set. Products from a day that began on an
        // earlier page therefore join that existing row instead of opening a second one.
        Set<String> setList = new HashSet<>();
        for (BrowseProductHistoryBean browseProductHistoryBean : oldPojoList) {
            setList.add(browseProductHistoryBean.getBrowseTimeDay());
        }
        for (NormalCJProductInfoPojo normalStoreProductVOList : pojoList) {
            if (!setList.contains(normalStoreProductVOList.getBrowseTime())) {
                BrowseProductHistoryBean dataBean = new BrowseProductHistoryBean();
                List<NormalCJProductInfoPojo> pageList = new ArrayList<>();
                pageList.add(normalStoreProductVOList);
                dataBean.setPojoList(pageList);
                dataBean.setBrowseTimeDay(normalStoreProductVOList.getBrowseTime());
                // The adapter's own data list is changed in place, and notifyDataSetChanged below
                // redraws it.
                oldPojoList.add(dataBean);
                setList.add(normalStoreProductVOList.getBrowseTime());
            } else {
                for (BrowseProductHistoryBean dataBeanOld : oldPojoList) {
                    if (TextUtils.equals(normalStoreProductVOList.getBrowseTime(), dataBeanOld.getBrowseTimeDay())) {
                        dataBeanOld.getPojoList().add(normalStoreProductVOList);
                    }
                }
            }
        }
        mineInventoryAdapter.notifyDataSetChanged();
        // When nowCurrent * PAGE_SIZE reaches the id count, every page is loaded; with 45 ids, for
        // example, page 3 gives 60 >= 45.
        if (nowCurrent * PAGE_SIZE >= ids.size()) {
            showNoMoreData();
            if (CommonUtils.listIsEmpty(mineInventoryAdapter.getData())){
                clearLayout.setVisibility(View.GONE);
                showEmptyView();
            }
        }
        // The page number advances after each delivered page so getLoadMoreData slices the next
        // range.
        nowCurrent++;
    }

    @Override
    public void getLoadMoreData() {
        // More is requested only while ids remain beyond the pages already asked for; with 45 ids
        // and nowCurrent 2, for example, 45 - 20 = 25 remain.
        if (!CommonUtils.listIsEmpty(ids) && ((ids.size() - (nowCurrent - 1) * PAGE_SIZE) > 0)) {
            // A full page for nowCurrent 2 takes ids 20 to 39. A short last page for nowCurrent 3
            // stops at the end of the list and takes ids 40 to 44.
            if (nowCurrent*PAGE_SIZE<=ids.size()){
                mPresenter.getProductListByIds(
                        ids.subList((nowCurrent - 1) * PAGE_SIZE,
                                nowCurrent * PAGE_SIZE));
            }else {
                mPresenter.getProductListByIds(
                        ids.subList((nowCurrent - 1) * PAGE_SIZE,
                                ids.size()));
            }
        } else {
            showNoMoreData();
        }
    }

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, BrowseHistoryActivity.class));
    }
}
