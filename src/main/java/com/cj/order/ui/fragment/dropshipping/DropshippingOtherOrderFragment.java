/*
 * Shows one filtered list of dropshipping orders in a pull-to-refresh RecyclerView, and the tab
 * index passed in the arguments selects which list the presenter loads. On each refresh the
 * fragment copies the search text, date range, time type, cost bounds and abnormal-type filter
 * from the hosting OrderDropshipMainAllActivity into the presenter, then asks for the first page.
 * Later pages are requested from a scroll listener. The noMore and isLoadingMore flags are reset
 * on refresh and set by the presenter's showNoMoreData and getDataFinish callbacks, and they stop
 * the listener from starting a load while one is pending or after the last page. Position 8
 * switches the adapter, hint label, empty view and detail screen into exception mode.
 */
package com.cj.order.ui.fragment.dropshipping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.activity.dropshipping.DropshippingOrderDetailActivity;
import com.cj.order.ui.adapter.dropshipping.DropshippingOtherOrderAdapter;
import com.cj.order.ui.mvp.presenter.dropshipping.DropshippingOtherOrderPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;

public class DropshippingOtherOrderFragment extends BaseRefreshFragment<DropshippingOtherOrderPresenter> implements BaseRefreshView {

    /**
     * Created in getAdapt and kept so initEventAndData can switch it into exception mode for
     * position 8.
     */
    private DropshippingOtherOrderAdapter mAdapter;

    /**
     * Tab index read from the arguments in onAttach, 0 when missing; it becomes the presenter's
     * type, and the value 8 turns on exception mode.
     */
    private int orderPosition;

    /**
     * Set by showNoMoreData and cleared only in getReFreshData, so scroll paging stays off until
     * the next refresh.
     */
    private boolean noMore;                         //是否还有更多数据
    /**
     * Set when a load-more starts and cleared in getDataFinish and getReFreshData.
     */
    private boolean isLoadingMore = false;          //是否正处于加载更多中


    /**
     * Becomes true on the first onViewResume and is never cleared in this class.
     */
    public boolean isCreate;


    /**
     * Abnormal-type filter copied from the host activity on refresh and passed to setAbnormalType;
     * its getter is named isException_selected but returns this int.
     */
    private int exception_selected;

    public int isException_selected() {
        return exception_selected;
    }

    public void setException_selected(int exception_selected) {
        this.exception_selected = exception_selected;
    }

    /**
     * Chooses which presenter date range receives createOrderDateStart/End in getReFreshData; a
     * value other than 0 or 1 leaves both presenter ranges as they were.
     */
    private int timeType;                   //创建时间:0 付款时间:1
    public int getTimeType() {
        return timeType;
    }
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Search text from the host activity, pushed to the presenter on refresh; showEmptyView reads
     * it back from the presenter.
     */
    private String orderCode;
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }


    /**
     * Start and end of the selected range, used as either creation or payment dates depending on
     * timeType.
     */
    private long createOrderDateStart;
    public long getCreateOrderDateStart() {
        return createOrderDateStart;
    }

    public void setCreateOrderDateStart(long createOrderDateStart) {
        this.createOrderDateStart = createOrderDateStart;
    }

    private long createOrderDateEnd;
    public long getCreateOrderDateEnd() {
        return createOrderDateEnd;
    }

    public void setCreateOrderDateEnd(long createOrderDateEnd) {
        this.createOrderDateEnd = createOrderDateEnd;
    }

    public String searchContent;
    public String getSearchContent() {
        if(TextUtils.isEmpty(searchContent)){
            // With no search set, the label falls back to the default range, from three months ago
            // to today, with both dates formatted by DateUtils.
            return   "Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate();
        }else{
            return   searchContent;
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dropshipping_all_order;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Missing arguments leave orderPosition at 0.
            orderPosition = getArguments().getInt(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,0);
        }
    }


    @Override
    protected void initRecyclerView() {
        // Padding with clipToPadding off lets rows scroll under the 12dp side and top margins
        // instead of being cut at them.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(DpPxUtils.dip2px(_mActivity, 12), DpPxUtils.dip2px(_mActivity, 12),
                DpPxUtils.dip2px(_mActivity, 12),
                0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The count check stops a second divider from stacking if initRecyclerView runs again on
        // the same RecyclerView; the transparent 12dp divider is drawn after the last row but not
        // before the first.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration itemDecoration = DividerDecoration.newVerticalDivider(_mActivity, R.drawable.list_divider_transparent_h_12dp);
            itemDecoration.setDrawFirst(false);
            itemDecoration.setDrawLast(true);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        super.initRecyclerView();
    }


    @Override
    public void showEmptyView() {
    if (mPresenter != null) {
        // The second empty label shows only for an unfiltered list that is not the exception tab;
        // a search code or position 8 hides it.
        if (TextUtils.isEmpty(mPresenter.getOrderCode()) && orderPosition != 8) {
            appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabel2View).setVisibility(View.VISIBLE);
        } else {
            appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabel2View).setVisibility(View.GONE);
        }
    }

    // The tag marks that the image and text are already set, so this setup runs once per empty
    // view.
    if (appendEmptyView != null && appendEmptyView.getTag() == null) {
        if (appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView) instanceof ImageView) {
            ((ImageView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(R.mipmap.bg_no_orders_found);
        }
        if (appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView) instanceof TextView) {
            ((TextView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView)).setText("No orders found.");
        }
        appendEmptyView.setTag(true);
    }
        super.showEmptyView();
    }

    private View hintLabel;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Set after super so the presenter exists, and before any refresh reads the type.
        mPresenter.setType(orderPosition);


        View currentView = getView();
        if (currentView != null) {
            hintLabel = currentView.findViewById(R.id.hintLabel);
        }

        // Exception tab: the adapter switches mode and the hint label above the list is shown.
        if(orderPosition == 8){
            mAdapter.setbException(true);
            hintLabel.setVisibility(View.VISIBLE);
        }

        // Loads the next page when a downward scroll brings the last visible row within six of the
        // end; with 20 rows loaded, reaching position 14 triggers it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

                if (layoutManager == null) return;

                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部
                if (lastVisibleItem >= totalItemCount - 6) {
                    //dy>0 表示向下滑动
                    if (dy > 0) {
                        if (!noMore && !isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }
            }
        });

    }


    /**
     * 改变订单状状态
     */
    public void onChangedOrderStatus() {
        autoRefresh();
    }


    private void onSlideToTop() {
        // Scrolls only when the list has rows, so an empty or unbuilt list is left alone.
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void newRefresh() {
        autoRefresh();
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate = true;
        // Jumps to the top before the forced refresh, so the reloaded first page is in view.
        onSlideToTop();
        autoEnforceRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new DropshippingOtherOrderAdapter(new ArrayList<>(), (position, bean) -> {
            // Taps on rows with no order code are ignored; otherwise the detail screen opens and
            // is told whether this is the exception tab.
            if (bean == null || TextUtils.isEmpty(bean.getOrderCode())) {
                return;
            }
            DropshippingOrderDetailActivity.startInstanceActivity(_mActivity, bean.getOrderCode(),orderPosition == 8);
        });
        return mAdapter;
    }


    @Override
    public void getReFreshData() {
        // Flags are reset before the presenter check, so paging is enabled again even when no
        // request is sent.
        noMore = false;
        isLoadingMore = false;

        if (mPresenter == null) {
            return;
        }
        OrderDropshipMainAllActivity parentActivity = ((OrderDropshipMainAllActivity) getActivity());
        if (parentActivity != null) {
            orderCode = parentActivity.getSearchContent();
            createOrderDateEnd = parentActivity.getCreateOrderDateEndDF();
            createOrderDateStart = parentActivity.getCreateOrderDateStartDF();
            timeType = parentActivity.getTimeType();
            exception_selected = parentActivity.isException_selected();

            mPresenter.setOrderCode(orderCode);

            mPresenter.setCogsStart(parentActivity.getCogsStart());
            mPresenter.setCogsEnd(parentActivity.getCogsEnd());
            // Example: with timeType 1, the range goes to the payment dates and both creation
            // dates are sent as 0.
            if(timeType == 0){
                mPresenter.setCreateOrderDateStart(createOrderDateStart);
                mPresenter.setCreateOrderDateEnd(createOrderDateEnd);
                mPresenter.setPaymentDateStart(0);
                mPresenter.setPaymentDateEnd(0);
            }else if(timeType == 1){
                mPresenter.setCreateOrderDateStart(0);
                mPresenter.setCreateOrderDateEnd(0);
                mPresenter.setPaymentDateStart(createOrderDateStart);
                mPresenter.setPaymentDateEnd(createOrderDateEnd);
            }
            mPresenter.setAbnormalType(exception_selected);

        }
        // Still runs without a host activity, using whatever filters the presenter already holds.
        mPresenter.getRefreshData();
    }

    @Override
    public void getLoadMoreData() {
        // Set here too, so load-more calls that do not come from the scroll listener also block
        // the listener.
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }


}
