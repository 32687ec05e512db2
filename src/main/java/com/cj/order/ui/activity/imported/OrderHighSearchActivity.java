/*
 * Runs an advanced filter screen for imported orders: it edits one OrderImportListRequest and
 * hands it back to the list screen. During setup the activity registers with EventBus first, so a
 * sticky OrderImportSearchBackEvent can replace the request before its saved values are restored
 * into the labels. Dialogs and pickers then write store, order source, shipping method, exception
 * type, cost ratio and date choices into the shared request field and into index fields such as
 * shopP, methodP, abnormalP and cogsP. The presenter fills store, shipping-method and cost data
 * through the View callbacks near the end. Saving fills in the date and customer fields, posts the
 * request as a sticky OrderImportSearchEvent and closes the screen.
 */
package com.cj.order.ui.activity.imported;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportSearchBackEvent;
import com.cj.order.dataCore.events.OrderImportSearchEvent;
import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;
import com.cj.order.dataCore.pojo.GetShippingMethodListResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.adapter.improted.HighSearchSelectShopAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.improted.ImportHighSearchContract;
import com.cj.order.ui.mvp.presenter.improted.ImportHighSearchPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.ShopBean;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.ui.dialog.NormalSingleRemindCogsSelectDialog;
import moudle.cj.common.ui.dialog.ShopSelectDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 高级筛选页面
 */

public class OrderHighSearchActivity extends BaseWithErrorViewActivity<ImportHighSearchPresenter> implements ImportHighSearchContract.View {

    private TextView tv_shop_type;
    private TextView tv_order_source;
    private TextView tv_shipping_method;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private EditText et_username;
    private TextView exceptionView;
    private TextView tv_time_type;
    private ImageView shopImageView;
    private ImageView iv_status;
    private ImageView cogs_warning;
    private TextView tv_shop_type_hint;
    private TextView cogsView;
    private View cogsInputLayout;


    /**
     * Built on the first store-dialog open from the storeNames list as it stood then, and reused
     * on later opens.
     */
    private ShopSelectDialog dialogSync;


    /**
     * Root of the content; used as the parent for every picker and as the view passed when hiding
     * the keyboard.
     */
    RelativeLayout normalContentView;
    /**
     * Shown together with iv_status once a store is chosen or restored, and hidden by reset.
     */
    private View iv;

    private EditText tv_start_cogs;
    private EditText tv_end_cogs;
    /**
     * Null until showCogs receives data; the warning icon either shows this or asks the presenter
     * to query again.
     */
    private QueryCogsResponse.CogsData cogsData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_high_search;
    }

    /**
     * 0 writes dates to the create-date fields on save; any other value writes them to the CJ/shop
     * time fields. Tab 2 forces 1.
     */
    private int searchSource;
    /**
     * Caller's tab index, -1 when the extra is missing; tabs 0 and 2 turn on the cost-ratio filter
     * and the second exception list.
     */
    private int tab_position;
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.order_label_search));
        // Must come before the request is read below: a sticky back event is delivered at
        // registration and may replace request.
        EventBus.getDefault().register(this);
        normalContentView = findViewById(R.id.normalContentView);
        tv_shop_type = findViewById(R.id.tv_shop_type);
        tv_order_source = findViewById(R.id.tv_order_source);
        tv_shipping_method = findViewById(R.id.tv_shipping_method);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        et_username = findViewById(R.id.et_username);
        exceptionView = findViewById(R.id.exceptionView);
        tv_time_type = findViewById(R.id.tv_time_type);
        shopImageView = findViewById(R.id.shopImageView);
        iv_status = findViewById(R.id.iv_status);
        cogs_warning = findViewById(R.id.cogs_warning);
        tv_shop_type_hint = findViewById(R.id.tv_shop_type_hint);
        cogsView = findViewById(R.id.cogsView);

        iv = findViewById(R.id.iv);
        findViewById(R.id.ll_shop_type).setOnClickListener(this::showSelectShopDialog);
        findViewById(R.id.ll_order_source).setOnClickListener(this::onSelectFrom);
        findViewById(R.id.methodLayout).setOnClickListener(this::onSelectMethod);
        findViewById(R.id.exceptionLayout).setOnClickListener(this::onSelectException);
        findViewById(R.id.tv_ok).setOnClickListener(this::onSave);
        findViewById(R.id.reset).setOnClickListener(this::onReset);
        findViewById(R.id.ll_time).setOnClickListener(this::onSelectType);
        tv_start_time.setOnClickListener(this::openDatePickerDialog);
        tv_end_time.setOnClickListener(this::openEndDatePickerDialog);
        // Defaults to 0 when the caller passes no value.
        searchSource = getIntent().getIntExtra("searchSource",0);

        tab_position = getIntent().getIntExtra("tab_position",-1);
        if (tab_position == 2) {
            searchSource = 1;
        }

        View cogsLayout = findViewById(R.id.cogsLayout);
        cogsInputLayout = findViewById(R.id.cogsInputLayout);
        // The cost-ratio row exists only for tabs 0 and 2, and only those tabs fill the cogs
        // options below.
        cogsLayout.setVisibility((tab_position == 0 || tab_position == 2) ? View.VISIBLE : View.GONE);
        tv_start_cogs = findViewById(R.id.tv_start_cogs);
        tv_end_cogs = findViewById(R.id.tv_end_cogs);
        // One filter serves both boxes: at most two decimals and a value no higher than 999.99,
        // read as a percentage.
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(2);
        filter.setMaxValue(999.99d);
        tv_start_cogs.setFilters(new InputFilter[]{filter});
        tv_end_cogs.setFilters(new InputFilter[]{filter});
        if (tab_position == 0 || tab_position == 2) {
            cogsLayout.setOnClickListener(this::onSelectCogs);
            cogs.clear();
            cogs.add("≤ 30%");
            cogs.add("≤ 50%");
            cogs.add("≤ 80%");
            cogs.add("≤ 100%");
            cogs.add("＞ 100%");
            // Must stay last: the custom range is found by comparing an index with cogs.size() -
            // 1, here and in the picker and save code.
            cogs.add("Custom range");
        }
        // Fills the option lists and starts the presenter loads; the restore steps below index
        // into these lists.
        initData();
        // Restores the date range by checking four pairs of request fields in order. The first
        // pair with both bounds positive wins and also sets the time-type label. Create-date and
        // CJ times map to index 1, third-party and shop times to index 0. When no pair applies,
        // the last three months are used.
        if (request.getStartCreateDate() != null && request.getStartCreateDate() > 0 && request.getEndCreateDate() != null && request.getEndCreateDate() > 0) {
            setNoneTextLabel(tv_time_type, timeType.get(1));
            time_type = 1;
            Date date = new Date(request.getStartCreateDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncStartTime = calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            date = new Date(request.getEndCreateDate());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncEndTime = calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        } else if (request.getStartThirdCreateDate() != null && request.getStartThirdCreateDate() > 0 && request.getEndThirdCreateDate() != null && request.getEndThirdCreateDate() > 0) {
            setNoneTextLabel(tv_time_type, timeType.get(0));//your order
            time_type = 0;
            Date date = new Date(request.getStartThirdCreateDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncStartTime = calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            date = new Date(request.getEndThirdCreateDate());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncEndTime = calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        }
        else if (request.getCjStartTime() != null && request.getCjStartTime() > 0 && request.getCjEndTime() != null && request.getCjEndTime() > 0) {//订单创建时间
            setNoneTextLabel(tv_time_type, timeType.get(1));
            time_type = 1;
            Date date = new Date(request.getCjStartTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncStartTime = calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            date = new Date(request.getCjEndTime());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncEndTime = calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        } else if (request.getShopStartTime() != null && request.getShopStartTime() > 0 && request.getShopEndTime() != null && request.getShopEndTime() > 0) {//your order
            setNoneTextLabel(tv_time_type, timeType.get(0));//your order
            time_type = 0;
            Date date = new Date(request.getShopStartTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncStartTime = calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            date = new Date(request.getShopEndTime());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncEndTime = calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        } else {
            setDefaultTime();
        }

        if (!TextUtils.isEmpty(request.getShopName())) {
            setNoneTextLabel(tv_shop_type, request.getShopName());
            tv_shop_type_hint.setVisibility(View.GONE);
        }
        // The stored order source is 1-based, so "3" selects shopType entry 2. Values past the end
        // of the list leave the label empty.
        if (!TextUtils.isEmpty(request.getOrderSource()) && CommonUtils.canParseInt(request.getOrderSource())) {
            int p = Integer.parseInt(request.getOrderSource());
            p = p - 1;
            if (p < shopType.size()) {
                shopP = p;
                setNoneTextLabel(tv_order_source, shopType.get(p));
            }
        }

        // The abnormal type is also 1-based. For example, type 2 selects exceptionType entry 1 and
        // sets abnormalP to 1 so the picker opens there.
        if (request.getAbnormalType() != null && request.getAbnormalType() >= 1 && request.getAbnormalType() - 1 < exceptionType.size()) {
            setNoneTextLabel(exceptionView, exceptionType.get(request.getAbnormalType() - 1));
            abnormalP = request.getAbnormalType() - 1;
        } else if (request.getAbnormalType() != null && request.getAbnormalType() >= 1 && request.getAbnormalType() - 1 == 5 && tab_position <= 2) {
            setNoneTextLabel(exceptionView, exceptionType.get(3));
            abnormalP = 3;
        }
        if (!TextUtils.isEmpty(request.getLogisticsName())) {
            // The request holds the raw method name; the label shows the display name mapped
            // through SPHelper.
            setNoneTextLabel(tv_shipping_method, SPHelper.getSpHelper().getShowMethodName(request.getLogisticsName()));
        }
        if (!TextUtils.isEmpty(request.getCustomerName())) {
            et_username.setText(request.getCustomerName());
        }

        if ((tab_position == 0 || tab_position == 2) && !TextUtils.isEmpty(request.getShowCogs())) {
            cogsView.setText(request.getShowCogs());
            // Only the custom entry shows the input boxes. Stored fractions are shown as percent,
            // e.g. 0.45 becomes "45".
            if(cogs.get(cogs.size() - 1).equals(request.getShowCogs()))
            {
                cogsP = cogs.size() - 1;
                cogsInputLayout.setVisibility(View.VISIBLE);
                if(request.getCogsStart()!=null)
                {
                    tv_start_cogs.setText(BigDecimal.valueOf(request.getCogsStart()*100d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                }
                if(request.getCogsEnd()!=null)
                {
                    tv_end_cogs.setText(BigDecimal.valueOf(request.getCogsEnd()*100d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                }
            }
            else{
                cogsInputLayout.setVisibility(View.GONE);
            }
        }
        // The warning icon reuses the cost data once loaded; before that, each tap starts a new
        // presenter query instead of opening a dialog.
        cogs_warning.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cogsData != null) {
                    NormalSingleRemindCogsSelectDialog.getInstance(OrderHighSearchActivity.this).
                            initDialog(cogsData.getProcessTypeStr())
                            .show();
                } else {
                    mPresenter.queryCogs();
                }
            }
        });
        // Runs after the exception label is restored, so a saved exception type brings the warning
        // icon back with it.
        processCogsWarn();
    }

    /**
     * Shows the warning icon only when the exception label reads exactly the threshold text, so it
     * depends on that option's wording in the string array.
     */
    private void processCogsWarn() {
        String exceptionStr = exceptionView.getText().toString().trim();
        if (TextUtils.equals(exceptionStr, "Orders with COGS exceeding the threshold")) {
            cogs_warning.setVisibility(View.VISIBLE);
        } else {
            cogs_warning.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every filter in both the labels and the request, and sets the dates back to the
     * three-month default. The date fields in the request are rewritten by onSave, so they are not
     * cleared here.
     */
    private void onReset(View view) {
        tv_shop_type.setText("");
        tv_shop_type_hint.setVisibility(View.VISIBLE);
        request.setShopName(null);
        request.setStoreNumber(null);
        shopP = 0;

        tv_order_source.setText("");
        shopP = 0;
        request.setOrderSource(null);

        tv_shipping_method.setText("");
        methodP = 0;
        request.setLogisticsName(null);

        et_username.setText("");
        request.setCustomerName(null);

        // Sets time_type back to 1 and the pickers' calendars to the default range.
        setDefaultTime();

        exceptionView.setText("");
        cogs_warning.setVisibility(View.GONE);
        request.setAbnormalType(null);
        abnormalP = 0;

        iv.setVisibility(View.GONE);
        iv_status.setVisibility(View.GONE);

        tv_start_cogs.setText("");
        tv_end_cogs.setText("");
        cogsView.setText("");
        request.setCogsStart(null);
        request.setCogsEnd(null);
        // An empty string, not null, matches the TextUtils.isEmpty check used when restoring.
        request.setShowCogs("");
        cogsInputLayout.setVisibility(View.GONE);
    }

    /**
     * Default range: midnight three months back to the end of today. 86,399,000 ms is one day less
     * one second, so 00:00:00 becomes 23:59:59 of the same day.
     */
    private void setDefaultTime() {
        time_type = 1;
        setNoneTextLabel(tv_time_type, timeType.get(1));
        long startDate = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        long endDate = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;
        // When either date cannot be derived, the calendars and labels keep their previous values.
        if (startDate > 0 && endDate > startDate) {
            Date date = new Date(startDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncStartTime = calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            date = new Date(endDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            syncEndTime = calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        }
    }


    /**
     * Filled from the storeType resource; a picked index p is stored in the request as the string
     * p + 1.
     */
    private List<String> shopType = new ArrayList<>();
    /**
     * Picked from exceptionType2 for tabs 0 and 2 and exceptionType otherwise; also stored as
     * index + 1.
     */
    private List<String> exceptionType = new ArrayList<>();
    /**
     * Index 0 is "Your Order Time" and index 1 is "CJ Time", matching the values of time_type.
     */
    private List<String> timeType = new ArrayList<>();
    private List<String> cogs = new ArrayList<>(6);
    /**
     * Index of the order-source picker. Reset sets it back to 0.
     */
    private int shopP;
    private int methodP;
    private int abnormalP;
    private int cogsP;
    /**
     * Chooses which pair of request fields onSave fills. Starts at 1 (CJ time), like the default
     * range.
     */
    private int time_type = 1;
    private OptionsPickerView shopPickView;
    private OptionsPickerView exceptionPickView;
    private OptionsPickerView timePickView;
    private OptionsPickerView methodPickView;
    private OptionsPickerView cogsPickView;
    /**
     * Replaced by showStoreList after sorting; empty until the presenter answers, which blocks the
     * store dialog.
     */
    private List<GetOrderThirdListResponse.DataBean> storeNames = new ArrayList<>();

    //物流相关
    private List<String> methodNames;
    /**
     * Runs parallel to methodNames: entry i is the display form of methodNames entry i.
     */
    private List<String> methodNamesShow;//显示的内容

    /**
     * Shared by every picker and dialog callback. onEvent can swap in the caller's instance, and
     * onSave posts whatever instance is current.
     */
    OrderImportListRequest request = new OrderImportListRequest();

    /**
     * The picker is created once; later opens only reset its options and preselect the current
     * type.
     */
    private void onSelectType(View view) {
        if (timePickView == null) {
            // The lambda parameter named time_type hides the field, so the field is set through
            // this.time_type.
            timePickView = ViewUtils.getCustomPickerView(this, normalContentView, (time_type, option2, option3, view1) -> {
                if (time_type < timeType.size()) {
                    setNoneTextLabel(tv_time_type, timeType.get(time_type));
                    this.time_type = time_type;
                }
            });
        }
        timePickView.setSelectOptions(time_type);
        timePickView.setPicker(timeType);
        timePickView.show();
    }

    /**
     * Fills the customer name and date range into the request, then the custom cost range, and
     * posts the request. Choices made in pickers are already in the request.
     */
    private void onSave(View view) {
        String customerId = et_username.getText().toString().trim();
        // Empty input clears any customer name already in the request.
        if (!TextUtils.isEmpty(customerId)) {
            request.setCustomerName(customerId);
        } else {
            request.setCustomerName(null);
        }
        // For searchSource 0 only one of the create-date and third-party-date pairs is set and the
        // other is cleared. For example, time_type 0 fills StartThirdCreateDate and
        // EndThirdCreateDate.
        if(searchSource==0) {
            if (time_type == 0) { //your order
                request.setStartCreateDate(null);
                request.setEndCreateDate(null);
                // The picked calendar goes through a date string and back to epoch milliseconds.
                // The end bound then gets 86,399,000 ms more, to cover the rest of that day.
                request.setStartThirdCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis())));
                request.setEndThirdCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis())) + 86399000L);
            } else {
                request.setEndThirdCreateDate(null);
                request.setStartThirdCreateDate(null);
                request.setStartCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis())));
                request.setEndCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis())) + 86399000L);
            }
        }
        else
        {
            // Create-date fields are always cleared here, so a value written by the date picker
            // does not reach a search with this source.
            request.setStartCreateDate(null);
            request.setEndCreateDate(null);
            if (time_type == 0) { //your order
                request.setCjEndTime(null);
                request.setCjStartTime(null);
                request.setShopStartTime(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis())));
                request.setShopEndTime(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis())) + 86399000L);
            } else {
                request.setShopEndTime(null);
                request.setShopStartTime(null);
                request.setCjStartTime(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis())));
                request.setCjEndTime(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis())) + 86399000L);
            }
        }
        // The event holds the same request object, so the cost fields set below are still seen by
        // the receiver.
        OrderImportSearchEvent orderImportSearchEvent = new OrderImportSearchEvent(request);
        if(tab_position == 0 || tab_position == 2)
        {
            // Only the custom entry reads the boxes; preset entries already stored their bounds
            // when picked.
            if(cogsP==cogs.size()-1)//自定义
            {
                String sta = tv_start_cogs.getText().toString().trim();
                String end = tv_end_cogs.getText().toString().trim();
                // Entries are percentages stored as fractions. An empty box leaves that side open,
                // and text that cannot be parsed clears both sides.
                if (TextUtils.isEmpty(sta) && TextUtils.isEmpty(end)) {
                    request.setCogsStart(null);
                    request.setCogsEnd(null);
                } else if (TextUtils.isEmpty(sta) && !TextUtils.isEmpty(end) && CommonUtils.canParseDouble(end)) {
                    double e = Double.parseDouble(end);
                    request.setCogsStart(null);
                    request.setCogsEnd(e/100d);
                } else if (!TextUtils.isEmpty(sta) && TextUtils.isEmpty(end) && CommonUtils.canParseDouble(sta)) {
                    double s = Double.parseDouble(sta);
                    request.setCogsStart(s/100d);
                    request.setCogsEnd(null);
                } else if (!TextUtils.isEmpty(sta) && !TextUtils.isEmpty(end) && CommonUtils.canParseDouble(sta) && CommonUtils.canParseDouble(end)) {
                    double s = Double.parseDouble(sta);
                    double e = Double.parseDouble(end);
                    // A reversed range is swapped. For example, start "80" and end "20" give
                    // CogsStart 0.2 and CogsEnd 0.8.
                    if (e < s) {
                        request.setCogsStart(e/100d);
                        request.setCogsEnd(s/100d);
                    } else {
                        request.setCogsStart(s/100d);
                        request.setCogsEnd(e/100d);
                    }
                } else {
                    request.setCogsStart(null);
                    request.setCogsEnd(null);
                }
            }
        }
        // Posted sticky so the receiver gets it even if it registers after this screen closes.
        EventBus.getDefault().postSticky(orderImportSearchEvent);
        finish();
    }


    /**
     * Also called by the base screen's retry path. Each of the three loads reports back through
     * showStoreList, showMethodList or showCogs.
     */
    @Override
    public void reload() {
        mPresenter.getOrderThirdList();
        mPresenter.getShippingMethodList();
        mPresenter.queryCogs();
    }

    /**
     * Uses addAll without clearing, so the lists rely on this being called once per screen.
     */
    private void initData() {
        String[] shopTypes = getResources().getStringArray(R.array.storeType);
        shopType.addAll(Arrays.asList(shopTypes));

        String[] exceptionTypes = getResources().getStringArray(R.array.exceptionType);
        if(tab_position == 0 || tab_position == 2)
        {
            exceptionTypes = getResources().getStringArray(R.array.exceptionType2);
        }
        exceptionType.addAll(Arrays.asList(exceptionTypes));

        String[] timeTypes = new String[]{"Your Order Time", "CJ Time"};
        timeType.addAll(Arrays.asList(timeTypes));

        reload();
    }

    /**
     * 选择店铺弹窗
     *
     * @param view
     */
    private void showSelectShopDialog(View view) {
        // Nothing is shown until showStoreList has supplied stores.
        if (CommonUtils.listIsEmpty(storeNames)) {
            ToastHelper.normal(getString(R.string.toast_data_not_prepared));
            return;
        }
        CommonUtils.hideInput(normalContentView);
        if (dialogSync == null) {
            // Copies each store into a ShopBean, keeping its earlier selection flag so a restored
            // store shows as chosen.
            ArrayList<ShopBean> beans = new ArrayList<>();
            for (GetOrderThirdListResponse.DataBean dataBean : storeNames) {
                ShopBean bean = new ShopBean();
                bean.setID(dataBean.getStoreNumber());
                bean.setNAME(dataBean.getStoreName());
                bean.setBusinessType(dataBean.getBusinessType());
                bean.setSTATUS(dataBean.getSTATUS());
                bean.setTYPE(dataBean.getPlatForm());
                bean.setSelected(dataBean.isShopSelect());
                beans.add(bean);
            }
            dialogSync = ShopSelectDialog.getInstance(this)
                    .initDialog(getString(R.string.title_order_import_select_store), beans)
                    .setCancelAble(false);
        }
        // The listener is set again on every open. It replaces the previous one on the reused
        // dialog.
        dialogSync.setShowInvalid();
        dialogSync.setClickListener(new ShopSelectDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(ShopBean shopBean) {
                if (shopBean != null) {
                    // Names longer than 25 characters are cut to 25 and followed by "...". The
                    // request still gets the full name.
                    if (shopBean.getNAME() != null && shopBean.getNAME().length() > 25) {
                        setNoneTextLabel(tv_shop_type, shopBean.getNAME().substring(0, 25) + "...");
                    } else {
                        setNoneTextLabel(tv_shop_type, shopBean.getNAME());
                    }
                    tv_shop_type_hint.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.VISIBLE);
                    // The logo address is built by putting the store's lowercased platform into a
                    // shared format string.
                    String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, shopBean.getTYPE().toLowerCase(Locale.ROOT));
                    ImageLoader.loadOssImage(OrderHighSearchActivity.this, url, shopImageView);

                    request.setShopName(shopBean.getNAME());
                    request.setStoreNumber(shopBean.getID());
                    // Status "1" or "2" shows the OK icon; any other value, null included, shows
                    // the fail icon.
                    if (TextUtils.equals(shopBean.getSTATUS(), "1") || TextUtils.equals(shopBean.getSTATUS(), "2")) {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_ok);
                    } else {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_fail);
                    }
                }
            }
        });
        dialogSync.show();
    }


    //弃用
    @Deprecated
    private void onSelectShop(View view) {
        CommonUtils.hideInput(normalContentView);
        // The sheet takes the usable screen height minus the status bar and a further 208 dp.
        int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 208f);
        new CommonBaseDialog(this, R.layout.dialog_order_import_create_sku) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                // The title text is chosen by whether the count is 1. The orange span covers the
                // last few characters, one per digit of the count, so it colours the count only
                // when the count ends the string.
                SpannableStringBuilder builder = new SpannableStringBuilder(OrderHighSearchActivity.this.getString(storeNames.size() != 1 ? R.string.order_label_stores_space : R.string.order_label_store_space, storeNames.size()));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(OrderHighSearchActivity.this, moudle.cj.common.R.color.text_label_orange));
                builder.setSpan(redSpan, builder.length() - String.valueOf(storeNames.size()).length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_title.setText(builder);
                viewHolder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
                viewHolder.setViewGone(R.id.bottomLayout);
                RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                View emptyView = viewHolder.getView(R.id.appendEmptyView);
                if (CommonUtils.listIsEmpty(storeNames)) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    ImageView emptyImageView = viewHolder.getView(moudle.cj.common.R.id.emptyImageView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
                    layoutParams.height = DpPxUtils.dip2px(120f);
                    layoutParams.width = DpPxUtils.dip2px(120f);
                    TextView emptyLabelView = viewHolder.getView(moudle.cj.common.R.id.emptyLabelView);
                    emptyImageView.setImageResource(moudle.cj.common.R.mipmap.common_bg_no_store);
                    emptyLabelView.setText(OrderHighSearchActivity.this.getString(moudle.cj.common.R.string.common_hint_please_authorize_a_store_first));
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    HighSearchSelectShopAdapt orderSelectVariantAdapt = new HighSearchSelectShopAdapt(storeNames);
                    orderSelectVariantAdapt.bindToRecyclerView(recyclerView);
                    orderSelectVariantAdapt.setOnItemClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                            // Clears every selection flag before setting the tapped one, so only
                            // one store is marked.
                            for (GetOrderThirdListResponse.DataBean bean : storeNames) {
                                bean.setShopSelect(false);
                            }
                            storeNames.get(position).setShopSelect(true);
                            setNoneTextLabel(tv_shop_type, storeNames.get(position).getStoreName());
                            request.setShopName(storeNames.get(position).getStoreName());
                            request.setStoreNumber(storeNames.get(position).getStoreNumber());
                            orderSelectVariantAdapt.notifyDataSetChanged();
                            dismiss();
                        }
                    });
                }
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
    }

    /**
     * Shares the created-once pattern of the other pickers; the callback stores p + 1 as the order
     * source.
     */
    private void onSelectFrom(View view) {
        CommonUtils.hideInput(normalContentView);
        if (shopPickView == null) {
            shopPickView = ViewUtils.getCustomPickerView(this, normalContentView, (p, option2, option3, view1) -> {
                if (p < shopType.size()) {
                    setNoneTextLabel(tv_order_source, shopType.get(p));
                    request.setOrderSource(String.valueOf((p + 1)));
                    shopP = p;
                }
            });
        }
        shopPickView.setPicker(shopType);
        shopPickView.setSelectOptions(shopP);
        shopPickView.show();
    }


    /**
     * 选择异常订单类型
     *
     * @param view
     */
    private void onSelectException(View view) {
        CommonUtils.hideInput(normalContentView);
        if (exceptionPickView == null) {
            // The warning icon is updated after the label changes, because processCogsWarn reads
            // the label text.
            exceptionPickView = ViewUtils.getCustomPickerView(this, normalContentView, (p, option2, option3, view1) -> {
                if (p < exceptionType.size()) {
                    setNoneTextLabel(exceptionView, exceptionType.get(p));
                    processCogsWarn();
                    request.setAbnormalType(p + 1);
                    abnormalP = p;
                }
            });
        }
        exceptionPickView.setPicker(exceptionType);
        exceptionPickView.setSelectOptions(abnormalP);
        exceptionPickView.show();
    }

    /**
     * Each preset stores fractions straight away: entries 0–3 set only an upper bound of 0.3, 0.5,
     * 0.8 or 1.0. Entry 4 sets only a lower bound of 1.001. Entry 5 clears both and shows the
     * boxes for onSave to read.
     */
    private void onSelectCogs(View view) {
        CommonUtils.hideInput(normalContentView);
        if (cogsPickView == null) {
            cogsPickView = ViewUtils.getCustomPickerView(this, normalContentView, (p, option2, option3, view1) -> {
                if (p < cogs.size()) {
                    setNoneTextLabel(cogsView, cogs.get(p));
                    request.setShowCogs(cogs.get(p));
                    // Hidden first, so moving off the custom entry hides the boxes; only case 5
                    // shows them again.
                    cogsInputLayout.setVisibility(View.GONE);
                    switch (p){
                        case 0:
                        {
                            request.setCogsStart(null);
                            request.setCogsEnd(0.3d);
                            break;
                        }
                        case 1:
                        {
                            request.setCogsStart(null);
                            request.setCogsEnd(0.5d);
                            break;
                        }
                        case 2:
                        {
                            request.setCogsStart(null);
                            request.setCogsEnd(0.8d);
                            break;
                        }
                        case 3:
                        {
                        request.setCogsStart(null);
                        request.setCogsEnd(1d);
                            break;
                        }
                        case 4:
                        {
                            request.setCogsStart(1.001d);
                            request.setCogsEnd(null);
                            break;
                        }
                        case 5:
                        {
                            cogsInputLayout.setVisibility(View.VISIBLE);
                            request.setCogsStart(null);
                            request.setCogsEnd(null);
                            break;
                        }
                    }
                    cogsP = p;
                }
            });
        }
        cogsPickView.setPicker(cogs);
        cogsPickView.setSelectOptions(cogsP);
        cogsPickView.show();
    }

    /**
     * 选择快递方式
     *
     * @param view
     */
    private void onSelectMethod(View view) {
        CommonUtils.hideInput(normalContentView);
        // Needs showMethodList to have run; until then the list is null or empty and a toast is
        // shown.
        if (CommonUtils.listIsEmpty(methodNames)) {
            ToastHelper.normal(getString(moudle.cj.common.R.string.common_label_no_data_found));
            return;
        }
        if (methodPickView == null) {
            methodPickView = ViewUtils.getCustomPickerView(this, normalContentView, (p, option2, option3, view1) -> {
                if (p < methodNames.size()) {
                    setNoneTextLabel(tv_shipping_method, methodNamesShow.get(p));
                    // The request gets the raw name at index p and the label gets the display name
                    // at the same index.
                    request.setLogisticsName(methodNames.get(p));
                    methodP = p;
                }
            });
        }
        methodPickView.setPicker(methodNamesShow);
        methodPickView.setSelectOptions(methodP);
        methodPickView.show();
    }

    private Calendar syncStartTime;
    private Calendar syncEndTime;
    /**
     * 0 when the start picker is open and 1 for the end picker; the shared select callback reads
     * it to know which date to update.
     */
    private int timePickerViewFocusStatus = 0;

    private TimePickerView timePickerView;

    /**
     * 开始日期弹窗
     */
    private void openDatePickerDialog(View view) {
        CommonUtils.hideInput(normalContentView);
        timePickerViewFocusStatus = 0;

        initTimePickerView();

        if (syncStartTime != null) {
            timePickerView.setDate(syncStartTime);
        } else if (syncEndTime != null) {
            timePickerView.setDate(syncEndTime);
        } else {
            timePickerView.setDate(Calendar.getInstance());
        }

        timePickerView.show();
    }

    /**
     * 结束日期弹窗
     */
    private void openEndDatePickerDialog(View view) {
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
     * Builds a new picker on every open, so the range limits follow the latest start and end
     * dates.
     */
    private void initTimePickerView() {
        TimePickerBuilder builder = ViewUtils.getTimerPickerViewBuilder(this, normalContentView, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerViewFocusStatus == 0) {//点击的是开始日期
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    syncStartTime = calendar;
                    tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
                    // Also writes the create-date fields at once; onSave later overwrites or
                    // clears them based on time_type and searchSource.
                    request.setStartCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis())));
                } else {//点击的是结束日期
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    syncEndTime = calendar;
                    tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
                    // End of the picked day: 86,399,000 ms is added after the round trip, as in
                    // onSave.
                    request.setEndCreateDate(DateUtils.getDateToCurrentTime(DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis())) + 86399000L);

                }
            }
        });
        // The start date may range from 1 January 1900 up to the chosen end date, or up to now
        // when no end date is set.
        if (timePickerViewFocusStatus == 0 && syncEndTime != null) {//开始时间
            Calendar beforeCalendar = Calendar.getInstance();
            beforeCalendar.set(1900, 0, 1);
            builder.setRangDate(beforeCalendar, syncEndTime);
        } else if (timePickerViewFocusStatus == 0) {//开始时间
            Calendar beforeCalendar = Calendar.getInstance();
            beforeCalendar.set(1900, 0, 1);
            builder.setRangDate(beforeCalendar, Calendar.getInstance());
        }
        // The end date may range from the chosen start date up to now. Without a start date it
        // uses the 1900-to-now range.
        if (timePickerViewFocusStatus == 1 && syncStartTime != null) {//结束时间
            Calendar afterCalendar = Calendar.getInstance();
            builder.setRangDate(syncStartTime, afterCalendar);
        } else if (timePickerViewFocusStatus == 1) {//结束时间
            Calendar beforeCalendar = Calendar.getInstance();
            beforeCalendar.set(1900, 0, 1);
            builder.setRangDate(beforeCalendar, Calendar.getInstance());
        }
        builder.setOutSideColor(ContextCompat.getColor(this, moudle.cj.common.R.color.transparent_10));
        timePickerView = ViewUtils.getTimerPickerView(builder);
    }

    @Override
    public void showStoreList(List<GetOrderThirdListResponse.DataBean> storeNames) {
        if (CommonUtils.listIsEmpty(storeNames)) {
            return;
        }
        // Puts status "1" stores first. Collections.sort is stable, so stores that tie keep their
        // relative order.
        Collections.sort(storeNames, (o1, o2) -> {
            if (!TextUtils.equals(o1.getSTATUS(), "1") && TextUtils.equals(o2.getSTATUS(), "1")) {
                return 1;
            } else if (TextUtils.equals(o1.getSTATUS(), "1") && !TextUtils.equals(o2.getSTATUS(), "1")) {
                return -1;
            }
            return 0;
        });
        this.storeNames = storeNames;
        /**
         * 自动回填默认选中店铺
         */
        if (!TextUtils.isEmpty(request.getShopName())) {
            // The match is made by store name, as that is what the request keeps for display. Only
            // the first match is marked.
            for (GetOrderThirdListResponse.DataBean dataBean : this.storeNames) {
                if (dataBean != null && TextUtils.equals(request.getShopName(), dataBean.getStoreName())) {
                    dataBean.setShopSelect(true);
                    iv_status.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.VISIBLE);

                    String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, dataBean.getPlatForm().toLowerCase(Locale.ROOT));
                    ImageLoader.loadOssImage(this, url, shopImageView);

                    if (TextUtils.equals(dataBean.getSTATUS(), "1") || TextUtils.equals(dataBean.getSTATUS(), "2")) {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_ok);
                    } else {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_fail);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showMethodList(List<GetShippingMethodListResponse.DataBean> methodNames) {
        this.methodNames = new ArrayList<>();
        this.methodNamesShow = new ArrayList<>();
        for (GetShippingMethodListResponse.DataBean bean : methodNames) {
            this.methodNames.add(bean.getEnName());
            this.methodNamesShow.add(SPHelper.getSpHelper().getShowMethodName(bean.getEnName()));
        }
        if (TextUtils.isEmpty(request.getLogisticsName()) || CommonUtils.listIsEmpty(this.methodNames)) {
            return;
        }
        for (int i = 0; i < this.methodNames.size(); i++) {
            if (TextUtils.equals(request.getLogisticsName(), this.methodNames.get(i))) {
                methodP = i;
                break;
            }
        }
    }

    @Override
    public void showCogs(QueryCogsResponse.CogsData cogsData) {
        this.cogsData = cogsData;
    }

    /**
     * Sticky, so a request posted before this screen registered still arrives. It is delivered
     * while register runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OrderImportSearchBackEvent searchBackEvent) {
        // Removing the sticky event makes sure it is used once and not delivered to the next
        // search screen.
        EventBus.getDefault().removeStickyEvent(searchBackEvent);
        if(searchBackEvent.getRequest()!=null) {
            request = searchBackEvent.getRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initEventAndData, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
