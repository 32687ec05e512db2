/*
 * Shows a per-item order tracking table: a fixed left column of English item names, a horizontally
 * scrollable grid of six quantity columns, a header row and a totals row. On start it reads the
 * order id from the intent, closing the screen if the id is empty, asks the presenter for the rows
 * and links the three horizontal scroll views so that scrolling any one moves the other two. When
 * the presenter calls showOrderTrackListView, both lists are filled from one copy of the data, the
 * table height is capped to the screen, column totals are summed and a repeating fade starts on
 * the scroll hint arrow. That fade is cancelled on the next load and in onDestroy.
 */
package com.cj.order.ui.activity.order;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderTrackPojo;
import com.cj.order.ui.mvp.contract.order.OrderTrackContract;
import com.cj.order.ui.mvp.presenter.order.OrderTrackAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * 订单状态跟踪表
 */
public class OrderTrackActivity extends BaseWithErrorViewActivity<OrderTrackAppPresenter> implements OrderTrackContract.View {
    /**
     * Read from the launching intent and sent to the presenter on each reload.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_track;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Same key that startActivityInstance writes, so this is the id that method was given.
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // A null or empty id ends the activity before any view lookup or load, so the presenter is
        // never asked with an empty id.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // Views are bound before reload and initViews because the scroll listener and the data
        // callback both read these fields.
        trackRightRecyclerView = findViewById(R.id.trackRightRecyclerView);
        trackLeftRecyclerView = findViewById(R.id.trackLeftRecyclerView);
        pScrollView = findViewById(R.id.pScrollView);
        totalScrollView = findViewById(R.id.totalScrollView);
        headScrollView = findViewById(R.id.headScrollView);
        benchView = findViewById(R.id.benchView);
        totalLayout = findViewById(R.id.totalLayout);
        arrowImageView = findViewById(R.id.arrowImageView);

        setTitle(getString(R.string.title_product_status));
        reload();
        initViews();
    }

    /**
     * Links the three horizontal scroll views to one shared x offset and toggles the hint arrow
     * from that offset.
     */
    private void initViews() {
        onScrollChangeListener = new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (null == v || null == pScrollView || null == totalScrollView || null == headScrollView) {
                    return;
                }
                // The view that raised the event is the source and the other two follow it.
                // scrollWithoutListener keeps those follow-up moves from raising events of their
                // own, which would bounce the offset back and forth between the views.
                if (v.getId() == R.id.pScrollView) {
                    scrollWithoutListener(totalScrollView, scrollX);
                    scrollWithoutListener(headScrollView, scrollX);
                }
                if (v.getId() == R.id.totalScrollView) {
                    scrollWithoutListener(pScrollView, scrollX);
                    scrollWithoutListener(headScrollView, scrollX);
                }
                if (v.getId() == R.id.headScrollView) {
                    scrollWithoutListener(pScrollView, scrollX);
                    scrollWithoutListener(totalScrollView, scrollX);
                }
                // Example: scrollX 11 hides the arrow, while scrollX 10 or a scroll back to 0
                // shows it again.
                if (null != arrowImageView) {
                    if (scrollX > 10) {   //当用户水平移动超过10个像素点，即隐藏提示箭头
                        arrowImageView.setVisibility(View.GONE);
                    } else {
                        arrowImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        pScrollView.setOnScrollChangeListener(onScrollChangeListener);
        totalScrollView.setOnScrollChangeListener(onScrollChangeListener);
        headScrollView.setOnScrollChangeListener(onScrollChangeListener);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    /**
     * Detaches the shared listener while moving the view, so the programmatic scrollTo does not
     * start another round of syncing, then reattaches it. It therefore needs
     * onScrollChangeListener to be set first. Y is always 0 because only horizontal offsets are
     * synced.
     */
    private void scrollWithoutListener(HorizontalScrollView scrollView, int scrollX) {
        scrollView.setOnScrollChangeListener(null);
        scrollView.scrollTo(scrollX, 0);
        scrollView.setOnScrollChangeListener(onScrollChangeListener);
    }

    @Override
    public void reload() {
        // Results come back through showOrderTrackListView.
        mPresenter.getOrderTrackInfo(orderId);
    }

    @Override
    protected void onDestroy() {
        // Stops the endlessly repeating arrow animator before the base teardown, so it no longer
        // drives a view of a finished activity.
        if (null != arrowAnimator) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void showOrderTrackListView(List<OrderTrackPojo> data) {
        // Both adapters are built from this one list, so row i is the same item on the left and
        // right, and the even/odd row colours line up across the table.
        List<OrderTrackPojo> orderTrackPojos = new ArrayList<>(data);
        trackRightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderRightTrackAdapt mRightAdapt = new OrderRightTrackAdapt(orderTrackPojos);
        mRightAdapt.bindToRecyclerView(trackRightRecyclerView);

        // The left column holds only each row's English name, in the same order as the grid.
        List<String> enNames = new ArrayList<>();
        for (OrderTrackPojo bean : orderTrackPojos) {
            enNames.add(bean.getEnname());
        }
        trackLeftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderLeftTrackAdapt mLeftAdapt = new OrderLeftTrackAdapt(enNames);
        mLeftAdapt.bindToRecyclerView(trackLeftRecyclerView);

        totalLayout.setVisibility(View.VISIBLE);

        //benchView的高度适应机制：以"适合屏幕高度'作为依据。超过"适合屏幕高度"就使用"适合屏幕高度"作为benchView的高度。
        int maxHeith = getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen83dp) * orderTrackPojos.size() + getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen40dp);

        // Cap is the screen height minus the status bar minus 96dp. Example at 1px per dp: 10 rows
        // give 10×83+40 = 870; on an 800px screen with a 24px status bar the cap is 800−24−96 =
        // 680, so benchView gets 680.
        if (maxHeith > DpPxUtils.getHeith(this) - StatusBarUtils.getStatusHeight(OrderTrackActivity.this) - getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen96dp)) {
            maxHeith = DpPxUtils.getHeith(this) - StatusBarUtils.getStatusHeight(OrderTrackActivity.this) - getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen96dp);
        }

        benchView.getLayoutParams().height = maxHeith;

        // Each total adds one column over all rows; an empty list leaves every total at 0.
        long totalPurchased = 0;
        long totalStocked = 0;
        long totalOss = 0;
        long totalPicked = 0;
        long totalInspected = 0;
        long totalShipped = 0;
        for (int i = 0; i < orderTrackPojos.size(); i++) {
            totalPurchased += orderTrackPojos.get(i).getQuantity();
            totalStocked += orderTrackPojos.get(i).getStockoutQuantity();
            totalOss += orderTrackPojos.get(i).getMatchNeatQuantity();
            totalPicked += orderTrackPojos.get(i).getPickingQuantity();
            totalInspected += orderTrackPojos.get(i).getInspectionQuantity();
            totalShipped += orderTrackPojos.get(i).getShipmentsQuantity();
        }

        // Totals are shown as plain decimal text, for example "0" when there are no rows.
        setNoneTextLabel(R.id.totalPurchasedView, totalPurchased + "");
        setNoneTextLabel(R.id.totalStockedView, totalStocked + "");
        setNoneTextLabel(R.id.totalOssView, totalOss + "");
        setNoneTextLabel(R.id.totalPickedView, totalPicked + "");
        setNoneTextLabel(R.id.totalInspectedView, totalInspected + "");
        setNoneTextLabel(R.id.totalShippedView, totalShipped + "");

        // The arrow fades 1 -> 0 -> 1 over 3 seconds and repeats until the next load or destroy. The scroll listener only
        // toggles its visibility and does not stop this animator.
        if (null != arrowAnimator) {
            // Each load builds a new animator, so the previous one is cancelled first and only one
            // runs on the arrow.
            arrowAnimator.cancel();
        }
        // Seven keyframes fade from full to hidden at the midpoint and back within 3000 ms. The
        // decelerate interpolator spans the whole cycle, so the fade-out reaches 0 after about
        // 0.88 s and the fade-in takes the remaining 2.1 s or so.
        ObjectAnimator oa = ObjectAnimator.ofFloat(arrowImageView, "alpha", 1.0f, 0.75f, 0.5f, 0.0f, 0.5f, 0.75f, 1.0f);
        arrowAnimator = oa;
        oa.setDuration(3000);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
    }

    /**
     * Stay null if the activity finished early because the id was missing.
     */
    RecyclerView trackRightRecyclerView;
    RecyclerView trackLeftRecyclerView;
    HorizontalScrollView pScrollView;
    HorizontalScrollView totalScrollView;
    HorizontalScrollView headScrollView;
    View benchView;
    RelativeLayout totalLayout;
    View arrowImageView;
    /**
     * One instance is shared by all three scroll views; it identifies the source by view id.
     */
    private View.OnScrollChangeListener onScrollChangeListener;
    /**
     * Held so it can be cancelled on the next load or in onDestroy.
     */
    private ObjectAnimator arrowAnimator;


    /**
     * 右边采购跟踪adapt
     */
    public static class OrderRightTrackAdapt extends BaseQuickAdapter<OrderTrackPojo, BaseViewHolder> {


        public OrderRightTrackAdapt(List<OrderTrackPojo> data) {
            super(R.layout.recycler_item_order_track_right, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderTrackPojo item) {
            // Even adapter positions get the orange tint and odd positions white, the same rule
            // the left adapter uses, so one row reads across both lists.
            helper.setBackgroundColor(R.id.baseLayout, helper.getAdapterPosition() % 2 == 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange25) : ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white));
            LinearLayout baseLayout = helper.getView(R.id.baseLayout);
            helper.setText(R.id.purchasedView, "" + item.getQuantity())
                    .setText(R.id.stockedView, "" + item.getStockoutQuantity())
                    .setText(R.id.ossView, "" + item.getMatchNeatQuantity())
                    .setText(R.id.pickedView, "" + item.getPickingQuantity())
                    .setText(R.id.inspectedView, "" + item.getInspectionQuantity())
                    .setText(R.id.shippedView, "" + item.getShipmentsQuantity());
        }
    }

    /**
     * 左边采购跟踪adapt
     */
    public static class OrderLeftTrackAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

        public OrderLeftTrackAdapt(List<String> data) {
            super(R.layout.recycler_item_order_track_left, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Uses the same parity rule as the right list, and picks the shadow image by that
            // parity so the shadow matches the row colour.
            helper.setBackgroundColor(R.id.baseLayout, helper.getAdapterPosition() % 2 == 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange25) : ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white));
            helper.setImageResource(R.id.titleShadowView, helper.getAdapterPosition() % 2 == 0 ? R.mipmap.bg_shadow_vertical_orange : R.mipmap.bg_shadow_vertical_gray);
            // A null name is shown as the text "null".
            helper.setText(R.id.titleView, "" + item);
        }
    }

    /**
     * 启动当前activity
     */
    public static void startActivityInstance(Activity activity, String traceId) {
        // The traceId is read back in initEventAndData as orderId; an empty value makes the new
        // screen close at once.
        activity.startActivity(new Intent(activity, OrderTrackActivity.class).putExtra(START_ACTIVITY_INTENT, traceId));
    }

}
