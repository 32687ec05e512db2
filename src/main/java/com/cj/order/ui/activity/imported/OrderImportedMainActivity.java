/*
 * Shows imported orders in three tabs and keeps one shared OrderImportListRequest that every
 * search action either replaces or updates, then hands to all three tab fragments, reloading those
 * already created. Search criteria come from the keyboard search action, the clear button, a
 * sticky advanced-search event, a refresh event or a relaunch intent. The presenter's statistics
 * result flows into showOrdersCount, which appends counts to the tab titles. An edit toggle
 * combined with the selected tab decides which checkbox and bottom buttons are visible and which
 * fragment batch action each button triggers. EventBus registration lasts from initEventAndData to
 * onDestroy.
 */
package com.cj.order.ui.activity.imported;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportRefreshEvent;
import com.cj.order.dataCore.events.OrderImportSearchBackEvent;
import com.cj.order.dataCore.events.OrderImportSearchEvent;
import com.cj.order.dataCore.pojo.StatisticListCountResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.sync.OrderSyncSingleActivity;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.fragment.cart.CartPurchaseOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedCompletedOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedInCompletedOrderFragment;
import com.cj.order.ui.fragment.improted.ImportedTrashFragment;
import com.cj.order.ui.mvp.contract.improted.OrderImprotedMainContract;
import com.cj.order.ui.mvp.presenter.improted.OrderImportedMainPresenter;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseViewPageFragmentActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.SourcingAddBelowView;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab fragments are read from fragments by index and cast to a fixed type, so getFragments must
 * keep ImportedCompletedOrderFragment at 0, ImportedInCompletedOrderFragment at 1 and
 * ImportedTrashFragment at 2; tabPosition picks which one the bottom-bar handlers act on.
 */
@Deprecated
public class OrderImportedMainActivity extends BaseViewPageFragmentActivity<OrderImportedMainPresenter> implements OrderImprotedMainContract.View {

    /**
     * 完善详情
     */
    public static final int REQUEST_CODE_DETAIL = 4488;
    /**
     * 同步
     */
    public static final int REQUEST_CODE_SYNC = 4489;
    /**
     * 产品列表
     */
    public static final int REQUEST_CODE_PRODUCT_LIST = 4490;
    /**
     * 选择店铺
     */
    public static final int REQUEST_SELECT_SHOP = 4487;

    private ImageView ic_more, ic_edit;
    public EditText searchInputView;
    private Button btn_manage_process, btn_manage_process_add_to_cart;
    public CheckBox cb_order_import_process1, cb_order_import_process2, cb_order_import_process3;
    private FrameLayout fl_cart;
    private LinearLayout layout_manage_process;
    public TextView orderCountView, amountView, tv_order, tv_product;
    public TextView tv_count;
    private ImageView clearTextImageView;
    public TextView searchContent;
    /**
     * Filter shared by all three tabs; most search handlers swap in a new instance rather than
     * editing it, and each fragment receives the new reference through setRequest.
     */
    private OrderImportListRequest request = new OrderImportListRequest();
    /**
     * Bounds of the default date window in epoch milliseconds, recomputed whenever the default
     * search is restored.
     */
    private long createOrderDateStart, createOrderDateEnd;
    /**
     * Edit flag flipped only by onEdit; it survives tab switches, so onEditStatus reapplies it to
     * whichever tab becomes selected.
     */
    private boolean isEdit;
    private StatisticListCountResponse.DataBean lastData;// 记录 最后统计

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, converted through DpPxUtils, before the layout resource is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_imported_main;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Views are bound before registering, because sticky subscribers may receive events during
        // register and those handlers touch searchInputView, searchContent and the fragments.
        initView();
        EventBus.getDefault().register(this);
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows whenever the box holds any text, spaces included, since the
                // untrimmed string is checked.
                clearTextImageView.setVisibility(TextUtils.isEmpty(searchInputView.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Default search covers the last three months up to today, shown in the summary line and
        // written into the request.
        findViewById(R.id.highSearchLayout).setVisibility(View.VISIBLE);
        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        // Adds 86,399,000 ms, one day less one second, to the timestamp for today's date, so a
        // timestamp T for today gives an end bound of T + 86,399,000.
        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;
        request.setStartCreateDate(createOrderDateStart);
        request.setEndCreateDate(createOrderDateEnd);

        //判断直接启动 同步列表
        if (getIntent().getBooleanExtra(BaseViewPageFragmentActivity.START_ACTIVITY_INTENT_BUNDLE, false)) {
            // With the boolean launch extra set, the sync screen opens after a 500 ms delay posted
            // through a view, so it starts on the UI thread after this screen finishes setting up.
            searchContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(OrderImportedMainActivity.this, OrderSyncSingleActivity.class));
                }
            }, 500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On relaunch into an existing instance, and only once a first tab exists, the keyword is
        // cleared, tab 0 selected and the search rerun with the current request, whose order code
        // becomes an empty string.
        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
            searchInputView.setText("");
            tabLayout.getTabAt(0).select();
            onSearch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads all three lists with the current request and asks for
        // fresh counts; their result arrives in showOrdersCount.
        refreshCompleteOrder();
        refreshTrashOrder();
        getOrdersCount();
    }

    public void getOrdersCount() {
        mPresenter.getStatisticListCount();
    }

    /**
     * Gives the request to tabs 0 and 1 and reloads a tab only if its isCreate is true; a fragment
     * not yet created just keeps the request.
     */
    public void refreshCompleteOrder() {
        ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(0);
        importedCompletedOrderFragment.setRequest(request);
        if (importedCompletedOrderFragment.isCreate) {
            importedCompletedOrderFragment.newRefresh();
        }
        ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(1);
        importedInCompletedOrderFragment.setRequest(request);
        if (importedInCompletedOrderFragment.isCreate) {
            importedInCompletedOrderFragment.newRefresh();
        }
    }

    public void refreshTrashOrder() {
        ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(2);
        importedTrashFragment.setRequest(request);
        if (importedTrashFragment.isCreate) {
            importedTrashFragment.newRefresh();
        }
    }


    /**
     * Like the first half of refreshCompleteOrder: only tab 0 receives the request and a reload.
     */
    public void refreshComplete() {
        ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(0);
        importedCompletedOrderFragment.setRequest(request);
        if (importedCompletedOrderFragment.isCreate) {
            importedCompletedOrderFragment.newRefresh();
        }
    }

    /**
     * All three select-all checkboxes share onCheckAll, which reads whichever checkbox belongs to
     * the current tab.
     */
    private void initView() {
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        ic_more = findViewById(R.id.ic_more);
        ic_edit = findViewById(R.id.ic_edit);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        layout_manage_process = findViewById(R.id.layout_manage_process);
        ic_more.setOnClickListener(this::showPop);
        ic_edit.setOnClickListener(this::onEdit);
        searchInputView = findViewById(R.id.searchInputView);
        fl_cart = findViewById(R.id.fl_cart);
        btn_manage_process = findViewById(R.id.btn_manage_process);
        btn_manage_process_add_to_cart = findViewById(R.id.btn_manage_process_add_to_cart);
        cb_order_import_process1 = findViewById(R.id.cb_order_import_process1);
        cb_order_import_process2 = findViewById(R.id.cb_order_import_process2);
        cb_order_import_process3 = findViewById(R.id.cb_order_import_process3);
        cb_order_import_process1.setOnClickListener(this::onCheckAll);
        cb_order_import_process2.setOnClickListener(this::onCheckAll);
        cb_order_import_process3.setOnClickListener(this::onCheckAll);

        btn_manage_process.setOnClickListener(this::onDelete);
        fl_cart.setOnClickListener(this::goMainCar);
        btn_manage_process_add_to_cart.setOnClickListener(this::onAddClick);
        orderCountView = findViewById(R.id.orderCountView);
        tv_count = findViewById(R.id.tv_count);
        amountView = findViewById(R.id.amountView);
        tv_order = findViewById(R.id.tv_order);
        tv_product = findViewById(R.id.tv_product);
        searchContent = findViewById(R.id.searchContent);

        // This close control opens advanced search through closeHighSearch rather than clearing
        // the filter.
        findViewById(R.id.closeLayout).setOnClickListener(v -> closeHighSearch());

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key with a non-blank keyword builds a fresh request without any date
                // range, so the keyword search spans all dates, and onSearch copies the trimmed
                // text into its order code. A blank keyword restores the default three-month range
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                        searchContent.setText("Search: " + searchInputView.getText().toString().trim());
                        request = new OrderImportListRequest();
                    } else {
                        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
                        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;
                        request = new OrderImportListRequest();
                        request.setStartCreateDate(createOrderDateStart);
                        request.setEndCreateDate(createOrderDateEnd);
                    }
                    onSearch();
                    CommonUtils.hideInput(searchInputView);
                    // Returning true consumes the search action; any other editor action returns
                    // false and is left to the default handling.
                    return true;
                }
                return false;
            }
        });

        // Resets the keyword and the request to the default three-month window, then reruns the
        // search across all tabs.
        clearTextImageView.setOnClickListener(v -> {
            searchInputView.setText("");
            request.setOrderCode(null);
            searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
            createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;
            request = new OrderImportListRequest();
            request.setStartCreateDate(createOrderDateStart);
            request.setEndCreateDate(createOrderDateEnd);
            onSearch();
        });
    }

    //查看购物车
    private void goMainCar(View view) {
        // Posts a sticky HomeActionEvent naming the cart fragment class, so the main screen can
        // read it after it starts, then routes to that screen with TAB_INDEX 3.
        EventBus.getDefault().postSticky(new HomeActionEvent(CartPurchaseOrderFragment.class.getName(), 4));
        ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 3).navigation();
    }

    public void closeHighSearch() {
        // Opens advanced search and posts the current request as a sticky
        // OrderImportSearchBackEvent, which stays available to a subscriber that registers later.
        startActivity(new Intent(this, OrderHighSearchActivity.class));
        OrderImportSearchBackEvent orderImportSearchBackEvent = new OrderImportSearchBackEvent(request);
        EventBus.getDefault().postSticky(orderImportSearchBackEvent);
    }

    /**
     * 恢复 加入购物车 刷新
     *
     * @param view
     */
    private void onAddClick(View view) {
        // The shared bottom button acts by tab and mode: on tab 0 it adds to cart only outside
        // edit mode, on tab 1 it calls refreshToCompleted and on tab 2 restoreBatch only in edit
        // mode, matching the buttons onEditStatus makes visible.
        switch (tabPosition) {
            case 0:
                //加入购物车
                if (!isEdit) {
                    ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                    importedCompletedOrderFragment.addToCar();
                }
                break;
            case 1:
                //刷新
                if (isEdit) {
                    ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                    importedInCompletedOrderFragment.refreshToCompleted();
                }
                break;
            case 2:
                //恢复
                if (isEdit) {
                    ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                    importedTrashFragment.restoreBatch();
                }
                break;
        }
    }

    /**
     * 删除订单
     *
     * @param view
     */
    private void onDelete(View view) {
        // Delete is wired for tabs 0 and 1 only; on the trash tab onEditStatus hides this button
        // and the call does nothing.
        if (tabPosition == 0) {
            ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
            importedCompletedOrderFragment.delete();
        } else if (tabPosition == 1) {
            ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
            importedInCompletedOrderFragment.delete();
        }
    }

    /**
     * 搜索
     */
    private void onSearch() {
        // Copies the trimmed keyword into the current request as order code, so '  A12 ' becomes
        // 'A12' and blank text an empty string, then gives the request to all three tabs and
        // reloads the created ones.
        searchInputView.clearFocus();
        initSearchInput();
        ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(0);
        importedCompletedOrderFragment.setRequest(request);
        if (importedCompletedOrderFragment.isCreate) {
            importedCompletedOrderFragment.newRefresh();
        }
        ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(1);
        importedInCompletedOrderFragment.setRequest(request);
        if (importedInCompletedOrderFragment.isCreate) {
            importedInCompletedOrderFragment.newRefresh();
        }
        ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(2);
        importedTrashFragment.setRequest(request);
        if (importedTrashFragment.isCreate) {
            importedTrashFragment.newRefresh();
        }
    }

    private void onCheckAll(View view) {
        // Each tab has its own select-all checkbox, and only that one is visible; its checked
        // state is forwarded to the current fragment.
        switch (tabPosition) {
            case 0:
                ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                importedCompletedOrderFragment.onCheckAll(cb_order_import_process1.isChecked());
                break;
            case 1:
                ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                importedInCompletedOrderFragment.onCheckAll(cb_order_import_process2.isChecked());
                break;
            case 2:
                ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                importedTrashFragment.onCheckAll(cb_order_import_process3.isChecked());
                break;
        }
    }

    //编辑模式
    private void onEdit(View view) {
        // Toggles edit mode, swaps the icon and the label between edit and done, then rebuilds the
        // bottom bar for the current tab.
        isEdit = !isEdit;
        if (isEdit) {
            ic_edit.setImageResource(R.mipmap.ic_order_edit_ok);
        } else {
            ic_edit.setImageResource(R.mipmap.ic_order_edit);
        }
        ((TextView) findViewById(R.id.editLabelView)).setText(isEdit ? R.string.label_done : R.string.label_edit);
        onEditStatus();
    }

    @Override
    protected void getSelectPosition(int position) {
        // On a tab change the edit flag is kept but reapplied to the new tab's views, and the
        // keyboard is hidden.
        super.getSelectPosition(position);
        //编辑 状态 恢复
        onEditStatus();
        CommonUtils.hideInput(searchInputView);
    }

    public void setTabMod() {
        // Called from showOrdersCount after the titles are rewritten with counts.
        tabLayout.setTabMode(0);
    }

    public int getTabMod() {
        return tabLayout.getTabMode();
    }

    private void setIsShowRestore(boolean isShowRestore) {
        // Casts the current tab's fragment to ImportedTrashFragment, so this must run only while
        // tabPosition is 2, as setShowRestore ensures; a null adapter is skipped.
        OrderImportAdapt orderImportAdapt = (OrderImportAdapt) ((ImportedTrashFragment) fragments.get(tabPosition)).getAdapt();
        if (orderImportAdapt != null) {
            orderImportAdapt.setShowRestoreAble(isShowRestore);
        }
    }

    public void setShowRestore() {
        // On the trash tab the per-item restore flag is on outside edit mode and off in edit mode,
        // where the bulk restore button appears instead.
        if (tabPosition == 2) {
            if (isEdit) {
                setIsShowRestore(false);
            } else {
                setIsShowRestore(true);
            }
        }
    }

    public void hideBottomView() {
        layout_manage_process.setVisibility(View.GONE);
    }

    public void showBottomView() {
        layout_manage_process.setVisibility(View.VISIBLE);
    }

    /**
     * 编辑状态
     */
    private void onEditStatus() {
        // Builds the bottom bar from tabPosition and isEdit and asks the tab's fragment to update
        // its count. Tab 0 always shows the bar, with delete in edit mode and cart plus
        // add-to-cart otherwise. Tabs 1 and 2 show the bar only in edit mode, where they also make
        // their adapter checkable and show the fragment's bottom background when that view exists.
        switch (tabPosition) {
            case 0:
                cb_order_import_process1.setVisibility(View.VISIBLE);
                cb_order_import_process2.setVisibility(View.GONE);
                cb_order_import_process3.setVisibility(View.GONE);
                layout_manage_process.setVisibility(View.VISIBLE);
                ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(tabPosition);
                importedCompletedOrderFragment.updateCount();
                if (isEdit) {
                    fl_cart.setVisibility(View.GONE);
                    btn_manage_process_add_to_cart.setVisibility(View.GONE);
                    btn_manage_process.setVisibility(View.VISIBLE);
                } else {
                    btn_manage_process.setVisibility(View.GONE);
                    fl_cart.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(R.string.order_label_add_to_cart);
                }
                break;
            case 1:
                ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(tabPosition);
                importedInCompletedOrderFragment.updateCount();
                cb_order_import_process1.setVisibility(View.GONE);
                cb_order_import_process2.setVisibility(View.VISIBLE);
                cb_order_import_process3.setVisibility(View.GONE);
                OrderImportAdapt adapt = (OrderImportAdapt) importedInCompletedOrderFragment.getAdapt();
                if (isEdit) {
                    // The adapter's checkable state is set only when it differs from the wanted
                    // one, so reapplying the same mode leaves the adapter untouched.
                    if (!adapt.isCheckable()) {
                        adapt.setCheckable(true);
                    }
                    if (importedInCompletedOrderFragment.iv_bottom_bg != null) {
                        importedInCompletedOrderFragment.iv_bottom_bg.setVisibility(View.VISIBLE);

                    }
                    layout_manage_process.setVisibility(View.VISIBLE);
                    btn_manage_process.setVisibility(View.VISIBLE);
                    fl_cart.setVisibility(View.GONE);
                    // Tab 1 in edit mode shows both delete and the shared button, here labelled as
                    // bulk update.
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(R.string.order_label_bulk_update);
                } else {
                    if (adapt.isCheckable()) {
                        adapt.setCheckable(false);
                    }
                    if (importedInCompletedOrderFragment.iv_bottom_bg != null) {
                        importedInCompletedOrderFragment.iv_bottom_bg.setVisibility(View.GONE);
                    }
                    layout_manage_process.setVisibility(View.GONE);
                }
                break;
            case 2:
                ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(tabPosition);
                importedTrashFragment.updateCount();
                cb_order_import_process1.setVisibility(View.GONE);
                cb_order_import_process2.setVisibility(View.GONE);
                cb_order_import_process3.setVisibility(View.VISIBLE);
                OrderImportAdapt orderImportAdapt = (OrderImportAdapt) importedTrashFragment.getAdapt();
                if (isEdit) {
                    if (!orderImportAdapt.isCheckable()) {
                        orderImportAdapt.setCheckable(true);
                    }
                    if (importedTrashFragment.iv_bottom_bg != null) {
                        importedTrashFragment.iv_bottom_bg.setVisibility(View.VISIBLE);
                    }
                    layout_manage_process.setVisibility(View.VISIBLE);
                    // The trash tab in edit mode has no delete; the shared button is labelled as
                    // bulk restore.
                    btn_manage_process.setVisibility(View.GONE);
                    fl_cart.setVisibility(View.GONE);
                    btn_manage_process_add_to_cart.setVisibility(View.VISIBLE);
                    btn_manage_process_add_to_cart.setText(getString(R.string.order_label_bulk_restore));
                } else {
                    if (orderImportAdapt.isCheckable()) {
                        orderImportAdapt.setCheckable(false);
                    }
                    if (importedTrashFragment.iv_bottom_bg != null) {
                        importedTrashFragment.iv_bottom_bg.setVisibility(View.GONE);
                    }
                    layout_manage_process.setVisibility(View.GONE);
                }
                break;
        }
        // Runs last, so the trash adapter's restore flag matches the isEdit value just applied.
        setShowRestore();
    }

    /**
     * 更多操作弹出框
     */
    private void showPop(View v) {
        // Records the icon's screen position before the popup is built, because both the placement
        // below and getChildView read rightImageViewLocation.
        ic_more.getLocationOnScreen(rightImageViewLocation);
        // The 153 dp wide popup is placed at x = screen width − 165 dp, leaving a 12 dp right
        // margin, and at y just below the icon's bottom edge.
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_order_imported_main_window)
                .setSize(DpPxUtils.dip2px(this, 153), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1)
                .build(this)
                .showAtLocation(ic_more, Gravity.NO_GRAVITY, DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 153 + 12), rightImageViewLocation[1] + ic_more.getMeasuredHeight());
    }

    /**
     * Screen x and y of ic_more, filled by showPop.
     */
    private int[] rightImageViewLocation = new int[2];

    private void getChildView(PopupWindow mPopupWindow, View rootView, final int layoutResId) {
        SourcingAddBelowView sourcingAddBelowView = rootView.findViewById(R.id.sourcingAddBelowView);
        // Right margin for the pointer view: the distance from the icon's centre to the screen's
        // right edge, less 10 dp; for example, a width of 1080 with icon x 1000 and icon width 48
        // gives 1080 − 1000 − 24 − dip(10).
        sourcingAddBelowView.setMarginRightLength(DpPxUtils.getWidth(this)
                - rightImageViewLocation[0] - ic_more.getWidth() / 2 - DpPxUtils.dip2px(this, 10));

        //搜索--高级搜索
        rootView.findViewById(R.id.tv_high_search).setOnClickListener(view -> {

            //添加高级搜索数据
            OrderImportSearchBackEvent orderImportSearchBackEvent = new OrderImportSearchBackEvent(request);
            // The current request is posted sticky before advanced search starts, then the popup
            // is dismissed.
            EventBus.getDefault().postSticky(orderImportSearchBackEvent);
            //启动高级搜索
            startActivity(new Intent(this, OrderHighSearchActivity.class));
            mPopupWindow.dismiss();
        });

        //创建新的订单
        rootView.findViewById(R.id.tv_create_order).setOnClickListener(view -> {
            // The create-order entry opens the SKU list screen and closes the popup.
            startActivity(new Intent(this, OrderImportSkuListActivity.class));
            mPopupWindow.dismiss();
        });
    }

    /**
     * 生成各标签页的Fragment
     */
    @Override
    protected List<Fragment> getFragments() {
        // The insertion order here fixes the tab indices that the rest of the class casts against.
        List<Fragment> list = new ArrayList<>();
        list.add(new ImportedCompletedOrderFragment());
        list.add(new ImportedInCompletedOrderFragment());
        list.add(new ImportedTrashFragment());
        return list;
    }

    /**
     * 返回生成的标题数组
     */
    @Override
    protected String[] getTabLabelArray() {
        // showOrdersCount rereads this same array to build titles with counts.
        return getResources().getStringArray(R.array.orderImportTitleArray);
    }

    /**
     * 高级搜索
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportSearchEvent event) {
        // The sticky event is removed first, so it applies once and is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // The event's request replaces the current one; the keyword box is emptied and
        // initSearchInput then writes that empty keyword into its order code before all tabs
        // reload.
        request = event.getRequest();
        if (request != null) {
            searchInputView.setText("");
            CommonUtils.hideInput(searchInputView);
            initSearchInput();
            ImportedCompletedOrderFragment importedCompletedOrderFragment = (ImportedCompletedOrderFragment) fragments.get(0);
            importedCompletedOrderFragment.setRequest(request);
            if (importedCompletedOrderFragment.isCreate) {
                importedCompletedOrderFragment.newRefresh();
            }
            ImportedInCompletedOrderFragment importedInCompletedOrderFragment = (ImportedInCompletedOrderFragment) fragments.get(1);
            importedInCompletedOrderFragment.setRequest(request);
            if (importedInCompletedOrderFragment.isCreate) {
                importedInCompletedOrderFragment.newRefresh();
            }
            ImportedTrashFragment importedTrashFragment = (ImportedTrashFragment) fragments.get(2);
            importedTrashFragment.setRequest(request);
            if (importedTrashFragment.isCreate) {
                importedTrashFragment.newRefresh();
            }
            // The summary line collects each filled filter, each followed by '; '.
            StringBuilder searchHintStr = new StringBuilder(getString(R.string.order_label_search_space));
            if (!TextUtils.isEmpty(request.getShopName())) {
                searchHintStr.append(request.getShopName()).append("; ");
            }
            if (!TextUtils.isEmpty(request.getOrderSource()) && CommonUtils.canParseInt(request.getOrderSource())) {
                // Order source is parsed as a 1-based index into the store type array, so '2'
                // picks entry 1.
                searchHintStr.append(getResources().getStringArray(R.array.storeType)[Integer.parseInt(request.getOrderSource()) - 1]).append("; ");
            }
            if (!TextUtils.isEmpty(request.getLogisticsName())) {
                searchHintStr.append(request.getLogisticsName()).append("; ");
            }
            if (!TextUtils.isEmpty(request.getCustomerName())) {
                searchHintStr.append(request.getCustomerName()).append("; ");
            }
            if (request.getAbnormalType() != null && request.getAbnormalType() < 5) {
                // Abnormal types below 5 map 1-based into the hint array, so type 3 picks entry 2.
                searchHintStr.append(getResources().getStringArray(R.array.exceptionTypeHint)[request.getAbnormalType() - 1]).append("; ");
            }
            // Creation dates take priority; third-party dates appear only when both creation
            // bounds are not set.
            if (request.getStartCreateDate() != null && request.getEndCreateDate() != null) {
                searchHintStr.append(DateUtils.getDateToStringEnMonth(request.getStartCreateDate())).append("-").append(DateUtils.getDateToStringEnMonth(request.getEndCreateDate())).append("; ");
            } else if (request.getStartThirdCreateDate() != null && request.getEndThirdCreateDate() != null) {
                searchHintStr.append(DateUtils.getDateToStringEnMonth(request.getStartThirdCreateDate())).append("-").append(DateUtils.getDateToStringEnMonth(request.getEndThirdCreateDate())).append("; ");
            }
            // If anything was appended, the trailing '; ' becomes '. ', so prefix + 'ShopA; ' ends
            // as prefix + 'ShopA. ', and the summary bar shows; with no filters the bar is hidden.
            if (!TextUtils.equals(searchHintStr.toString(), getString(R.string.order_label_search_space))) {
                searchContent.setText(searchHintStr.replace(searchHintStr.toString().length() - 2, searchHintStr.toString().length(), ". "));
                findViewById(R.id.highSearchLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.highSearchLayout).setVisibility(View.GONE);
            }
        }
    }

    private void initSearchInput() {
        // The trimmed keyword overwrites the order code on whichever request is current, even when
        // it is empty.
        String searchStr = searchInputView.getText().toString().trim();
        request.setOrderCode(searchStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportRefreshEvent event) {
        // Any refresh event reruns the full search with the current request and keyword.
        onSearch();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NormalSingleEvent event) {
        // Only the event with this name is consumed and removed; other sticky NormalSingleEvents
        // are left in place.
        if ("EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED".equals(event.getEventName())) {
            EventBus.getDefault().removeStickyEvent(event);
            onSearch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    //统计订单数量
    @Override
    public void showOrdersCount(StatisticListCountResponse.DataBean response) {
        // Skips the update when all three counts equal the last result, so titles are not rebuilt
        // needlessly; the first response always passes because lastData starts null.
        if (lastData != null && lastData.getCompleteOrderCount() == response.getCompleteOrderCount() &&
                lastData.getIncompleteOrderCount() == response.getIncompleteOrderCount() &&
                lastData.getRecycleOrderCount() == response.getRecycleOrderCount()) {
            return;
        }
        lastData = response;
        // Titles are reread from resources on each update, so counts are appended to the base
        // titles and not to titles that already carry counts.
        String[] stringArray = getResources().getStringArray(R.array.orderImportTitleArray);
        // A count of exactly 1 replaces the base title with a separate string resource; any other
        // count, 0 included, keeps the array title. Tab 2 always uses its array title.
        if (response.getCompleteOrderCount() == 1) {
            stringArray[0] = (getString(R.string.order_label_order)) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(response.getCompleteOrderCount());
        } else {
            stringArray[0] = stringArray[0] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(response.getCompleteOrderCount());

        }
        if (response.getIncompleteOrderCount() == 1) {
            stringArray[1] = ((getString(R.string.order_label_invalid_order))) + OrderLocalDataUtils.getTabTitleCountLabelCanZero(response.getIncompleteOrderCount());

        } else {
            stringArray[1] = stringArray[1] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(response.getIncompleteOrderCount());
        }

        stringArray[2] = stringArray[2] + OrderLocalDataUtils.getTabTitleCountLabelCanZero(response.getRecycleOrderCount());
        tabViewHelper.updateTabString(stringArray);
        // After the titles change, the tab mode is forced to 0 unless it already is.
        if (getTabMod() != 0) {
            setTabMod();
        }
    }
}
