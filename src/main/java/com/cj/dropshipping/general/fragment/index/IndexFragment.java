/*
 * Runs the home tab as the view of IndexAppPresenter. initEventAndData binds views, wires each
 * header section's list and clicks, shows the cached sections, then starts a refresh whose
 * getReFreshData asks the presenter for every section. The presenter answers through the show
 * callbacks, each of which fills an adapter and hides its section on a null or empty list, while
 * banner history shows on any reply and hides on failure. The recommendations are the base class's
 * grid, extended by getLoadMoreData when scrolling reaches the end. Product taps from every row go
 * through one listener that records the category for personal recommendations before opening the
 * product.
 */
package com.cj.dropshipping.general.fragment.index;

import android.content.Intent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.HotCategortListAdapter;
import com.cj.dropshipping.dataCore.adapter.IndexBannerHistoryAdapter;
import com.cj.dropshipping.dataCore.adapter.ZoneImageAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexCheapProductAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexNewProductAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexRecommendAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexServicePageAdapter;
import com.cj.dropshipping.dataCore.adapter.index.IndexTrendingProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexAdvertiseResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.dropshipping.general.activity.main.IndexBannerHistoryActivity;
import com.cj.dropshipping.general.activity.main.OurServiceGuideActivity;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.general.activity.order.calc.OrderPostageCalcActivity;
import com.cj.dropshipping.general.activity.product.NewProductCategoryActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.ProductMoreActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.activity.product.search.ProductSearchActivity;
import com.cj.dropshipping.general.activity.product.search.ProductZoneShopActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.mvp.contract.main.index.IndexContract;
import com.cj.dropshipping.general.mvp.presenter.main.index.IndexAppPresenter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.base.fragment.BaseRefreshFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home tab: the search bar (a copy sticks to the top once the header's own bar has scrolled
 * away), banners and their history, an advertisement, hot categories, zone shops, the service page,
 * the cheap, new and trending rows, and below them the personalized recommendations, which page in
 * as the list is pulled up. Cached sections show at once; a refresh reloads each from the server.
 */
public class IndexFragment extends BaseRefreshFragment<IndexAppPresenter> implements IndexContract.View {

    /**
     * Opens a product shown on the home tab.
     */
    public interface OnProductItemClickListener {
        /**
         * productId is required; categoryId feeds the personal recommendation record.
         */
        void onProductItemClick(String productId, String categoryId);
    }

    View searchStickBaseLayout;
    View spaceStickView;
    ViewStub vsEmailNotVerify;
    ImageView searchBgImg;
    ImageView indexCJServiceStickView;
    ImageView indexCJServiceStickView2;
    /**
     * tv_count and tv_count2 always get the same text and visibility from updateCountViews.
     */
    TextView tv_count;
    TextView tv_count2;
    View serviceLayout;
    View headServiceSpaceView;
    View serviceHint;

    private Unbinder unbinder;
    private View searchLayout2;
    private Banner banner;
    private ImageView advertiseView;
    private View bannerHistoryLayout;
    private View hotCategoryLayout;
    private View zoneLayout;
    private View cheapLayout;
    private View newLayout;
    private View trendingLayout;
    private View emailNotVerifyView;
    private HotCategortListAdapter hotCategoryAdapter;
    private ZoneImageAdapter zoneAdapter;
    private IndexServicePageAdapter serviceAdapter;
    private IndexBannerHistoryAdapter bannerHistoryAdapter;
    private IndexCheapProductAdapter cheapAdapter;
    private IndexNewProductAdapter newAdapter;
    private IndexTrendingProductAdapter trendingAdapter;
    private PickOnePhotoHelper pickOnePhotoHelper;
    /**
     * Mirror of the list handed to the banner, so a click position maps back to its bean.
     */
    private final List<IndexBannerBean> banners = new ArrayList<>();
    /**
     * Sum of the counts from the last showUnReadMessageCount; 0 until one arrives.
     */
    private int unReadCount;
    /**
     * The badge shows only when this is true and the count is above zero.
     */
    private boolean showRemind;

    /**
     * Shared by the recommendations, the service page and the three product rows; an empty id or a
     * detached fragment drops the tap.
     */
    private final OnProductItemClickListener productItemClickListener = (productId, categoryId) -> {
        if (TextUtils.isEmpty(productId) || getActivity() == null) {
            return;
        }
        mPresenter.saveCategoryToPersonalRecommend(categoryId);
        ProductDetailActivity.startInstanceActivity(getActivity(), productId, null);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initEventAndData() {
        // Binding comes first because initHeaderViews uses bound fields such as spaceStickView and
        // serviceHint.
        unbinder = ButterKnife.bind(this, getView());
        super.initEventAndData();
        initHeaderViews();
        // Registering delivers any sticky NormalSingleEvent right away, so the header views must
        // already exist.
        EventBus.getDefault().register(this);
        // Cached data shows before autoRefresh so the tab is filled while the server requests run.
        showCachedData();
        autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The recommendations scroll with the header inside the NestedScrollView, two a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Starts empty; showCachedData and the presenter fill it.
        return new IndexRecommendAdapter(new ArrayList<>());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= 0 && position < adapter.getData().size()) {
            // The cast holds because getAdapt builds the grid as an IndexRecommendAdapter of
            // IndexRecommProduct2 items.
            IndexRecommProduct2 item = (IndexRecommProduct2) adapter.getData().get(position);
            productItemClickListener.onProductItemClick(item.getId(), item.getCategoryId());
        }
    }

    private void initHeaderViews() {
        View root = getView();
        com.cj.dropshipping.utils.CommonUtils.fixStatusBarHeight(spaceStickView);
        searchLayout2 = root.findViewById(R.id.searchLayout2);
        advertiseView = root.findViewById(R.id.indexAdvertiseView);
        bannerHistoryLayout = root.findViewById(R.id.bannerHistoryLayout);
        hotCategoryLayout = root.findViewById(R.id.hotCategoryLayout);
        zoneLayout = root.findViewById(R.id.zoneLayout);
        cheapLayout = root.findViewById(R.id.cheapLayout);
        newLayout = root.findViewById(R.id.newLayout);
        trendingLayout = root.findViewById(R.id.trendingLayout);

        banner = root.findViewById(R.id.indexBanner);
        // Banner items are the IndexBannerBean objects themselves; any other path type draws
        // nothing.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof IndexBannerBean) {
                    moudle.cj.common.utils.ImageLoader.loadOssImage(context, ((IndexBannerBean) path).getAppImg(), imageView);
                }
            }
        });
        // Positions index the banners list, which showNewBannerList keeps in step with the images
        // given to the banner.
        banner.setOnBannerListener(position -> {
            if (position >= 0 && position < banners.size()) {
                onBannerClicked(banners.get(position));
            }
        });

        hotCategoryAdapter = new HotCategortListAdapter(new ArrayList<>());
        bindList(root, R.id.hotCategoryRecyclerView, hotCategoryAdapter, new GridLayoutManager(getContext(), 2));
        // A category tap is recorded for personal recommendations before the category search
        // opens.
        hotCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexHotCategoryListBean.ResultBean item = hotCategoryAdapter.getItem(position);
            if (item != null) {
                mPresenter.saveCategoryToPersonalRecommend(item.getCategoryId());
                startActivity(new Intent(getActivity(), ProductSearchActivity.class)
                        .putExtra("category_id", item.getCategoryId())
                        .putExtra("category_name_en", item.getCategoryNameEn()));
            }
        });

        zoneAdapter = new ZoneImageAdapter(new ArrayList<>());
        bindList(root, R.id.zoneRecyclerView, zoneAdapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        zoneAdapter.setOnItemClickListener((adapter, view, position) -> openZone(position));

        serviceAdapter = new IndexServicePageAdapter(new ArrayList<>());
        bindList(root, R.id.serviceRecyclerView, serviceAdapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexRecommProduct2 item = serviceAdapter.getItem(position);
            if (item != null) {
                // Service items may carry their product under id or productId; id is used when
                // present.
                productItemClickListener.onProductItemClick(TextUtils.isEmpty(item.getId()) ? item.getProductId() : item.getId(), item.getCategoryId());
            }
        });

        bannerHistoryAdapter = new IndexBannerHistoryAdapter(new ArrayList<>());
        bindList(root, R.id.bannerHistoryRecyclerView, bannerHistoryAdapter, new GridLayoutManager(getContext(), 2));
        // History items open the same way as banners, through onBannerClicked, which ignores a
        // null item.
        bannerHistoryAdapter.setOnItemClickListener((adapter, view, position) -> onBannerClicked(bannerHistoryAdapter.getItem(position)));

        cheapAdapter = new IndexCheapProductAdapter(new ArrayList<>());
        newAdapter = new IndexNewProductAdapter(new ArrayList<>());
        trendingAdapter = new IndexTrendingProductAdapter(new ArrayList<>());
        bindProductRow(root, R.id.cheapRecyclerView, cheapAdapter);
        bindProductRow(root, R.id.newRecyclerView, newAdapter);
        bindProductRow(root, R.id.trendingRecyclerView, trendingAdapter);

        root.findViewById(R.id.bannerHistoryMoreView).setOnClickListener(v -> IndexBannerHistoryActivity.startActivityInstance(getActivity()));
        root.findViewById(R.id.allCategoryView).setOnClickListener(v -> NewProductCategoryActivity.startActivityInstance(getActivity()));
        // Each More link opens the same product list screen, told which list by its type key.
        root.findViewById(R.id.cheapMoreView).setOnClickListener(v -> ProductMoreActivity.startActivityInstance(getActivity(), "PRODUCT_TYPE_CHEAP"));
        root.findViewById(R.id.newMoreView).setOnClickListener(v -> ProductMoreActivity.startActivityInstance(getActivity(), "PRODUCT_TYPE_NEW_PRODUCT"));
        root.findViewById(R.id.trendingMoreView).setOnClickListener(v -> ProductMoreActivity.startActivityInstance(getActivity(), "PRODUCT_TYPE_TRENDING"));
        serviceHint.setOnClickListener(v -> goCjServiceActivity());

        NestedScrollView scrollView = root.findViewById(R.id.indexScrollView);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The stuck bar stands in for the header's bar once that one has scrolled away.
            searchStickBaseLayout.setVisibility(scrollY > searchLayout2.getBottom() ? View.VISIBLE : View.GONE);
            // The recommendations page in when the end of the list comes into view.
            if (scrollY > oldScrollY && !v.canScrollVertically(1) && mRefreshLayout != null) {
                // scrollY > oldScrollY limits this to downward scrolls, and canScrollVertically(1)
                // being false means the bottom is reached; each such scroll step asks for another
                // page.
                mRefreshLayout.autoLoadMore();
            }
        });
    }

    /**
     * Each header list sits inside the scroll view, so its own nested scrolling is off;
     * bindToRecyclerView also attaches the adapter to the view.
     */
    private void bindList(View root, int id, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = root.findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Common setup of the cheap, new and trending rows: horizontal lists whose taps go through
     * productItemClickListener, preferring id over productId.
     */
    private void bindProductRow(View root, int id, BaseQuickAdapter<IndexProductBean, ?> adapter) {
        bindList(root, id, adapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter.setOnItemClickListener((a, view, position) -> {
            IndexProductBean item = adapter.getItem(position);
            if (item != null) {
                productItemClickListener.onProductItemClick(TextUtils.isEmpty(item.getId()) ? item.getProductId() : item.getId(), item.getCategoryId());
            }
        });
    }

    /**
     * The sections as last loaded, before the server answers.
     */
    private void showCachedData() {
        // A null cached banner list leaves the banner as it is; the other show methods accept null
        // and hide their section.
        List<IndexBannerBean> localBanner = mPresenter.getLocalBanner();
        if (localBanner != null) {
            showNewBannerList(localBanner);
        }
        showHotCategoryListView(mPresenter.getSPHotCategoryList());
        showServicePageData(mPresenter.getSqlServicePageProductList());
        showCheapProductListView(mPresenter.getSqlCheapProductList());
        showNewProductListView(mPresenter.getSqlNewProductList());
        showTrendingProductListView(mPresenter.getSqlTrendingProductList());
        // The recommendation grid takes its cached list directly, without a show callback.
        adapter.setNewData(mPresenter.getSqlRemmendProductList2());
    }

    @Override
    public void getReFreshData() {
        // Each section fills from its own callback, independent of the others.
        mPresenter.getNetBanner();
        mPresenter.postIndexOutBannerList();
        mPresenter.getIndexAdvertiseData();
        mPresenter.getHotCategory();
        mPresenter.getHomeZone();
        mPresenter.getServiceList();
        mPresenter.getCheapProductList();
        mPresenter.getNewProductList();
        mPresenter.getDropShippingProductList();
        mPresenter.getRefreshProductList();
        // Ticket counts and user info are fetched only for a logged-in user, so a guest's badge
        // keeps its earlier state.
        if (UserDataManager.instance().bUserLogin()) {
            mPresenter.untreatedIssueNum(false);
            mPresenter.getMineInfo();
        }
    }

    @Override
    public void getLoadMoreData() {
        // Pages the recommendations, whether started by pulling up or by the scroll listener's
        // autoLoadMore.
        mPresenter.getMoreRecommendData(true);
    }

    @Override
    public void showZoneData(List<GetHomeZoneResponse.DataDTO.ListDTO> list) {
        zoneAdapter.setNewData(list);
        zoneLayout.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A zone opens with the zones of the same name as its tabs, the tapped one first.
     */
    private void openZone(int position) {
        // Example: zones named x, y, x with the third tapped give the tabs third, first.
        GetHomeZoneResponse.DataDTO.ListDTO item = zoneAdapter.getItem(position);
        if (item == null) {
            return;
        }
        List<GetHomeZoneResponse.DataDTO.ListDTO> tabs = new ArrayList<>();
        tabs.add(item);
        for (GetHomeZoneResponse.DataDTO.ListDTO zone : zoneAdapter.getData()) {
            // Compared by identity so the tapped zone is not added twice, even though its name
            // matches.
            if (zone != item && TextUtils.equals(zone.getZoneName(), item.getZoneName())) {
                tabs.add(zone);
            }
        }
        // The tab list goes as JSON text under the base activity's extra key.
        startActivity(new Intent(getActivity(), ProductZoneShopActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, new Gson().toJson(tabs)));
    }

    @Override
    public void showHotCategoryListView(List<IndexHotCategoryListBean.ResultBean> customDataList) {
        hotCategoryAdapter.setNewData(customDataList);
        hotCategoryLayout.setVisibility(customDataList == null || customDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBannerHistory(List<IndexBannerBean> list) {
        bannerHistoryAdapter.setNewData(list);
        // Shown on any reply, even an empty list; showBannerHistoryFailed hides it.
        bannerHistoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewBannerList(List<IndexBannerBean> list) {
        // Cleared and refilled so click positions always match the latest list.
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        banner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // The banner gets a copy, so later changes to banners do not alter the list it holds.
        banner.setImages(new ArrayList<>(banners)).start();
    }

    @Override
    public void showBannerHistoryFailed() {
        bannerHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Platforms that can be authorized on the website only; the home tab has nothing to show for
     * them.
     */
    @Override
    public void showOtherShop(ArrayList<String> shops) {
    }

    @Override
    public void showIndexAdvertiseData(List<IndexAdvertiseResponse.ResultBean> data) {
        if (data == null || data.isEmpty()) {
            advertiseView.setVisibility(View.GONE);
        } else {
            advertiseView.setVisibility(View.VISIBLE);
            // Only the first advertisement is shown.
            moudle.cj.common.utils.ImageLoader.loadOssImage(getContext(), data.get(0).getImg(), advertiseView);
        }
    }

    @Override
    public void showServicePageData(List<IndexRecommProduct2> products) {
        serviceAdapter.setNewData(products);
        // The header spacer follows the service section's visibility.
        int visibility = products == null || products.isEmpty() ? View.GONE : View.VISIBLE;
        serviceLayout.setVisibility(visibility);
        headServiceSpaceView.setVisibility(visibility);
    }

    @Override
    public void showCheapProductListView(List<IndexProductBean> customDataList) {
        cheapAdapter.setNewData(customDataList);
        cheapLayout.setVisibility(customDataList == null || customDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNewProductListView(List<IndexProductBean> data) {
        newAdapter.setNewData(data);
        newLayout.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTrendingProductListView(List<IndexProductBean> customDataList) {
        trendingAdapter.setNewData(customDataList);
        trendingLayout.setVisibility(customDataList == null || customDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The badge on the shipping-cost button counts what waits for the user: open tickets, resends,
     * products to pick and wholesale logistics enquiries.
     */
    @Override
    public void showUnReadMessageCount(TicketRemindResponse.DataDTO data) {
        // Example: 2 tickets, 1 resend, 0 picks and 3 enquiries give 6.
        unReadCount = data.getPendingIssueNum() + data.getResendQty() + data.getWaitPickQty() + data.getWholesaleLogisticsEnquiryNum();
        updateCountViews();
    }

    /**
     * Once shown, the reminder stays on until the user logs out.
     */
    @Override
    public void showTicketRemind(boolean data) {
        showRemind = data;
        if (data) {
            // The global flag is only ever set here, never cleared.
            Constants.IS_SHOW_MESSAGE_REMIND = true;
        }
        updateCountViews();
    }

    private void updateCountViews() {
        // Counts above 99 read 99+; for example 150 shows 99+ and 42 shows 42.
        String text = unReadCount > 99 ? "99+" : String.valueOf(unReadCount);
        int visibility = showRemind && unReadCount > 0 ? View.VISIBLE : View.GONE;
        tv_count.setText(text);
        tv_count2.setText(text);
        tv_count.setVisibility(visibility);
        tv_count2.setVisibility(visibility);
    }

    /**
     * A logged-in user whose email is not verified (or not given) is asked to do so.
     */
    @Override
    public void showGoBind() {
        // Guests and verified users get the prompt hidden, if it was ever inflated.
        if (!UserDataManager.instance().bUserLogin() || !UserDataManager.instance().bNotVerifiedEmail()) {
            if (emailNotVerifyView != null) {
                emailNotVerifyView.setVisibility(View.GONE);
            }
            return;
        }
        if (emailNotVerifyView == null) {
            // The ViewStub inflates once; later calls reuse the same view.
            emailNotVerifyView = vsEmailNotVerify.inflate();
            emailNotVerifyView.setOnClickListener(v -> {
                // With no email on file the user binds one; otherwise the email on file is
                // verified.
                if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())) {
                    ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
                } else {
                    ARouter.getInstance().build("/account/VerifyEmailActivity").navigation();
                }
            });
        }
        emailNotVerifyView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSingleEvent(NormalSingleEvent event) {
        // Sticky, so an event posted before this view registered still arrives on registration.
        if (event == null || getActivity() == null) {
            return;
        }
        if (NormalSingleEvent.EVENT_NAME_EMAIL_ALREADY_VERIFIED.equals(event.eventName)) {
            // showGoBind checks the state again and hides the prompt once the email is verified.
            showGoBind();
        } else if (NormalSingleEvent.EVENT_UPDATE_PERSONAL_RECOMMEND_CATEGORY.equals(event.eventName)) {
            mPresenter.reLoadCategoryIdsForNewRecommend();
        } else if (NormalSingleEvent.EVENT_SHOW_INDEX_CONNECT_DIALOG.equals(event.eventName)) {
            // After logging in from a "connect your store" link: add a store of that platform.
            EventBus.getDefault().removeStickyEvent(event);
            // Only this event is removed from the sticky store, so the store screen opens once;
            // the other events stay sticky.
            startActivity(new Intent(getActivity(), AuthAddStoreActivity.class)
                    .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, event.getPlatformName()));
        }
    }

    /**
     * A banner opens its web page (skipType 2) or its product (skipType 3); the click is reported.
     */
    private void onBannerClicked(IndexBannerBean bannerBean) {
        if (bannerBean == null || getActivity() == null) {
            return;
        }
        // The click is marked through the presenter and also reported as a count of one for this
        // banner id.
        mPresenter.markBannerClick(bannerBean.getId());
        IndexBannerBuryRequest buryRequest = new IndexBannerBuryRequest();
        List<IndexBannerBuryRequest.BuryBean> list = new ArrayList<>();
        IndexBannerBuryRequest.BuryBean buryBean = new IndexBannerBuryRequest.BuryBean();
        buryBean.setBannerId(bannerBean.getId());
        buryBean.setNum(1);
        list.add(buryBean);
        buryRequest.setList(list);
        mPresenter.bannerBuriedPoint(buryRequest);
        // A web link opens only when it starts with http; other skip types only report the click.
        if (bannerBean.getSkipType() == 2) {
            String url = bannerBean.getUrlOrSku();
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                WebViewActivity.startActivityInstance(getActivity(), "CJ", url, true, "FROM_CJ_RECOMMENDATIONS");
            }
        } else if (bannerBean.getSkipType() == 3) {
            ProductDetailActivity.startInstanceActivity(getActivity(), bannerBean.getPid(), null);
        }
    }

    public void goCjServiceActivity() {
        OurServiceGuideActivity.startInstanceActivity(getActivity());
    }

    public void goSearch() {
        startActivity(new Intent(getActivity(), ProductSearchActivity.class));
    }

    public void goShippingCostCalc() {
        OrderPostageCalcActivity.startInstance(getActivity());
    }

    /**
     * Search by a photo taken or picked; a guest logs in first.
     */
    public void onSearchImage() {
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(getActivity());
            return;
        }
        // Created once and kept, so onActivityResult can forward results to it.
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickOnePhotoHelper.getInstance(getActivity(),
                    path -> SearchImageActivity.startActivityInstance(getActivity(), path, null));
        }
        pickOnePhotoHelper.pickOnePhoto();
    }

    /**
     * The picker starts from the host activity, which hands its result on to here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view, since the handlers touch views that belong to it.
        EventBus.getDefault().unregister(this);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
        if (unbinder != null) {
            // Unbinding clears the bound fields, and nulling unbinder makes a second call do
            // nothing.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
