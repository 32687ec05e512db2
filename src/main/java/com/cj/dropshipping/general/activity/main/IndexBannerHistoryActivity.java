/*
 * Shows two lists of banners on a pull-to-refresh screen, an ongoing list and a past list, and
 * counts how often each banner card comes into view so the counts can be sent through the
 * presenter. reload asks the presenter for both lists, and showNewBannerList and showBannerHistory
 * fill the two adapters and end the refresh. Each IndexBannerBean carries an isShow flag and a num
 * counter. Scrolling, the more/hide toggle and updatePastIsShow raise num when a card becomes
 * visible, while checkReportBury and onReportBury total, send and zero those counters. Visibility
 * is worked out arithmetically in 144 dp card slots from list positions, not from the laid-out
 * child views.
 */
package com.cj.dropshipping.general.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.IndexBannerHistoryDetailAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.mvp.contract.main.IndexBannerHistoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.IndexBannerHistoryPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.DpPxUtils;

/**
 * Implements the contract View so the presenter can push banner lists and errors back into this
 * screen.
 */
public class IndexBannerHistoryActivity extends BaseWithErrorViewActivity<IndexBannerHistoryPresenter> implements IndexBannerHistoryContract.View {

    NoNestedRecyclerView ongoingRecyclerView;
    NoNestedRecyclerView historyRecyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout bannerMoreLayout;

    LinearLayout ongoingEmptyLayout;
    LinearLayout pastEmptyLayout;
    LinearLayout ongoingLayout;

    TextView bannerMoreView;
    ImageView moreBannerHistory;
    NestedScrollView refreshScrollView;

    /**
     * Adapter for the past list; ongoingAdapter below drives the ongoing list above it.
     */
    private IndexBannerHistoryDetailAdapter mAdapter;
    private IndexBannerHistoryDetailAdapter ongoingAdapter;

    /**
     * The full ongoing list as last delivered, kept because ongoingAdapter may hold only its first
     * two entries while collapsed.
     */
    private List<IndexBannerBean> newBanner;

    /**
     * Screen height below the status bar and the 44 dp bar, in 144 dp slots. It is set once, on
     * the first scroll event.
     */
    private float visibleCardSlots;
    /**
     * True while every ongoing banner is shown; false while only the first two are shown.
     */
    private boolean isBannerOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_banner_history;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        setNormalTitle(getString(R.string.label_cj_recommendations));

        initView();
        // Loads data before the refresh listener exists, so the first load does not depend on a
        // pull gesture.
        reload();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
    }

    @Override
    public void reload() {
        // Two independent requests; each result callback calls finishRefresh, so whichever returns
        // first ends the refresh animation.
        mPresenter.getNetBanner();
        mPresenter.postIndexOutBannerList();
    }

    private void initView() {
        ongoingRecyclerView = findViewById(R.id.bannerHistoryRecyclerView);
        historyRecyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        bannerMoreLayout = findViewById(R.id.bannerMoreLayout);
        ongoingEmptyLayout = findViewById(R.id.ongoingEmptyLayout);
        pastEmptyLayout = findViewById(R.id.pastEmptyLayout);
        ongoingLayout = findViewById(R.id.ongoingLayout);
        bannerMoreView = findViewById(R.id.bannerMoreView);
        moreBannerHistory = findViewById(R.id.moreBannerHistory);
        refreshScrollView = findViewById(R.id.refreshScrollView);

        bannerMoreLayout.setOnClickListener(view -> onShowMore());

        // Both lists arrive complete in one request each, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        ongoingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ongoingAdapter = new IndexBannerHistoryDetailAdapter(new ArrayList<>());
        mAdapter = new IndexBannerHistoryDetailAdapter(new ArrayList<>());
        ongoingAdapter.bindToRecyclerView(ongoingRecyclerView);
        mAdapter.bindToRecyclerView(historyRecyclerView);

        // Only DOWN and UP are handled here, so the scroll listener also resets the pressed colour
        // when a scroll ends the press without an UP.
        bannerMoreLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bannerMoreLayout.setBackgroundColor(getResources().getColor(R.color.bg_switch_grey));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    bannerMoreLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
                }
                // Returning false leaves the event unconsumed, so the click listener set above
                // still fires.
                return false;
            }
        });

        historyRecyclerView.setNestedScrollingEnabled(true);

        // Track which banner cards are on screen and count their exposures while scrolling
        refreshScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Clears any pressed colour left by a touch that turned into a scroll.
                bannerMoreLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
                // A zero y means the positions were never captured, so window positions and
                // visibleCardSlots are read once, on the first scroll after layout.
                if (ongoingViewLocation[1] == 0) {
                    ongoingRecyclerView.getLocationInWindow(ongoingViewLocation);
                    historyRecyclerView.getLocationInWindow(bannerHistoryViewLocation);
                    int tabLayoutHeight = DpPxUtils.dip2px(44);
                    int visibleHeight = DpPxUtils.getScreenH(IndexBannerHistoryActivity.this) - DpPxUtils.getBottomNavigationBarHeight(IndexBannerHistoryActivity.this)
                            - CommonUtils.getStatusHeight(IndexBannerHistoryActivity.this) - tabLayoutHeight;
                    // Example: a 1700 px visible height with 144 dp at 432 px gives about 3.93
                    // slots.
                    visibleCardSlots = (float) visibleHeight / DpPxUtils.dip2px(144);
                }
                if (!CommonUtils.listIsEmpty(ongoingAdapter.getData())) {
                    int tabLayoutHeight = DpPxUtils.dip2px(44);
                    // Slots between the top of the ongoing list and the bottom of the 44 dp bar at
                    // the current scroll. A negative value means the list top has scrolled above
                    // that bar.
                    float startCardSlots = (float) (ongoingViewLocation[1] - scrollY - CommonUtils.getStatusHeight(IndexBannerHistoryActivity.this) - tabLayoutHeight) / DpPxUtils.dip2px(144);
                    if (startCardSlots >= 0) {
                        float remainingCardSlots = visibleCardSlots - startCardSlots;
                        int allVisibleNum = (int) remainingCardSlots;
                        // A trailing part slot counts as a visible card only when more than 0.67
                        // of it is on screen. With 3.8 remaining slots, 3 becomes 4; with 3.5 it
                        // stays 3.
                        if (remainingCardSlots - allVisibleNum > 0.67) {
                            allVisibleNum = allVisibleNum + 1;
                        }
                        for (int i = 0; i < ongoingAdapter.getData().size(); i++) {
                            // num rises only on the change from hidden to shown, so a card that
                            // stays on screen across many scroll events counts once.
                            if (i < allVisibleNum && !ongoingAdapter.getData().get(i).isShow()) {
                                ongoingAdapter.getData().get(i).setShow(true);
                                ongoingAdapter.getData().get(i).setNum(ongoingAdapter.getData().get(i).getNum() + 1);
                            } else if (i >= allVisibleNum && ongoingAdapter.getData().get(i).isShow()) {
                                ongoingAdapter.getData().get(i).setShow(false);
                            }
                        }
                    } else {
                        // Cards scrolled past: a top card counts as hidden once more than 0.34 of
                        // it is off screen. With -1.5 slots, cards 0 and 1 are hidden and every
                        // later card is marked shown.
                        float hideBuriedPoint = Math.abs(startCardSlots);
                        int buriedVisibleNum = (int) hideBuriedPoint;
                        if (hideBuriedPoint - buriedVisibleNum > 0.34) {
                            buriedVisibleNum = buriedVisibleNum + 1;
                        }
                        // The whole list has scrolled off, so all of its cards are only un-flagged
                        // and no counts are added.
                        if (buriedVisibleNum >= ongoingAdapter.getData().size()) {
                            for (IndexBannerBean bannerBean : ongoingAdapter.getData()) {
                                if (bannerBean.isShow()) {
                                    bannerBean.setShow(false);
                                }
                            }
                        } else {
                            for (int i = 0; i < ongoingAdapter.getData().size(); i++) {
                                if (i > buriedVisibleNum - 1 && !ongoingAdapter.getData().get(i).isShow()) {
                                    ongoingAdapter.getData().get(i).setShow(true);
                                    ongoingAdapter.getData().get(i).setNum(ongoingAdapter.getData().get(i).getNum() + 1);
                                } else if (i <= buriedVisibleNum - 1 && ongoingAdapter.getData().get(i).isShow()) {
                                    ongoingAdapter.getData().get(i).setShow(false);
                                }
                            }
                        }

                    }
                }

                // Same slot arithmetic for the past list, using its own captured position.
                if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
                    int tabLayoutHeight = DpPxUtils.dip2px(44);
                    float startCardSlots = (float) (bannerHistoryViewLocation[1] - scrollY - CommonUtils.getStatusHeight(IndexBannerHistoryActivity.this) - tabLayoutHeight) / DpPxUtils.dip2px(144);
                    if (startCardSlots >= 0) {
                        float remainingCardSlots = visibleCardSlots - startCardSlots;
                        int allVisibleNum = (int) remainingCardSlots;
                        if (remainingCardSlots - allVisibleNum > 0.67) {
                            allVisibleNum = allVisibleNum + 1;
                        }
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i < allVisibleNum && !mAdapter.getData().get(i).isShow()) {
                                mAdapter.getData().get(i).setShow(true);
                                mAdapter.getData().get(i).setNum(mAdapter.getData().get(i).getNum() + 1);
                            } else if (i >= allVisibleNum && mAdapter.getData().get(i).isShow()) {
                                mAdapter.getData().get(i).setShow(false);
                            }
                        }
                    } else {
                        float hideBuriedPoint = Math.abs(startCardSlots);
                        int buriedVisibleNum = (int) hideBuriedPoint;
                        if (hideBuriedPoint - buriedVisibleNum > 0.34) {
                            buriedVisibleNum = buriedVisibleNum + 1;
                        }
                        if (buriedVisibleNum >= mAdapter.getData().size()) {
                            for (IndexBannerBean bannerBean : mAdapter.getData()) {
                                if (bannerBean.isShow()) {
                                    bannerBean.setShow(false);
                                }
                            }
                        } else {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (i > buriedVisibleNum - 1 && !mAdapter.getData().get(i).isShow()) {
                                    mAdapter.getData().get(i).setShow(true);
                                    mAdapter.getData().get(i).setNum(mAdapter.getData().get(i).getNum() + 1);
                                } else if (i <= buriedVisibleNum - 1 && mAdapter.getData().get(i).isShow()) {
                                    mAdapter.getData().get(i).setShow(false);
                                }
                            }
                        }
                    }
                }

                // Reports once more than four exposures have built up across both lists.
                checkReportBury(4);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that is outside the current data, for example after
                // setNewData.
                if (position < mAdapter.getData().size()) {
                    onBannerClicked(mAdapter.getData().get(position));
                }
            }
        });

        ongoingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    onBannerClicked(ongoingAdapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void showBannerHistory(List<IndexBannerBean> datas) {
        // An empty or null result shows the empty view and clears old items, so stale banners do
        // not stay clickable.
        if (CommonUtils.listIsEmpty(datas)) {
            pastEmptyLayout.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
        } else {
            mAdapter.setNewData(datas);
            pastEmptyLayout.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);

            // Seeds exposure counts for the past cards that fit under the ongoing section without
            // any scroll.
            updatePastIsShow();
            checkReportBury(4);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Marks the past cards visible on first show from the space left under the ongoing section.
     * Newly visible cards get num set to 1, not incremented.
     */
    private void updatePastIsShow() {
        int pastPageH = DpPxUtils.getScreenH(IndexBannerHistoryActivity.this) - DpPxUtils.getBottomNavigationBarHeight(IndexBannerHistoryActivity.this)
                - CommonUtils.getStatusHeight(IndexBannerHistoryActivity.this) - DpPxUtils.dip2px(44) - ongoingLayout.getHeight();
        // Less than 0.67 of one slot is free, so no past card counts as visible.
        if (pastPageH < DpPxUtils.dip2px(144) * 0.67) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setShow(false);
            }
        } else {
            // Example: 500 px free with 144 dp at 432 px gives 1.16 slots, so one card is counted.
            float pastLocationCardSlots = (float) pastPageH / DpPxUtils.dip2px(144);
            int pastVisibleNum = (int) pastLocationCardSlots;
            if (pastLocationCardSlots - pastVisibleNum > 0.67) {
                pastVisibleNum = pastVisibleNum + 1;
            }

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (i < pastVisibleNum && !mAdapter.getData().get(i).isShow()) {
                    mAdapter.getData().get(i).setNum(1);
                    mAdapter.getData().get(i).setShow(true);
                } else if (i > pastVisibleNum) {
                    mAdapter.getData().get(i).setShow(false);
                }
            }
        }
    }

    // Reports the accumulated exposure counts once their total exceeds maxNum
    public void checkReportBury(int maxNum) {
        // With both lists empty there is nothing to total or send.
        if (CommonUtils.listIsEmpty(mAdapter.getData()) && CommonUtils.listIsEmpty(ongoingAdapter.getData())) {
            return;
        }
        int currentBuryNum = 0;
        for (IndexBannerBean bean : mAdapter.getData()) {
            currentBuryNum += bean.getNum();
        }
        for (IndexBannerBean bean : ongoingAdapter.getData()) {
            currentBuryNum += bean.getNum();
        }
        // The check is strictly greater, so with maxNum 4, five or more exposures trigger a
        // report.
        if (currentBuryNum > maxNum) {
            onReportBury();
        }
    }

    /**
     * Builds one request with a bannerId/num entry for every banner in both lists that has a
     * positive count. It sends the request and then zeroes all counts, so each exposure is
     * reported once.
     */
    public void onReportBury() {
        IndexBannerBuryRequest request = new IndexBannerBuryRequest();
        request.setType(1);
        List<IndexBannerBuryRequest.BuryBean> beans = new ArrayList<>();
        for (IndexBannerBean bean : mAdapter.getData()) {
            if (bean.getNum() > 0) {
                IndexBannerBuryRequest.BuryBean buryBean = new IndexBannerBuryRequest.BuryBean();
                buryBean.setBannerId(bean.getId());
                buryBean.setNum(bean.getNum());
                beans.add(buryBean);
            }
        }

        for (IndexBannerBean bean : ongoingAdapter.getData()) {
            if (bean.getNum() > 0) {
                IndexBannerBuryRequest.BuryBean buryBean = new IndexBannerBuryRequest.BuryBean();
                buryBean.setBannerId(bean.getId());
                buryBean.setNum(bean.getNum());
                beans.add(buryBean);
            }
        }
        // Sent even when the list is empty, since onReportBury itself does not check the total.
        request.setList(beans);
        mPresenter.bannerBuriedPoint(request);

        // Counts are reset after sending, but isShow stays set, so cards still on screen are not
        // counted again until they leave and return.
        for (IndexBannerBean bean : mAdapter.getData()) {
            bean.setNum(0);
        }
        for (IndexBannerBean bean : ongoingAdapter.getData()) {
            bean.setNum(0);
        }
    }

    @Override
    public void showError() {
        // Ends the refresh animation on failure as well, so the pull indicator does not hang.
        super.showError();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNewBannerList(List<IndexBannerBean> newBannerList) {
        // Hidden by default; it is shown again below only when there are more than two ongoing
        // banners.
        bannerMoreLayout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();

        newBanner = newBannerList;
        if (CommonUtils.listIsEmpty(newBannerList)) {
            ongoingAdapter.setNewData(new ArrayList<>());
            ongoingRecyclerView.setVisibility(View.GONE);
            ongoingEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            ongoingEmptyLayout.setVisibility(View.GONE);
            ongoingRecyclerView.setVisibility(View.VISIBLE);
            // More than two banners starts collapsed on the first two, with the toggle reset to
            // its closed state.
            if (newBannerList.size() > 2) {
                ongoingAdapter.setNewData(newBannerList.subList(0, 2));
                bannerMoreLayout.setVisibility(View.VISIBLE);
                bannerMoreView.setText(R.string.label_more);
                moreBannerHistory.setRotation(0);
                isBannerOpen = false;
            } else {
                ongoingAdapter.setNewData(newBannerList);
            }

            // The first two cards are taken as visible on load and seeded with num 1; later cards
            // are left as they are.
            for (int i = 0; i < newBannerList.size(); i++) {
                if ( i < 2) {
                    newBannerList.get(i).setNum(1);
                    newBannerList.get(i).setShow(true);
                }
            }
        }
    }

    /**
     * Sends click reports through the presenter and then opens the target by skipType. Types other
     * than 2 and 3 only send the reports.
     */
    private void onBannerClicked(IndexBannerBean bannerBean) {
        if (bannerBean == null) {
            return;
        }
        // A banner with num 0 gets a separate type-1 request with a count of 1 before the click
        // request below.
        if (bannerBean.getNum() == 0) {
            IndexBannerBuryRequest buryRequest = new IndexBannerBuryRequest();
            List<IndexBannerBuryRequest.BuryBean> list = new ArrayList<>();
            IndexBannerBuryRequest.BuryBean buryBean = new IndexBannerBuryRequest.BuryBean();
            buryBean.setBannerId(bannerBean.getId());
            buryBean.setNum(1);
            list.add(buryBean);
            buryRequest.setList(list);
            buryRequest.setType(1);
            mPresenter.bannerBuriedPoint(buryRequest);
        }
        // This request is sent on every click and has no type set.
        IndexBannerBuryRequest buryRequest = new IndexBannerBuryRequest();
        List<IndexBannerBuryRequest.BuryBean> list = new ArrayList<>();
        IndexBannerBuryRequest.BuryBean buryBean = new IndexBannerBuryRequest.BuryBean();
        buryBean.setBannerId(bannerBean.getId());
        buryBean.setNum(1);
        list.add(buryBean);
        buryRequest.setList(list);
        mPresenter.bannerBuriedPoint(buryRequest);
        if (bannerBean.getSkipType() == 2) { // 跳转网页
            String urlString = bannerBean.getUrlOrSku();
            // Only values that start with "http" open the web view; anything else is ignored.
            if (!TextUtils.isEmpty(urlString) && urlString.startsWith("http")) {
                if (urlString.startsWith("https://m.")) {
                    urlString = urlString + "&plaform=app";
                }
                WebViewActivity.startActivityInstance(IndexBannerHistoryActivity.this, "CJ", urlString, true, "FROM_CJ_RECOMMENDATIONS");

            }
        } else if (bannerBean.getSkipType() == 3) {
            // skipType 3 opens the product detail screen by the banner's pid.
            ProductDetailActivity.startInstanceActivity(IndexBannerHistoryActivity.this, bannerBean.getPid(), null);
        }

    }

    /**
     * Plain launch with no extras; all data is fetched in initEventAndData.
     */
    public static void startActivityInstance(Activity activity) {
        Intent intent = new Intent(activity, IndexBannerHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Window y positions of the two lists. The scroll listener subtracts scrollY, so these should
     * hold the position at scroll 0.
     */
    private int[] bannerHistoryViewLocation = new int[2];
    private int[] ongoingViewLocation = new int[2];

    public void onShowMore() {
        // The toggle only makes sense with at least three ongoing banners, matching the size > 2
        // check in showNewBannerList.
        if (CommonUtils.listIsEmpty(newBanner) || newBanner.size() < 3) {
            return;
        }
        // The 200 ms delay runs the toggle after the touch has finished, giving the pressed colour
        // time to show.
        bannerMoreLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                processMoreClick();
            }
        }, 200);
    }

    private void processMoreClick() {
        // Flips between the full ongoing list and its first two items.
        isBannerOpen = !isBannerOpen;
        if (isBannerOpen) {
            ongoingAdapter.setNewData(newBanner);
            bannerMoreView.setText(R.string.label_hide);
            moreBannerHistory.setRotation(180);
            // Expanded: counts how many ongoing cards fit under the status bar and a 90 dp top
            // area, in 144 dp slots, with the same 0.67 rule.
            float ongoingLocationCardSlots = (float) (DpPxUtils.getScreenH(IndexBannerHistoryActivity.this) - DpPxUtils.getBottomNavigationBarHeight(IndexBannerHistoryActivity.this) -
                    CommonUtils.getStatusHeight(IndexBannerHistoryActivity.this) - DpPxUtils.dip2px(90)) / DpPxUtils.dip2px(144);
            int ongoingVisibleNum = (int) ongoingLocationCardSlots;
            if (ongoingLocationCardSlots - ongoingVisibleNum > 0.67) {
                ongoingVisibleNum = ongoingVisibleNum + 1;
            }

            // Newly visible cards start at num 1 and are flagged shown; cards past the fitted
            // count are un-flagged.
            for (int i = 0; i < newBanner.size(); i++) {
                if (i < ongoingVisibleNum && !newBanner.get(i).isShow()) {
                    newBanner.get(i).setNum(1);
                    newBanner.get(i).setShow(true);
                } else if (i > ongoingVisibleNum) {
                    newBanner.get(i).setShow(false);
                }
            }
            // Waits 200 ms so the expanded list has been laid out before the past list's new
            // position is read.
            historyRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
                        historyRecyclerView.getLocationInWindow(bannerHistoryViewLocation);
                        // Adds the current scroll back, so the stored y is the position at scroll
                        // 0, as the scroll listener expects.
                        bannerHistoryViewLocation[1] += refreshScrollView.getScrollY();
                        updatePastIsShow();
                    }
                    checkReportBury(4);
                }
            }, 200);
        } else {
            // Collapsed: back to the first two banners and the closed toggle look.
            ongoingAdapter.setNewData(newBanner.subList(0, 2));
            bannerMoreView.setText(R.string.label_more);
            moreBannerHistory.setRotation(0);
            // Scrolls to the top so the past list's window position read later equals its scroll-0
            // position without adding scrollY.
            refreshScrollView.scrollTo(0, 0);

            // Only the first two cards are on screen now: they are seeded if hidden, and all later
            // ones are un-flagged.
            for (int i = 0; i < newBanner.size(); i++) {
                if (i < 2 && !newBanner.get(i).isShow()) {
                    newBanner.get(i).setNum(1);
                    newBanner.get(i).setShow(true);
                } else if (i > 1) {
                    newBanner.get(i).setShow(false);
                }
            }

            // Re-reads the past list's position after the collapsed layout settles, then recounts
            // and checks the report threshold.
            historyRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    historyRecyclerView.getLocationInWindow(bannerHistoryViewLocation);
                    updatePastIsShow();
                    checkReportBury(4);
                }
            }, 200);
        }
    }

}
