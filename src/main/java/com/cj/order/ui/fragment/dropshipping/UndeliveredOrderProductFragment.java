/*
 * Shows a paged, searchable list of undelivered order items split across five status tabs. The
 * selected tab's zero-based position plus one is sent to the presenter as the status code,
 * together with the submitted search text. A tab change, a keyboard search, clearing the search
 * box and resuming the view each force a refresh, while a scroll listener asks for the next page
 * near the list end, guarded by the noMore and isLoadingMore flags. Checking items updates the
 * select-all icon and the selected fee total, and on the pickup tab the selected parcel numbers
 * can be sent after a confirm dialog. Paying an item asks the presenter for pay info, then routes
 * to the payment screen.
 */
package com.cj.order.ui.fragment.dropshipping;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.ui.activity.order.deliver.UndeliverOrderDetailActivity;
import com.cj.order.ui.adapter.order.deliver.UndeliverOrderProductAdapter;
import com.cj.order.ui.mvp.contract.order.deliver.UndeliverContract;
import com.cj.order.ui.mvp.presenter.order.deliver.UndeliverOrderProductAppPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 履约状态
 */
public class UndeliveredOrderProductFragment extends BaseRefreshFragment<UndeliverOrderProductAppPresenter> implements UndeliverContract.View {


    /**
     * 待重发
     */
    public static final String UNDELIVER_TYPE_PENDING_RESHIPMENT = "Awaiting Resending";

    /**
     * 已付款
     */
    public static final String UNDELIVER_TYPE_PAID = "Paid";

    /**
     * 待取件
     */
    public static final String UNDELIVER_TYPE_AWAITING_SELF_PICKUP = "Awaiting Pickup at Local Post Office";

    /**
     * 已完成
     */
    public static final String UNDELIVER_TYPE_PROCESSED = "Processed";

    /**
     * 过期
     */
    public static final String UNDELIVER_TYPE_EXPIRED = "Expired";

    /**
     * Read from the arguments in onAttach; when true, the screen opens on the pickup tab at index
     * 2 instead of the first tab.
     */
    private boolean bProgress;

    /**
     * Set when a next-page request starts and cleared by getReFreshData or getDataFinish, so fast
     * scrolling cannot fire overlapping load-more requests.
     */
    private boolean isLoadingMore = false;

    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true, the scroll listener
     * requests no more pages.
     */
    private boolean noMore;

    TabLayout tabLayout;

    EditText searchInputView;

    ImageView clearTextImageView;

    TextView totalAmountView;

    FrameLayout bottomOperateLayout;

    TextView amountLayoutView;

    TextView onDellView;

    ImageView selectAllImageView;

    View selectAllLabelView;

    /**
     * 空数据
     */
    ImageView emptyImageView;

    /**
     * Order matters: index i is tabPosition and is sent as i + 1, so "Processed" at index 3
     * becomes "4". The strings match the UNDELIVER_TYPE constants, which lets bPendingOrder and
     * bAwaitingOrder compare minePickType, and the fixed indexes 1, 2 and 3 used elsewhere depend
     * on this order.
     */
    private final String TAB_ARRAY[] = new String[]{
            "Awaiting Resending",
            "Paid",
            "Awaiting Pickup at Local Post Office",
            "Processed",
            "Expired"
      };

    private TabViewHelper tabViewHelper;

    private ClearEditTextHelper clearEditTextHelper;

    //最终展示的 选项卡  一个标题
    private String minePickType = UNDELIVER_TYPE_PENDING_RESHIPMENT;

    private int tabPosition = 0; // view 展示

    /**
     * Null until the first search; it is only updated on the search action or when the box is
     * cleared, so typed but unsubmitted text does not affect requests.
     */
    private String inputSearchContent;

    private UndeliverOrderProductAdapter undeliverOrderProductAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_undeliver_order;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is kept in a field so the listeners, selection code and payment flow all
        // work on the same instance handed to the base class.
        undeliverOrderProductAdapter = new UndeliverOrderProductAdapter(new ArrayList<>());
        return undeliverOrderProductAdapter;
    }

    /**
     * getView() must already be non-null here, so this runs from initEventAndData before any code
     * that uses these views.
     */
    private void  initViews(){
        tabLayout=getView().findViewById(R.id.tabLayout);
        searchInputView=getView().findViewById(R.id.searchInputView);
        clearTextImageView=getView().findViewById(R.id.clearTextImageView);
        totalAmountView=getView().findViewById(R.id.totalAmountView);
        bottomOperateLayout=getView().findViewById(R.id.bottomOperateLayout);
        amountLayoutView=getView().findViewById(R.id.amountLayoutView);
        onDellView=getView().findViewById(R.id.onDellView);
        selectAllImageView=getView().findViewById(R.id.selectAllImageView);
        selectAllLabelView=getView().findViewById(R.id.selectAllLabelView);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling still applies.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    inputSearchContent = clearEditTextHelper.getStringLabel();
                    autoEnforceRefresh();
                    CommonUtils.hideInput( searchInputView);
                    return true;
                }
                return false;
            }
        });
        onDellView.setOnClickListener(this::onDell);
        selectAllImageView.setOnClickListener(this::onSelectAll);
        selectAllLabelView.setOnClickListener(this::onSelectAll);
        emptyImageView=getView().findViewById(moudle.cj.common.R.id.emptyImageView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With no arguments, bProgress keeps its default of false.
        if(getArguments() != null){
            bProgress = getArguments().getBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,false);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Paired with the unregister in onDestroy. Because the PaySuccEvent subscription is
        // sticky, an event posted before this call is still delivered on registration.
        EventBus.getDefault().register(this);

        initViews();
        emptyImageView.setImageResource(R.mipmap.ic_undeliver_order_empty_view);
        clearEditTextHelper = ClearEditTextHelper.getInstance(searchInputView,clearTextImageView).init();
        // Must run before the tab helper is built and before setOrderType below, so the first load
        // and the adapter both use the pickup type.
        if(bProgress){
            minePickType = UNDELIVER_TYPE_AWAITING_SELF_PICKUP;
            tabPosition = 2;
        }
        // Clearing the box runs onSearch(), which stores the now empty text as the search and
        // refreshes.
        clearEditTextHelper.setOnClearInputContentListener(this::onSearch);
        tabViewHelper = TabViewHelper.getInstance(tabLayout)
                .setTabString(TAB_ARRAY)
                .setSelectTextSize(16)
                .setTabindicatorFullWidth(true)
                .setLabelTextPadding(0)
                .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setUnSelectTextSize(14)
                .setLabelUnSelectColor(moudle.cj.common.R.color.text_label_gray2)
                .setOnTabSelectChangeListener(tabPosition->{
                    // Hides the bottom bar until showRefreshData evaluates it again, and resets
                    // the select-all tag so the next tap selects all.
                    if(tabPosition< TAB_ARRAY.length){
                        minePickType = TAB_ARRAY[tabPosition];
                        this.tabPosition=tabPosition;
                        undeliverOrderProductAdapter.setOrderType(minePickType);
                        bottomOperateLayout.setVisibility(View.GONE);
                        autoEnforceRefresh();
                        selectAllImageView.setTag(false);
                    }
                }).build();
          // minePickType and tabPosition were already set for the pickup tab above; this aligns
          // the visible tab with them.
          if(bProgress){
            tabViewHelper.scrollToPositionWithNoListener(2);
          }
        undeliverOrderProductAdapter.setOrderType(minePickType);

        undeliverOrderProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores clicks on positions no longer in the data after a refresh.
            if (undeliverOrderProductAdapter != null && position < undeliverOrderProductAdapter.getData().size()) {
                UndeliverOrderDetailActivity.startActivityInstance(_mActivity, undeliverOrderProductAdapter.getItem(position));
            }
        });


        undeliverOrderProductAdapter.setOnCheckChangeStatusListener(new UndeliverOrderProductAdapter.OnCheckChangeStatusListener() {
            @Override
            public void onStatusChange() {
                setStatusSelectView();
                if (undeliverOrderProductAdapter != null) {
                    // Sums the fees of rows that are both selected and selectable, e.g. 3.5 + 2.25
                    // = 5.75, shown through money_how after floor-mode two-decimal formatting.
                    double totalAmount = 0;
                    for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                        if (rowsBean.isbMineSelect() && rowsBean.bCanSelect()) {
                            totalAmount += rowsBean.getFee();
                        }
                    }
                    if (totalAmountView != null) {
                        totalAmountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(totalAmount)));
                    }
                }
            }

            @Override
            public void onPay(UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean) {
                // A payment needs a non-empty resend parcel number; the presenter answers through
                // showOrderPayInfoView.
                if (rowsBean != null && !TextUtils.isEmpty(rowsBean.getResendParcelNo())) {
                    mPresenter.getPayOrderInfo(rowsBean.getResendParcelNo());
                }
            }
        });

        autoRefresh();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部，并且是向上滚动
                if (lastItemPosition >= (itemCount - 6) && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        //加载更多功能的代码
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });

        // The bar stays hidden until showRefreshData decides from the first result.
        bottomOperateLayout.setVisibility(View.GONE);
    }

    @Override
    protected void autoEnforceRefresh() {
        //设置默认价格
        setNoneTextLabel(totalAmountView,"$0.00");
        super.autoEnforceRefresh();
    }

    /**
     * 底部工具页面
     */
    private void changeBottomOperateLayout() {
        // Only the pickup tab with data shows the bar; there the amount views are hidden and the
        // button is relabelled for notifying.
        if (bAwaitingOrder() && !CommonUtils.listIsEmpty(adapter.getData())) {
            bottomOperateLayout.setVisibility(View.VISIBLE);
            totalAmountView.setVisibility(View.GONE);
            amountLayoutView.setVisibility(View.GONE);
            onDellView.setText(getString(R.string.label_have_notified));
        } else {
            bottomOperateLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PaySuccEvent event) {
        if (tabViewHelper != null) {
            tabViewHelper.scrollToPosition(1);
        }
    }


    /**
     * All rows selectable gives a checked or unchecked icon depending on whether all are selected;
     * any unselectable row gives the disabled icon. An empty list yields (true, true) and so a
     * checked icon.
     */
    private void setStatusSelectView() {
        Pair<Boolean, Boolean> pair = bItemSelectAll();
        if (pair.second) {
            selectAllImageView.setImageResource(pair.first ? moudle.cj.common.R.mipmap.ic_check_box_select : moudle.cj.common.R.mipmap.ic_check_box_un_select);
        } else {
            selectAllImageView.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select_enable);
        }
    }

    /**
     * No-argument form for the clear-input listener; it delegates with a null view.
     */
    public boolean onSearch(){
        onSearch(null);
        return true;
    }

    public boolean onSearch(View v) {
        inputSearchContent = clearEditTextHelper.getStringLabel();
        autoEnforceRefresh();
        CommonUtils.hideInput( searchInputView);
        return true;
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        autoEnforceRefresh();
    }

    @Override
    public void showSelectTab(String type) {
        // Runs after 1000 ms and stops if the view or activity is gone. If the type differs from
        // the current tab's code it refetches; with tabPosition 2 the code is "3", so type "3"
        // skips the refetch.
        bottomOperateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(bottomOperateLayout == null){
                    return;
                }
                //当前页面已经finish不再刷新
                if(mPresenter == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
                    return;
                }
                if(!TextUtils.equals(type,String.valueOf(tabPosition + 1))){
                    getReFreshData();
                }
                changeBottomOperateLayout();
            }
        },1000);
    }

    private List<String> orderIdList;

    private NormalRemindDialog remindDialog;

    /**
     * 已通知
     * @param view
     */
    public void onDell(View view) {
        // A fresh list is collected on every tap; rows must be both selected and selectable.
        orderIdList = new ArrayList<>();
        if (undeliverOrderProductAdapter != null) {
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (rowsBean.isbMineSelect() && rowsBean.bCanSelect()) {
                    orderIdList.add(rowsBean.getResendParcelNo());
                }
            }
        }

        if (orderIdList.size() == 0) {
            ToastHelper.warningWithicon("Select an order for notification.");
            return;
        }

        if (!bPendingOrder() && bAwaitingOrder()) {
            // The dialog is built once, but its confirm handler reads the orderIdList field at
            // click time, so later taps send the current selection.
            if (remindDialog == null) {
                remindDialog = NormalRemindDialog.getInstance(getActivity()).initDialog("")
                        .setTileAndContent(getString(R.string.order_hint_you_sure_pick_up_parcel), "")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.notifyTakePacket(orderIdList);
                            }
                        });
            }
            remindDialog.show();
        }
    }

    @Override
    public void showOrderPayInfoView(BuildOrderPayInfoPojo.ResultBean resultBean) {
        // Navigation needs a non-empty payId, which becomes the order number passed to the payment
        // screen.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getPayId())) {
            OrderPayInfo orderPayInfo = new OrderPayInfo();
            orderPayInfo.setOrderNo(resultBean.getPayId());
            ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                    .withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT,orderPayInfo)
                    .navigation();
            Constants.goPayPath = 5;
        }
    }

    @Override
    public void showNotifyOrderSucceedView() {
        // After notifying succeeds, the list moves to the "Processed" tab at index 3.
        tabViewHelper.scrollToPosition(3);
    }

    public void onSelectAll(View view) {
        if (undeliverOrderProductAdapter != null) {
            boolean bAll = true;
            // A null or false tag means the next tap selects all; a true tag clears. Only
            // selectable rows change.
            if (selectAllImageView.getTag() != null && (Boolean) selectAllImageView.getTag()) {
                bAll = false;
            }

            selectAllImageView.setTag(bAll);
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (rowsBean.bCanSelect()) {
                    if (bAll) {
                        rowsBean.setbMineSelect(true);
                    } else {
                        rowsBean.setbMineSelect(false);
                    }
                }
            }
            undeliverOrderProductAdapter.notifyDataSetChanged();
        }
    }

    private boolean bPendingOrder() {
        return TextUtils.equals(minePickType, UNDELIVER_TYPE_PENDING_RESHIPMENT);
    }

    private boolean bAwaitingOrder() {
        return TextUtils.equals(minePickType, UNDELIVER_TYPE_AWAITING_SELF_PICKUP);
    }

    /**
     * first is true when every row is selected, second when every row is selectable; an empty or
     * absent adapter leaves both true.
     */
    private Pair<Boolean, Boolean> bItemSelectAll() {
        boolean isSelectable = true;
        boolean isSelectAll = true;
        if (undeliverOrderProductAdapter != null) {
            for (UndeliverOrderInfoBean.ResultBean.RowsBean rowsBean : undeliverOrderProductAdapter.getData()) {
                if (!rowsBean.bCanSelect()) {
                    isSelectable = false;
                }
                if (!rowsBean.isbMineSelect()) {
                    isSelectAll = false;
                }
            }
        }
        return Pair.create(isSelectAll, isSelectable);
    }

    /**
     * 刷新数据处理，需要同步重置当前请求的页面信息。
     */
    @Override
    public void getReFreshData() {
        // Pagination flags reset before page one is requested, so load-more works again after a
        // previous end of data.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(String.valueOf(tabPosition + 1),inputSearchContent);
    }

    @Override
    public void getLoadMoreData() {
        // Also set here so direct calls, not only the scroll listener, block overlapping loads.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(String.valueOf(tabPosition + 1),inputSearchContent);
    }

    @Override
    public void getDataFinish() {
        // Clears isLoadingMore so the next scroll can load, and refreshes the select-all icon for
        // the new rows.
        super.getDataFinish();
        setStatusSelectView();
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The view may already be gone when an empty result arrives late.
        if(getView() == null){
            return;
        }
        TextView emptyLabelView = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        if (emptyLabelView != null) {
            emptyLabelView.setText(getString(moudle.cj.common.R.string.common_label_sorry_no_data_found));
        }
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        // The bottom bar depends on the tab and whether data exists, so it is checked after every
        // refresh result.
        changeBottomOperateLayout();
    }
}
