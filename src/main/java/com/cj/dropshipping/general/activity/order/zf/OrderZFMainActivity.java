/*
 * Shows a searchable, paged list of purchase orders, with a slide-in panel that narrows the list
 * first by order type and then by order status. The type and status panels share one list adapter.
 * selectType records which panel is showing, and the type and filter fields pass the chosen codes
 * to the presenter on every refresh and page load. Presenter callbacks turn filter options, page
 * results, pay ids and invoice status into navigation, dialogs or an empty-state view. EventBus
 * payment-success events close the screen, while dispute and order-change events force a reload.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFFilterAdapt;
import com.cj.dropshipping.dataCore.adapter.OrderZFMainAdapt;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFMainContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFMainAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.events.OpenDisputeEvent;
import com.cj.order.dataCore.pojo.OrderZFFilterResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderZFMainActivity extends BaseRefreshActivity<OrderZFMainAppPresenter> implements OrderZFMainContract.View {

    /*购物车*/
    View rl_title, searchLayout;
    /**
     * Cart entry; its clicks go through a one-second throttle set up in iniSearchViews, which then
     * opens the cart tab.
     */
    View fl_cart;
    TextView tv_count;
    View filterView;

    /**
     * Dimmed area outside the selection panel; tapping it closes the panel the same way a
     * completed choice does.
     */
    View outOfWeightView;//点击退出

    TextView typeLabelView;
    TextView tv_filter;
    ImageView clearTextImageView;


    RelativeLayout normalContentView;

    /**
     * Banner summarising the active type and status filter; it is shown only while tv_fbi_warning
     * has text.
     */
    View ll_fbi_waring;
    TextView tv_fbi_warning;
    ImageView img_fbi_warning_close;

    /**
     * One list that shows either order types or order statuses, depending on selectType.
     */
    RecyclerView filters;

    EditText searchInputView;
    RelativeLayout selectLayout;

    ImageView backView;

    /**
     * Shared by both panel modes: setType and selectFilter swap its data with setNewData instead
     * of using two adapters.
     */
    private OrderZFFilterAdapt zfFilterAdapt;
    /*pending订单列表提示*/
    private NormalSingleRemindDialog payFailedBeforeDialog;
    /*调整订单地址确认*/
    private NormalRemindDialog passwordNeedUpdateDialog;

    TextView buy_now, emptyAddNowView, emptyAddNowView2;

    private OrderZFMainAdapt mAdapter;
    /**
     * Subscription for the throttled cart clicks; it is created once and disposed in
     * onDetachedFromWindow.
     */
    private Disposable disposable;
    /**
     * Order type code sent with each query; -99 means no type is chosen.
     */
    private int type = -99;
    /**
     * Status code sent with each query; -99 means none, and -98 means a type was picked but no
     * status yet, which closeSelectLayout treats as an unfinished choice to undo.
     */
    private int filter = -99;


    /**
     * Type options from the presenter, each carrying its own status list; null until
     * showFilterItem runs.
     */
    private List<OrderZFFilterResponse.DataBean.OrderTypeBean> filterData;
    /**
     * Statuses of the most recently tapped type; null when that type has none.
     */
    private List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> filterItemSet;

    /**
     * Early returns in selectType() and selectFilter() use this so the list is not rebuilt when
     * the requested panel is already showing.
     */
    private int selectType;// 1 表示选择type    2 表示选择filter


    /**
     * Guards the scroll listener so only one load-more request is in flight; getDataFinish clears
     * it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData and cleared on refresh, so the scroll listener stops asking once the
     * last page is reached.
     */
    private boolean noMore;

    /**
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        // The status bar is made transparent and bottom padding for the navigation bar is added
        // here, before the base class inflates the returned layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who logs out while this screen is in the back stack is sent away when it comes to
        // the front again.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.title_purchase_list));
        initListView();
        iniSearchViews();
        // The first page and the filter options are requested together, so type options may arrive
        // after the list does.
        autoRefresh();
        // Registration must come before any sticky payment event can be delivered; sticky events
        // posted earlier are still delivered on registration.
        EventBus.getDefault().register(this);
        mPresenter.getFilter();//获取过滤的选择
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Prefetch begins when the last visible row is within six of the end while
                // scrolling down; for example, with 20 items, reaching position 14 triggers a
                // load. A dy of zero or less (layout passes, upward scroll) never triggers one.
                if (lastVisibleItemPosition >= totalItemCount - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
        // Closing the banner drops both filters and reloads the whole list, putting the labels
        // back in their placeholder state.
        img_fbi_warning_close.setOnClickListener(new OnNoDoubleViewClickListener() {//还原页面
            @Override
            protected void onNoDoubleClick(View v) {
                type = -99;
                filter = -99;
                ll_fbi_waring.setVisibility(View.GONE);
                autoEnforceRefresh();
                tv_fbi_warning.setText("");
                typeLabelView.setTextColor(getResources().getColor(R.color.text_label_orange));
                typeLabelView.setText(getString(R.string.label_please_select_order_type));
                tv_filter.setText("");
            }
        });
    }

    @Override
    protected void setNormalTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 筛选类型数据
     */
    private void initListView() {
        filters.setLayoutManager(new LinearLayoutManager(this));
        zfFilterAdapt = new OrderZFFilterAdapt(new ArrayList<>());
        zfFilterAdapt.bindToRecyclerView(filters);
        findViewById(R.id.typeLayout).setOnClickListener(v -> selectType());
        findViewById(R.id.filterLayout).setOnClickListener(v -> selectFilter());

        // One click handler serves both panels; selectType decides whether the tapped row is a
        // type or a status.
        zfFilterAdapt.setOnItemChildClickListener((adapter, view, position) -> {
            if (selectType == 1) {

                for (OrderZFFilterAdapt.OrderTypeBean datum : zfFilterAdapt.getData()) {
                    datum.setbSel(false);
                }
                zfFilterAdapt.getData().get(position).setbSel(true);
                zfFilterAdapt.notifyDataSetChanged();
                type = filterData.get(position).getValue();
                filter = -98;
                typeLabelView.setTextColor(getResources().getColor(R.color.text_label_black));
                typeLabelView.setText(filterData.get(position).getDesc());
                tv_filter.setText(getString(R.string.label_please_select_order_status));
                tv_filter.setTextColor(getResources().getColor(R.color.text_label_orange));
                // Starts the banner text with the type name; the status name is appended when a
                // status is picked.
                tv_fbi_warning.setText(filterData.get(position).getDesc());
                // An empty status list clears filterItemSet.
                if (!(CommonUtils.listIsEmpty(filterData.get(position).getOrderStatusFilterItemSet()))) {
                    filterItemSet = filterData.get(position).getOrderStatusFilterItemSet();
                } else {
                    filterItemSet = null;
                }
                // If the chosen type has no statuses, filterItemSet is null, selectFilter returns
                // early and the type list stays in view.
                selectFilter();

            } else if (selectType == 2) {
                typeLabelView.setTextColor(getResources().getColor(R.color.text_label_orange));
                tv_filter.setTextColor(getResources().getColor(R.color.text_label_black));
                for (OrderZFFilterAdapt.OrderTypeBean datum : zfFilterAdapt.getData()) {
                    datum.setbSel(false);
                }
                zfFilterAdapt.getData().get(position).setbSel(true);
                zfFilterAdapt.notifyDataSetChanged();
                filter = filterItemSet.get(position).getValue();
                tv_filter.setText(filterItemSet.get(position).getDesc());
                // Appends the status to the type name already shown, for example "Type A" becomes
                // "Type A - Status B".
                tv_fbi_warning.setText(tv_fbi_warning.getText().toString().trim() + " - " + filterItemSet.get(position).getDesc());
                autoRefresh();
                closeSelectLayout();
            }
        });
        outOfWeightView.setOnClickListener(v -> closeSelectLayout());
    }

    /**
     * Builds the type rows from filterData, marking the row whose value equals the current type;
     * nothing changes while filterData is null or empty.
     */
    private void setType() {
        if (CommonUtils.listIsEmpty(filterData)) {
            return;
        }
        selectType = 1;

        List<OrderZFFilterAdapt.OrderTypeBean> list = new ArrayList<>();
        for (OrderZFFilterResponse.DataBean.OrderTypeBean filterDatum : filterData) {
            OrderZFFilterAdapt.OrderTypeBean orderTypeBean = new OrderZFFilterAdapt.OrderTypeBean();
            orderTypeBean.setDesc(filterDatum.getDesc());
            orderTypeBean.setValue(filterDatum.getValue());
            orderTypeBean.setbSel(filterDatum.getValue() == type);
            list.add(orderTypeBean);
        }
        zfFilterAdapt.setNewData(list);
    }

    /**
     * The labels are restyled for status selection even when the list is not switched, so they
     * stay consistent after an early return.
     */
    private void selectFilter() {
        typeLabelView.setTextColor(getResources().getColor(R.color.text_label_black));
        tv_filter.setText(getString(R.string.label_please_select_order_status));
        tv_filter.setTextColor(getResources().getColor(R.color.text_label_orange));

        // When there are no statuses, or the status list is already showing, the adapter data is
        // left alone.
        if (CommonUtils.listIsEmpty(filterItemSet) || selectType == 2) {
            return;
        }
        selectType = 2;

        List<OrderZFFilterAdapt.OrderTypeBean> list = new ArrayList<>();
        for (OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean filterDatum : filterItemSet) {
            OrderZFFilterAdapt.OrderTypeBean orderTypeBean = new OrderZFFilterAdapt.OrderTypeBean();
            orderTypeBean.setDesc(filterDatum.getDesc());
            orderTypeBean.setValue(filterDatum.getValue());
            // Marks the previously chosen status; while filter is -98 or -99 no status row is
            // marked.
            orderTypeBean.setbSel(filterDatum.getValue() == filter);
            list.add(orderTypeBean);
        }
        zfFilterAdapt.setNewData(list);
    }

    /**
     * The status label turns gray when it still shows the "please select" prompt and black when it
     * holds a real status.
     */
    private void selectType() {
        typeLabelView.setTextColor(getResources().getColor(R.color.text_label_orange));
        if (TextUtils.equals(tv_filter.getText().toString().trim(), getString(R.string.label_please_select_order_status))) {

            tv_filter.setTextColor(getResources().getColor(R.color.text_label_gray));
        } else {
            tv_filter.setTextColor(getResources().getColor(R.color.text_label_black));

        }
        if (CommonUtils.listIsEmpty(filterData) || selectType == 1) {
            return;
        }
        setType();
    }

    /*关闭全部选择*/
    private void closeSelectLayout() {
        filterView.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tv_fbi_warning.getText().toString().trim())) {
            ll_fbi_waring.setVisibility(View.VISIBLE);
        }
        if (filter == -98) {
            type = -99;
            filter = -99;
            tv_fbi_warning.setText("");
            ll_fbi_waring.setVisibility(View.GONE);
            typeLabelView.setTextColor(getResources().getColor(R.color.text_label_orange));
            typeLabelView.setText(getString(R.string.label_please_select_order_type));
            tv_filter.setText("");
        }
    }

    /**
     * 设置搜索的回掉
     */
    private void iniSearchViews() {
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing search reloads with the current text and closes the panel; returning
                // false lets the input method carry on with its usual handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    autoEnforceRefresh();
                    closeSelectLayout();
                }
                return false;
            }
        });
        ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();
        // Guarded so that repeated calls do not stack a second subscription on the cart view.
        if (disposable == null) {
            disposable = RxView.clicks(fl_cart)
                    .throttleFirst(1, TimeUnit.SECONDS)      //1秒钟内只允许点击1次
                    .subscribe(o -> onCart());
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is built lazily on first request and then reused; its callback routes each
        // order row action to a dialog, the presenter or another screen.
        if (mAdapter == null) {
            mAdapter = new OrderZFMainAdapt(new ArrayList<>(), new OrderZFMainAdapt.Callback() {
                @Override
                public void onCancel(String id) {
                    NormalRemindDialog tipDialog = new NormalRemindDialog(OrderZFMainActivity.this);
                    tipDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            // The order is cancelled only after the user confirms; the presenter
                            // handles the request and its result.
                            mPresenter.cancelOrder(id);
                        }
                    }).initDialog("").setTileAndContent(getString(R.string.label_are_you_sure_to_cancel_order), "").show();
                }

                //确认删除直接订单
                @Override
                public void onDelete(String id) {
                    NormalRemindDialog tipDialog = new NormalRemindDialog(OrderZFMainActivity.this);
                    tipDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.removeCanceledDirectOrder(id);
                        }
                    }).initDialog("").setTileAndContent("Are you sure to delete this order?", "It may not be able to be found afterward.").show();
                }


                @Override
                public void onComment(OrderZFListResponse.DataDTO.ContentDTO itemData) {

                }


                //选择订单支付方式
                @Override
                public void onPay(OrderZFListResponse.DataDTO.ContentDTO itemData) {
                    // A positive expiration time in the future goes straight to fetching a pay id.
                    // An expired time, or one of zero or less, opens a confirmation screen
                    // instead: the private-order screen for order type 2, the recheck screen for
                    // any other type.
                    if (itemData.getPaymentExpirationTime() > 0) {
                        if (itemData.getPaymentExpirationTime() > System.currentTimeMillis()) {//没有过期
                            mPresenter.getPayId(itemData.getOrderCode(), itemData.getOrderType(), itemData.getAmount());

                        } else {//已过期，跳转详情确认
                            if (itemData.getOrderType() == 2) {
                                OrderZFMainActivity.this.startActivity(new Intent(OrderZFMainActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, itemData.getOrderCode()));
                            } else {
                                OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainActivity.this, itemData.getOrderCode(), itemData.getOrderType());
                            }
                        }
                    } else {
                        if (itemData.getOrderType() == 2) {
                            OrderZFMainActivity.this.startActivity(new Intent(OrderZFMainActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, itemData.getOrderCode()));
                        } else {
                            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFMainActivity.this, itemData.getOrderCode(), itemData.getOrderType());
                        }

                    }
                }

                @Override
                public void onCheck(OrderZFListResponse.DataDTO.ContentDTO itemData) {

                }

                @Override
                public void onViewInvoice(OrderZFListResponse.DataDTO.ContentDTO itemData) {
                    mPresenter.invoiceValid(itemData.getOrderCode());
                }

                @Override
                public void onHintInquiry(int orderId) {

                }


                //提醒pending支付，
                @Override
                public void onShowPayFailedBeforeDialog() {
                    // The dialog is created on first use and reused, so repeated taps show the
                    // same instance.
                    if (payFailedBeforeDialog == null) {
                        payFailedBeforeDialog = NormalSingleRemindDialog.getInstance(OrderZFMainActivity.this).initDialog(getString(R.string.dialog_payment_failed_before));
                    }
                    payFailedBeforeDialog.show();
                }
            });
        }
        return mAdapter;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    //重写下拉
    @Override
    public void getReFreshData() {
        /*初始化*/
        noMore = false;
        // A pull-to-refresh starts pagination over, so the end-of-list and in-flight flags are
        // reset before the first page is requested with the current search text, type and filter.
        isLoadingMore = false;
        mPresenter.getRefreshData(searchInputView.getText().toString().trim(), type, filter);
        CommonUtils.hideInput(searchInputView);
    }

    //重新上拉
    @Override
    public void getLoadMoreData() {
        // Set here as well because this method is also called from outside the scroll listener,
        // which keeps the listener from firing a second request.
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
        isLoadingMore = false;
    }


    //事件跳转
    public void onCart() {
        // The sticky event waits for the main screen to pick it up after navigation; it names the
        // cart fragment with action 4, and the main screen opens on tab index 3.
        EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(),
                4));
        ARouter.getInstance().build("/app/main/MainActivity")
                .withInt("TAB_INDEX", 3)
                .navigation();
    }

    //事件跳转，启动搜索管控
    public void onSearch() {
        // Opens the panel with the type list and hides the banner while the panel is showing.
        filterView.setVisibility(View.VISIBLE);
        ll_fbi_waring.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);
        setType();
    }

    public void oBack() {
        onBackPressed();
    }


    /**
     * Sticky, so a payment success posted before this screen registered still closes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        finish();
    }

    /**
     * Disputes and order changes reload the list from the first page with the current filters
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDisputeEvent event) {
        autoEnforceRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderZFChangedEvent event) {
        autoEnforceRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        finish();
    }

    @Override
    public void refresh() {
        autoEnforceRefresh();
    }

    @Override
    public void showCartCount(int count) {
        tv_count.setVisibility(View.VISIBLE);
        // Counts over 99 are capped, so 150 is shown as "99+" and 42 as "42".
        if (count > 99) tv_count.setText("99+");
        else tv_count.setText(String.valueOf(count));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the throttled cart-click subscription so it no longer holds on to the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showInvoicePdfOss(String data, String name) {
        InvoiceViewActivity.startActivityInstance(this, data, name);
    }


    @Override
    public void showFilterItem(List<OrderZFFilterResponse.DataBean.OrderTypeBean> data) {
        // Stores the options and fills the panel with types at once; if the panel is closed, this
        // only prepares the data.
        filterData = data;

        setType();
    }

    @Override
    public void showPayId(String data) {
        OrderPayInfo orderPayInfo = new OrderPayInfo();
        orderPayInfo.setOrderNo(data);
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity").withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT, orderPayInfo).navigation();
        // Set after navigation is requested; the value 2 is read elsewhere.
        Constants.goPayPath = 2;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // With no search text and no status filter, the empty state invites the user to shop or
        // open the cart; otherwise it reports which query found nothing.
        if (TextUtils.isEmpty(searchInputView.getText().toString().trim())
                && filter == -99) {  //既无搜索过滤又无协作搜索过滤的显示添加按钮
            setEmptyImageView(R.mipmap.bg_zf_no_ioss);
            setEmptyTextView(R.string.label_no_orders_yet);
            buy_now.setVisibility(View.VISIBLE);
            emptyAddNowView2.setVisibility(View.VISIBLE);
            emptyAddNowView.setVisibility(View.GONE);
            buy_now.setOnClickListener(v -> {
                ARouter.getInstance().build("/app/main/MainActivity")
                        .withInt("TAB_INDEX", 0)
                        .navigation();
            });
            emptyAddNowView2.setOnClickListener(v -> {
                EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(),
                        4));
                ARouter.getInstance().build("/app/main/MainActivity")
                        .withInt("TAB_INDEX", 3)
                        .navigation();
            });
        } else {
            setEmptyImageView(R.mipmap.bg_no_orders_found);
            TextView emptyLabelView = findViewById(R.id.emptyLabelView);
            // Messages by case: with only filters the text is "type-status", for example “A-B”;
            // with only search text it is that text; with both it is "text-type-status".
            if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {//搜索过滤搜索为空
                emptyLabelView.setText(String.format("No result found\u201c%s-%s\u201d",
                        typeLabelView.getText().toString().trim(), tv_filter.getText().toString().trim()));
            } else {
                if (filter == -99) {
                    emptyLabelView.setText(String.format("No result found\u201c%s\u201d", searchInputView.getText().toString().trim()));
                } else {
                    emptyLabelView.setText(String.format("No result found\u201c%s-%s-%s\u201d", searchInputView.getText().toString().trim(),
                            typeLabelView.getText().toString().trim(), tv_filter.getText().toString().trim()));
                }
            }
            emptyAddNowView.setVisibility(View.VISIBLE);
            buy_now.setVisibility(View.GONE);
            emptyAddNowView2.setVisibility(View.GONE);
            emptyAddNowView.setText(getString(R.string.label_view_all));
            // "View all" clears the search text and both filters, then forces a reload.
            emptyAddNowView.setOnClickListener(view -> {
                type = -99;
                filter = -99;
                searchInputView.setText("");
                autoEnforceRefresh();
                ll_fbi_waring.setVisibility(View.GONE);
                tv_fbi_warning.setText("");
            });
        }
    }

    /**
     * 发票状态处理
     *
     * @param code    200-- 直接浏览
     *                602-- 刷新列表
     *                603-- 地址未设置
     * @param message
     */
    @Override
    public void showInvoiceStatus(int code, String message) {
        // Code 200 opens the viewer with the message passed as the name and empty data; 602
        // reloads the list; any other code besides 603 is ignored.
        if (code == 200) {
            InvoiceViewActivity.startActivityInstance(this, "", message);
        } else if (code == 602) {
            refresh();
        } else if (code == 603) {
            // The missing-address dialog is built once and reused; confirming opens the invoice
            // info editor in add mode.
            if (passwordNeedUpdateDialog == null) {
                passwordNeedUpdateDialog = NormalRemindDialog.getInstance(this).initDialog("No address found. Please set up the address first.").setClickButtonLabel(getString(com.cj.order.R.string.label_cancel),
                        getString(com.cj.order.R.string.label_edit_address)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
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
}
