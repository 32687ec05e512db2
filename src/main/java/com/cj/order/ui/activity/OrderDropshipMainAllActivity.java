/*
 * Hosts a twelve-tab order screen with three groups in one pager: imported orders, cart purchase
 * orders and dropshipping orders. The activity keeps the search state for each group and pushes it
 * into the fragment of the visible tab. Tabs 0, 1, 2 and 11 share one OrderImportListRequest. Tabs
 * 3 to 10 share the DF date range, time type, exception flag and COGS fields. onEditStatus
 * reconciles this state with the selected fragment whenever the tab or edit mode changes. A search
 * can start from the keyboard search action, the clear button or sticky EventBus events from the
 * advanced search screens; each path rebuilds the shared state, rewrites the summary line and
 * refreshes the current fragment.
 */
package com.cj.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDfSearchEvent;
import com.cj.order.dataCore.events.OrderImportRefreshEvent;
import com.cj.order.dataCore.events.OrderImportSearchBackEvent;
import com.cj.order.dataCore.events.OrderImportSearchEvent;
import com.cj.order.dataCore.pojo.StatisticListCountResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.dropshipping.OrderHighSearchDfActivity;
import com.cj.order.ui.activity.imported.OrderHighSearchActivity;
import com.cj.order.ui.activity.imported.OrderImportSkuListActivity;
import com.cj.order.ui.activity.sync.OrderSyncSingleActivity;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.fragment.cart.CartPurchaseOrderFragment;
import com.cj.order.ui.fragment.dropshipping.DropshippingAllOrderFragment;
import com.cj.order.ui.fragment.dropshipping.DropshippingOtherOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedCompletedOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedInCompletedOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedTrashFragment;
import com.cj.order.ui.mvp.contract.improted.OrderImprotedMainContract;
import com.cj.order.ui.mvp.presenter.improted.OrderImportedMainPresenter;
import com.cj.order.utils.OrderLocalDataUtils;
import com.cj.order.view.floating.FloatingViewManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseViewPageFragmentActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.adapter.OrderTypeFilterAdapter;
import moudle.cj.common.dataCore.event.OrderCountEvent;
import moudle.cj.common.dataCore.pojo.TypeFilterBean;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract; getOrdersCount asks the presenter, and the presenter
 * answers through showOrdersCount. The inherited fragments list is indexed by tab position, so
 * every cast on fragments.get depends on the page order built in getFragments.
 */
public class OrderDropshipMainAllActivity extends BaseViewPageFragmentActivity<OrderImportedMainPresenter> implements OrderImprotedMainContract.View {

    /**
     * Shared query for the imported, cart and trash tabs. It is usually replaced with a new object
     * rather than edited in place. onEditStatus also swaps it for the selected fragment's own
     * request, so after a tab change it belongs to that fragment.
     */
    private OrderImportListRequest request = new OrderImportListRequest();
    /**
     * Exception filter for the dropshipping tabs. The value -1 means no filter. The
     * OrderDfSearchEvent handler adds "Abnormal Orders" to the summary for 0 and the
     * COGS-threshold text for 1.
     */
    private int exception_selected = -1; // 是否查询异常订单
    public EditText searchInputView;
    private Button btn_manage_process;
    private Button btn_manage_process_add_to_cart;
    private ImageView clearTextImageView;

    /**
     * Select-all boxes, one per editable tab: box 1 serves tab 0, box 2 serves tab 1 and box 3
     * serves tab 11. onEditStatus shows only the box that belongs to the current tab.
     */
    public CheckBox cb_order_import_process1;
    public CheckBox cb_order_import_process2;
    public CheckBox cb_order_import_process3;
    private ImageView ic_edit;
    private ImageView ic_more;
    private ImageView ic_space;
    /**
     * Edit mode flag, toggled by the edit icon. It decides which bottom buttons appear and whether
     * list rows on tabs 1 and 11 are checkable.
     */
    private boolean isEdit;
    private LinearLayout layout_manage_process;
    public TextView orderCountView;
    public TextView amountView;
    public TextView tv_order;
    public TextView tv_product;
    public TextView searchContent;
    /**
     * Last count snapshot. It is set by the presenter callback or created by the OrderCountEvent
     * handler, which patches the completed and closed sums in place and then rebuilds titles from
     * it.
     */
    private StatisticListCountResponse.DataBean dataCount;

    /**
     * Date bounds in milliseconds for dropshipping tabs 3 to 10. Both are set to 0 after a search
     * by order code, so that search carries no date range.
     */
    private long createOrderDateStartDF , createOrderDateEndDF; // dropshipping
    /**
     * Date bounds for the imported tabs. They are copied into the request's create-date fields
     * whenever a default window is applied.
     */
    private long createOrderDateStart, createOrderDateEnd; // all
    /**
     * Time type for the dropshipping range. It comes from OrderDfSearchEvent or from the
     * fragment's saved state, and it is reset to 0 together with the other dropshipping search
     * fields.
     */
    private int timeType;
    /**
     * COGS range and its display label for the dropshipping search. They are set only by
     * OrderDfSearchEvent and cleared each time getSelectPosition runs, so a COGS filter never
     * survives a tab change.
     */
    private Double cogsStart, cogsEnd;
    private String showCogs;

    /**
     * One entry per tab title, rebuilt whenever counts arrive. The list index equals the tab
     * index, and only the entry at tabPosition carries the selected flag.
     */
    private List<TypeFilterBean> orderStatusFilterItemSet = new ArrayList<>();
    private OrderTypeFilterAdapter zfFilterAdapt;
    /**
     * Whether the filter panel is open. showFilterView toggles it and closeSelectLayout forces it
     * to false.
     */
    private boolean showFilter;
    HorizontalScrollView highSearchScrollView;
    ImageView iv_filter;
    RecyclerView filters;
    View outOfWeightView;
    View selectLayout;

    /**
     * Makes the status bar transparent and pads the content bottom by the navigation bar height,
     * converted from dp, before returning the layout resource.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        //计算底边距
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_dropship_main_all;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Tab to open, defaulting to 0. An index outside the label array is ignored further down,
        // and the pager then stays on its default page.
        int startTabIndex = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        initView();
        initListView();
        // Registration comes after the views are bound because sticky subscribers are delivered
        // during registration, and these handlers write to searchInputView and searchContent
        // straight away.
        EventBus.getDefault().register(this);

        // 输入框为空时隐藏清除按钮
        searchInputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon while the box is empty and shows it once any text exists.
                // For example, deleting the last character hides the icon again.
                int visibility = 0;
                if (TextUtils.isEmpty(searchInputView.getText().toString())) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                clearTextImageView.setVisibility(visibility);
            }
        });

        // The summary row starts visible and shows the default window, from three months back to
        // today.
        findViewById(R.id.highSearchLayout).setVisibility(View.VISIBLE);
        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());

        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        // Adds 86,399,000 ms, one second short of a day, to today's date value. When that value is
        // midnight, the end bound lands on 23:59:59, so orders created today are included.
        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;

        // The dropshipping bounds get the same default window, but they are stored separately
        // because later searches change each group on its own.
        createOrderDateStartDF = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        createOrderDateEndDF = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;

        // Only the imported request receives these dates. The dropshipping bounds are passed as
        // extras in closeHighSearch.
        request.setStartCreateDate(createOrderDateStart);
        request.setEndCreateDate(createOrderDateEnd);

        // Sets tabPosition first so that onEditStatus sees the new index. The page switch is
        // posted so that it runs after the tab layout has been laid out.
        if (startTabIndex >= 0 && startTabIndex < getTabLabelArray().length) {
            tabPosition = startTabIndex;
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(startTabIndex);
                    onEditStatus();
                }
            });
        }

        // Only a launch on tab 0 with the sync flag (see startInstanceActivityForSync) opens the
        // single sync screen. It is delayed 500 ms so this screen appears first.
        if ((startTabIndex == 0) && getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false)) {
            searchContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(OrderDropshipMainAllActivity.this, OrderSyncSingleActivity.class));
                }
            }, 500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // On relaunch of an existing instance, clears the typed code, selects tab 0 and refreshes
        // the imported and trash lists. The null checks skip all of this until the tabs exist.
        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
            searchInputView.setText("");
            tabLayout.getTabAt(0).select();
            onRefreshList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserDataManager userDataManager = UserDataManager.instance();
        // A logged-out user closes the screen at once. Otherwise counts are fetched again on every
        // resume, so tab titles follow changes made on other screens.
        if (!userDataManager.bUserLogin()) {
            finish();
            return;
        }

        getOrdersCount();
    }

    /**
     * Returns the trimmed text of the search box, not the summary line.
     */
    public String getSearchContent() {
        return searchInputView.getText().toString().trim();
    }

    /**
     * The getters from here down expose the dropshipping search state to callers outside this
     * class; they only read, they never change it.
     */
    public long getCreateOrderDateStartDF() {
        return createOrderDateStartDF;
    }

    public long getCreateOrderDateEndDF() {
        return createOrderDateEndDF;
    }

    public int getTimeType() {
        return timeType;
    }

    public Double getCogsStart() {
        return cogsStart;
    }

    public Double getCogsEnd() {
        return cogsEnd;
    }

    public String getShowCogs() {
        return showCogs;
    }

    /**
     * Returns the int exception filter value (-1, 0 or 1 as used in this class).
     */
    public int isException_selected() {
        return exception_selected;
    }

    public void getOrdersCount() {
        // Counts arrive asynchronously through showOrdersCount, which rebuilds the tab titles and
        // the filter list.
        mPresenter.statisticListCountAll();
    }

    public void refreshCompleteOrder() {
        // 刷新已完成订单
        ImportedCompletedOrderFragment completedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(0);
        if (completedOrderFragment.isCreate) {
            completedOrderFragment.newRefresh();
        }

        // 刷新未完成订单
        ImportedInCompletedOrderFragment inCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(1);
        if (inCompletedOrderFragment.isCreate) {
            inCompletedOrderFragment.newRefresh();
        }
    }

    public void refreshTrashOrder() {
        // 刷新已删除订单
        ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(11);
        if (importedTrashFragment.isCreate) {
            importedTrashFragment.newRefresh();
        }
    }

    private void initView() {
        findViewById(R.id.backView).setOnClickListener(v -> {
            onBackPressed();
        });

        ic_edit = findViewById(R.id.ic_edit);
        ic_more = findViewById(R.id.ic_more);
        ic_space = findViewById(R.id.ic_space);
        iv_filter = findViewById(R.id.iv_filter);
        filters = findViewById(R.id.filters);
        outOfWeightView = findViewById(R.id.outOfWeightView);
        selectLayout = findViewById(R.id.selectLayout);
        highSearchScrollView = findViewById(R.id.highSearchScrollView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        layout_manage_process = findViewById(R.id.layout_manage_process);

        // The edit icon toggles edit mode through onEdit, which then reapplies the controls for
        // the current tab.
        ic_edit.setOnClickListener(this::onEdit);

        ic_more.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(OrderDropshipMainAllActivity.this, OrderImportSkuListActivity.class));

            }
        });

        searchInputView = findViewById(R.id.searchInputView);

        btn_manage_process = findViewById(R.id.btn_manage_process);
        btn_manage_process_add_to_cart = findViewById(R.id.btn_manage_process_add_to_cart);
        cb_order_import_process1 = findViewById(R.id.cb_order_import_process1);
        cb_order_import_process2 = findViewById(R.id.cb_order_import_process2);
        cb_order_import_process3 = findViewById(R.id.cb_order_import_process3);

        // All three boxes share one handler, which decides by tabPosition which fragment receives
        // the checked state.
        cb_order_import_process1.setOnClickListener(this::onCheckAll);
        cb_order_import_process2.setOnClickListener(this::onCheckAll);
        cb_order_import_process3.setOnClickListener(this::onCheckAll);

        // The two bottom buttons are generic; onDelete and onAddClick choose their action from the
        // current tab and edit mode.
        btn_manage_process.setOnClickListener(this::onDelete);
        btn_manage_process_add_to_cart.setOnClickListener(this::onAddClick);

        orderCountView = findViewById(R.id.orderCountView);
        amountView = findViewById(R.id.amountView);
        tv_order = findViewById(R.id.tv_order);
        tv_product = findViewById(R.id.tv_product);
        searchContent = findViewById(R.id.searchContent);

        // The close control on the summary row opens the advanced search screen for the current
        // tab group; see closeHighSearch.
        findViewById(R.id.closeLayout).setOnClickListener(v -> {
            closeHighSearch();
        });

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled here. Other actions return false and
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A non-empty code searches by code alone: the request is rebuilt with no
                    // dates, both dropshipping bounds become 0, and the exception and time filters
                    // reset. For example, typing "A123" shows "Search: A123" with no date range.
                    if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());

                        request = new OrderImportListRequest();
                        createOrderDateEnd = 0;
                        createOrderDateStart = 0;

                        createOrderDateEndDF = 0;
                        createOrderDateStartDF = 0;
                        exception_selected = -1;
                        timeType = 0;
                    } else {
                        // An empty search restores the default three-month window for both groups
                        // and starts a fresh request with create dates only.
                        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() +
                                " - " + DateUtils.getTodayEnDate());

                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;

                        createOrderDateStartDF = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEndDF = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        exception_selected = -1;
                        timeType = 0;

                        request = new OrderImportListRequest();
                        request.setStartCreateDate(createOrderDateStart);
                        request.setEndCreateDate(createOrderDateEnd);
                    }
                    // onSearch writes the typed code into the new request before any fragment sees
                    // it, so the request has to be replaced before this call.
                    onSearch();
                    CommonUtils.hideInput(searchInputView);
                    return true;
                }
                return false;
            }
        });

        // Clearing empties the box, returns both groups to the default window, resets the
        // exception and time filters, and reruns the search with an empty code.
        clearTextImageView.setOnClickListener(v -> {
            searchInputView.setText("");
            request.setOrderCode(null);
            searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() +
                    " - " + DateUtils.getTodayEnDate());

            createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
            createOrderDateStartDF = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            createOrderDateEndDF = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
            exception_selected = -1;
            timeType = 0;
            request = new OrderImportListRequest();
            request.setStartCreateDate(createOrderDateStart);
            request.setEndCreateDate(createOrderDateEnd);
            onSearch();
        });
        // Keeps all twelve pages in memory, so each fragment keeps its own request and summary
        // while the user switches between tabs.
        viewpager.setOffscreenPageLimit(12);
    }

    private void initListView() {
        // A wrapping row layout lets the filter chips flow onto new lines instead of scrolling
        // sideways.
        filters.setLayoutManager(newFlexboxLayoutManager(this));
        zfFilterAdapt = new OrderTypeFilterAdapter(new ArrayList<>());
        zfFilterAdapt.bindToRecyclerView(filters);
        // Tapping the dimmed area outside the panel closes it without changing the selection.
        outOfWeightView.setOnClickListener(v -> {
            closeSelectLayout();
        });

        iv_filter.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showFilterView();
            }
        });

        zfFilterAdapt.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the list. A valid tap marks only that entry as selected,
            // closes the panel, and then selects the tab with the same index after the current
            // event has finished.
            if (position >= 0 && position < orderStatusFilterItemSet.size()) {

                for (TypeFilterBean typeFilterBean : orderStatusFilterItemSet) {
                    typeFilterBean.setaBoolean(false);
                }
                orderStatusFilterItemSet.get(position).setaBoolean(true);
                zfFilterAdapt.notifyDataSetChanged();

                TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                closeSelectLayout();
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

    private void showFilterView() {
        // Does nothing until counts have filled the list, so the panel cannot open empty.
        // Otherwise it toggles the panel and the arrow icon together.
        if (CommonUtils.listIsEmpty(orderStatusFilterItemSet)) {
            return;
        }
        showFilter = !showFilter;
        selectLayout.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        iv_filter.setImageResource(showFilter ? moudle.cj.common.R.mipmap.ic_zf_filter_down : moudle.cj.common.R.mipmap.ic_zf_filter_up);
    }

    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    private void closeSelectLayout() {
        // Forces the panel shut and the icon into its closed state, whatever the current flag
        // says.
        showFilter = false;
        selectLayout.setVisibility(View.GONE);
        iv_filter.setImageResource(moudle.cj.common.R.mipmap.ic_zf_filter_up);
    }

    /**
     * Opens the advanced search screen that matches the current tab group. The result comes back
     * as OrderImportSearchEvent or OrderDfSearchEvent.
     */
    public void closeHighSearch() {
        if (tabPosition == 0 || tabPosition == 1 || tabPosition == 2 || tabPosition == 11) {
            // Imported, cart and trash tabs share OrderHighSearchActivity. The current request is
            // posted as a sticky event, so the new screen can read it whenever it registers, even
            // though it is posted after startActivity.
            startActivity(new Intent(this, OrderHighSearchActivity.class)
                    .putExtra("tab_position", tabPosition));

            OrderImportSearchBackEvent orderImportSearchEvent = new OrderImportSearchBackEvent(request);
            EventBus.getDefault().postSticky(orderImportSearchEvent);
        } else {
            // Dropshipping tabs pass a zero-based index: tab 3 becomes 0 and tab 10 becomes 7. The
            // current DF dates, time type, COGS and exception values travel as extras.
            Intent intent = new Intent(OrderDropshipMainAllActivity.this, OrderHighSearchDfActivity.class);
            intent.putExtra("tab_position", tabPosition - 3);
            intent.putExtra("start_time", createOrderDateStartDF);
            intent.putExtra("end_time", createOrderDateEndDF);
            intent.putExtra("time_type", timeType);
            intent.putExtra("show_cogs", showCogs);
            intent.putExtra("cogs_Start", cogsStart);
            intent.putExtra("cogs_end", cogsEnd);
            intent.putExtra("exception_selected", exception_selected);
            startActivity(intent);
        }
    }

    private void onAddClick(View view) {
        // The second bottom button: on tab 0 outside edit mode it calls addToCar (the button shows
        // the submit label); on tab 1 in edit mode it moves selected orders to completed; on tab
        // 11 in edit mode it restores in bulk. Every other case does nothing.
        switch (tabPosition) {
            case 0:
                if (!isEdit) {
                    ImportedCompletedOrderFragment completedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                    completedOrderFragment.addToCar();
                }
                break;
            case 1:
                // 转移到已完成
                if (isEdit) {
                    ImportedInCompletedOrderFragment inCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                    inCompletedOrderFragment.refreshToCompleted();
                }
                break;
            case 11:
                if (isEdit) {
                    ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                    importedTrashFragment.restoreBatch();
                }
                break;
        }
    }

    private void onDelete(View view) {
        // 批量删除
        if (tabPosition == 0) {
            ImportedCompletedOrderFragment completedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
            completedOrderFragment.delete();
        } else if (tabPosition == 1) {
            ImportedInCompletedOrderFragment inCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
            inCompletedOrderFragment.delete();
        }
    }

    /**
     * Refreshes the created completed, incomplete and trash fragments. The cart and dropshipping
     * tabs are left as they are.
     */
    public void onRefreshList() {
        refreshCompleteOrder();
        refreshTrashOrder();
    }

    private void onSearch() {
        // Closes the filter panel and drops focus from the box before the search runs.
        closeSelectLayout();
        searchInputView.clearFocus();
        // Copies the typed code into the request before any fragment receives it.
        initSearchInput();
        // Imported, cart and trash tabs receive the shared request object along with the summary
        // text, then reload.
        if (tabPosition == 0) {
            ImportedCompletedOrderFragment fragment = (ImportedCompletedOrderFragment) fragments.get(0);
            fragment.setRequest(request);
            fragment.setSearchContent(searchContent.getText().toString().trim());
            fragment.newRefresh();
        } else if (tabPosition == 1) {
            ImportedInCompletedOrderFragment fragment = (ImportedInCompletedOrderFragment) fragments.get(1);
            fragment.setRequest(request);
            fragment.setSearchContent(searchContent.getText().toString().trim());
            fragment.newRefresh();
        } else if (tabPosition == 11) {
            ImportedTrashFragment fragment = (ImportedTrashFragment) fragments.get(11);
            fragment.setRequest(request);
            fragment.setSearchContent(searchContent.getText().toString().trim());
            fragment.newRefresh();
        } else if (tabPosition == 2) {
            CartPurchaseOrderFragment fragment = (CartPurchaseOrderFragment) fragments.get(2);
            fragment.setRequest(request);
            fragment.setSearchContent(searchContent.getText().toString().trim());
            fragment.newRefresh();
        } else {
            // Dropshipping tabs receive only the summary text before they reload; the request
            // object is not handed to them.
            Fragment fragment = fragments.get(tabPosition);
            if (fragment == null) return;
            if (fragment instanceof DropshippingAllOrderFragment) {
                DropshippingAllOrderFragment fragment1 = (DropshippingAllOrderFragment) fragment;
                fragment1.setSearchContent(searchContent.getText().toString().trim());
                fragment1.newRefresh();
            } else if (fragment instanceof DropshippingOtherOrderFragment) {
                DropshippingOtherOrderFragment fragment1 = (DropshippingOtherOrderFragment) fragment;
                fragment1.setSearchContent(searchContent.getText().toString().trim());
                fragment1.newRefresh();
            }
        }

    }

    private void onCheckAll(View view) {
        // Each tab reads its own select-all box, so a box that belongs to another tab has no
        // effect on the fragment shown here.
        switch (tabPosition) {
            case 0:
                ImportedCompletedOrderFragment completedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                completedOrderFragment.onCheckAll(cb_order_import_process1.isChecked());
                break;
            case 1:
                ImportedInCompletedOrderFragment inCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                inCompletedOrderFragment.onCheckAll(cb_order_import_process2.isChecked());
                break;
            case 11:
                ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                importedTrashFragment.onCheckAll(cb_order_import_process3.isChecked());
                break;
        }
    }

    private void onEdit(View view) {
        // Toggles the mode and swaps the icon between the edit and confirm images, then reapplies
        // the controls for the current tab.
        isEdit = !isEdit;
        if (isEdit)
            ic_edit.setImageResource(R.mipmap.ic_order_edit_ok);
        else
            ic_edit.setImageResource(R.mipmap.ic_order_edit);

        onEditStatus();
    }

    /**
     * Exposes the edit flag to callers outside the activity.
     */
    public boolean isEditMode() {
        return isEdit;
    }


    @Override
    protected void getSelectPosition(int selectedIndex) {
        // Hook for the base class's tab selection. The body below reads tabPosition only after the
        // super call.
        super.getSelectPosition(selectedIndex);

        // COGS filters are cleared here, so they never carry across tabs.
        cogsStart = null;
        cogsEnd = null;
        showCogs = "";
        String DateRange = "Search: " + DateUtils.getCurrent3MonthEnDate() +
                " - " + DateUtils.getTodayEnDate();
        // Tabs 5 to 9 and tabs 3 and 4 start from the default date summary. onEditStatus can then
        // replace it with the fragment's saved summary when its order code matches the box.
        if (tabPosition > 4 && tabPosition < 10) {
            DropshippingOtherOrderFragment otherOrderFragment = (DropshippingOtherOrderFragment) fragments.get(tabPosition);
            otherOrderFragment.setSearchContent(DateRange);
        } else if (tabPosition == 3 || tabPosition == 4) {
            DropshippingAllOrderFragment allOrderFragment = (DropshippingAllOrderFragment) fragments.get(tabPosition);
            allOrderFragment.setSearchContent(DateRange);
        }


        onEditStatus();
        CommonUtils.hideInput(searchInputView);

        // If counts have not arrived yet, fetches them and skips the filter update;
        // showOrdersCount runs onEditStatus for this tab once the titles exist.
        if (CommonUtils.listIsEmpty(orderStatusFilterItemSet)) {
            getOrdersCount();
            return;
        }

        // Moves the selected mark to the new tab, closes the panel and scrolls the summary row
        // back to its start.
        for (TypeFilterBean filterBean : orderStatusFilterItemSet) {
            filterBean.setaBoolean(false);
        }
        orderStatusFilterItemSet.get(tabPosition).setaBoolean(true);
        zfFilterAdapt.notifyDataSetChanged();
        closeSelectLayout();
        highSearchScrollView.scrollTo(0, 0);
    }

    public void setTabMod() {
        // Switches the tab strip to scrollable mode. The count handlers call it once titles have
        // grown longer with count suffixes.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public int getTabMod() {
        return tabLayout.getTabMode();
    }

    private void setIsShowRestore(boolean isShow) {
        // Casts the current page to the trash fragment, so it may only run while tabPosition is
        // 11, which setShowRestore checks.
        OrderImportAdapt adapt = (OrderImportAdapt) ((ImportedTrashFragment) fragments.get(tabPosition)).getAdapt();
        if (adapt != null) {
            adapt.setShowRestoreAble(isShow);
        }
    }

    public void setShowRestore() {
        // On the trash tab, per-row restore controls show outside edit mode and hide in edit mode,
        // where the bulk restore button appears instead.
        if (tabPosition == 11) {
            if (isEdit) {
                setIsShowRestore(false);
            } else {
                setIsShowRestore(true);
            }
        }
    }

    public void hideBottomView() {
        // The bottom bar is shown or hidden only while tab 0 is current; calls from other tabs
        // change nothing.
        if (tabPosition == 0) {
            layout_manage_process.setVisibility(View.GONE);
        }
    }

    public void showBottomView() {
        if (tabPosition == 0) {
            layout_manage_process.setVisibility(View.VISIBLE);
        }
    }

    public void onCartClick() {
        // Jumps to the cart tab the same way a filter tap does. With no counts loaded yet, it only
        // requests them and does not switch tabs.
        if (CommonUtils.listIsEmpty(orderStatusFilterItemSet)) {
            getOrdersCount();
            return;
        }

        for (TypeFilterBean filterBean : orderStatusFilterItemSet) {
            filterBean.setaBoolean(false);
        }
        orderStatusFilterItemSet.get(2).setaBoolean(true);
        zfFilterAdapt.notifyDataSetChanged();

        TabLayout.Tab tabAt = tabLayout.getTabAt(2);
        closeSelectLayout();
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        });
    }

    /**
     * Brings the header icons, select-all boxes, bottom bar and search state in line with
     * tabPosition and isEdit. It runs after tab changes, edit toggles and the first count load.
     */
    private void onEditStatus() {
        // The edit and more icons start hidden, and each case below shows only the ones it needs.
        ic_edit.setVisibility(View.GONE);
        ic_more.setVisibility(View.GONE);

        // Tab 10 hides the summary row; every other tab shows it.
        if (tabPosition == 10) {
            findViewById(R.id.highSearchLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.highSearchLayout).setVisibility(View.VISIBLE);
        }

        String search = searchInputView.getText().toString().trim();
        String DateRange = "Search: " + DateUtils.getCurrent3MonthEnDate() +
                " - " + DateUtils.getTodayEnDate();

        switch (tabPosition) {
            case 0:
                // Imported and trash tabs attach the floating view, while cart and dropshipping
                // tabs detach it.
                FloatingViewManager.get().attach(this);
                ic_space.setVisibility(View.GONE);

                ic_edit.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.VISIBLE);

                cb_order_import_process1.setVisibility(View.VISIBLE);
                cb_order_import_process2.setVisibility(View.GONE);
                cb_order_import_process3.setVisibility(View.GONE);

                layout_manage_process.setVisibility(View.VISIBLE);
                ImportedCompletedOrderFragment fragment0 = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                fragment0.updateCount();
                // The activity adopts the fragment's stored request and summary, which is how each
                // tab keeps its own search.
                request = fragment0.getRequest();
                searchContent.setText(fragment0.getSearchContent());

                // The search is redone only when the box text differs from the fragment's order
                // code. TextUtils.equals treats "" and null as different, so an empty box against
                // a null code also resets to the default window and refreshes. Example: "A1" typed
                // on another tab against a null code here gives a new request with code "A1" and
                // no dates.
                if (!TextUtils.equals(search, request.getOrderCode())) {
                    if (!TextUtils.isEmpty(search)) {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                        fragment0.setSearchContent(searchContent.getText().toString().trim());
                        request = new OrderImportListRequest();
                        initSearchInput();
                        createOrderDateEnd = 0;
                        createOrderDateStart = 0;
                    } else {
                        searchContent.setText(DateRange);
                        fragment0.setSearchContent(DateRange);
                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        request = new OrderImportListRequest();
                        request.setStartCreateDate(createOrderDateStart);
                        request.setEndCreateDate(createOrderDateEnd);
                    }
                    fragment0.setRequest(request);
                    fragment0.newRefresh();
                }

                // In edit mode tab 0 offers only delete; outside it, only the add button labelled
                // submit.
                if (isEdit) {
                    btn_manage_process_add_to_cart.setVisibility(View.GONE);
                    btn_manage_process.setVisibility(View.VISIBLE);
                } else {
                    btn_manage_process.setVisibility(View.GONE);
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(moudle.cj.common.R.string.label_submit);
                }


                break;
            case 1:
                FloatingViewManager.get().attach(this);
                ic_space.setVisibility(View.GONE);

                ic_edit.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.VISIBLE);

                cb_order_import_process1.setVisibility(View.GONE);
                cb_order_import_process2.setVisibility(View.VISIBLE);
                cb_order_import_process3.setVisibility(View.GONE);

                ImportedInCompletedOrderFragment fragment1 = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                fragment1.updateCount();
                request = fragment1.getRequest();
                searchContent.setText(fragment1.getSearchContent());
                if (!TextUtils.equals(search, request.getOrderCode())) {
                    if (!TextUtils.isEmpty(search)) {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                        fragment1.setSearchContent(searchContent.getText().toString().trim());
                        request = new OrderImportListRequest();
                        initSearchInput();
                        createOrderDateEnd = 0;
                        createOrderDateStart = 0;
                    } else {
                        searchContent.setText(DateRange);
                        fragment1.setSearchContent(DateRange);
                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        request = new OrderImportListRequest();
                        request.setStartCreateDate(createOrderDateStart);
                        request.setEndCreateDate(createOrderDateEnd);
                    }
                    fragment1.setRequest(request);
                    fragment1.newRefresh();
                }

                // Edit mode makes rows checkable and shows the fragment's bottom background. The
                // adapter is changed only when its checkable state differs from the one wanted.
                OrderImportAdapt adapt1 = (OrderImportAdapt) fragment1.getAdapt();
                if (isEdit) {
                    if (!adapt1.isCheckable()) {
                        adapt1.setCheckable(true);
                    }
                    if (fragment1.iv_bottom_bg != null)
                        fragment1.iv_bottom_bg.setVisibility(View.VISIBLE);
                    layout_manage_process.setVisibility(View.VISIBLE);
                    // Tab 1 in edit mode shows delete and bulk update side by side.
                    btn_manage_process.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(R.string.order_label_bulk_update);
                } else {
                    if (adapt1.isCheckable()) {
                        adapt1.setCheckable(false);
                    }
                    if (fragment1.iv_bottom_bg != null)
                        fragment1.iv_bottom_bg.setVisibility(View.GONE);
                    layout_manage_process.setVisibility(View.GONE);
                }
                break;
            case 2:
                // On the cart tab the fragment receives the edit flag, and the default window goes
                // into the cj start and end times rather than the create dates.
                FloatingViewManager.get().detach(this);

                ic_space.setVisibility(View.GONE);
                ic_edit.setVisibility(View.VISIBLE);

                CartPurchaseOrderFragment fragment2 = (CartPurchaseOrderFragment) fragments.get(tabPosition);
                request = fragment2.getRequest();
                fragment2.setEditMode(isEdit);
                searchContent.setText(fragment2.getSearchContent());

                if (!TextUtils.equals(search, request.getOrderCode())) {
                    if (!TextUtils.isEmpty(search)) {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                        fragment2.setSearchContent(searchContent.getText().toString().trim());
                        request = new OrderImportListRequest();
                        initSearchInput();
                        createOrderDateEnd = 0;
                        createOrderDateStart = 0;
                    } else {
                        searchContent.setText(DateRange);
                        fragment2.setSearchContent(DateRange);
                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        request = new OrderImportListRequest();
                        request.setCjStartTime(createOrderDateStart);
                        request.setCjEndTime(createOrderDateEnd);
                    }
                    fragment2.setRequest(request);
                }
                // The cart tab reloads on every visit, not only when the search changed.
                fragment2.newRefresh();
                // The shared bottom bar stays hidden on the cart tab.
                layout_manage_process.setVisibility(View.GONE);
                break;
            case 11:
                FloatingViewManager.get().attach(this);
                ic_space.setVisibility(View.GONE);
                ic_edit.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.VISIBLE);

                cb_order_import_process1.setVisibility(View.GONE);
                cb_order_import_process2.setVisibility(View.GONE);
                cb_order_import_process3.setVisibility(View.VISIBLE);

                ImportedTrashFragment trashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                trashFragment.updateCount();
                request = trashFragment.getRequest();
                searchContent.setText(trashFragment.getSearchContent());

                // Same reconciliation as tab 0, with the empty and non-empty branches written in
                // the other order.
                if (!TextUtils.equals(search, request.getOrderCode())) {
                    if (TextUtils.isEmpty(search)) {
                        searchContent.setText(DateRange);
                        trashFragment.setSearchContent(DateRange);
                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        request = new OrderImportListRequest();
                        request.setStartCreateDate(createOrderDateStart);
                        request.setEndCreateDate(createOrderDateEnd);
                    } else {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                        trashFragment.setSearchContent(searchContent.getText().toString().trim());
                        request = new OrderImportListRequest();
                        initSearchInput();
                        createOrderDateEnd = 0;
                        createOrderDateStart = 0;
                    }
                    trashFragment.setRequest(request);
                    trashFragment.newRefresh();
                }

                OrderImportAdapt adapt2 = (OrderImportAdapt) trashFragment.getAdapt();
                // Trash edit mode shows only the bulk restore button and makes rows checkable.
                if (isEdit) {
                    if (!adapt2.isCheckable()) {
                        adapt2.setCheckable(true);
                    }
                    if (trashFragment.iv_bottom_bg != null)
                        trashFragment.iv_bottom_bg.setVisibility(View.VISIBLE);
                    layout_manage_process.setVisibility(View.VISIBLE);
                    btn_manage_process.setVisibility(View.GONE);
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(getString(R.string.order_label_bulk_restore));
                } else {
                    if (adapt2.isCheckable()) {
                        adapt2.setCheckable(false);
                    }
                    if (trashFragment.iv_bottom_bg != null)
                        trashFragment.iv_bottom_bg.setVisibility(View.GONE);
                    layout_manage_process.setVisibility(View.GONE);
                }
                break;
            default:
                // Dropshipping tabs 3 to 10 compare the box text with the fragment's order code,
                // since these tabs use no request object.
                FloatingViewManager.get().detach(this);
                layout_manage_process.setVisibility(View.GONE);
                ic_space.setVisibility(View.VISIBLE);
                Fragment fragment = fragments.get(tabPosition);
                if (fragment == null) return;

                if (fragment instanceof DropshippingAllOrderFragment) {
                    DropshippingAllOrderFragment allOrderFragment = (DropshippingAllOrderFragment) fragment;
                    // A different code resets the exception and time filters. A non-empty box then
                    // clears the DF dates for a code search, while an empty box restores the
                    // default window.
                    if (!TextUtils.equals(search, allOrderFragment.getOrderCode())) {
                        exception_selected = -1;
                        timeType = 0;
                        if (!TextUtils.isEmpty(search)) {
                            createOrderDateEndDF = 0;
                            createOrderDateStartDF = 0;

                            searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                            allOrderFragment.setSearchContent(searchContent.getText().toString().trim());
                        } else {
                            searchContent.setText(DateRange);
                            allOrderFragment.setSearchContent(DateRange);
                            createOrderDateStartDF = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                            createOrderDateEndDF = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        }
                    } else {
                        // A matching code copies the fragment's saved summary, exception, dates
                        // and time type back into the activity, so closeHighSearch reopens the DF
                        // screen with them.
                        searchContent.setText(allOrderFragment.getSearchContent());
                        exception_selected = allOrderFragment.isException_selected();
                        createOrderDateEndDF = allOrderFragment.getCreateOrderDateEnd();
                        createOrderDateStartDF = allOrderFragment.getCreateOrderDateStart();
                        timeType = allOrderFragment.getTimeType();
                    }
                    // Dropshipping tabs reload on every visit, whether or not the search changed.
                    allOrderFragment.newRefresh();
                } else if (fragment instanceof DropshippingOtherOrderFragment) {
                    DropshippingOtherOrderFragment otherOrderFragment = (DropshippingOtherOrderFragment) fragment;
                    if (!TextUtils.equals(search, otherOrderFragment.getOrderCode())) {
                        exception_selected = -1;
                        timeType = 0;
                        if (!TextUtils.isEmpty(search)) {
                            createOrderDateEndDF = 0;
                            createOrderDateStartDF = 0;

                            searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                            otherOrderFragment.setSearchContent(searchContent.getText().toString().trim());
                        } else {
                            searchContent.setText(DateRange);
                            otherOrderFragment.setSearchContent(DateRange);
                            createOrderDateStartDF = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                            createOrderDateEndDF = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + (24 * 3600 - 1) * 1000;
                        }
                    } else {
                        searchContent.setText(otherOrderFragment.getSearchContent());
                        exception_selected = otherOrderFragment.isException_selected();
                        createOrderDateEndDF = otherOrderFragment.getCreateOrderDateEnd();
                        createOrderDateStartDF = otherOrderFragment.getCreateOrderDateStart();
                        timeType = otherOrderFragment.getTimeType();
                    }
                    otherOrderFragment.newRefresh();
                }
                break;
        }
        // Called for every tab, but it acts only on tab 11.
        setShowRestore();
    }

    @Override
    protected List<Fragment> getFragments() {
        // Builds the pages in tab order: 0 completed, 1 incomplete, 2 cart, 3 to 10 dropshipping,
        // 11 trash. Each index must match orderImportAllTitleArray and the fixed positions used
        // throughout this class.
        List<Fragment> list = new ArrayList<>();
        list.add(new ImportedCompletedOrderFragment());
        list.add(new ImportedInCompletedOrderFragment());
        list.add(new CartPurchaseOrderFragment());
        // Creates eight dropshipping pages. Loop indexes 0 and 1 (tabs 3 and 4) use the all-order
        // fragment, and 2 to 7 (tabs 5 to 10) use the other-order fragment. Each page gets i + 1
        // as its argument, so tab 3 gets 1 and tab 10 gets 8.
        for (int i = 0; i < 8; i++) {
            Fragment fragment;
            if (i == 0 || 1 == i) {
                fragment = new DropshippingAllOrderFragment();
            } else {
                fragment = new DropshippingOtherOrderFragment();
            }


            Bundle bundle = new Bundle();
            bundle.putInt(START_ACTIVITY_INTENT_BUNDLE, i + 1);
            fragment.setArguments(bundle);

            list.add(fragment);
        }

        list.add(new ImportedTrashFragment());
        return list;
    }


    @Override
    protected String[] getTabLabelArray() {
        // Plain tab labels. The count suffixes are appended to copies of them in showOrdersCount
        // and the OrderCountEvent handler.
        return getResources().getStringArray(R.array.orderImportAllTitleArray);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportSearchEvent event) {
        // The event is removed at once, so a later registration does not replay an old search.
        EventBus.getDefault().removeStickyEvent(event);
        request = event.getRequest();
        if (request != null) {
            // Clears the box; initSearchInput then sets the code to "", so onEditStatus later
            // finds "" equal to "" and keeps this request instead of resetting it.
            searchInputView.setText("");
            CommonUtils.hideInput(searchInputView);

            initSearchInput();
            // The summary starts with the order_label_search_space string and gains one "value; "
            // part for each filter that is set.
            StringBuilder builder = new StringBuilder(getString(R.string.order_label_search_space));
            //店铺名称
            if (!TextUtils.isEmpty(request.getShopName())) {
                builder.append(request.getShopName()).append("; ");
            }

            //店铺类型
            if (!TextUtils.isEmpty(request.getOrderSource()) && CommonUtils.canParseInt(request.getOrderSource())) {
                String[] orderSources = getResources().getStringArray(R.array.storeType);
                builder.append(orderSources[Integer.parseInt(request.getOrderSource()) - 1]).append("; ");
            }

            //物流方式
            if (!TextUtils.isEmpty(request.getLogisticsName())) {
                builder.append(SPHelper.getSpHelper().getShowMethodName(request.getLogisticsName())).append("; ");
            }

            //客户名称
            if (!TextUtils.isEmpty(request.getCustomerName())) {
                builder.append(request.getCustomerName()).append("; ");
            }

            //异常类型
            if (request.getAbnormalType() != null && request.getAbnormalType() < 5) {
                String[] exceptionTypeHint = getResources().getStringArray(R.array.exceptionTypeHint);
                builder.append(exceptionTypeHint[request.getAbnormalType() - 1]).append("; ");
            } else if (request.getAbnormalType() != null && request.getAbnormalType() == 6) {
                String[] exceptionTypeHint = getResources().getStringArray(R.array.exceptionTypeHint);
                builder.append(exceptionTypeHint[3]).append("; ");
            }

            // Only the first complete date pair is shown, checked in this order: create date,
            // third-party create date, cj time, shop time.
            if (request.getStartCreateDate() != null && request.getEndCreateDate() != null) {
                //创建时间
                builder.append(DateUtils.getDateToStringEnMonth(request.getStartCreateDate())).append("-").append(DateUtils.getDateToStringEnMonth(request.getEndCreateDate())).append("; ");
            } else if (request.getStartThirdCreateDate() != null && request.getEndThirdCreateDate() != null) {
                builder.append(DateUtils.getDateToStringEnMonth(request.getStartThirdCreateDate())).append("-").append(DateUtils.getDateToStringEnMonth(request.getEndThirdCreateDate())).append("; ");
            } else if (request.getCjStartTime() != null && request.getCjEndTime() != null) {
                builder.append(DateUtils.getDateToStringEnMonth(request.getCjStartTime())).append("-").append(DateUtils.getDateToStringEnMonth(request.getCjEndTime())).append("; ");
            } else if (request.getShopStartTime() != null && request.getShopEndTime() != null) {
                builder.append(DateUtils.getDateToStringEnMonth(request.getShopStartTime())).append("-").append(DateUtils.getDateToStringEnMonth(request.getShopEndTime())).append("; ");
            }

            if (!TextUtils.isEmpty(request.getShowCogs())) {
                // A custom range shows stored fractions as percents: 0.25 and 0.5 become "%25.0 -
                // %50.0". A single bound uses ≥ or ≤, and no bound adds nothing. Any other label
                // is shown as given.
                if ("Custom range".equals(request.getShowCogs())) {
                    if (request.getCogsStart() == null && request.getCogsEnd() == null) {
                        ;
                    } else if (request.getCogsStart() != null && request.getCogsEnd() != null) {
                        builder.append("Order COGS: %").append(request.getCogsStart() * 100).append(" - %").append(request.getCogsEnd() * 100).append("; ");
                    } else if (request.getCogsStart() != null) {
                        builder.append("Order COGS ≥ %").append(request.getCogsStart() * 100).append("; ");
                    } else if (request.getCogsEnd() != null) {
                        builder.append("Order COGS ≤ %").append(request.getCogsEnd() * 100).append("; ");
                    }
                } else {
                    builder.append("Order COGS ").append(request.getShowCogs()).append("; ");
                }
            }


            // If no filter added text, the summary row is hidden rather than showing the bare
            // prefix.
            if (!TextUtils.equals(builder.toString(), getString(R.string.order_label_search_space))) {
                searchContent.setText(builder.toString());
                findViewById(R.id.highSearchLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.highSearchLayout).setVisibility(View.GONE);
            }


            // The result goes only to the visible tab, and only when that tab is an imported, cart
            // or trash page.
            if (tabPosition == 0) {
                ImportedCompletedOrderFragment fragment = (ImportedCompletedOrderFragment) fragments.get(0);
                fragment.setRequest(request);
                fragment.setSearchContent(searchContent.getText().toString().trim());
                fragment.newRefresh();
            } else if (tabPosition == 1) {
                ImportedInCompletedOrderFragment fragment = (ImportedInCompletedOrderFragment) fragments.get(1);
                fragment.setRequest(request);
                fragment.setSearchContent(searchContent.getText().toString().trim());
                fragment.newRefresh();
            } else if (tabPosition == 11) {
                ImportedTrashFragment fragment = (ImportedTrashFragment) fragments.get(11);
                fragment.setRequest(request);
                fragment.setSearchContent(searchContent.getText().toString().trim());
                fragment.newRefresh();
            } else if (tabPosition == 2) {
                CartPurchaseOrderFragment fragment = (CartPurchaseOrderFragment) fragments.get(2);
                fragment.setRequest(request);
                fragment.setSearchContent(searchContent.getText().toString().trim());
                fragment.newRefresh();
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDfSearchEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The DF search is applied only when both dates are positive; otherwise the event is
        // dropped after removal and nothing changes.
        if (event.getCreateOrderDateStart() > 0 && event.getCreateOrderDateEnd() > 0) {
            searchInputView.setText("");
            createOrderDateStartDF = event.getCreateOrderDateStart();
            createOrderDateEndDF = event.getCreateOrderDateEnd();
            timeType = event.getTimeType();
            showCogs = event.getShowCogs();
            cogsStart = event.getCogsStart();
            cogsEnd = event.getCogsEnd();

            String start = DateUtils.getDateToStringEnMonth(createOrderDateStartDF);
            String end = DateUtils.getDateToStringEnMonth(createOrderDateEndDF);
            exception_selected = event.isException_selected();
            // The exception value picks the summary suffix: 0 adds the abnormal text, 1 adds the
            // COGS-threshold text, and anything else adds nothing.
            if (exception_selected == 0) {
                searchContent.setText("Search: " + start + " - " + end + "; Abnormal Orders");
            } else if (exception_selected == 1) {
                searchContent.setText("Search: " + start + " - " + end + "; Orders with COGS exceeding the threshold");
            } else {
                searchContent.setText("Search: " + start + " - " + end);
            }
            // Here COGS values are appended as received, without scaling: cogsStart 20.0 alone
            // gives "Order COGS ≥ %20.0; ".
            if (!TextUtils.isEmpty(showCogs)) {
                StringBuilder builder = new StringBuilder(searchContent.getText().toString().trim() + "; ");
                if ("Custom range".equals(showCogs)) {
                    if (cogsStart == null && cogsEnd == null) {
                        ;
                    } else if (cogsStart != null && cogsEnd != null) {
                        builder.append("Order COGS: %").append(cogsStart).append(" - %").append(cogsEnd).append("; ");
                    } else if (cogsStart != null) {
                        builder.append("Order COGS ≥ %").append(cogsStart).append("; ");
                    } else if (cogsEnd != null){
                        builder.append("Order COGS ≤ %").append(cogsEnd).append("; ");
                    }
                } else {
                    builder.append("Order COGS ").append(showCogs).append("; ");
                }
                searchContent.setText(builder.toString());
            }

            // Pushes the summary, dates, exception and time type into the visible page if it is a
            // dropshipping fragment. COGS values stay on the activity and are read through its
            // getters.
            Fragment fragment = fragments.get(tabPosition);
            if (fragment == null) return;
            if (fragment instanceof DropshippingAllOrderFragment) {
                DropshippingAllOrderFragment allOrderFragment = (DropshippingAllOrderFragment) fragment;
                allOrderFragment.setSearchContent(searchContent.getText().toString().trim());
                allOrderFragment.setCreateOrderDateEnd(event.getCreateOrderDateEnd());
                allOrderFragment.setCreateOrderDateStart(event.getCreateOrderDateStart());
                allOrderFragment.setException_selected(event.isException_selected());
                allOrderFragment.setTimeType(event.getTimeType());
                allOrderFragment.newRefresh();
            } else if (fragment instanceof DropshippingOtherOrderFragment) {
                DropshippingOtherOrderFragment otherOrderFragment = (DropshippingOtherOrderFragment) fragment;
                otherOrderFragment.setSearchContent(searchContent.getText().toString().trim());
                otherOrderFragment.setCreateOrderDateEnd(event.getCreateOrderDateEnd());
                otherOrderFragment.setCreateOrderDateStart(event.getCreateOrderDateStart());
                otherOrderFragment.setException_selected(event.isException_selected());
                otherOrderFragment.setTimeType(event.getTimeType());
                otherOrderFragment.newRefresh();
            }
        }
    }

    private void initSearchInput() {
        // Overwrites the request's order code with the trimmed box text, "" when empty. Call it
        // after replacing request, or the code ends up on the old object.
        String search = searchInputView.getText().toString().trim();
        request.setOrderCode(search);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportRefreshEvent event) {
        // Non-sticky refresh request; only the created completed, incomplete and trash lists
        // reload.
        onRefreshList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NormalSingleEvent event) {
        // Only the named variant-connect event is consumed and removed. Other sticky
        // NormalSingleEvents are left for other subscribers.
        if ("EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED".equals(event.getEventName())) {
            EventBus.getDefault().removeStickyEvent(event);
            onRefreshList();

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        // Scrolls the tab strip to position 3, the first dropshipping tab, if the helper exists.
        if (tabViewHelper != null) {
            tabViewHelper.scrollToPosition(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event handlers from touching views after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(OrderCountEvent event) {
        // Skipped while the activity is finishing or destroyed, since the handler writes to views.
        if (!isFinishing() && !isDestroyed()) {
            // Type 6 updates the completed sum (tab 8) and type 7 the closed sum (tab 9). Other
            // non-zero types at most create an empty dataCount, and type 0 is ignored.
            if (event.getType() != 0) {
                if (dataCount == null) {
                    dataCount = new StatisticListCountResponse.DataBean();
                }
                if (event.getType() == 6) {
                    dataCount.setCompletedSum(event.getCount());
                    // The set flags let a count of 0 still appear on tabs 8 and 9, which otherwise
                    // show no suffix until a sum above 0 is known.
                    dataCount.setSetCompleted(true);
                } else if (event.getType() == 7) {
                    dataCount.setClosedSum(event.getCount());
                    dataCount.setSetClosed(true);
                }

                if (event.getType() == 6 || event.getType() == 7) {
                    // Titles are rebuilt from fresh labels each time, so count suffixes do not
                    // pile up on repeated events.
                    String[] tabTitleArray = getResources().getStringArray(R.array.orderImportAllTitleArray);
                    if (dataCount != null) {
                        // A count of exactly 1 uses the order_label_order string in place of the
                        // array label; other counts keep the label.
                        if (dataCount.getCompleteOrderCount() == 1) {
                            tabTitleArray[0] = getString(R.string.order_label_order) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompleteOrderCount());
                        } else {
                            tabTitleArray[0] = tabTitleArray[0] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompleteOrderCount());
                        }

                        if (dataCount.getIncompleteOrderCount() == 1) {
                            tabTitleArray[1] = getString(R.string.order_label_invalid_order) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getIncompleteOrderCount());
                        } else {
                            tabTitleArray[1] = tabTitleArray[1] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getIncompleteOrderCount());
                        }
                        tabTitleArray[11] = tabTitleArray[11] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getRecycleOrderCount());
                        tabTitleArray[2] = tabTitleArray[2] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCartSum());
                        tabTitleArray[3] = tabTitleArray[3] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getStatusAllSum());
                        tabTitleArray[4] = tabTitleArray[4] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getForPaymentSum());
                        tabTitleArray[5] = tabTitleArray[5] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getToBeProcessedSum());
                        tabTitleArray[6] = tabTitleArray[6] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getWaitForDeliverySum());
                        tabTitleArray[7] = tabTitleArray[7] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getShippedSum());

                        if (dataCount.getCompletedSum() > 0 || dataCount.isSetCompleted())
                            tabTitleArray[8] = tabTitleArray[8] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompletedSum());
                        if (dataCount.getClosedSum() > 0 || dataCount.isSetClosed()) {
                            tabTitleArray[9] = tabTitleArray[9] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getClosedSum());
                        }
                        tabTitleArray[10] = tabTitleArray[10] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getAbnormalSum());
                    }
                    tabViewHelper.updateTabString(tabTitleArray);

                    orderStatusFilterItemSet.clear();
                    for (String s : tabTitleArray) {
                        TypeFilterBean filterBean = new TypeFilterBean();
                        filterBean.setDesc(s);
                        orderStatusFilterItemSet.add(filterBean);
                    }

                    // The rebuilt list has one entry per label, and the entry at tabPosition is
                    // marked as selected.
                    orderStatusFilterItemSet.get(tabPosition).setaBoolean(true);
                    zfFilterAdapt.setNewData(orderStatusFilterItemSet);

                    if (getTabMod() != TabLayout.MODE_SCROLLABLE) {
                        setTabMod();
                    }
                }
            }
        }
    }


    @Override
    public void showOrdersCount(StatisticListCountResponse.DataBean dataCount) {
        // Presenter callback that stores the counts and builds each title as its label plus the
        // suffix from OrderLocalDataUtils. A null snapshot leaves the plain labels.
        this.dataCount = dataCount;
        String[] tabTitleArray = getResources().getStringArray(R.array.orderImportAllTitleArray);
        if (dataCount != null) {
            if (dataCount.getCompleteOrderCount() == 1) {
                tabTitleArray[0] = getString(R.string.order_label_order) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompleteOrderCount());
            } else {
                tabTitleArray[0] = tabTitleArray[0] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompleteOrderCount());
            }

            if (dataCount.getIncompleteOrderCount() == 1) {
                tabTitleArray[1] = getString(R.string.order_label_invalid_order) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getIncompleteOrderCount());
            } else {
                tabTitleArray[1] = tabTitleArray[1] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getIncompleteOrderCount());
            }
            tabTitleArray[11] = tabTitleArray[11] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getRecycleOrderCount());
            tabTitleArray[2] = tabTitleArray[2] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCartSum());
            tabTitleArray[3] = tabTitleArray[3] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getStatusAllSum());
            tabTitleArray[4] = tabTitleArray[4] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getForPaymentSum());
            tabTitleArray[5] = tabTitleArray[5] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getToBeProcessedSum());
            tabTitleArray[6] = tabTitleArray[6] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getWaitForDeliverySum());
            tabTitleArray[7] = tabTitleArray[7] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getShippedSum());

            if (dataCount.getCompletedSum() > 0 || dataCount.isSetCompleted()) {
                tabTitleArray[8] = tabTitleArray[8] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getCompletedSum());
            }
            if (dataCount.getClosedSum() > 0 || dataCount.isSetClosed())
                tabTitleArray[9] = tabTitleArray[9] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getClosedSum());
            tabTitleArray[10] = tabTitleArray[10] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(dataCount.getAbnormalSum());

        }
        tabViewHelper.updateTabString(tabTitleArray);
        // On the first load the adapter is still empty, so the current tab is selected after
        // layout and onEditStatus applies its search once the titles exist.
        if (CommonUtils.listIsEmpty(zfFilterAdapt.getData())) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(tabPosition).select();
                    onEditStatus();
                }
            });
        }

        // Rebuilds the filter list from the new titles, marks the current tab and switches the
        // strip to scrollable mode if needed.
        orderStatusFilterItemSet.clear();
        for (String s : tabTitleArray) {
            TypeFilterBean filterBean = new TypeFilterBean();
            filterBean.setDesc(s);
            orderStatusFilterItemSet.add(filterBean);
        }

        orderStatusFilterItemSet.get(tabPosition).setaBoolean(true);
        zfFilterAdapt.setNewData(orderStatusFilterItemSet);

        if (getTabMod() != TabLayout.MODE_SCROLLABLE) {
            setTabMod();
        }
    }


    /**
     * 打开并定位到指定标签页
     */
    public static void startInstanceActivity(Context context, int tabIndex) {
        // An index outside the label array is ignored in initEventAndData, and the pager then
        // stays on its default page.
        Intent intent = new Intent(context, OrderDropshipMainAllActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, tabIndex);
        context.startActivity(intent);
    }


    public static void startInstanceActivityForSync(Context context) {
        // Opens on tab 0 with the sync flag, which makes initEventAndData open the single sync
        // screen after 500 ms.
        Intent intent = new Intent(context, OrderDropshipMainAllActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, true);
        intent.putExtra(START_ACTIVITY_INTENT, 0);
        context.startActivity(intent);
    }

}
