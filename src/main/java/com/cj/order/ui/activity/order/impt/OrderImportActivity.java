/*
 * Shows imported orders in four tabs (indexes 0 to 3), filtered by a date range, search text and a
 * shop, and lets the user select rows and act on them from a bottom bar that changes with the tab.
 * initEventAndData binds the views, builds the tabs and list, asks for a refresh and registers for
 * EventBus events. Each fetch (onResume, getReFreshData, getLoadMoreData) sends the presenter the
 * selected tab, the date from getDate, the search text and curShop. The presenter answers through
 * showData, which stores the response and puts counts on the tab labels, and through outcome
 * callbacks that may switch tabs. The shop picker and onEvent both need response, so neither acts
 * before showData has run.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportChangedEvent;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.cj.order.ui.dialog.OrderImportSelectConfirmDialog;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportAppPresenter;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 废弃中的导入下单页面
 */
@Deprecated
public class OrderImportActivity extends BaseRefreshActivity<OrderImportAppPresenter> implements OrderImportContract.View {

    /**
     * Request codes that onActivityResult uses to tell results apart. PRODUCT_LIST and DETAIL
     * results are taken there with no action, so they never reach the superclass.
     */
    public static final int REQUEST_SELECT_SHOP = 4487;
    public static final int REQUEST_CODE_DETAIL = 4488;
    public static final int REQUEST_CODE_SYNC = 4489;
    public static final int REQUEST_CODE_PRODUCT_LIST = 4490;

    /**
     * Tab labels: the base names from OrderLocalDataUtils, which showData later extends with
     * per-tab counts.
     */
    private String[] tabStrs;
    private TabViewHelper tabViewHelper;
    /**
     * Index of the current tab, kept equal to the TabLayout selection by the tab listener; drives
     * the adapter type, the bottom bar and the action buttons.
     */
    private int typePosition = 0;
    /**
     * Passed to the adapter by updateCheckableState. When false, that method returns before
     * changing any bottom bar.
     */
    private boolean checkable = true;

    /**
     * Select-all state. The select-all control flips it, a bar checkbox copies its own state into
     * it, and tab switches and showData reset it to false.
     */
    private boolean isAllSelected = false;
    /**
     * Index into days and the option that getDate switches on; 0 at start, so the first label and
     * filter are the first entry of orderDateFilter.
     */
    private int selectedDay = 0;
    /**
     * Shop ID sent with every fetch. An empty string means no shop is chosen and the title shows
     * the all-shops label.
     */
    private String curShop = "";
    private String[] days;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // initViews must run before the day button text is set and before the checkboxes are
        // copied into the array, because those fields are null until it assigns them.
        super.initEventAndData();
        setTitle(R.string.title_order_import_select_all_shop);
        initViews();
        days = getResources().getStringArray(R.array.orderDateFilter);
        btn_day_select.setText(days[selectedDay]);

        tabStrs = OrderLocalDataUtils.getOrderImportArray();
        checkboxes[0] = cb_order_import_process;
        checkboxes[1] = cb_order_import_cart;
        checkboxes[2] = cb_order_import_incomplete;
        checkboxes[3] = cb_order_import_canceled;
        // initTabView runs before initListView. This works because the tab listener returns early
        // for the starting tab and so never touches the still-null mAdapter.
        initTabView();
        initListView();
        autoRefresh();
        setUpBlockView();
        // Registration comes before any showData call. A sticky OrderImportChangedEvent posted
        // earlier is delivered here, and onEvent ignores it while response is still null.
        EventBus.getDefault().register(this);
    }

    TextView act_manage, act_manage_select_all;
    TextView tv_final_amount;
    EditText et_search;
    Button btn_day_select;
    ImageButton ib_action_sync;
    ImageButton ib_action_update;

    View layout_manage_process, layout_manage_cart, layout_manage_incomplete, layout_manage_canceled;

    View backView;
    TabLayout tabLayout;
    CheckBox cb_order_import_process, cb_order_import_cart, cb_order_import_incomplete, cb_order_import_canceled;
    /**
     * Filled in initEventAndData in tab order: process, cart, incomplete, canceled.
     */
    private CheckBox[] checkboxes = new CheckBox[4];
    RelativeLayout normalContentView;


    private void initViews() {
        act_manage = findViewById(R.id.act_manage);
        act_manage_select_all = findViewById(R.id.act_manage_select_all);

        // The select-all text acts as a toggle through onCheckAllCheckChanged, not as a checkbox.
        act_manage_select_all.setOnClickListener(this::onCheckAllCheckChanged);

        tv_final_amount = findViewById(R.id.tv_final_amount);

        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and false leaves every other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        btn_day_select = findViewById(R.id.btn_day_select);
        btn_day_select.setOnClickListener(this::onBtnDaySelectChanged);

        ib_action_sync = findViewById(R.id.ib_action_sync);

        ib_action_sync.setOnClickListener(this::onSyncChanged);

        ib_action_update = findViewById(R.id.ib_action_update);
        ib_action_update.setOnClickListener(this::onUpdateClick);

        layout_manage_process = findViewById(R.id.layout_manage_process);
        layout_manage_cart = findViewById(R.id.layout_manage_cart);
        layout_manage_incomplete = findViewById(R.id.layout_manage_incomplete);
        layout_manage_canceled = findViewById(R.id.layout_manage_canceled);

        backView = findViewById(R.id.backView);
        tabLayout = findViewById(R.id.tabLayout);

        cb_order_import_process = findViewById(R.id.cb_order_import_process);
        cb_order_import_process.setOnClickListener(this::onCheckChanged);

        cb_order_import_cart = findViewById(R.id.cb_order_import_cart);
        cb_order_import_cart.setOnClickListener(this::onCheckChanged);

        cb_order_import_incomplete = findViewById(R.id.cb_order_import_incomplete);
        cb_order_import_incomplete.setOnClickListener(this::onCheckChanged);

        cb_order_import_canceled = findViewById(R.id.cb_order_import_canceled);
        cb_order_import_canceled.setOnClickListener(this::onCheckChanged);

        normalContentView = findViewById(R.id.normalContentView);

        TextView titleView = findViewById(R.id.titleView);
        titleView.setOnClickListener(this::onTitleViewClick);

        findViewById(R.id.backView).setOnClickListener(this::onBackUp);
        findViewById(R.id.btn_manage_process_add_to_cart).setOnClickListener(this::onAddToCartClick);
        // The cancel buttons on the process, cart and incomplete bars all share one handler.
        findViewById(R.id.btn_manage_process_cancel).setOnClickListener(this::onCartCancelClick);
        findViewById(R.id.btn_manage_cart_cancel).setOnClickListener(this::onCartCancelClick);
        findViewById(R.id.btn_manage_incomplete_cancel).setOnClickListener(this::onCartCancelClick);

        findViewById(R.id.btn_manage_cart_confirm).setOnClickListener(this::onCartConfirmClick);
        findViewById(R.id.btn_manage_incomplete_reprocess).setOnClickListener(this::onIncompleteReprocessClick);
        findViewById(R.id.btn_manage_canceled_reprogress).setOnClickListener(this::onCancelReprocessClick);
        findViewById(R.id.btn_manage_canceled_delete).setOnClickListener(this::onDeleteClick);
    }

    /**
     * 因为这里将标题栏的文字改成了另外一个，所以需要重写该方法
     */
    @Override
    protected void setNormalTitle(String resString) {
        TextView titleView = this.findViewById(R.id.titleView);
        // A missing title view or null text leaves the title as it was, with no error.
        if (titleView != null && null != resString) {
            titleView.setText(resString);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current filters each time the screen comes to the foreground, for
        // example after returning from the shop picker or sync screen. The tab comes from
        // TabLayout, which the tab listener keeps equal to typePosition.
        mPresenter.getRefreshData(tabLayout.getSelectedTabPosition(), getDate(), et_search.getText().toString(), curShop);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    private void initTabView() {
        tabViewHelper = TabViewHelper.getInstance(tabLayout);
        tabViewHelper.setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                // Reselecting the current tab does nothing. This also makes the initial select at
                // the end of initTabView a no-op, since typePosition starts at 0.
                if (typePosition == position) return;
                et_search.setText("");
                typePosition = position;
                // Paging is turned off on the cart tab (index 1) and on for all the others.
                enableLoadMore(typePosition != 1);
                // Clears the rows and checked items before the new tab's fetch, so no row or
                // selection from the old tab stays visible or selected.
                mAdapter.setNewData(new ArrayList<>(0));
                mAdapter.getCheckedList().clear();
                mAdapter.setType(typePosition);
                mAdapter.notifyDataSetChanged();
                isAllSelected = false;
                cb_order_import_process.setChecked(false);
                cb_order_import_cart.setChecked(false);
                cb_order_import_incomplete.setChecked(false);
                cb_order_import_canceled.setChecked(false);
                updateCheckableState();
                autoEnforceRefresh();
                // Tab 0 shows sync plus a create action, tab 2 shows only an update action, and
                // tabs 1 and 3 hide both buttons.
                switch (typePosition) {
                    case 0:
                        ib_action_sync.setVisibility(View.VISIBLE);
                        ib_action_update.setVisibility(View.VISIBLE);
                        ib_action_update.setImageResource(R.mipmap.ic_order_import_create);
                        ((TextView) findViewById(R.id.updateLabelView)).setText(R.string.label_create);
                        break;
                    case 2:
                        ib_action_sync.setVisibility(View.GONE);
                        ib_action_update.setVisibility(View.VISIBLE);
                        ib_action_update.setImageResource(R.mipmap.ic_order_import_update);
                        ((TextView) findViewById(R.id.updateLabelView)).setText(R.string.label_update);
                        break;
                    default:
                        ib_action_sync.setVisibility(View.GONE);
                        ib_action_update.setVisibility(View.GONE);
                        break;
                }
            }
        }).setTabString(tabStrs)
                .setSelectTextSize(16)
                .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setUnSelectTextSize(14)
                .setLabelUnSelectColor(moudle.cj.common.R.color.text_label_gray2)
                .build();
        // Selects the tab at typePosition once the labels exist. getTabAt returns null if the
        // index is outside the built tabs.
        tabLayout.getTabAt(typePosition).select();
    }

    private void initListView() {
        // The adapter subclass ignores per-row check changes. Select-all state here changes only
        // through the bar controls.
        mAdapter = new OrderImportAdapt(new ArrayList<>()) {
            @Override
            public void onCheckChange(boolean checked) {
            }
        };
        initRecyclerView();
    }

    public void onTitleViewClick(View view) {
        // The shop list comes from the last response, so the picker opens only after showData has
        // run. Otherwise a toast says the data is not ready. The choice returns via
        // REQUEST_SELECT_SHOP.
        if (response != null) {
            OrderImportSelectShopActivity.startInstance(this, REQUEST_SELECT_SHOP, curShop, response.getShops());
        } else {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
        }
    }

    public void onBackUp(View view) {
        onBackPressed();
    }

    public void onDeleteClick(View view) {
        // An empty selection stops here with a toast, so the confirm dialog appears only when at
        // least one row is checked. Confirming triggers autoRefresh.
        if (mAdapter.getCheckedList().size() == 0) {
            ToastHelper.normalRectBg(getString(R.string.toast_please_select_orders_first));
            return;
        }
        new NormalRemindDialog(this)
                .setClickListener(() -> autoRefresh())
                .initDialog(getString(R.string.label_are_you_sure_to_delete_selected_orders_permanently))
                .show();
    }

    public void onSyncChanged(View view) {
        OrderImportSyncActivity.startInstance(this, REQUEST_CODE_SYNC);
    }

    public void onCheckAllCheckChanged(View view) {
        // Flips the shared flag and applies it to every row. For example, false becomes true and
        // all rows become checked, and a second tap unchecks them all.
        isAllSelected = !isAllSelected;
        mAdapter.setAllChecked(isAllSelected);
        updateCheckableState();
    }

    public void onCheckChanged(View view) {
        if (view instanceof CheckBox) {
            CheckBox checkbox = (CheckBox) view;
            // Each bar checkbox works as select-all for its tab, using the state it has just
            // switched to. Copying that state into isAllSelected means the next select-all tap
            // toggles from the value now shown.
            isAllSelected = checkbox.isChecked();
            mAdapter.setAllChecked(checkbox.isChecked());
            updateCheckableState();
        }
    }

    private OptionsPickerView dayPickerView;
    private NormalRemindDialog needFilterPayDiaolog;

    public void onBtnDaySelectChanged(View view) {
        // The picker is built once and reused. setSelectOptions runs before every show so it opens
        // on the current choice.
        if (dayPickerView == null) {
            dayPickerView = ViewUtils.getCustomPickerView(
                    OrderImportActivity.this,
                    normalContentView,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View view) {
                            // Picking the option that is already active changes nothing and starts
                            // no refresh.
                            if (options1 == selectedDay) return;
                            selectedDay = options1;
                            btn_day_select.setText(days[selectedDay]);
                            autoEnforceRefresh();
                        }
                    });
            dayPickerView.setPicker(Arrays.asList(days));
        }
        dayPickerView.setSelectOptions(selectedDay);

        dayPickerView.show();
    }

    public boolean onSearch() {
        autoEnforceRefresh();
        // Always returns true, which matches the editor listener treating the search key as
        // consumed.
        return true;
    }

    private void updateCheckableState() {
        if (mAdapter != null) {
            // Runs even when checkable is false, so the adapter always gets the current flag
            // before the bars are updated.
            mAdapter.setCheckable(checkable);
        }
        if (checkable == false) {
            return;
        }
        // Exactly one bottom bar is visible, chosen by tab. The cart tab also updates its amount.
        // A typePosition outside 0 to 3 leaves all four bars as they were.
        switch (typePosition) {
            case 0:
                layout_manage_process.setVisibility(View.VISIBLE);
                layout_manage_cart.setVisibility(View.GONE);
                layout_manage_incomplete.setVisibility(View.GONE);
                layout_manage_canceled.setVisibility(View.GONE);
                break;
            case 1:
                layout_manage_process.setVisibility(View.GONE);
                layout_manage_cart.setVisibility(View.VISIBLE);
                layout_manage_incomplete.setVisibility(View.GONE);
                layout_manage_canceled.setVisibility(View.GONE);
                cartUpdateAmount();
                break;
            case 2:
                layout_manage_process.setVisibility(View.GONE);
                layout_manage_cart.setVisibility(View.GONE);
                layout_manage_incomplete.setVisibility(View.VISIBLE);
                layout_manage_canceled.setVisibility(View.GONE);
                break;
            case 3:
                layout_manage_process.setVisibility(View.GONE);
                layout_manage_cart.setVisibility(View.GONE);
                layout_manage_incomplete.setVisibility(View.GONE);
                layout_manage_canceled.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void cartUpdateAmount() {
    }

    public String getDate() {
        // Works back from the current time. Option 0 gives the date 14 days before today and
        // option 1 the date 30 days before. Option 3 returns an empty string. Any other index,
        // such as 2, skips the switch and gives today's date, all formatted by DateUtils.
        Calendar instance = Calendar.getInstance();
        switch (selectedDay) {
            case 0:
                instance.add(Calendar.DAY_OF_YEAR, -14);
                break;
            case 1:
                instance.add(Calendar.DAY_OF_YEAR, -30);
                break;
            case 3:
                return "";
        }
        return DateUtils.getDateToString(instance.getTimeInMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_SHOP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker returns the shop ID in the "cur" extra. A non-empty ID sets the
                    // title to the name of the matching shop in response. If no shop matches,
                    // curShop still takes the ID but the title stays as it was.
                    curShop = data.getStringExtra("cur");
                    if (!TextUtils.isEmpty(curShop)) {
                        for (OrderImportQueryOrderResponse.ResultBean.ShopsBean shop : response.getShops()) {
                            if (TextUtils.equals(shop.getId(), curShop)) {
                                setTitle(shop.getName());
                                break;
                            }
                        }
                    } else {
                        curShop = "";
                        setTitle(R.string.title_order_import_select_all_shop);
                    }
                    // Refreshes only when result data came back. A result without data leaves the
                    // filter and the list unchanged.
                    autoEnforceRefresh();
                }
            }
        } else if (requestCode == REQUEST_CODE_SYNC) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful sync the list is reloaded. A cancelled sync changes nothing.
                autoRefresh();
            }
        } else if (requestCode == REQUEST_CODE_PRODUCT_LIST) {

        } else if (requestCode == REQUEST_CODE_DETAIL) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        return mAdapter;
    }

    private OrderImportAdapt mAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @Override
    public void getReFreshData() {
        // Uses the same four filters as onResume and getLoadMoreData, so a refresh and the pages
        // that follow it match.
        mPresenter.getRefreshData(tabLayout.getSelectedTabPosition(), getDate(), et_search.getText().toString(), curShop);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(tabLayout.getSelectedTabPosition(), getDate(), et_search.getText().toString(), curShop);
    }

    @Override
    public void showRefreshData(List list) {
        // Sets the bar for the current tab before the base class shows the new rows.
        updateCheckableState();
        super.showRefreshData(list);
    }

    /**
     * Latest result from showData, null until the first one arrives. The title click and onEvent
     * both check it, and onActivityResult reads its shop list.
     */
    private OrderImportQueryOrderResponse.ResultBean response;

    @Override
    public void showData(OrderImportQueryOrderResponse.ResultBean response) {
        // A new result clears select-all and resets the bar for the current tab.
        isAllSelected = false;
        updateCheckableState();
        this.response = response;
        OrderImportQueryOrderResponse.ResultBean.AllOrderCount2Bean allOrderCount2 = response.getAllOrderCount2();
        if (allOrderCount2 != null) {
            // The base labels are read again before the counts are appended. Counts Yi, Er, San
            // and Si go to tabs 0, 1, 2 and 3 in that order. With no count object, the labels stay
            // as they were.
            tabStrs = OrderLocalDataUtils.getOrderImportArray();
            tabStrs[0] += OrderLocalDataUtils.getTabTitleCountLabel(allOrderCount2.getYi());
            tabStrs[1] += OrderLocalDataUtils.getTabTitleCountLabel(allOrderCount2.getEr());
            tabStrs[2] += OrderLocalDataUtils.getTabTitleCountLabel(allOrderCount2.getSan());
            tabStrs[3] += OrderLocalDataUtils.getTabTitleCountLabel(allOrderCount2.getSi());
            tabViewHelper.updateTabString(tabStrs);
        }
    }

    @Override
    public void refresh() {
        // Clears the rows, the selection and the cart amount before forcing a reload.
        mAdapter.setNewData(new ArrayList<>(0));
        mAdapter.getCheckedList().clear();
        mAdapter.notifyDataSetChanged();
        cartUpdateAmount();
        autoEnforceRefresh();
    }


    @Override
    public void onOrderRepeatFailed(List<OrderImportAdapt.DataBean> transentInventoryList, int countDiff) {
        NormalRemindDialog dialog = new NormalRemindDialog(OrderImportActivity.this);
        final List<OrderImportAdapt.DataBean> checked = transentInventoryList;
        dialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                mPresenter.continueOrderAll(checked);
            }
        });
        dialog.initDialog(getString(R.string.label_you_have_placed_repeat_orders))
                .setClickButtonLabel(null, getString(moudle.cj.common.R.string.label_continue)).show();
    }

    @Override
    public void onCartConfirmOk() {
        // A confirmed cart closes the screen.
        finish();
    }

    @Override
    public void onAddToCartCheckInventoryFailed() {
        ToastHelper.normalRectBg(getString(R.string.label_no_available_orders));
    }

    @Override
    public void onCartCommitCheckInventoryFailed() {
        ToastHelper.normalRectBg(getString(R.string.label_insufficent_inventory));
    }

    @Override
    public void onCartCommitCheckInventoryFailedContinue(List<OrderImportAdapt.DataBean> checked, List<OrderImportAdapt.DataBean> noInveListSize) {
        OrderImportSelectConfirmDialog dialog = new OrderImportSelectConfirmDialog(OrderImportActivity.this);
        dialog.setClickListener(new OrderImportSelectConfirmDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                List<OrderImportAdapt.DataBean> newData = new ArrayList<>(checked);
                newData.removeAll(noInveListSize);
            }
        });
        // The dialog shows how many of the checked orders lack inventory, taken from the size of
        // the second list.
        dialog.initDialog(getString(R.string.label_there_are_orders_with_inventory_shortage), String.valueOf(noInveListSize.size())).show();
    }

    @Override
    public void onAddToCartOk() {
        // Selecting the cart tab runs the tab listener, which clears the list and resets the
        // selection before autoRefresh.
        tabLayout.getTabAt(1).select();
        autoRefresh();
    }

    @Override
    public void onReprocessOk() {
        // Moves to tab 0 after a successful reprocess. As with the cart, the tab change clears the
        // rows and the selection.
        tabLayout.getTabAt(0).select();
        autoRefresh();
    }

    @Override
    public void onReprocessFailed(String msg) {
        new NormalSingleHighlightRemindDialog(this).initDialog(msg).show();
    }


    /**
     * Sticky and on the main thread, so it can touch views directly and also receives the last
     * event posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportChangedEvent event) {
        // Does nothing until showData has set response. Each incoming order overwrites order,
        // weight change and product on the first stored entry with the same ID. Incoming orders
        // with no match are ignored.
        if (response == null) return;
        for (OrderImportQueryOrderResponse.ResultBean.OrderList ordersList : event.resultBean.getOrdersList()) {
            for (OrderImportQueryOrderResponse.ResultBean.OrderList list : response.getOrdersList()) {
                if (TextUtils.equals(ordersList.getOrder().getID(), list.getOrder().getID())) {
                    list.setOrder(ordersList.getOrder());
                    list.setWeightChange(ordersList.getWeightChange());
                    list.setProduct(ordersList.getProduct());
                    break;
                }
            }
        }
        // showData puts the counts on the tab labels again and resets selection. The adapter is
        // then told that every row may have changed.
        showData(response);
        mAdapter.notifyDataSetChanged();
    }


    // region block
    View blockView;

    private void setUpBlockView() {
        // Needs a normalContentView whose parent is a ViewGroup and throws otherwise. The block
        // overlay is inflated into that parent, beside the list content.
        ViewGroup vg = findViewById(R.id.normalContentView);
        if (vg == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }
        if (!(vg.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }
        vg = (ViewGroup) vg.getParent();
        View.inflate(this, moudle.cj.common.R.layout.block_view, vg);
        blockView = vg.findViewById(moudle.cj.common.R.id.block_group);
        TextView tvBlock = mErrorView.findViewById(moudle.cj.common.R.id.tv_block);
        // The overlay starts hidden. Its empty click listener makes it clickable, so while it is
        // shown it takes taps meant for the views beneath it.
        blockView.setVisibility(View.GONE);
        blockView.setOnClickListener(v -> {
        });
    }

    @Override
    public void showBlockView(Boolean isBlock) {
        // A true flag opens the block screen and closes this one. False does nothing.
        if (isBlock) {
            OrderBlockActivity.startInstance(this);
            finish();
        }
    }
    // endregion

    public void onAddToCartClick(View view) {
    }

    public void onCancelReprocessClick(View view) {
    }

    public void onCartCancelClick(View view) {
    }

    public void onCartConfirmClick(View view) {
    }

    public void onIncompleteReprocessClick(View view) {
    }

    public void onUpdateClick(View view) {
    }
}
