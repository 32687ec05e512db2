/*
 * Hosts two child fragments for connected and not connected products and lets the user filter them
 * by store and search text. It also drives a product sync: a bottom form collects a store, an
 * optional date range and product or SKU filters, hands them to the presenter, and then shows a
 * progress panel. The presenter calls back through the ShopConnectContract.View methods with the
 * store list, sync start, auth failure and progress lists. Progress is polled every five seconds
 * by re-posting a query from each progress callback. Fields such as curShop, syncShopNameId,
 * syncShops and okShop are shared by the store picker, the sync form and the polling code.
 */
package com.cj.dropshipping.general.activity.main.connect.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ConnectSyncAddSkuAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.user.ConnectAddSkuBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPullProgressResponse;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.dialog.TextInputDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.ShopConnectContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.ConnectShopAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.dataCore.ShopBean;
import moudle.cj.common.ui.dialog.ShopSelectDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

public class ConnectShopActivity extends BaseActivity<ConnectShopAppPresenter> implements ShopConnectContract.View {

    /**
     * Shows a green or red badge for the store chosen in the sync form, based on its STATUS value.
     */
    ImageView iv_status;
    TextView progressTextView;
    View syncSpaceView;
    RelativeLayout normalContentView;
    TextView goSync;
    RelativeLayout syncShowDialogView;
    RelativeLayout syncDialogView;
    TextView timeView, productTypeView;
    TextView warn;
    View iv;
    ImageView shopImageView;
    private OptionsPickerView shopPickView;
    ProgressBar progressBar;
    LinearLayout timeLayout;
    LinearLayout skuLayout;
    RecyclerView skuList;
    EditText searchInputView;
    /**
     * Stores loaded by showShopList, already sorted and filtered; both store pickers and the auth
     * callbacks look up stores here by id.
     */
    private List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> shopsBeans;
    /**
     * Stays 0 unless the device runs API 35 or later; it is added to the visible frame bottom when
     * detecting the soft keyboard.
     */
    private int navigationBarHeight;

    private ConnectFragment connectFragment;
    private DisconnectFragment disconnectFragment;
    public static final int REQUEST_SELECT_SHOP = 4487;

    /**
     * Index last picked in the deprecated picker; -1 means nothing picked yet, so the picker opens
     * on entry 0.
     */
    private int lastSelectShopPositionSync = -1;
    /**
     * Start and end days picked in the sync form; null means not picked, and each one bounds the
     * other picker's range.
     */
    private Calendar syncStartTime, syncEndTime;
    private ClearEditTextHelper searchInputHelper;
    /**
     * Trimmed search text, first taken from the launch intent and then kept current by the
     * clear-text helper.
     */
    private String searchContent = "";
    /**
     * Id of the store the lists are filtered by; empty means all stores. It is handed to each
     * fragment when it is created or when the store changes.
     */
    private String selectShopCode = "";
    /**
     * dialog is the store filter picker and dialogSync is the sync form's picker; each is built
     * once and then reused.
     */
    private ShopSelectDialog dialog, dialogSync;
    /**
     * Names of the stores that were kept, filled in the same loop as shopsBeans, so it is used as
     * a "data ready" check.
     */
    private List<String> shopType = new ArrayList<>();
    /**
     * Set when the presenter reports no stores, so the pickers can act even though the lists are
     * empty.
     */
    private boolean noShop;
    public static int CONNECT_TYPE_SUCCEED = 0;
    public static int CONNECT_TYPE_FAILED = 1;
    /**
     * Which tab is active; it starts on connected to match the first onSelectFragment(0) call made
     * from showShopList.
     */
    private int connectType = CONNECT_TYPE_SUCCEED;
    ClearTextInputEditText skuNameInputView;
    private ConnectSyncAddSkuAdapter addSkuAdapter;
    /**
     * Set in onPause and cleared in onResume, so the five-second progress poll stops while the
     * screen is hidden.
     */
    private boolean isPause;
    View clickHintView;
    TextView connectHintView;
    RelativeLayout fragmentContentLayout;
    ClearTextInputEditText productNameInputView;
    TextView titleView;
    ImageView clearTextImageView;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content by the navigation bar height
        // before handing back the layout id.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils
                .getNavigationBarHeight(this)));
        return R.layout.activity_shop_connect;
    }

    @Override
    protected void initEventAndData() {
        // Binds every view by id first, because the listeners and helpers set up below use these
        // fields.
        titleView = findViewById(R.id.titleView);
        appendAddEmptyView = findViewById(R.id.appendAddEmptyView);
        connectImageView = findViewById(R.id.connectImageView);
        connectLabelView = findViewById(R.id.connectLabelView);
        disConnectImageView = findViewById(R.id.disConnectImageView);
        disConnectLabelView = findViewById(R.id.disConnectLabelView);
        selectTypeLayout = findViewById(R.id.selectTypeLayout);
        syncShopView = findViewById(R.id.syncShopView);
        searchInputView = findViewById(R.id.searchInputView);
        productNameInputView = findViewById(R.id.productNameInputView);
        skuNameInputView = findViewById(R.id.skuNameInputView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        connectHintView = findViewById(R.id.connectHintView);
        clickHintView = findViewById(R.id.clickHintView);
        shopNameView = findViewById(R.id.shopNameView);
        start = findViewById(R.id.start);
        end = findViewById(R.id.end);
        confirmView = findViewById(R.id.confirmView);
        addImageView = findViewById(R.id.addImageView);
        goSync = findViewById(R.id.goSync);
        progressView = findViewById(R.id.progressView);
        progressTextView = findViewById(R.id.progressTextView);
        progressBar = findViewById(R.id.progressBar);
        hideView = findViewById(R.id.hideView);
        timeView = findViewById(R.id.timeView);
        productTypeView = findViewById(R.id.productTypeView);
        warn = findViewById(R.id.warn);
        iv = findViewById(R.id.iv);
        shopImageView = findViewById(R.id.shopImageView);
        iv_status = findViewById(R.id.iv_status);
        syncSpaceView = findViewById(R.id.syncSpaceView);
        normalContentView = findViewById(R.id.normalContentView);
        syncDialogView = findViewById(R.id.syncDialogView);
        syncShowDialogView = findViewById(R.id.syncShowDialogView);
        shopTypeLayout = findViewById(R.id.shopTypeLayout);
        timeLayout = findViewById(R.id.timeLayout);
        skuLayout = findViewById(R.id.skuLayout);
        fragmentContentLayout = findViewById(R.id.fragmentContentLayout);
        skuList = findViewById(R.id.skuList);

        findViewById(R.id.searchView)
                .setOnClickListener(view -> goSearch());
        findViewById(R.id.syncShopView)
                .setOnClickListener(view -> onSyncShop());
        findViewById(R.id.titleView)
                .setOnClickListener(view -> onSelectStore());

        findViewById(R.id.connectedLayout)
                .setOnClickListener(this::onSelectConnectType);
        findViewById(R.id.disConnectLayout)
                .setOnClickListener(this::onSelectConnectType);
        // The search text passed in by startActivityInstance; initViews later places it into the
        // search box.
        searchContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        initViews();
        initSyncDialog();

        // Loads the user's stores; the reply comes back through showShopList or
        // showEmptyStoreView.
        mPresenter.getMineShop();

        // The connect hint is shown only until it has been dismissed once. After that the saved
        // flag hides it straight away.
        if (UserDataSPHelper.getUserDataSpHelper().getMineConnectShowTips()) {
            connectHintView.setVisibility(View.GONE);
            clickHintView.setVisibility(View.GONE);
        } else {
            // Hides the hint after 4000 ms. The null check covers a view field that is no longer
            // set by the time the delayed task runs.
            connectHintView.postDelayed(() -> {
                if (connectHintView != null) {
                    connectHintView.setVisibility(View.GONE);
                    clickHintView.setVisibility(View.GONE);
                    UserDataSPHelper.getUserDataSpHelper().saveMineConnectShowTips(true);
                }
            }, 4000);
            clickHintView.setOnClickListener(view -> {
                connectHintView.setVisibility(View.GONE);
                clickHintView.setVisibility(View.GONE);
                UserDataSPHelper.getUserDataSpHelper().saveMineConnectShowTips(true);
            });
        }

        // Starts watching layout changes so the sync form can make room when the keyboard opens.
        addSoftKeyBoardListenerASWeixin();
    }

    TextView syncShopView;
    /**
     * Id of the store the sync form or progress panel is about; empty means none is chosen yet.
     */
    private String syncShopNameId;

    TextView hideView;
    TextView start, end;
    LinearLayout shopTypeLayout;
    ImageView confirmView, addImageView;

    ImageView connectImageView, disConnectImageView;
    TextView connectLabelView, disConnectLabelView;
    private String syncType;
    View selectTypeLayout;
    private int screenHeight;
    View appendAddEmptyView;
    /**
     * Tracks whether the keyboard was already seen as open, so the spacer is toggled once per
     * change and not on every layout pass.
     */
    private boolean bKeyBoardUp = false;


    /**
     * Wires the sync form and progress panel. It also builds the SKU list adapter, which must
     * exist before onSyncShop resets it.
     */
    private void initSyncDialog() {
        shopTypeLayout.setOnClickListener(view -> showSelectShopDialog());
        confirmView.setOnClickListener(view -> {
            // Closing the form forgets the chosen store, so the next goSync tap asks for one
            // again.
            syncShopNameId = "";
            syncDialogView.setVisibility(View.GONE);
        });
        hideView.setOnClickListener(view -> {

            // When the panel belonged to the store shown in the lists, closing it reloads both
            // fragments so freshly synced products appear.
            if (TextUtils.equals(curShop, syncShopNameId)) {
                refreshChildFragments();
            }

            syncShopNameId = "";
            syncShowDialogView.setVisibility(View.GONE);
        });

        // Builds the pull request from the form. It needs a store to be chosen first, because
        // syncType is set in the same step as syncShopNameId and is read without a null check.
        goSync.setOnClickListener(view -> {
            if (TextUtils.isEmpty(syncShopNameId)) {
                ToastHelper.normal(getString(R.string.hint_please_select_a_store_first));
                return;
            }

            String startDate;
            String endDate;

            // eBay never sends dates. Other stores need either both dates or neither; a single
            // picked date stops the request with a toast.
            if (!TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "ebay")
            ) {
                if (syncStartTime == null && syncEndTime != null) {
                    ToastHelper.normal(getString(R.string.hint_enter_start_date));
                    return;
                }
                if (syncEndTime == null && syncStartTime != null) {
                    ToastHelper.normal(getString(R.string.hint_enter_end_date));
                    return;
                }
                // With no date picked the text is empty and an empty string is sent. Otherwise the
                // day is widened to its full span by adding 00:00:00 to the start and 23:59:59 to
                // the end.
                if (syncStartTime == null && TextUtils.isEmpty(start.getText()
                        .toString()
                        .trim())) {
                    startDate = "";
                } else {
                    startDate = start.getText()
                            .toString()
                            .trim() + " 00:00:00";
                }

                if (syncEndTime == null && TextUtils.isEmpty(end.getText()
                        .toString()
                        .trim())) {
                    endDate = "";
                } else {
                    endDate = end.getText()
                            .toString()
                            .trim() + " 23:59:59";
                }

                // Shopee limits the span to 15 days: 1000*3600*24*15 is 1,296,000,000 ms. Day 1
                // 00:00:00 to day 15 23:59:59 passes, but day 1 to day 16 23:59:59 exceeds the
                // limit, so both dates are cleared.
                if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "shopee") && syncStartTime != null && syncEndTime != null) {
                    if (DateUtils.getStringToCurrentTime(endDate) - DateUtils.getStringToCurrentTime(startDate) > 1000 * 3600 * 24 * 15) {
                        ToastHelper.warningWithicon(getString(R.string.hint_time_span_should_be_no_more_than_15_days_please_select_it_again));
                        showShopeeTimeError();
                        return;
                    }
                }
            } else {
                startDate = "";
                endDate = "";
            }

            String productName = productNameInputView.getText()
                    .toString()
                    .trim();

            // Shopee sends no product filter. Lazada sends SKUs, and every other type sends the
            // product name box.
            if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "shopee")) {
                productName = "";
            } else if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "lazada")) {
                // For Lazada with listed SKUs, the non-blank entries are joined by commas and any
                // text still in the input is appended. For example, entries "A", "" and "B" plus
                // input "C" give "A,B,C".
                List<ConnectAddSkuBean> data = addSkuAdapter.getData();
                if (CommonUtils.listIsEmpty(addSkuAdapter.getData())) {
                    productName = skuNameInputView.getText()
                            .toString()
                            .trim();
                } else {
                    List<String> shops = new ArrayList<>();
                    for (ConnectAddSkuBean bean : data) {
                        if (!TextUtils.isEmpty(bean.getSku())) {
                            shops.add(bean.getSku());
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < shops.size(); i++) {
                        stringBuilder.append(shops.get(i));
                        if (i != shops.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(skuNameInputView.getText()
                            .toString()
                            .trim())) {
                        stringBuilder.append(",")
                                .append(skuNameInputView.getText()
                                        .toString()
                                        .trim());
                    }

                    productName = stringBuilder.toString();
                }
            }

            mPresenter.pullShopProducts(syncShopNameId, startDate, endDate,
                    productName);

            // Clears the record of which store's success toast was shown, so this new run can
            // announce its own 100%.
            okShop = "";
        });
        // The start picker hides the keyboard first; the end picker does not.
        start.setOnClickListener(view -> {
            openDatePickerDialog();
        });
        end.setOnClickListener(view -> openEndDatePickerDialog());
        // Only Lazada stores take extra SKUs, and blank input is ignored. The debounced listener
        // stops a quick double tap from adding the same SKU twice.
        addImageView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(syncType) && TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "lazada")) {
                    if (TextUtils.isEmpty(skuNameInputView.getText()
                            .toString()
                            .trim())) {
                        return;
                    }
                    addSkuAdapter.addData(new ConnectAddSkuBean(skuNameInputView.getText()
                            .toString()
                            .trim()));
                    skuNameInputView.setText("");

                    // Up to three SKUs the list wraps its content. From the fourth on it is fixed
                    // at 180 dp so it scrolls instead of pushing the form off screen.
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) skuList.getLayoutParams();
                    if (addSkuAdapter.getData().size() > 3) {
                        layoutParams.height = DpPxUtils.dip2px(ConnectShopActivity.this, 180);
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    skuList.setLayoutParams(layoutParams);
                }
            }
        });

        addSkuAdapter = new ConnectSyncAddSkuAdapter(new ArrayList<>());
        addSkuAdapter.bindToRecyclerView(skuList);
        addSkuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and null checks guard against a click arriving for a row that has
                // just been removed.
                if (position >= 0 && position < addSkuAdapter.getData()
                        .size()) {
                    if (addSkuAdapter.getItem(position) != null) {
                        if (view.getId() == R.id.deleteView) {
                            // After a delete, the height is re-evaluated with the same three-item
                            // rule used when adding.
                            addSkuAdapter.remove(position);
                            LinearLayout.LayoutParams layoutParams =
                                    (LinearLayout.LayoutParams) skuList.getLayoutParams();
                            if (addSkuAdapter.getData().size() > 3) {
                                layoutParams.height = DpPxUtils.dip2px(ConnectShopActivity.this, 180);
                            } else {
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            skuList.setLayoutParams(layoutParams);
                        } else if (view.getId() == R.id.skuNameInputView) {
                            // Tapping a SKU opens an edit dialog preloaded with its text. Confirm
                            // writes the new text into the same bean and redraws that row only.
                            TextInputDialog dialog = new TextInputDialog(ConnectShopActivity.this).initDialog(
                                    addSkuAdapter.getData()
                                            .get(position)
                                            .getSku());
                            dialog.setClickListener(new TextInputDialog.OnDialogClickLisener() {
                                @Override
                                public boolean onConfirmClick(String content) {
                                    addSkuAdapter.getData()
                                            .get(position)
                                            .setSku(content);
                                    addSkuAdapter.notifyItemChanged(position);
                                    CommonUtils.hideInput(syncDialogView);
                                    return true;
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
    }


    private void initViews() {
        // Sets the default title and connects the search box to its clear button. It also seeds
        // the box with the launch text and keeps searchContent trimmed while typing.
        setTitle(getString(R.string.title_all_store));

        searchInputHelper = ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();
        searchInputHelper.setInputContent(searchContent)
                .setOnEditListener(new ClearEditTextHelper.OnEditListener() {
                    @Override
                    public void onEditing(String str) {
                        searchContent = str.trim();
                    }
                });

        syncShopView.setVisibility(View.VISIBLE);
        initConnectTypeView();
        // The keyboard search key runs the same refresh as the search button. Returning false
        // leaves the default editor handling in place.
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }

                return false;
            }
        });

        // On API 35 and later the visible frame no longer covers the navigation bar, so its height
        // is added back in the keyboard check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils
                    .getNavigationBarHeight(this));
        }
    }

    /**
     * Detects the soft keyboard by comparing the visible frame with the screen height. While the
     * sync form is open, a spacer is shown under it so the inputs stay above the keyboard.
     */
    private void addSoftKeyBoardListenerASWeixin() {
        screenHeight = DpPxUtils.getHeith(this);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                // Layout passes can arrive while the window or views are gone, so the check bails
                // out then.
                if (getWindow() == null || syncDialogView == null || syncSpaceView == null) {
                    return;
                }

                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //r.bottom是可见区域底部到屏幕顶部的距离
                if (syncDialogView.getVisibility() == View.VISIBLE) {
                    // A gap over 100 px counts as the keyboard. For example, with a 2400 px screen
                    // and no bar offset, a bottom of 1500 means open; when closed the bottom sits
                    // near 2400, which is past 2300.
                    if (r.bottom + navigationBarHeight < screenHeight - 100) {
                        if (!bKeyBoardUp) {
                            bKeyBoardUp = true;

                            //键盘弹出时显示占位view
                            syncSpaceView.setVisibility(View.VISIBLE);
                            syncDialogView.requestLayout();
                        }
                    } else {
                        //键盘收起时隐藏占位view
                        if (bKeyBoardUp && syncDialogView.getVisibility() == View.VISIBLE) {
                            bKeyBoardUp = false;
                            syncSpaceView.setVisibility(View.GONE);
                            syncDialogView.requestLayout();
                        }
                    }
                }
            }
        });
    }


    private TimePickerView timePickerView;
    private int timePickerViewFocusStatus;//0开始，1结束

    /**
     * Opens the picker for the start day. It preselects the start if set, otherwise the end,
     * otherwise today.
     */
    private void openDatePickerDialog() {
        moudle.cj.common.utils.CommonUtils.hideInput(normalContentView);
        timePickerViewFocusStatus = 0;
        // The picker is rebuilt on every open so its range matches the other bound as it is now.
        initTimePickerView();

        if (syncStartTime != null) {
            timePickerView.setDate(syncStartTime);
        } else {
            if (syncEndTime != null) {
                timePickerView.setDate(syncEndTime);
            } else {
                timePickerView.setDate(Calendar.getInstance());
            }
        }

        timePickerView.show();
    }

    private void openEndDatePickerDialog() {
        timePickerViewFocusStatus = 1;
        initTimePickerView();
        if (syncEndTime != null) {
            timePickerView.setDate(syncEndTime);
        } else {
            timePickerView.setDate(Calendar.getInstance());
        }

        timePickerView.show();
    }

    /**
     * Reloads only fragments that have already done their first lazy load; the others will load on
     * their own when first shown.
     */
    public void goSearch() {
        if (connectFragment != null) {
            if (connectFragment.isLazyLoaded()) {
                connectFragment.refresh();
            }

        }
        if (disconnectFragment != null) {
            if (disconnectFragment.isLazyLoaded()) {
                disconnectFragment.refresh();
            }
        }

        CommonUtils.hideInput(searchInputView);
        searchInputView.clearFocus();
    }

    /**
     * Builds the date picker. The selection is written to the start or end field according to
     * timePickerViewFocusStatus, which must be set before calling.
     */
    private void initTimePickerView() {
        TimePickerBuilder timePickerViewBuilder = ViewUtils.getTimerPickerViewBuilder(this, syncDialogView, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerViewFocusStatus == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    syncStartTime = calendar;
                    start.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    syncEndTime = calendar;
                    end.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
                }
            }
        });

        // The start picker runs from a fixed early day up to the chosen end day, or up to now when
        // no end is set, so the start can never pass the end.
        if (timePickerViewFocusStatus == 0) {
            if (syncEndTime != null) {
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);//设置最小时间
                timePickerViewBuilder.setRangDate(startDate, syncEndTime);//设置范围
            } else {
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);//设置最小时间
                timePickerViewBuilder.setRangDate(startDate, Calendar.getInstance());//设置范围
            }
        }


        // The end picker runs from the chosen start day, or the fixed early day, up to now. A
        // picked start therefore keeps the end from going earlier.
        if (timePickerViewFocusStatus == 1) {
            if (syncStartTime != null) {
                Calendar endDate = Calendar.getInstance();
                timePickerViewBuilder.setRangDate(syncStartTime, endDate);//设置范围
            } else {
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);//设置最小时间
                timePickerViewBuilder.setRangDate(startDate, Calendar.getInstance());//设置范围
            }
        }


        timePickerViewBuilder.setOutSideColor(ContextCompat.getColor(this, R.color.transparent_10));

        timePickerView = ViewUtils.getTimerPickerView(timePickerViewBuilder);
    }

    /**
     * Highlights the active tab in orange with the filled icon and greys out the other one.
     */
    private void initConnectTypeView() {
        if (connectType == CONNECT_TYPE_SUCCEED) {
            connectImageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_product_connect));
            connectLabelView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
            disConnectImageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_product_un_connect));
            disConnectLabelView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray));
        } else {
            connectImageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_product_un_connect));
            connectLabelView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray));
            disConnectImageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_product_connect));
            disConnectLabelView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        }
    }

    /**
     * Opens the sync UI. If the store shown in the lists is syncing, its progress panel opens for
     * it. Otherwise a blank form opens.
     */
    public void onSyncShop() {

        // Store data must have arrived first, unless the presenter has reported that there are no
        // stores.
        if (CommonUtils.listIsEmpty(shopType) && !noShop) {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
            return;
        }

        if (isOnSyncing()) {
            syncShopNameId = curShop;

            syncDialogView.setVisibility(View.GONE);
            syncShowDialogView.setVisibility(View.VISIBLE);
        } else {
            // Resets every field of the form, including the SKU list and its height, and brings
            // back the default labels and sections, so no earlier choice carries over.
            syncDialogView.setVisibility(View.VISIBLE);
            syncShowDialogView.setVisibility(View.GONE);


            warn.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
            shopNameView.setText("");
            syncShopNameId = "";
            syncStartTime = null;
            syncEndTime = null;
            start.setText("");
            end.setText("");
            productNameInputView.setText("");
            skuNameInputView.setText("");
            addSkuAdapter.setNewData(new ArrayList<>());
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) skuList.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            skuList.setLayoutParams(layoutParams);

            timeView.setText(getString(R.string.label_time));
            productTypeView.setText(getString(R.string.label_product));
            timeView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            productTypeView.setVisibility(View.VISIBLE);
            productNameInputView.setVisibility(View.VISIBLE);

            skuLayout.setVisibility(View.GONE);
            skuList.setVisibility(View.GONE);
        }
    }

    /**
     * True when the store filtering the lists appears in the latest progress list. An empty
     * curShop ("all stores") is never syncing.
     */
    private boolean isOnSyncing() {
        if (!CommonUtils.listIsEmpty(syncShops) && !TextUtils.isEmpty(curShop)) {
            for (QueryPullProgressResponse.DataBean shop : syncShops) {
                if (TextUtils.equals(shop.getShopId(), curShop)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same check as isOnSyncing, but for the store chosen in the sync form.
     */
    private boolean isOnSyncingDialog() {
        if (!CommonUtils.listIsEmpty(syncShops) && !TextUtils.isEmpty(syncShopNameId)) {
            for (QueryPullProgressResponse.DataBean shop : syncShops) {
                if (TextUtils.equals(shop.getShopId(), syncShopNameId)) {
                    return true;
                }
            }
        }

        return false;
    }

    //使用dialog的方式，选择对应的站点，不使用pickview的方式
    private void showSelectShopDialog() {
        // Builds the store choices from shopsBeans on first use only. The confirm listener is
        // replaced on every call.
        if (CommonUtils.listIsEmpty(shopType) && noShop) {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
            return;
        }

        CommonUtils.hideInput(productNameInputView);
        if (dialogSync == null) {
            ArrayList<ShopBean> list = new ArrayList<>();
            for (OrderImportQueryOrderResponse.ResultBean.ShopsBean shopsBean : shopsBeans) {
                ShopBean bean = new ShopBean();
                bean.setID(shopsBean.getId());
                bean.setNAME(shopsBean.getName());
                bean.setBusinessType(shopsBean.getBusinessType());
                bean.setSTATUS(shopsBean.getSTATUS());
                bean.setTYPE(shopsBean.getTYPE());
                list.add(bean);
            }

            dialogSync = ShopSelectDialog.getInstance(this)
                    .initDialog(getString(R.string.title_order_import_select_store), list)
                    .setCancelAble(false);
        }
        dialogSync.setClickListener(new ShopSelectDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(ShopBean shopBean) {
                // Shows the store's name, logo and status. The warning is hidden for status "1" or
                // "2", the same values that get the OK badge.
                if (shopBean != null) {
                    shopNameView.setText(shopBean.getNAME());
                    syncShopNameId = shopBean.getID();

                    warn.setVisibility(TextUtils.equals("1", shopBean.getSTATUS()) || TextUtils.equals("2", shopBean.getSTATUS()) ?
                            View.GONE :
                            View.VISIBLE);
                    iv.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.VISIBLE);

                    // The logo URL comes from a shared template filled with the store type in
                    // lower case.
                    String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder,
                            shopBean.getTYPE()
                                    .toLowerCase(Locale.ROOT));

                    ImageLoader.loadOssImage(ConnectShopActivity.this, url, shopImageView);

                    if (TextUtils.equals(shopBean.getSTATUS(), "1") || TextUtils.equals(shopBean.getSTATUS(), "2")) {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_ok);
                    } else {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_fail);
                    }

                    // Resets okShop and the form labels, then adjusts them by type. Lazada swaps
                    // the product box for the SKU list, Shopee shows "update time" without a
                    // product filter, and eBay hides the dates. Other types keep the dates only if
                    // listed in SYNC_CONNECT_TIME.
                    syncType = shopBean.getTYPE();

                    okShop = "";

                    timeView.setText(getString(R.string.label_time));
                    productTypeView.setText(getString(R.string.label_product));
                    timeView.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    productTypeView.setVisibility(View.VISIBLE);
                    productNameInputView.setVisibility(View.VISIBLE);

                    skuLayout.setVisibility(View.GONE);
                    skuList.setVisibility(View.GONE);
                    if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "lazada")) {
                        productTypeView.setText(getString(R.string.label_sku));
                        productNameInputView.setVisibility(View.GONE);

                        skuLayout.setVisibility(View.VISIBLE);
                        skuList.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "shopee")) {
                        timeView.setText(getString(R.string.label_update_time));
                        productTypeView.setVisibility(View.GONE);
                        productNameInputView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "ebay")) {
                        timeView.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.GONE);
                    } else {
                        if (!Arrays.asList(StoreDataManager.SYNC_CONNECT_TIME)
                                .contains(syncType.toLowerCase(Locale.ROOT))) {
                            timeView.setVisibility(View.GONE);
                            timeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        dialogSync.show();
    }


    //使用pickview的方式，选择对应的站点，已不再使用
    @Deprecated
    private void showSelectShop() {
        if (CommonUtils.listIsEmpty(shopType) && !noShop) {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
            return;
        }

        CommonUtils.hideInput(productNameInputView);
        if (shopPickView == null) {
            shopPickView = ViewUtils.getCustomPickerView(this, syncDialogView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int position, int options2, int options3, View v) {
                    if (position < shopType.size()) {
                        shopNameView.setText(shopType.get(position));
                        syncShopNameId = shopsBeans.get(position)
                                .getId();
                        syncType = shopsBeans.get(position)
                                .getTYPE();
                        lastSelectShopPositionSync = position;

                        okShop = "";

                        timeView.setText(getString(R.string.label_time));
                        productTypeView.setText(getString(R.string.label_product));
                        timeView.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.VISIBLE);
                        productTypeView.setVisibility(View.VISIBLE);
                        productNameInputView.setVisibility(View.VISIBLE);

                        skuLayout.setVisibility(View.GONE);
                        skuList.setVisibility(View.GONE);
                        if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "lazada")) {
                            productTypeView.setText(getString(R.string.label_sku));
                            productNameInputView.setVisibility(View.GONE);

                            skuLayout.setVisibility(View.VISIBLE);
                            skuList.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "shopee")) {
                            timeView.setText(getString(R.string.label_update_time));
                            productTypeView.setVisibility(View.GONE);
                            productNameInputView.setVisibility(View.GONE);
                        } else if (TextUtils.equals(syncType.toLowerCase(Locale.ROOT), "ebay")) {
                            timeView.setVisibility(View.GONE);
                            timeLayout.setVisibility(View.GONE);
                        } else {
                            if (!Arrays.asList(StoreDataManager.SYNC_CONNECT_TIME)
                                    .contains(syncType.toLowerCase(Locale.ROOT))) {
                                timeView.setVisibility(View.GONE);
                                timeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

        shopPickView.setPicker(shopType);
        shopPickView.setSelectOptions(lastSelectShopPositionSync == -1 ? 0 : lastSelectShopPositionSync);
        shopPickView.show();
    }

    /**
     * Switches the sync button to "syncing" and shows that store's name and percentage from the
     * latest progress list. It does nothing when the list is empty.
     */
    private void showSyncing(String id) {
        if (CommonUtils.listIsEmpty(syncShops)) {
            return;
        }
        for (QueryPullProgressResponse.DataBean shop : syncShops) {
            if (TextUtils.equals(shop.getShopId(), id)) {
                syncShopView.setText(getString(R.string.label_syncing));

                progressTextView.setText(String.format(getString(R.string.label_connect_sync_progress), shop.getShopName()));
                progressView.setText(String.valueOf(shop.getPercentage()));
                progressBar.setProgress(shop.getPercentage());
                break;
            }
        }
    }

    @Override
    public void showSyncSucceedView() {
        refreshChildFragments();
    }


    @Override
    public void startEbayQuery(String shopId) {
        if (titleView != null)
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        MineLogUtils.e("xxxxx", "发起轮查一次");
                        mPresenter.queryEbaySyncProgress(shopId);
                    }

                }
            }, 5 * 1000);
    }

    /**
     * Id of the store whose 100% toast was already shown. It stops the same toast from repeating
     * on each poll while the percentage stays at 100.
     */
    private String okShop;

    @Override
    public void showSyncShop(List<QueryPullProgressResponse.DataBean> syncShops) {
        this.syncShops = syncShops;

        if (titleView != null)
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null && !isPause) {
                        MineLogUtils.e("xxxxx", "发起轮查一次");
                        mPresenter.queryPullProgress();
                    }

                }
            }, 5 * 1000);

        // The store in the sync form takes priority. When it reaches 100% for the first time, the
        // toast shows, the lists reload if it is also the filtered store, and the panel closes.
        if (isOnSyncingDialog()) {
            for (QueryPullProgressResponse.DataBean shop : syncShops) {
                if (TextUtils.equals(shop.getShopId(), syncShopNameId)) {

                    progressView.setText(String.valueOf(shop.getPercentage()));
                    progressBar.setProgress(shop.getPercentage());

                    if (shop.getPercentage() == 100 && !TextUtils.equals(okShop, syncShopNameId)) {
                        ToastHelper.normal(getString(R.string.label_synced_successfully));
                        okShop = syncShopNameId;
                        if (TextUtils.equals(okShop, curShop)) {
                            refreshChildFragments();
                        }

                        syncShopView.setText(getString(R.string.label_sync));
                        if (syncShowDialogView.getVisibility() == View.VISIBLE) {
                            syncShowDialogView.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
            }
        } else if (isOnSyncing()) {
            for (QueryPullProgressResponse.DataBean shop : syncShops) {
                if (TextUtils.equals(shop.getShopId(), curShop)) {
                    progressView.setText(String.valueOf(shop.getPercentage()));
                    progressBar.setProgress(shop.getPercentage());
                    syncShopView.setText(getString(R.string.label_syncing));

                    if (shop.getPercentage() == 100 && !TextUtils.equals(okShop, curShop)) {
                        ToastHelper.normal(getString(R.string.label_synced_successfully));
                        syncShopView.setText(getString(R.string.label_sync));
                        refreshChildFragments();
                        okShop = curShop;
                        syncShopNameId = "";

                        if (syncShowDialogView.getVisibility() == View.VISIBLE) {
                            syncShowDialogView.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
            }
        } else {
            // Neither store is syncing, so the button goes back to "sync" and any progress panel
            // is closed.
            syncShopView.setText(getString(R.string.label_sync));
            if (syncShowDialogView.getVisibility() == View.VISIBLE) {
                syncShowDialogView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSyncStart(String syncId) {
        if (!TextUtils.isEmpty(syncId)) {
            for (OrderImportQueryOrderResponse.ResultBean.ShopsBean datum : shopsBeans) {
                if (datum != null && TextUtils.equals(syncId, datum.getId())) {
                    if (TextUtils.equals(datum.getSTATUS(), "1") || TextUtils.equals(datum.getSTATUS(), "2")) {
                        break;
                    }
                    datum.setSTATUS("1");

                    warn.setVisibility(View.GONE);
                    iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_ok);

                    if (dialog != null) {
                        dialog.setAuthOk(syncId);
                    }

                    if (dialogSync != null) {
                        dialogSync.setAuthOk(syncId);
                    }
                    break;
                }
            }
        }

        progressView.setText(String.valueOf(0));
        progressBar.setProgress(0);

        syncDialogView.setVisibility(View.GONE);
        syncShowDialogView.setVisibility(View.VISIBLE);

        syncShopView.setText(getString(R.string.label_syncing));

        progressTextView.setText(String.format(getString(R.string.label_connect_sync_progress),
                shopNameView.getText()
                        .toString()
                        .trim()));
    }

    @Override
    public void showAuthFail(String syncId) {
        if (!TextUtils.isEmpty(syncId)) {
            for (OrderImportQueryOrderResponse.ResultBean.ShopsBean datum : shopsBeans) {
                if (datum != null && TextUtils.equals(syncId, datum.getId())) {
                    if (TextUtils.equals(datum.getSTATUS(), "1") || TextUtils.equals(datum.getSTATUS(), "2")) {
                    } else {
                        return;
                    }
                    datum.setSTATUS("3");

                    warn.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_fail);

                    if (dialog != null) {
                        dialog.setAuthFail(syncId);
                    }

                    if (dialogSync != null) {
                        dialogSync.setAuthFail(syncId);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showShopeeTimeError() {
        syncStartTime = null;
        syncEndTime = null;
        start.setText("");
        end.setText("");
    }

    /**
     * Same partial reload as goSearch, without touching the keyboard.
     */
    private void refreshChildFragments() {
        if (connectFragment != null) {
            if (connectFragment.isLazyLoaded()) {
                connectFragment.refresh();
            }
        }
        if (disconnectFragment != null) {
            if (disconnectFragment.isLazyLoaded()) {
                disconnectFragment.refresh();
            }
        }
    }

    private List<QueryPullProgressResponse.DataBean> syncShops;
    TextView progressView;

    /**
     * Opens the store filter. The first entry is "all stores" with an empty id, preselected. If
     * there are no stores at all, an empty dialog is shown with a listener that does nothing.
     */
    public void onSelectStore() {
        if (CommonUtils.listIsEmpty(shopsBeans) && !noShop) {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
            return;
        }

        if (CommonUtils.listIsEmpty(shopsBeans) && noShop) {
            ArrayList<ShopBean> list = new ArrayList<>();

            ShopSelectDialog dialog = ShopSelectDialog.getInstance(this)
                    .initDialog(getString(R.string.title_order_import_select_store), list)
                    .setCancelAble(false);
            dialog.setClickListener(new ShopSelectDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(ShopBean shopBean) {

                }
            });
            dialog.show();
            return;
        }

        if (!CommonUtils.listIsEmpty(shopsBeans)) {
            ArrayList<ShopBean> list = new ArrayList<>();
            ShopBean allShop = new ShopBean();
            allShop.setNAME(getString(R.string.title_order_import_select_all_shop));
            allShop.setSelected(true);
            allShop.setID("");
            list.add(allShop);

            for (OrderImportQueryOrderResponse.ResultBean.ShopsBean shopsBean : shopsBeans) {
                ShopBean bean = new ShopBean();
                bean.setID(shopsBean.getId());
                bean.setNAME(shopsBean.getName());
                bean.setBusinessType(shopsBean.getBusinessType());
                bean.setSTATUS(shopsBean.getSTATUS());
                bean.setTYPE(shopsBean.getTYPE());
                list.add(bean);
            }

            if (dialog == null) {
                dialog = ShopSelectDialog.getInstance(this)
                        .initDialog(getString(R.string.title_order_import_select_store), list)
                        .setCancelAble(false);
            }
            dialog.setClickListener(new ShopSelectDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(ShopBean shopBean) {
                    if (shopBean != null) {
                        // A real store sets the title, the form's store name and the filter code.
                        // The sync button is updated from the latest progress list. "All stores"
                        // clears these and resets the title.
                        curShop = shopBean.getID();

                        if (!TextUtils.isEmpty(curShop)) {
                            for (int x = 0; x < shopsBeans.size(); x++) {
                                if (TextUtils.equals(shopsBeans.get(x)
                                        .getId(), curShop)) {
                                    setTitle(shopsBeans.get(x)
                                            .getName());
                                    shopNameView.setText(shopsBeans.get(x)
                                            .getName());

                                    selectShopCode = shopsBeans.get(x)
                                            .getId();

                                    okShop = "";

                                    if (isOnSyncing()) {
                                        showSyncing(curShop);
                                    } else {
                                        syncShopView.setText(getString(R.string.label_sync));
                                    }

                                    break;
                                }
                            }
                        } else {
                            shopNameView.setText("");
                            curShop = "";
                            setTitle(R.string.title_order_import_select_all_shop);
                            selectShopCode = "";
                            syncShopView.setText(getString(R.string.label_sync));
                        }


                        // Fragments that already exist get the new filter before the reload; a new
                        // fragment gets it when onSelectFragment creates it.
                        if (connectFragment != null) {
                            connectFragment.setSelectShopId(selectShopCode);
                        }
                        if (disconnectFragment != null) {
                            disconnectFragment.setSelectShopId(selectShopCode);
                        }

                        refreshChildFragments();
                    }
                }
            });
            dialog.show();
        }

    }

    private String curShop = "";
    TextView shopNameView;

    @Override
    protected void onResume() {
        super.onResume();


        // A logged-out user is sent away before any other resume work.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }

        titleView.setEnabled(true);
        isPause = false;

        // Restarts progress polling, which onPause stopped. This runs only once the store list has
        // loaded.
        if (!CommonUtils.listIsEmpty(shopsBeans)) {
            mPresenter.queryPullProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * A tap on the tab that is already active does nothing. Otherwise the matching fragment is
     * shown and the tab styling is updated.
     */
    public void onSelectConnectType(View view) {
        if (view.getId() == R.id.connectedLayout) {
            if (connectType == CONNECT_TYPE_SUCCEED) {
                return;
            }
        } else if (view.getId() == R.id.disConnectLayout) {
            if (connectType == CONNECT_TYPE_FAILED) {
                return;
            }
        }

        if (view.getId() == R.id.connectedLayout) {
            connectType = CONNECT_TYPE_SUCCEED;
            onSelectFragment(0);
        } else {
            connectType = CONNECT_TYPE_FAILED;
            onSelectFragment(1);
        }
        initConnectTypeView();
    }

    @Override
    public void showEmptyStoreView() {
        noShop = true;
        selectTypeLayout.setVisibility(View.VISIBLE);
        appendAddEmptyView.setVisibility(View.VISIBLE);
        fragmentContentLayout.setVisibility(View.GONE);
        syncShopView.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.emptyImageView)).setImageResource(R.mipmap.common_bg_no_product);
    }

    @Override
    public void showShopList(List<MineShopBean.ResultBean.ShoplistBean> selectShops) {
        if (!CommonUtils.listIsEmpty(selectShops)) {

            // Moves stores with STATUS "1" to the front. Collections.sort is stable, so all other
            // stores keep their order among themselves.
            Collections.sort(selectShops, (o1, o2) -> {
                int x;
                if (!TextUtils.equals(o1.getSTATUS(), "1") && TextUtils.equals(o2.getSTATUS(), "1")) {
                    x = 1;
                } else if (TextUtils.equals(o1.getSTATUS(), "1") && !TextUtils.equals(o2.getSTATUS(), "1")) {
                    x = -1;
                } else {
                    x = 0;
                }

                return x;
            });

            // Skips stores with no name or id and those typed Lazada or Shopee, then copies the
            // rest into shopsBeans and shopType in matching order.
            shopsBeans = new ArrayList<>();
            for (MineShopBean.ResultBean.ShoplistBean item : selectShops) {
                if (!TextUtils.isEmpty(item.getNAME()) && !TextUtils.isEmpty(item.getID())) {
                    if (!TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT), "lazada") &&
                            !TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT), "shopee")
                    ) {
                        OrderImportQueryOrderResponse.ResultBean.ShopsBean bean = new OrderImportQueryOrderResponse.ResultBean.ShopsBean();
                        bean.setId(item.getID());
                        bean.setSTATUS(item.getSTATUS());
                        bean.setBusinessType(item.getBusinessType());
                        bean.setName(item.getNAME());
                        shopType.add(item.getNAME());
                        bean.setTYPE(item.getTYPE());
                        shopsBeans.add(bean);
                    }
                }
            }

            // Fetches sync progress once the stores are known, which starts the five-second
            // polling chain.
            mPresenter.queryPullProgress();
        }

        // Shows the connected tab whether or not any stores were returned.
        onSelectFragment(0);
    }

    /**
     * Creates each fragment lazily with the current filter and shows the chosen one while hiding
     * the other. commitAllowingStateLoss lets this run even after the activity state has been
     * saved.
     */
    void onSelectFragment(int type) {
        if (isFinishing()) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (type == 0) {
            if (connectFragment == null) {
                connectFragment = new ConnectFragment();
                connectFragment.setSelectShopId(selectShopCode);

                transaction.add(R.id.fragmentContentLayout, connectFragment);
            }
            transaction.show(connectFragment);
            if (disconnectFragment != null) {
                transaction.hide(disconnectFragment);
            }

            transaction.commitAllowingStateLoss();
        } else {
            if (disconnectFragment == null) {
                disconnectFragment = new DisconnectFragment();
                disconnectFragment.setSelectShopId(selectShopCode);

                transaction.add(R.id.fragmentContentLayout, disconnectFragment);
            }
            transaction.show(disconnectFragment);
            if (connectFragment != null) {
                transaction.hide(connectFragment);
            }

            transaction.commitAllowingStateLoss();
        }
    }

    public String getSearchContent() {
        return searchContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens this screen with the given search text, which initEventAndData reads back from the
     * same extra key.
     */
    public static void startActivityInstance(Activity context, String searchContent) {
        context.startActivity(new Intent(context, ConnectShopActivity.class).putExtra(START_ACTIVITY_INTENT, searchContent));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles a store picked on another screen the same way as the filter dialog's confirm:
        // the "cur" extra is the store id, and empty means all stores.
        if (requestCode == REQUEST_SELECT_SHOP) {
            if (resultCode == RESULT_OK && data != null) {
                curShop = data.getStringExtra("cur");

                if (!TextUtils.isEmpty(curShop)) {
                    for (int x = 0; x < shopsBeans.size(); x++) {
                        if (TextUtils.equals(shopsBeans.get(x)
                                .getId(), curShop)) {
                            setTitle(shopsBeans.get(x)
                                    .getName());
                            shopNameView.setText(shopsBeans.get(x)
                                    .getName());

                            selectShopCode = shopsBeans.get(x)
                                    .getId();

                            okShop = "";

                            if (isOnSyncing()) {
                                showSyncing(curShop);
                            } else {
                                syncShopView.setText(getString(R.string.label_sync));
                            }

                            break;
                        }
                    }
                } else {
                    shopNameView.setText("");
                    curShop = "";
                    setTitle(R.string.title_order_import_select_all_shop);
                    selectShopCode = "";
                    syncShopView.setText(getString(R.string.label_sync));
                }


                if (connectFragment != null) {
                    connectFragment.setSelectShopId(selectShopCode);
                }
                if (disconnectFragment != null) {
                    disconnectFragment.setSelectShopId(selectShopCode);
                }

                refreshChildFragments();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
