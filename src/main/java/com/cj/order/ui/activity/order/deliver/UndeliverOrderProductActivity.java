/*
 * Shows a refreshable list of undelivered orders split over five status tabs, and lets the user
 * select rows, see the summed fee of the selection and act on the selected orders. The current
 * status string, minePickType, is the shared state. The tab listener, the refresh and load-more
 * requests, the adapter's order type and the bottom action bar all read it. Rows are loaded
 * through the presenter by the getReFreshData and getLoadMoreData hooks, and the presenter answers
 * through the UndeliverContract.View callbacks. EventBus subscriptions live from initEventAndData
 * to onDestroy; they replace an edited order in place and switch tabs after a payment.
 */
package com.cj.order.ui.activity.order.deliver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderShippingEditAddressEvent;
import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.ui.adapter.order.deliver.UndeliverOrderProductAdapter;
import com.cj.order.ui.mvp.contract.order.deliver.UndeliverContract;
import com.cj.order.ui.mvp.presenter.order.deliver.UndeliverOrderProductAppPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 未发货's pending订单
 * 目前暂时不用
 */
@Deprecated
public class UndeliverOrderProductActivity extends BaseRefreshActivity<UndeliverOrderProductAppPresenter>
        implements UndeliverContract.View {

    //待支付(需要重新发送的订单)
    public final static String UNDELIVER_TYPE_PENDING_RESHIPMENT = "Awaiting Resending";
    //已支付
    public final static String UNDELIVER_TYPE_PAID = "Paid";
    //等待自取
    public final static String UNDELIVER_TYPE_AWAITING_SELF_PICKUP = "Awaiting Pickup at Local Post Office";
    //已处理
    public final static String UNDELIVER_TYPE_PROCESSED = "Processed";
    //已过期
    public final static String UNDELIVER_TYPE_EXPIRED = "Expired";

    /**
     * The array order fixes the tab indexes: 0 awaiting resending, 1 paid, 2 self pickup, 3
     * processed, 4 expired. The hard-coded indexes 1, 2 and 3 used later depend on this order.
     * Each string is both the tab label and the type passed to the presenter and the adapter.
     */
    private final String[] TAB_ARRAY = {
            UNDELIVER_TYPE_PENDING_RESHIPMENT,
            UNDELIVER_TYPE_PAID,
            UNDELIVER_TYPE_AWAITING_SELF_PICKUP,
            UNDELIVER_TYPE_PROCESSED,
            UNDELIVER_TYPE_EXPIRED,
    };

    TabLayout tabLayout;

    EditText searchInputView;
    ImageView clearTextImageView;

    TextView totalAmountView;
    FrameLayout bottomOperateLayout;
    TextView onDellView;

    ImageView emptyImageView;
    ImageView selectAllImageView;
    TextView amountLayoutView;


    private TabViewHelper tabViewHelper;
    private ClearEditTextHelper clearEditTextHelper;

    private UndeliverOrderProductAdapter undeliverOrderProductAdapter;

    /**
     * Stays null until the first search, and is sent with every refresh and load-more request
     * after that.
     */
    private String inputSearchContent;

    /**
     * Starts on the tab at index 0 unless the launch intent asks for the self-pickup tab.
     */
    private String minePickType = UNDELIVER_TYPE_PENDING_RESHIPMENT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_undeliver_order;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The same instance is kept in a field so that every other method reads and changes the
        // rows the list shows.
        undeliverOrderProductAdapter = new UndeliverOrderProductAdapter(new ArrayList<>());
        return undeliverOrderProductAdapter;
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);

        searchInputView = findViewById(R.id.searchInputView);
        // Tapping the search field also runs a search with whatever text it currently holds.
        searchInputView.setOnClickListener(this::onSearch);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        totalAmountView = findViewById(R.id.totalAmountView);

        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);
        amountLayoutView = findViewById(R.id.amountLayoutView);
        onDellView = findViewById(R.id.onDellView);
        onDellView.setOnClickListener(this::onDell);

        // This view id comes from the common module's resources, not this module's.
        emptyImageView = findViewById(moudle.cj.common.R.id.emptyImageView);

        View selectAllLabelView = findViewById(R.id.selectAllLabelView);
        selectAllImageView = findViewById(R.id.selectAllImageView);
        selectAllImageView.setOnClickListener(this::onSelectAll);
        // The check icon and its label share one handler, so a tap on either toggles select-all.
        selectAllLabelView.setOnClickListener(this::onSelectAll);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Sticky events that were already posted are delivered during this call, before the views
        // and the tab helper exist. This is why both subscriber methods null-check what they
        // touch.
        EventBus.getDefault().register(this);

        initViews();

        emptyImageView.setImageResource(R.mipmap.ic_undeliver_order_empty_view);
        clearEditTextHelper = ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();

        Intent intent = getIntent();
        // The flag is true when startActivityInstance was called with bSelfPickupSearch set, and
        // it makes the screen open on the self-pickup tab.
        boolean bSelfPickSearch = intent.getBooleanExtra(START_ACTIVITY_INTENT, false);
        if (bSelfPickSearch){
            minePickType = UNDELIVER_TYPE_AWAITING_SELF_PICKUP;
        }

        // Clearing the input reruns the search, so the list reloads with the empty text.
        clearEditTextHelper.setOnClearInputContentListener(this::onSearch);
        setTitle(getString(R.string.title_undelivered_orders));

        tabViewHelper = TabViewHelper.getInstance(tabLayout)
                .setTabString(TAB_ARRAY)
                .setSelectTextSize(16)
                .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setUnSelectTextSize(14)
                .setLabelUnSelectColor(moudle.cj.common.R.color.text_label_gray2)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int index) {
                        // This check keeps a tab index beyond the array from indexing TAB_ARRAY.
                        if (index < TAB_ARRAY.length) {
                            minePickType = TAB_ARRAY[index];
                            undeliverOrderProductAdapter.setOrderType(minePickType);
                            changeBottomOperateLayout();
                            // A new status needs a forced reload, because rows fetched for the old
                            // status do not belong to the new tab.
                            autoEnforceRefresh();
                        }
                    }
                }).build();
        if (bSelfPickSearch){
            // Index 2 is the self-pickup tab. The scroll skips the listener, so the type set just
            // below and the autoRefresh at the end do the single initial load.
            tabViewHelper.scrollToPositionWithNoListener(2);
        }
        // The listener has not run for the initial tab, so the adapter and bottom bar get the
        // starting type here.
        undeliverOrderProductAdapter.setOrderType(minePickType);
        changeBottomOperateLayout();

        undeliverOrderProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A stale click position past the end of the data is ignored instead of reading a
                // missing item.
                if (null != undeliverOrderProductAdapter
                        && position < undeliverOrderProductAdapter.getData().size()) {
                    UndeliverOrderDetailActivity.
                            startActivityInstance(UndeliverOrderProductActivity.this,
                                    undeliverOrderProductAdapter.getItem(position));
                }
            }
        });

        undeliverOrderProductAdapter.setOnCheckChangeStatusListener(new UndeliverOrderProductAdapter.OnCheckChangeStatusListener() {
            @Override
            public void onStatusChange() {
                setStatusSelectView();

                if (null != undeliverOrderProductAdapter) {
                    // The loop sums the fee of each selected row. For example, selected fees of
                    // 10.5 and 4.25 give 14.75, which is shown with a leading space after
                    // two-decimal floor formatting.
                    double totalAmount = 0f;
                    List<UndeliverOrderInfoBean.ResultBean.RowsBean> resultBeanList = undeliverOrderProductAdapter.getData();
                    for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : resultBeanList) {
                        if (rowsBean.isbMineSelect()) {
                            totalAmount += rowsBean.getFee();
                        }
                    }

                    if (null != totalAmountView) {
                        totalAmountView.setText(" " +
                                MathUtils.formatString2DotMoneyByFloorMode(totalAmount)
                        );
                    }
                }
            }

            @Override
            public void onPay(UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean) {

            }
        });

        // The first load uses whichever minePickType was chosen above.
        autoRefresh();
    }

    /**
     * 接口强刷数据
     */
    @Override
    protected void autoEnforceRefresh() {
        // The shown total goes back to $0 before a reload, since the selections it summed belong
        // to rows that are about to be replaced.
        setNoneTextLabel(totalAmountView,  " $0");
        super.autoEnforceRefresh();
    }

    private void changeBottomOperateLayout() {
        // Only the awaiting-resending and self-pickup tabs get a bottom bar. Awaiting resending
        // shows the total and a pay label, self pickup hides the amount and shows the
        // pickup-notified label, and every other tab hides the bar.
        if (bPendingOrder() || bAwaitingOrder()) {
            bottomOperateLayout.setVisibility(View.VISIBLE);
            if (bPendingOrder()) {
                totalAmountView.setVisibility(View.VISIBLE);
                amountLayoutView.setVisibility(View.VISIBLE);

                onDellView.setText(getString(moudle.cj.common.R.string.label_pay));
            } else if (bAwaitingOrder()) {
                totalAmountView.setVisibility(View.GONE);
                amountLayoutView.setVisibility(View.GONE);

                onDellView.setText(getString(R.string.label_self_pickup_notified));
            }
        } else {
            bottomOperateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The event carries an edited order. A row with the same id is removed and the new bean is
     * added at the same index, so the list keeps its position.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(OrderShippingEditAddressEvent event) {
        if (null != event && null != event.getOrderBean()) {
            if (null != undeliverOrderProductAdapter) {
                for (int i = 0; i < undeliverOrderProductAdapter.getData().size(); i++) {
                    if (TextUtils.equals(undeliverOrderProductAdapter.getItem(i).getId(), event.getOrderBean().getId())) {
                        undeliverOrderProductAdapter.remove(i);
                        undeliverOrderProductAdapter.addData(i, event.getOrderBean());
                    }
                }
            }
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        //支付成功, 滑动到已支付界面
        if (null != tabViewHelper) {
            // Index 1 is the Paid tab in TAB_ARRAY.
            tabViewHelper.scrollToPosition(1);
        }
    }

    /**
     * The icon shows checked only when bItemSelectAll reports every row as selected.
     */
    private void setStatusSelectView() {
        if (bItemSelectAll()) {
            selectAllImageView.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_select);
        } else {
            selectAllImageView.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
        }
    }

    /**
     * This overload takes no view and passes null to onSearch(View), which never reads its
     * argument.
     */
    public boolean onSearch() {
        onSearch(null);
        return true;
    }

    public boolean onSearch(View view) {
        // The current text is stored first so the forced refresh sends it to the presenter. The
        // keyboard is then hidden.
        inputSearchContent = clearEditTextHelper.getStringLabel();
        autoEnforceRefresh();
        CommonUtils.hideInput(searchInputView);
        return true;
    }

    /**
     * 处理选中的订单: 待支付时校验地址, 等待自取时通知取件
     */
    @SuppressWarnings("unused")
    public void onDell(View view) {
        // Gathers the ids of the selected rows. It also records whether the adapter finds any of
        // those rows without a complete address.
        List<String> parmarm = new ArrayList<>();
        boolean bAddressComplete = true;
        if (null != undeliverOrderProductAdapter) {
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (rowsBean.isbMineSelect()) {
                    if (!undeliverOrderProductAdapter.checkItemAddressComplete(rowsBean)) {
                        bAddressComplete = false;
                    }
                    parmarm.add(rowsBean.getId());
                }
            }
        }

        // With nothing selected, only a warning is shown. On the awaiting-resending tab, an
        // incomplete address gives a warning. On the self-pickup tab, the ids go to the presenter.
        if (parmarm.size() == 0) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_product));
        } else {
            if (bPendingOrder()) {
                if (!bAddressComplete) {
                    ToastHelper.warningWithicon(getString(R.string.toast_please_enter_the_shipping_address));
                }
            } else if (bAwaitingOrder()) {
                // The presenter's success path reaches showNotifyOrderSucceedView, which moves the
                // view to the Processed tab.
                mPresenter.notifyTakePacket(parmarm);
            }
        }
    }

    @Override
    public void showOrderPayInfoView(BuildOrderPayInfoPojo.ResultBean resultBean) {
        if (null != resultBean && !TextUtils.isEmpty(resultBean.getPayId())) {
            OrderPayInfo orderPayInfo = new OrderPayInfo();
        }

    }

    @Override
    public void showNotifyOrderSucceedView() {
        // Index 3 is the Processed tab in TAB_ARRAY.
        tabViewHelper.scrollToPosition(3);
    }

    /**
     * 全选
     */
    @SuppressWarnings("unused")
    public void onSelectAll(View view) {
        if (null != undeliverOrderProductAdapter) {
            List<UndeliverOrderInfoBean.ResultBean.RowsBean> data = undeliverOrderProductAdapter.getData();
            // Works as a toggle. If every row is already selected, all rows are cleared and the
            // total stays 0. Otherwise all rows are selected and every fee is summed; for example,
            // three rows with two selected end with all three selected and the sum of all three
            // fees.
            boolean bSelectAll = bItemSelectAll();
            double totalAmount = 0f;
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (bSelectAll) {
                    rowsBean.setbMineSelect(false);
                } else {
                    rowsBean.setbMineSelect(true);
                    totalAmount += rowsBean.getFee();
                }
            }
            // The selection flags live on the row beans, so the whole list is redrawn to update
            // every checkbox.
            undeliverOrderProductAdapter.notifyDataSetChanged();
            setStatusSelectView();
            totalAmountView.setText(" " +
                    MathUtils.formatString2DotMoneyByFloorMode(totalAmount)
            );
        }
    }

    @Override
    public void showSelectTab(String noticeInfo) {

    }

    /**
     * TextUtils.equals is null-safe, so a null type simply matches no tab.
     */
    private boolean bPendingOrder() {
        return TextUtils.equals(minePickType, UNDELIVER_TYPE_PENDING_RESHIPMENT);
    }

    private boolean bAwaitingOrder() {
        return TextUtils.equals(minePickType, UNDELIVER_TYPE_AWAITING_SELF_PICKUP);
    }

    /**
     * Returns false as soon as any row is unselected. A null adapter or an empty list leaves it
     * true.
     */
    private boolean bItemSelectAll() {
        boolean bRet = true;
        if (null != undeliverOrderProductAdapter) {
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (!rowsBean.isbMineSelect()) {
                    bRet = false;
                }
            }
        }

        return bRet;
    }


    @Override
    protected void getReFreshData() {
        // Both the refresh and load-more requests send the current status and search text, so
        // paging stays within the same filter.
        mPresenter.getReFreshData(minePickType, inputSearchContent);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(minePickType, inputSearchContent);
    }

    public static void startActivityInstance(Activity activity, boolean bSelfPickupSearch) {//true:准备提货查询
        // The flag travels under the START_ACTIVITY_INTENT key, and initEventAndData reads it back
        // with a default of false.
        activity.startActivity(new Intent(activity, UndeliverOrderProductActivity.class)
                .putExtra(START_ACTIVITY_INTENT, bSelfPickupSearch));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
