/*
 * Shows one order type's orders as a paged list, with status tabs, a wrapping chip panel that
 * mirrors those tabs, a search box and a cart shortcut. initEventAndData reads the type from the
 * launch intent, wires the views, registers with EventBus and asks the presenter for the status
 * items. showFilterItemNew then builds the tabs and chips from one shared list and starts the
 * first list refresh. Tab changes set filter and refresh again, and every page request sends the
 * search text, type and filter to the presenter. Row buttons route through adapter callbacks to
 * dialogs, presenter calls or other screens, and the presenter answers through the View methods
 * here.
 */
package com.cj.dropshipping.general.activity.order.zf;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFMainAdapt;
import com.cj.dropshipping.dataCore.adapter.ZFOrderFilterAdapter;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.general.activity.product.ProductOrderAddCommentActivity;
import com.cj.dropshipping.general.activity.product.ProductOrderReviewCommentActivity;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFMainContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFMainAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.events.OpenDisputeEvent;
import com.cj.order.dataCore.pojo.OrderZFFilterResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.helper.ClearEditTextGoneHelper;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zf/order/OrderZFMainTypeActivity")
public class OrderZFMainTypeActivity extends BaseRefreshActivity<OrderZFMainAppPresenter> implements OrderZFMainContract.View {


    /**
     * Shown in the empty state only when a search query is present, as a "view all" action.
     */
    TextView emptyAddNowView;
    /**
     * Shown in the empty state when the search box is empty; it opens the main screen's cart tab
     * the same way onCart does.
     */
    TextView emptyAddNowView2;
    /**
     * Throttled cart-click subscription, created once in iniSearchViews and disposed in
     * onDetachedFromWindow.
     */
    private Disposable disposable;
    View fl_cart;
    /**
     * Chip filter panel, opened and closed by iv_filter and closed by outOfWeightView, a search or
     * a tab change.
     */
    View selectLayout;
    EditText searchInputView;
    TextView tv_count;
    ImageView clearTextImageView;
    ImageView iv_filter;
    View outOfWeightView;
    RecyclerView filters;
    TabLayout tabLayout;
    TextView buy_now;
    protected TabViewHelper tabViewHelper;

    private OrderZFMainAdapt mAdapter;
    /**
     * Stays -99 until initEventAndData overwrites it with the intent extra; it is sent with every
     * page request and also feeds Constants.goPayPath in showPayId.
     */
    private int type = -99;
    /**
     * Holds the same intent value as type; it picks the status items to load and the cart index
     * posted in HomeActionEvent.
     */
    private int typeName;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true the scroll listener asks for
     * no more pages.
     */
    private boolean noMore;
    /**
     * Tracks whether selectLayout is open so the filter icon and the panel stay in step.
     */
    private boolean showFilter;
    /**
     * Null until showFilterItemNew first runs; the same list backs both the tabs and the chips, so
     * index i is tab i and chip i, and bSel marks the chosen status.
     */
    private List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> orderStatusFilterItemSet;
    /**
     * Value of the selected status item, sent with each page request; showFilterItemNew uses it to
     * pick which tab to select after reloading the items.
     */
    private int filter = -99;
    private ZFOrderFilterAdapter zfFilterAdapt;
    /**
     * Built on the first 603 invoice status and reused afterwards; it asks the user to set up an
     * address.
     */
    private NormalRemindDialog passwordNeedUpdateDialog;
    /**
     * Set when a page request starts and cleared by getDataFinish or getReFreshData, so repeated
     * scroll callbacks do not send the same page request twice.
     */
    private boolean isLoadingMore = false;

    /**
     * Built on first use and reused for later taps.
     */
    private NormalSingleRemindDialog payFailedBeforeDialog;
    /**
     * Most recent recheck confirmation; the status 0 branch of showRecheckInquiry dismisses it.
     */
    private NormalRemindDialog recheckDialog;
    /**
     * Row chosen in onCheck, kept across the asynchronous enquiry-cancel round trip;
     * showRefreshData swaps it for the fresh row with the same order code.
     */
    private OrderZFListResponse.DataDTO.ContentDTO recheckOrder;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this call makes the status bar transparent and pads the
        // content bottom by the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_main_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen closes whenever it comes back to the foreground and no user is logged in.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        fl_cart = findViewById(R.id.fl_cart);
        selectLayout = findViewById(R.id.selectLayout);
        searchInputView = findViewById(R.id.searchInputView);
        tv_count = findViewById(R.id.tv_count);
        emptyAddNowView = findViewById(R.id.emptyAddNowView);
        buy_now = findViewById(R.id.buy_now);
        emptyAddNowView2 = findViewById(R.id.emptyAddNowView2);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        iv_filter = findViewById(R.id.iv_filter);
        filters = findViewById(R.id.filters);
        outOfWeightView = findViewById(R.id.outOfWeightView);
        tabLayout = findViewById(R.id.tabLayout);
        View backView = findViewById(R.id.backView);
        if (backView != null) {
            backView.setOnClickListener(v -> {
                oBack();
            });
        }
        setNormalTitle(getString(R.string.title_purchase_list));
        // Both fields take the extra, defaulting to 1 when the intent has none.
        type = typeName = getIntent().getIntExtra(START_ACTIVITY_INTENT, 1);
        initListView();
        iniSearchViews();
        // Registering also delivers any sticky PaySuccEvent or PaySuccessEvent already posted, so
        // the screen may finish right away; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The list itself is not requested here; once the status items arrive, showFilterItemNew
        // triggers the first refresh.
        mPresenter.getFilterItemNew(typeName);

        // Prefetches the next page when scrolling down within six rows of the end; with 20 rows
        // loaded, a last visible position of 14 satisfies 14 >= 20 - 6 and starts a load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast means the list must use a LinearLayoutManager or a subclass of it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

                int lastVisible = layoutManager.findLastVisibleItemPosition();

                if (lastVisible >= totalItemCount - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        // The flag is set before the call so that later scroll events in the same
                        // gesture do not trigger another request.
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
        // The clear icon starts hidden because the search box starts empty.
        clearTextImageView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the chip panel: a flexbox layout, an initially empty adapter, and the handlers that
     * open the panel, close it, and turn a chip tap into a tab selection.
     */
    private void initListView() {
        filters.setLayoutManager(newFlexboxLayoutManager(this));
        zfFilterAdapt = new ZFOrderFilterAdapter(new ArrayList<>());
        zfFilterAdapt.bindToRecyclerView(filters);
        outOfWeightView.setOnClickListener(v -> {
            closeSelectLayout();

        });
        iv_filter.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showFilterView();
            }
        });
        // A chip tap marks only that chip as selected and then selects the tab at the same index;
        // filter changes and list refreshes happen only in the tab-change listener set in
        // showFilterItemNew.
        zfFilterAdapt.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < orderStatusFilterItemSet.size()) {
                for (OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean data : orderStatusFilterItemSet) {
                    data.setbSel(false);
                }

                orderStatusFilterItemSet.get(position).setbSel(true);
                zfFilterAdapt.notifyDataSetChanged();
                TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                // Posting defers the tab selection until the current click has been handled.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tabAt != null) {
                            tabAt.select();
                        }
                    }
                });

            }

        });
    }

    /**
     * Toggles the panel only when status items exist, so with none loaded a tap does nothing; the
     * icon points down while the panel is open and up while it is closed.
     */
    private void showFilterView() {
        if (!CommonUtils.listIsEmpty(orderStatusFilterItemSet)) {

            showFilter = !showFilter;
            selectLayout.setVisibility(showFilter ? View.VISIBLE : View.GONE);
            iv_filter.setImageResource(showFilter ? R.mipmap.ic_zf_filter_down : R.mipmap.ic_zf_filter_up);
        }
    }

    /**
     * Chips run left to right, start-aligned, and wrap onto new rows when a row is full.
     */
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    private void closeSelectLayout() {
        // The flag is reset before the null check so that the next toggle always opens the panel.
        showFilter = false;
        if (selectLayout == null) {
            return;
        }
        selectLayout.setVisibility(View.GONE);
        iv_filter.setImageResource(R.mipmap.ic_zf_filter_up);
    }

    private void iniSearchViews() {
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action refreshes; returning false leaves the event
                // unconsumed so the IME's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSelectLayout();
                    autoEnforceRefresh();
                }
                return false;
            }
        });
        ClearEditTextGoneHelper.getInstance(searchInputView, clearTextImageView)
                .init();
        // The null check keeps a repeat call from adding a second subscription; throttleFirst lets
        // only the first tap in each one-second window reach onCart.
        if (disposable == null) {
            disposable = RxView
                    .clicks(fl_cart)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> onCart());
        }
    }

    /**
     * Creates the adapter lazily on first request and returns the same instance afterwards; its
     * callback routes each row action.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new OrderZFMainAdapt(new ArrayList<>(), new OrderZFMainAdapt.Callback() {
                @Override
                public void onCancel(String id) {
                    // The presenter call runs only after the user confirms; dismissing the dialog
                    // leaves the order unchanged.
                    new NormalRemindDialog(OrderZFMainTypeActivity.this)
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    mPresenter.cancelOrder(id);
                                }
                            })
                            .initDialog("")
                            .setTileAndContent(getString(R.string.label_are_you_sure_to_cancel_order), "")
                            .show();
                }

                @Override
                public void onDelete(String id) {
                    new NormalRemindDialog(OrderZFMainTypeActivity.this)
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    mPresenter.removeCanceledDirectOrder(id);
                                }
                            })
                            .initDialog("")
                            .setTileAndContent("Are you sure to delete this order?", "It may not be able to be found afterward.")
                            .show();
                }

                // Chooses between paying now and reopening the confirm screen. Enquiry status 2
                // always pays. Otherwise a future expiry pays, for example now + 60000 ms, while
                // an expiry in the past, for example now - 1, reopens the confirm screen. An
                // expiry of 0 or less also reopens the confirm screen. orderType 2 uses the
                // private confirm screen and other types use recheck mode. The pay id comes back
                // through showPayId.
                @Override
                public void onPay(OrderZFListResponse.DataDTO.ContentDTO data) {
                    if (data == null) {
                        return;
                    }
                    if (data.getLogisticsEnquiryStatus() == 2) {
                        mPresenter.getPayId(data.getOrderCode(), data.getOrderType(), data.getAmount());
                        return;
                    }
                    long paymentExpirationTime = data.getPaymentExpirationTime();
                    if (paymentExpirationTime > 0) {
                        if (paymentExpirationTime > System.currentTimeMillis()) {
                            mPresenter.getPayId(data.getOrderCode(), data.getOrderType(), data.getAmount());
                        } else {
                            if (data.getOrderType() == 2) {
                                startActivity(new Intent(OrderZFMainTypeActivity.this, OrderZFConfirmNewPrivateActivity.class)
                                        .putExtra(START_ACTIVITY_INTENT, data.getOrderCode()));
                            } else {
                                OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainTypeActivity.this, data.getOrderCode(), data.getOrderType());
                            }
                        }
                    } else {
                        if (data.getOrderType() == 2) {
                            startActivity(new Intent(OrderZFMainTypeActivity.this, OrderZFConfirmNewPrivateActivity.class)
                                    .putExtra(START_ACTIVITY_INTENT, data.getOrderCode()));
                        } else {
                            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainTypeActivity.this, data.getOrderCode(), data.getOrderType());
                        }
                    }
                }

                // orderType 2 always opens the private confirm screen. For other types, a positive
                // enquiry status first asks the presenter to cancel the enquiry with flag 1,
                // remembering the row; the reply arrives in showRecheckInquiry. A status of 0 goes
                // straight to recheck mode.
                @Override
                public void onCheck(OrderZFListResponse.DataDTO.ContentDTO datum) {
                    if (datum.getOrderType() == 2) {
                        startActivity(new Intent(OrderZFMainTypeActivity.this, OrderZFConfirmNewPrivateActivity.class)
                                .putExtra(START_ACTIVITY_INTENT, datum.getOrderCode()));
                    } else {
                        if (datum.getLogisticsEnquiryStatus() > 0) {
                            recheckOrder = datum;
                            mPresenter.logisticsEnquiryCancel(datum.getOrderCode(), 1, datum.getLogisticsEnquiryStatus());
                            return;
                        }
                        OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainTypeActivity.this, datum.getOrderCode(), datum.getOrderType());
                    }
                }

                @Override
                public void onShowPayFailedBeforeDialog() {
                    if (payFailedBeforeDialog == null) {
                        payFailedBeforeDialog = NormalSingleRemindDialog.getInstance(OrderZFMainTypeActivity.this)
                                .initDialog(getString(R.string.dialog_payment_failed_before));
                    }
                    payFailedBeforeDialog.show();
                }

                @Override
                public void onViewInvoice(OrderZFListResponse.DataDTO.ContentDTO datum) {
                    // The validity result is delivered to showInvoiceStatus.
                    mPresenter.invoiceValid(datum.getOrderCode());
                }

                @Override
                public void onHintInquiry(int logisticsEnquiryStatus) {
                    // A new dialog is built on each tap; its title and bullet list both come from
                    // OrderLocalDataUtils for the given status.
                    NormalSingleRemindDialog singleRemindDialog = new NormalSingleRemindDialog(OrderZFMainTypeActivity.this);
                    singleRemindDialog.initDialog("");
                    singleRemindDialog.setClickButtonLabel(getString(R.string.label_confirm));
                    singleRemindDialog.setContentGravity(Gravity.START);
                    singleRemindDialog.setTileAndContent(OrderLocalDataUtils.getInquiryStatus(logisticsEnquiryStatus), "");
                    singleRemindDialog.setContentList(OrderLocalDataUtils.getInquiryStatusHintList(logisticsEnquiryStatus));
                    singleRemindDialog.show();
                }

                @Override
                public void onComment(OrderZFListResponse.DataDTO.ContentDTO data) {

                    // getIsCommit of 1 opens the existing review; any other value opens the
                    // add-comment screen.
                    if (data.getIsCommit() == 1) {
                        ProductOrderReviewCommentActivity.startInstanceActivity(OrderZFMainTypeActivity.this, data.getOrderCode());
                    } else {
                        ProductOrderAddCommentActivity.startInstanceActivity(OrderZFMainTypeActivity.this, data.getOrderCode());
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

    }

    /**
     * Resets both paging flags before the request so scroll paging works again after a previous
     * end-of-data; the search text is trimmed, so spaces alone count as no query.
     */
    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(searchInputView.getText().toString().trim(), type, filter);
        CommonUtils.hideInput(searchInputView);
    }

    @Override
    public void getLoadMoreData() {
        // Sets the flag itself as well, so calls that do not come from the scroll listener also
        // block duplicate page requests.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchInputView.getText().toString().trim(), type, filter);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;

    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clears the in-flight flag so the next near-end scroll can load another page.
        isLoadingMore = false;
    }

    /**
     * Posts a sticky event so the cart fragment can pick it up even if it is created after
     * navigation. typeName 1 maps to 0, 4 maps to 1 and any other value maps to 2. The main screen
     * then opens on tab index 3.
     */
    public void onCart() {
        EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(),
                typeName == 1 ? 0 : (typeName == 4 ? 1 : 2)));
        ARouter.getInstance().build("/app/main/MainActivity")
                .withInt("TAB_INDEX", 3).navigation();
    }


    public void oBack() {
        onBackPressed();
    }

    /**
     * A payment success closes this list; being sticky, an event posted before registration also
     * closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PaySuccEvent notice) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDisputeEvent notice) {
        // Reloads the status items, which also refreshes the tab counts and then the list.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderZFChangedEvent notice) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PaySuccessEvent notice) {
        finish();
    }

    /**
     * Reloads the status items rather than the list directly, so the tab counts update;
     * showFilterItemNew then refreshes the list. It skips the call once the screen is finishing or
     * destroyed.
     */
    @Override
    public void refresh() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mPresenter.getFilterItemNew(typeName);
    }

    @Override
    public void showCartCount(int data) {
        tv_count.setVisibility(View.VISIBLE);
        // The badge is capped: 99 shows "99", while 100 or more shows "99+".
        if (data > 99) {
            tv_count.setText("99+");
        } else {
            tv_count.setText(String.valueOf(data));
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the throttled cart-click subscription created in iniSearchViews.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void showInvoicePdfOss(String fileUrl, String fileName) {
        InvoiceViewActivity.startActivityInstance(this, fileUrl, fileName);
    }

    @Override
    public void showFilterItem(List<OrderZFFilterResponse.DataBean.OrderTypeBean> data) {
    }

    @Override
    public void showFilterItemNew(List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> dataTypes) {
        // The list is stored before the lifecycle check, so the chip click handler and
        // showFilterView see the latest items even if the screen is closing.
        this.orderStatusFilterItemSet = dataTypes;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!CommonUtils.listIsEmpty(orderStatusFilterItemSet)) {
            tabLayout.setVisibility(View.VISIBLE);
            int position = 0;
            // The first item whose value equals filter is marked and becomes the tab to select;
            // when none match, for example filter still -99 on first load, tab 0 is chosen and
            // nothing is marked.
            for (int i = 0; i < dataTypes.size(); i++) {
                if (filter == dataTypes.get(i).getValue()) {
                    dataTypes.get(i).setbSel(true);
                    position = i;
                    break;
                }
            }
            // The refresh uses the current filter before the tabs are rebuilt.
            autoEnforceRefresh();
            List<String> tabs = new ArrayList<>(this.orderStatusFilterItemSet.size());
            for (OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean data : orderStatusFilterItemSet) {
                // Each tab title is the description, a space, then the count label from
                // OrderLocalDataUtils.
                tabs.add(data.getDesc() + " " + OrderLocalDataUtils.getTabTitleCountLabelCanZero(data.getCount()));
            }
            // The helper is created once and reused on later reloads of the tabs.
            if (tabViewHelper == null) {
                tabViewHelper = TabViewHelper.getInstance(tabLayout);
            }

            tabViewHelper.setTabString(tabs.toArray(new String[tabs.size()]))
                    .setSelectTextSize(16)// 选中的字体大小
                    .setTabindicatorFullWidth(true)
                    .setLabelTextPadding(0)
                    .setUnSelectTextSize(14)
                    .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                    .setOnTabSelectChangeListener(position1 -> {
                        // Marks only the chosen item in the shared list so both tabs and chips
                        // show it, stores its value as the new filter, and closes the panel.
                        for (OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean data : orderStatusFilterItemSet) {
                            data.setbSel(false);
                        }
                        orderStatusFilterItemSet.get(position1).setbSel(true);
                        zfFilterAdapt.notifyDataSetChanged();
                        filter = orderStatusFilterItemSet.get(position1).getValue();
                        closeSelectLayout();
                        // The refresh runs after a 300 ms delay and is skipped if the screen has
                        // finished by then.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                autoEnforceRefresh();
                            }
                        }, 300);

                    })// 切换改变监听
                    .build();
            // The tab is selected in a post, after the tabs built above have been added.
            TabLayout.Tab tabAt = tabLayout.getTabAt(position);
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (tabAt != null) {
                        tabAt.select();
                    }
                }
            });
            // The chips receive the same list objects as the tabs, so their bSel marks match.
            zfFilterAdapt.setNewData(orderStatusFilterItemSet);
        } else {
            // With no status items the tabs are hidden and the chips keep their previous data.
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayId(String orderCode) {
        // The payment screen receives only the order number wrapped in OrderPayInfo.
        OrderPayInfo info = new OrderPayInfo();
        info.setOrderNo(orderCode);
        ARouter.getInstance()
                .build("/payment/order/OrderPayMainActivity")
                .withParcelable(START_ACTIVITY_INTENT, info).navigation();
        // Stores type offset by 20 in a shared static field, for example 21 when type is 1.
        Constants.goPayPath = type + 20;
    }

    @Override
    public void showRiskOrders(ArrayList<String> riskOrders) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Returns silently when there are no risk orders.
        if (moudle.cj.common.utils.CommonUtils.listIsEmpty(riskOrders)) {
            return;
        }
        // Order numbers are joined with commas, so ["A1", "B2"] becomes "A1,B2" in both the
        // message and the navigation extra.
        final String combList = moudle.cj.common.utils.CommonUtils.getCombList(riskOrders, ",");
        final String message = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
        // The dialog cannot be dismissed by cancelling; its confirm action opens the agent screen
        // with the joined list and then closes this screen.
        new NormalRemindDialog(this)
                .initDialog(message)
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        ARouter.getInstance().build("/app/general/SmartAgentActivity")
                                .withString("abnormal_order", combList)
                                .navigation();
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .setCancelAble(false)
                .setClickButtonLabel("Cancel", "Contact us")
                .show();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Picks the empty state by the trimmed search text. With no query, it offers shopping on
        // main tab 0 and the cart; with a query, it shows the query and a "view all" action.
        if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
            setEmptyImageView(R.mipmap.bg_zf_no_ioss);
            setEmptyTextView(R.string.label_no_orders_yet_zf);
            buy_now.setVisibility(View.VISIBLE);
            emptyAddNowView2.setVisibility(View.VISIBLE);
            emptyAddNowView.setVisibility(View.GONE);
            buy_now.setOnClickListener(view -> {
                ARouter.getInstance().build("/app/main/MainActivity")
                        .withInt("TAB_INDEX", 0)
                        .navigation();
            });
            emptyAddNowView2.setOnClickListener(view -> {
                // Uses the same typeName-to-index mapping and tab 3 as onCart.
                EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(),
                        typeName == 1 ? 0 : (typeName == 4 ? 1 : 2)));
                ARouter.getInstance().build("/app/main/MainActivity")
                        .withInt("TAB_INDEX", 3).navigation();
            });
        } else {
            setEmptyImageView(R.mipmap.bg_no_orders_found);
            TextView emptyLabelView = findViewById(R.id.emptyLabelView);
            emptyLabelView.setText(String.format("No result found “%s”", searchInputView.getText().toString().trim()));
            emptyAddNowView.setVisibility(View.VISIBLE);
            buy_now.setVisibility(View.GONE);
            emptyAddNowView2.setVisibility(View.GONE);
            emptyAddNowView.setText(getString(R.string.label_view_all));
            emptyAddNowView.setOnClickListener(view -> {
                // Clearing the text before refreshing makes the next request run without a query.
                searchInputView.setText("");
                autoEnforceRefresh();
            });
        }
    }

    @Override
    public void showInvoiceStatus(int status, String url) {
        // Only status 200, 602 and 603 are handled; any other status does nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (status == 200) {
            InvoiceViewActivity.startActivityInstance(OrderZFMainTypeActivity.this, "", url);
        } else if (status == 602) {
            // Status 602 reloads the status items and then the list.
            refresh();
        } else if (status == 603) {
            if (passwordNeedUpdateDialog == null) {
                // The dialog is built on the first 603 and reused; its confirm opens the invoice
                // info editor with isEdit set to false.
                passwordNeedUpdateDialog = NormalRemindDialog.getInstance(OrderZFMainTypeActivity.this)
                        .initDialog("No address found. Please set up the address first.")
                        .setClickButtonLabel(getString(com.cj.order.R.string.label_cancel), getString(com.cj.order.R.string.label_edit_address))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                ARouter.getInstance().build("/app/main/invoice/AddOrEditInvoiceInfoActivity")
                                        .withBoolean("isEdit", false)
                                        .navigation();
                            }
                        });
            }
            passwordNeedUpdateDialog.show();
        }
    }

    /**
     * The int passed here becomes both type and typeName in initEventAndData.
     */
    public static void startInstanceActivity(Context context, int value) {
        context.startActivity(new Intent(context, OrderZFMainTypeActivity.class)
                .putExtra(START_ACTIVITY_INTENT, value));
    }

    @Override
    public void showRecheckInquiry(String orderIds, int status, int retryCount) {
        // Replies that arrive without a remembered row are ignored.
        if (recheckOrder == null) {
            return;
        }
        // Status 0: the cancel went through, so the screen shows a toast, closes any open recheck
        // dialog, refreshes the list and opens the confirm screen in recheck mode for the
        // remembered row.
        if (status == 0) {
            ToastHelper.normal(getString(R.string.text_the_current_logistics_inquiry_has_been_cancelled));
            if (recheckDialog != null) {
                recheckDialog.onDismissDialog();
            }
            getReFreshData();
            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainTypeActivity.this, recheckOrder.getOrderCode(), recheckOrder.getOrderType());
        } else {
            // A retryCount of 3 or more skips the dialog and opens the confirm screen directly; 0
            // to 2 show the warning dialog.
            if (retryCount > 2) {
                OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainTypeActivity.this, recheckOrder.getOrderCode(), recheckOrder.getOrderType());
            } else {
                List<String> s = new ArrayList<>(5);
                s.add("Click \"Continue to Modify\" to:");
                s.add("1. Terminate the existing logistics inquiry: You can select an existing available logistics order or go through the inquiry process again.");
                s.add("2. Get new prices: The prices of the products and logistics of the order may rise/fall.");
                s.add("3. Inventory status: may be out of stock.");
                s.add("4. Products, logistics: may be invalid and unavailable.");

                recheckDialog = new NormalRemindDialog(this)
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                // Confirm sends the cancel again with flag 0, but only when the
                                // remembered row's enquiry status is 1 or 2; the dialog is closed
                                // from the status 0 branch above.
                                if (recheckOrder.getLogisticsEnquiryStatus() == 1 || recheckOrder.getLogisticsEnquiryStatus() == 2) {
                                    mPresenter.logisticsEnquiryCancel(recheckOrder.getOrderCode(), 0, recheckOrder.getLogisticsEnquiryStatus());
                                }
                            }
                        })
                        .initDialog("")
                        .setCancelAble(false)
                        .setFromOrderInquiryRecheck()
                        .setContentGravityStart()
                        .setClickConfirmDismiss(false)
                        .setClickButtonLabel("Cancel", "Continue to modify")
                        .setTileAndContent("You are about to interrupt the existing logistics inquiry process.", "")
                        .setContentList(s);
                recheckDialog.show();
            }
        }
    }

    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
        // After each refresh, the remembered recheck row is replaced by the freshly loaded row
        // with the same order code, so the dialog's status check reads current data.
        if (recheckOrder == null) {
            return;
        }

        for (Object o : data) {
            if (o == null) {
                continue;
            }
            // The cast assumes each non-null row is a ContentDTO; if no row matches, the old
            // object is kept.
            OrderZFListResponse.DataDTO.ContentDTO row = (OrderZFListResponse.DataDTO.ContentDTO) o;
            if (TextUtils.equals(recheckOrder.getOrderCode(), row.getOrderCode())) {
                recheckOrder = row;
                break;
            }
        }
    }
}
