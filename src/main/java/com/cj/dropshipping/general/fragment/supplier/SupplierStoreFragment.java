/*
 * A deprecated fragment that lists one supplier's products in a two-column staggered grid. On tab
 * 0 it also adds a banner and sort-bar header. onAttach reads the tab and shop id from the
 * arguments. initEventAndData builds the header, wires one sort listener to both the header bar
 * and a sticky copy, and passes the shop id to the presenter. Sort taps set sortType and asc,
 * which getReFreshData and getLoadMoreData send to the presenter. The view callbacks then fill the
 * banner and the shop info and update the noMore and isLoadingMore flags, which the scroll
 * listener checks before loading more.
 */
package com.cj.dropshipping.general.fragment.supplier;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.SupplierProductStoreAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.supplier.SupplierStoreActivity;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.general.mvp.presenter.supplier.SupplierStoreAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class SupplierStoreFragment extends BaseRefreshFragment<SupplierStoreAppPresenter> implements SupplierStoreConstract.SupplierStoreView
{

    /**
     * Argument key for the shop id string read in onAttach.
     */
    public static final String KEY_ID = "KEY_ID";

    /**
     * Argument key for the tab index; only tab 0 builds the banner and sort header.
     */
    public static final String KEY_TAB = "TAB";

    /**
     * Stays 0 when no arguments are supplied, so the header is then built by default.
     */
    private int mTab;

    /**
     * Starts empty but is overwritten by Bundle.getString, which returns null when the key is
     * absent.
     */
    private String mShopId = "";

    /**
     * Captured in onAttach so the RecyclerView setup and header inflation have a context.
     */
    private Context mContext;

    /**
     * Created lazily in getAdapt. initEventAndData uses the field directly, so getAdapt must have
     * run before it.
     */
    private SupplierProductStoreAdapter mAdapter;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_supplier_store;
    }

    /**
     * Arguments are read here, before initEventAndData runs, so mTab and mShopId are already set
     * when the header is built.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        mContext = context;
        if (getArguments() != null)
        {
            mTab = getArguments().getInt(KEY_TAB);
            mShopId = getArguments().getString(KEY_ID);
        }
    }

    @Override
    protected void initRecyclerView()
    {
        // With clipToPadding off, items scroll through the 2dp top and 10dp bottom padding instead
        // of being cut off at it.
        mRecyclerView.setPadding(0,DpPxUtils.dip2px(2f),0,DpPxUtils.dip2px(10f));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Two vertical columns, set after the base setup so this layout manager is the one in use.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adds a 9dp horizontal gap and no vertical gap, and draws no line after the last row.
        RecyclerView.ItemDecoration headItemDecoration =
                new GridDividerDecoration.Builder(mContext)
                        .setColor(ContextCompat.getColor(mContext,R.color.bg_gray))
                        .setHorizontalSpan(R.dimen.dimen9dp)
                        .setVerticalSpan(R.dimen.dimen0dp)
                        .setShowLastLine(false)
                        .build();
        mRecyclerView.addItemDecoration(headItemDecoration);
    }

    /**
     * Reused on every scroll event as the output of getLocationInWindow; index 1 holds the window
     * y.
     */
    private int[] bannerHistoryViewLocation = new int[2];


    private View mHeaderView;


    /**
     * Header copies of the sort labels; they stay null unless mTab is 0.
     */
    private TextView sortListView, sortPriceView,newestView;
    /**
     * Sticky copies found in the fragment's own layout; they are shown or hidden by the scroll
     * listener.
     */
    private TextView sortListView2, sortPriceView2,newestView2;

    @Override
    protected void initEventAndData()
    {
        super.initEventAndData();
        // Only tab 0 gets the header. It starts hidden and getDataFinish reveals it after the
        // first load.
        if (mTab == 0)
        {
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_supplier_store_fragment, null);
            mHeaderView.setVisibility(View.GONE);
            Banner mBanner = mHeaderView.findViewById(R.id.bannerView);
            bannerDefaultImage = mHeaderView.findViewById(R.id.img_default);

            initBannerView(mBanner);
            // Attaching the header to the adapter puts the banner and sort bar above the first
            // grid item.
            mAdapter.setHeaderView(mHeaderView);
            sortListView = mHeaderView.findViewById(R.id.sortListView);
            sortPriceView = mHeaderView.findViewById(R.id.sortPriceView);
            newestView = mHeaderView.findViewById(R.id.newestView);


            listedLayout = mHeaderView.findViewById(R.id.listedLayout);
            priceLayout = mHeaderView.findViewById(R.id.priceLayout);
        }
        // The shop id reaches the presenter before the first refresh is requested below.
        mPresenter.setShopId(mShopId);
        // Sticky views, arrow drawables and sort listeners are set up only when both the view and
        // the activity exist.
        if (getView() != null && getActivity()!= null)
        {
            headFilter = getView().findViewById(R.id.headFilter);
            sortListView2 = getView().findViewById(R.id.sortListView2);
            sortPriceView2 = getView().findViewById(R.id.sortPriceView2);
            newestView2 = getView().findViewById(R.id.newestView2);
            rightDrawableGrayDown = getActivity().getDrawable(R.mipmap.product_ic_search_arrow_down_gray);
            // setCompoundDrawables draws a drawable at the bounds it already has, so each icon is
            // given its intrinsic size here.
            rightDrawableGrayDown.setBounds(0, 0, rightDrawableGrayDown.getMinimumWidth(), rightDrawableGrayDown.getMinimumHeight());
            rightDrawableOrangeDown = getActivity().getDrawable(R.mipmap.product_ic_search_arrow_down_orange);
            rightDrawableOrangeDown.setBounds(0, 0, rightDrawableOrangeDown.getMinimumWidth(), rightDrawableOrangeDown.getMinimumHeight());
            rightDrawableBothDown = getActivity().getDrawable(R.mipmap.product_ic_search_arrow_both_down);
            rightDrawableBothDown.setBounds(0, 0, rightDrawableBothDown.getMinimumWidth(), rightDrawableBothDown.getMinimumHeight());
            rightDrawableBothUp = getActivity().getDrawable(R.mipmap.product_ic_search_arrow_both_up);
            rightDrawableBothUp.setBounds(0, 0, rightDrawableBothUp.getMinimumWidth(), rightDrawableBothUp.getMinimumHeight());
            rightDrawableBothGray = getActivity().getDrawable(R.mipmap.product_ic_search_arrow_both_gray);
            rightDrawableBothGray.setBounds(0, 0, rightDrawableBothGray.getMinimumWidth(), rightDrawableBothGray.getMinimumHeight());
            // One listener serves both sort bars. It resets the header labels and the sticky
            // labels to the same grey text and icons, then sets the tapped sort and highlights it
            // in both bars, keeping the two bars alike, and then forces a refresh.
            NoDoubleClickViewListener noDoubleClickViewListener = new NoDoubleClickViewListener()
            {
                @Override
                protected void onNoDoubleClick(View v)
                {
                    sortListView.setCompoundDrawables(null, null, rightDrawableGrayDown, null);
                    sortListView2.setCompoundDrawables(null, null, rightDrawableGrayDown, null);

                    sortListView2.setTextColor(ContextCompat.getColor(sortListView2.getContext(), R.color.text_label_black2));
                    sortListView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_black2));

                    sortPriceView.setCompoundDrawables(null, null, rightDrawableBothGray, null);
                    sortPriceView2.setCompoundDrawables(null, null, rightDrawableBothGray, null);

                    sortPriceView2.setTextColor(ContextCompat.getColor(sortListView2.getContext(), R.color.text_label_black2));
                    sortPriceView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_black2));

                    newestView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_black2));
                    newestView2.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_black2));

                    int id = v.getId();
                    // The layout wrappers count as price taps too, so the whole price area
                    // responds in both bars.
                    if (id == R.id.sortPriceView || id == R.id.sortPriceView2 || id == R.id.priceLayout || id == R.id.priceLayout2)
                    {
                        // Tapping price again flips its direction; coming from another sort keeps it.
                        if (sortType == 2)
                        {
                            sortPriceDec = !sortPriceDec;
                        }
                        sortType = 2;
                        // Example: sortPriceDec starts true. A first price tap coming from listed
                        // keeps it, so asc is 0 with the down icon. A second tap flips it to
                        // false, giving asc 1 and the up icon.
                        asc = sortPriceDec ? 0 : 1;
                        sortPriceView.setCompoundDrawables(null, null, sortPriceDec ? rightDrawableBothDown : rightDrawableBothUp, null);
                        sortPriceView2.setCompoundDrawables(null, null, sortPriceDec ? rightDrawableBothDown : rightDrawableBothUp, null);
                        sortPriceView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                        sortPriceView2.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                    }
                    else if (id == R.id.newestView || id == R.id.newestView2)
                    {
                        // Newest always sends asc 0 and shows no arrow.
                        sortType = 3;
                        asc = 0;
                        newestView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                        newestView2.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                    }
                    else
                    {
                        // Any other id, including listedLayout and listedLayout2, selects sortType
                        // 1 with asc 0 and the orange down arrow.
                        sortType = 1;
                        asc = 0;
                        sortListView.setCompoundDrawables(null, null, rightDrawableOrangeDown, null);
                        sortListView2.setCompoundDrawables(null, null, rightDrawableOrangeDown, null);
                        sortListView.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                        sortListView2.setTextColor(ContextCompat.getColor(sortListView.getContext(), R.color.text_label_orange));
                    }

                    SupplierStoreFragment.this.autoEnforceRefresh();
                }
            };
            sortListView2.setOnClickListener(noDoubleClickViewListener);
            sortPriceView2.setOnClickListener(noDoubleClickViewListener);
            newestView2.setOnClickListener(noDoubleClickViewListener);
            // The header labels are null when mTab is not 0, so only the sticky bar gets listeners
            // then.
            if (sortListView != null)
            {
                sortListView.setOnClickListener(noDoubleClickViewListener);
                sortPriceView.setOnClickListener(noDoubleClickViewListener);
                newestView.setOnClickListener(noDoubleClickViewListener);
                listedLayout.setOnClickListener(noDoubleClickViewListener);
                priceLayout.setOnClickListener(noDoubleClickViewListener);
            }
            getView().findViewById(R.id.listedLayout2).setOnClickListener(noDoubleClickViewListener);
            getView().findViewById(R.id.priceLayout2).setOnClickListener(noDoubleClickViewListener);
        }



        // On tabs other than 0 no header label exists to click below, so this is the only initial
        // load.
        autoRefresh();
        // Item taps go through the double-tap guard before reaching onItemClick.
        mAdapter.setOnItemClickListener(new OnNoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position)
            {
                SupplierStoreFragment.this.onItemClick(adapter, view, position);
            }
        });
        // Threshold in window pixels. For example, a 60px status bar plus 80dp converted to 240px
        // gives 300px.
        stickyHeaderTop = CommonUtils.getStatusHeight(getActivity()) + DpPxUtils.dip2px(80f);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (mLayoutManager == null)
                {
                    return;
                }
                // Gets the last visible position in each span and uses the entry for the last
                // span.
                int[] viewInto = mLayoutManager.findLastVisibleItemPositions(new int[mLayoutManager.getSpanCount()]);
                // Prefetches when scrolling down within six items of the end. For example, with 40
                // items, a last visible position of 34 triggers a load.
                if (viewInto[viewInto.length - 1] >= mRecyclerView.getLayoutManager().getItemCount() - 6
                        && dy > 0)
                {
                    // noMore stops requests after the last page, and isLoadingMore stops a second
                    // request while one is pending.
                    if (!noMore && !isLoadingMore)
                    {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
                if (sortListView != null && headFilter != null)
                {


                    sortListView.getLocationInWindow(bannerHistoryViewLocation);

                    // The sticky bar appears once the header's listed label scrolls above the
                    // threshold, but only while the list has data.
                    if (bannerHistoryViewLocation[1] < stickyHeaderTop && !CommonUtils.listIsEmpty(mAdapter.getData()))
                    {
                        headFilter.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        headFilter.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Taps the header listed label to select that sort in both bars and start the first
        // forced refresh.
        if (sortListView != null)
        {
            sortListView.callOnClick();
        }


    }

    /**
     * Keeps its value across switches to other sorts, so returning to price reuses the last
     * direction.
     */
    private boolean sortPriceDec = true;
    /**
     * 1 comes from the listed branch, 2 from price and 3 from newest; it is sent unchanged to the
     * presenter.
     */
    private int sortType = 1;
    /**
     * 0 or 1. Only the price sort ever sends 1.
     */
    private int asc = 0;

    @Override
    public BaseQuickAdapter getAdapt()
    {
        // Returns the same adapter on every call after the first.
        if (mAdapter == null)
        {
            mAdapter = new SupplierProductStoreAdapter(new ArrayList<NormalCJProductInfoPojo>());
        }
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        super.onItemClick(adapter, view, position);
        // Out-of-range positions are ignored before the list lookup.
        if (position < 0 || position >= mAdapter.getItemCount())
        {
            return;
        }
        NormalCJProductInfoPojo pojo = (NormalCJProductInfoPojo) mAdapter.getData().get(position);
        // Opens the product detail with its id and a history record built from the clicked item.
        ProductDetailActivity.startInstanceActivityFromStoreActivity(getActivity(), pojo.getId(), new ViewProductHistoryBean(pojo), true);
    }

    @Override
    public void getReFreshData()
    {
        // A refresh clears both flags so scrolling can trigger loads again on the new result set.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(sortType, asc);
    }

    @Override
    public void getLoadMoreData()
    {
        // Set here too because this method can be called outside the scroll listener.
        isLoadingMore = true;
        mPresenter.getLoadMore(sortType, asc);
    }

    /**
     * Set by showNoMoreData and cleared only by getReFreshData.
     */
    private boolean noMore;

    @Override
    public void getDataFinish()
    {
        super.getDataFinish();
        // Clearing the flag lets the next near-end scroll request another page.
        isLoadingMore = false;
        // Reveals the header once, after the first load finishes, so an empty header never shows
        // before data arrives.
        if (mTab == 0 && mHeaderView != null && mHeaderView.getVisibility() != View.VISIBLE)
        {
            mHeaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoMoreData()
    {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    protected void onViewResume()
    {
        super.onViewResume();
        // Autoplay restarts only when the banner is visible, that is, when it had URLs to show.
        if (mTab == 0 && mHeaderView != null)
        {
            Banner mBanner = mHeaderView.findViewById(R.id.bannerView);
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
            {
                mBanner.startAutoPlay();
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Matches onViewResume: the banner is released only when it is visible.
        if (mTab == 0 && mHeaderView != null)
        {
            Banner mBanner = mHeaderView.findViewById(R.id.bannerView);
            if (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
            {
                mBanner.releaseBanner();
            }
        }
    }


    private CardView bannerDefaultImage;
    private Drawable rightDrawableGrayDown, rightDrawableOrangeDown;
    private Drawable rightDrawableBothDown, rightDrawableBothUp;
    private Drawable rightDrawableBothGray;

    private View listedLayout;
    private View priceLayout;
    /**
     * The sticky sort bar from the fragment layout; it is null if initEventAndData skipped its
     * lookup.
     */
    private View headFilter;

    private int stickyHeaderTop;


    /**
     * True from a load-more request until getDataFinish, or until a refresh clears it.
     */
    private boolean isLoadingMore = false;

    @Override
    public void showHeaderBannerData(List<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> list)
    {
        if (mTab == 0 && mHeaderView != null)
        {
            // Removes null entries and entries with empty URLs from the passed list itself, before
            // it is checked and shown.
            Iterator<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> iterator = list.iterator();
            while (iterator.hasNext())
            {
                SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean mBean = iterator.next();
                if (mBean == null || CommonUtils.strIsEmpty(mBean.getBannerUrl()))
                {
                    iterator.remove();
                }
            }
            Banner mBanner = mHeaderView.findViewById(R.id.bannerView);
            // If nothing is left after filtering, autoplay stops and the placeholder card replaces
            // the banner.
            if (!CommonUtils.listIsEmpty(list))
            {
                mBanner.setVisibility(View.VISIBLE);
                bannerDefaultImage.setVisibility(View.GONE);
                mBanner.update(list);
            }
            else
            {
                mBanner.stopAutoPlay();
                bannerDefaultImage.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSupplier(SupplierStoreInfoResponse.ResultBean.ListBean mShopBean)
    {
        // The cast assumes the host is SupplierStoreActivity; any other host throws
        // ClassCastException.
        SupplierStoreActivity activity = (SupplierStoreActivity) getActivity();
        if (activity != null)
        {
            activity.showShopInfo(mShopBean);
        }
    }

    /**
     * Sets the image loader, a 3000 ms rotation delay and a centred indicator. The loader draws
     * only banner URL beans with a non-empty URL.
     */
    private void initBannerView(Banner mBanner)
    {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader()
        {
            @Override
            public void displayImage(Context context, Object path, final ImageView imageView)
            {

                // Items of any other type leave the ImageView untouched.
                if (!(path instanceof SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean))
                {
                    return;
                }
                SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean bannerUrlItem = (SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean) path;
                if (CommonUtils.strIsEmpty(bannerUrlItem.getBannerUrl()))
                {
                    return;
                }
                // Loads the URL as a rounded image, with icon_supplier_banner as the fallback
                // drawable.
                moudle.cj.common.utils.ImageLoader.loadOssRoundImage(mContext, bannerUrlItem.getBannerUrl(), imageView, R.drawable.icon_supplier_banner);
            }
        });
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
    }

}
