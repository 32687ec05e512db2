/*
 * Collects search filters for an order list (a date range, a time type, an exception type and a
 * COGS percentage range) and posts them as a sticky OrderDfSearchEvent before closing.
 * initEventAndData restores earlier choices from the launching Intent, or defaults to the span
 * from the three-month-back date to the end of today. The picker callbacks and date dialogs write
 * into shared fields: syncStartTime, syncEndTime, time_type, exception_selected and the cogs*
 * group. onSave reads those fields and, when the last COGS option is chosen, turns the two custom
 * text boxes into bounds; onReset puts the fields back to their defaults.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDfSearchEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.ui.dialog.NormalSingleRemindCogsSelectDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The option pickers are built on first tap and reused afterwards, while the date picker is
 * rebuilt every time a date field is tapped.
 */
public class OrderHighSearchDfActivity extends BaseCenterActivity {

    RelativeLayout normalContentView;
    /**
     * 开始时间
     */
    private TextView tv_start_time;
    /**
     * 结束时间‘
     */
    private TextView tv_end_time;

    /**
     * 开始和结束的时间
     */
    private Calendar syncStartTime, syncEndTime;

    /**
     * Created lazily in onSelectException; null until the exception row is first tapped.
     */
    private OptionsPickerView exceptionPickView;
    private TextView exceptionView;
    /**
     * Created lazily in onSelectType; despite the name this is an options picker for the time
     * type, not a date picker.
     */
    private OptionsPickerView timePickView;
    private TextView tv_time_type;

    /**
     * Filled by initData; a label's index here is the value stored in exception_selected, and the
     * second label is what processCogsWarn compares against.
     */
    private List<String> exceptionType = new ArrayList<>();
    /**
     * Filled by initData; index 0 or 1 here is the value stored in time_type.
     */
    private List<String> timeType = new ArrayList<>();

    /**
     * 0 创建时间 1 支付时间
     */
    private int time_type;

    /**
     * -1 全部，0 信息不完整, 1 cogs 超过阈值的订单
     */
    private int exception_selected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_high_search_df;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.order_label_search));
        normalContentView = findViewById(R.id.normalContentView);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        exceptionView = findViewById(R.id.exceptionView);
        tv_time_type = findViewById(R.id.tv_time_type);
        findViewById(R.id.exceptionLayout).setOnClickListener(this::onSelectException);
        findViewById(R.id.methodLayout).setOnClickListener(this::onSelectType);
        findViewById(R.id.tv_ok).setOnClickListener(this::onSave);
        findViewById(R.id.reset).setOnClickListener(this::onReset);
        tv_start_time.setOnClickListener(this::openDatePickerDialog);
        tv_end_time.setOnClickListener(this::openEndDatePickerDialog);
        // Must run before the timeType.get and exceptionType.get calls below, which index into the
        // lists it fills.
        initData();


        //封装时间
        Intent intent = getIntent();
        // A tab_position above 3 hides the exception row and later forces exception_selected to
        // -1; a missing extra reads as 0 and keeps the row visible.
        boolean isNoneCanChooseType = intent.getIntExtra("tab_position", 0) > 3;
        findViewById(R.id.exceptionLayout).setVisibility(isNoneCanChooseType ? View.GONE : View.VISIBLE);

        //回传开始时间，结束时间
        long start_time = intent.getLongExtra("start_time", 0);
        long end_time = intent.getLongExtra("end_time", 0);

        //默认时间有 3 个月数据
        if (start_time == 0 || end_time == 0) {
            start_time = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            // Adds one day minus one second (86,400,000 - 1,000 = 86,399,000 ms) to the value for
            // today's date, so the end lands one second before the following day starts.
            end_time = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 1000L * 24 * 60 * 60 - 1000;
        }

        //回传时间类型
        time_type = intent.getIntExtra("time_type", 0);
        // Only 0 and 1 have labels; any other passed value is kept in time_type but leaves the
        // label untouched.
        if (time_type == 0 || time_type == 1) {
            String selected = timeType.get(time_type);
            setNoneTextLabel(tv_time_type, selected);
        }

        // Both calendars are set only for a positive start that precedes the end; otherwise they
        // stay null and onSave refuses with a toast until both dates are picked.
        if (start_time > 0L && end_time > start_time) {
            Date start = new Date(start_time);
            Calendar start_calendar = Calendar.getInstance();
            start_calendar.setTime(start);
            syncStartTime = start_calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            Date end = new Date(end_time);
            Calendar end_calendar = Calendar.getInstance();
            end_calendar.setTime(end);
            syncEndTime = end_calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        }

        //exception_selected
        exception_selected = intent.getIntExtra("exception_selected", -1);

        //初始化 cogs 选择
        View cogsLayout = findViewById(R.id.cogsLayout);
        cogsInputLayout = findViewById(R.id.cogsInputLayout);
        // With the exception row hidden, any passed exception choice is dropped so it cannot be
        // sent back in the event.
        if (isNoneCanChooseType) {
            exception_selected = -1;
        } else {
            cogsLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
            cogsLayout.setBackgroundColor(getResources().getColor(R.color.bg_reduce_gray));
        }

        // Only 0 and 1 map to labels; -1 or any other value shows an empty label, which also keeps
        // the COGS warning hidden in processCogsWarn.
        if (exception_selected == 0) {
            String selected = exceptionType.get(0);
            setNoneTextLabel(exceptionView, selected);
        } else if (exception_selected == 1) {
            String selected = exceptionType.get(1);
            setNoneTextLabel(exceptionView, selected);
        } else {
            exceptionView.setText("");
        }
        cogsView = findViewById(R.id.cogsView);
        cogs_warning = findViewById(R.id.cogs_warning);
        tv_start_cogs = findViewById(R.id.tv_start_cogs);
        tv_end_cogs = findViewById(R.id.tv_end_cogs);
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        //设置保留小数位数
        moneyInputFilter.setDecimalLength(2);
        //设置最大数值999.99
        moneyInputFilter.setMaxValue(999.99);
        // One filter array is shared by both fields; setFilters replaces any filters declared in
        // the layout.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = moneyInputFilter;
        tv_start_cogs.setFilters(filters);
        tv_end_cogs.setFilters(filters);
        cogsLayout.setOnClickListener(this::onSelectCogs);
        // onSelectCogs maps picker indices 0 to 5 to these entries in this order, and onSave and
        // the restore below treat the last entry as the custom range, so it must stay last.
        cogs.clear();
        cogs.add("\u226430%");
        cogs.add("\u226450%");
        cogs.add("\u226480%");
        cogs.add("\u2264100%");
        cogs.add("\uff1e100%");
        cogs.add("Custom range");

        // -1 marks a bound that was not passed, and an empty show_cogs means no COGS filter was
        // chosen before.
        String show_cogs = getIntent().getStringExtra("show_cogs");
        double cogsStart_ = getIntent().getDoubleExtra("cogs_Start", -1d);
        double cogsEnd_ = getIntent().getDoubleExtra("cogs_end", -1d);

        if (!TextUtils.isEmpty(show_cogs)) {
            // A restored preset keeps cogsP, so its passed bounds are resent unchanged unless the
            // cogs picker is used again. A restored custom range points cogsP at it, so onSave
            // reads the custom fields.
            showCogs = show_cogs;
            // Negative passed bounds become null, meaning no bound; e.g. a preset sent with
            // cogs_Start -1 and cogs_end 50 restores only cogsEnd = 50.0.
            this.cogsStart = cogsStart_ < 0 ? null : cogsStart_;
            this.cogsEnd = cogsEnd_ < 0 ? null : cogsEnd_;
            cogsView.setText(show_cogs);
            // The restored label is matched against the custom-range entry to decide whether to
            // reopen the text boxes.
            if (cogs.get(cogs.size() - 1).equals(show_cogs)) {
                cogsInputLayout.setVisibility(View.VISIBLE);
                cogsP = cogs.size() - 1;

                // Only positive values are written back, so a bound of 0 leaves its field empty.
                if (cogsStart_ > 0)
                    tv_start_cogs.setText(String.valueOf(cogsStart_));

                if (cogsEnd_ > 0)
                    tv_end_cogs.setText(String.valueOf(cogsEnd_));
            } else {
                cogsInputLayout.setVisibility(View.GONE);
            }
        }
        // Run after the exception label is set, since it decides from that label's text.
        processCogsWarn();

        cogsData = new QueryCogsResponse.CogsData();
        // The stored threshold is copied only when positive; otherwise cogsData keeps whatever it
        // was constructed with.
        double showOrderCogsHold = SPHelper.getSpHelper().getShowOrderCogsHold();
        if (showOrderCogsHold > 0)
            cogsData.setCogsThreshold(showOrderCogsHold);
        cogsData.setProcessType(SPHelper.getSpHelper().getShowOrderCogsType());
        // The dialog text comes from the process type read from SPHelper above; the null check
        // guards only cogsData itself.
        cogs_warning.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cogsData != null)
                    NormalSingleRemindCogsSelectDialog.getInstance(OrderHighSearchDfActivity.this)
                            .initDialog(cogsData.getProcessTypeStr())
                            .show();
            }
        });
    }

    /**
     * Shows the warning icon only while the exception label reads as the second exceptionType
     * entry, so every change to exceptionView must be followed by a call here.
     */
    private void processCogsWarn() {
        if (TextUtils.equals(exceptionView.getText().toString().trim(), "Orders with COGS exceeding the threshold"))
            cogs_warning.setVisibility(View.VISIBLE);
        else
            cogs_warning.setVisibility(View.GONE);
    }

    private OptionsPickerView cogsPickView;
    private TextView cogsView;
    private View cogsInputLayout;
    private ImageView cogs_warning;
    private EditText tv_start_cogs;
    private EditText tv_end_cogs;
    /**
     * Filled in initEventAndData; the position of each entry is what cogsP and the switch in
     * onSelectCogs refer to.
     */
    private List<String> cogs = new ArrayList<>(6);
    /**
     * Index of the chosen COGS option; starts at 0 and is compared with the last index in onSave
     * to decide whether the custom fields are read.
     */
    private int cogsP;
    /**
     * Upper COGS bound in percent; null means the event carries no upper bound.
     */
    private Double cogsEnd;
    /**
     * Lower COGS bound in percent; null means the event carries no lower bound.
     */
    private Double cogsStart;
    /**
     * Label sent back in the event so the next launch can restore the same choice through
     * show_cogs.
     */
    private String showCogs;
    /**
     * Built in initEventAndData from values stored through SPHelper; used only by the warning
     * dialog.
     */
    private QueryCogsResponse.CogsData cogsData;

    /**
     * Hides the keyboard first so the picker is not covered by it, then builds the picker once and
     * reopens it on the current cogsP.
     */
    private void onSelectCogs(View view) {
        CommonUtils.hideInput(normalContentView);
        if (cogsPickView == null) {
            cogsPickView = ViewUtils.getCustomPickerView(this,
                    normalContentView,
                    (options1, options2, options3, v) -> {
                        // Guards against an index outside the six entries; on a match the label,
                        // bounds and cogsP change together.
                        if (options1 < cogs.size()) {
                            setNoneTextLabel(cogsView, cogs.get(options1));
                            showCogs = cogs.get(options1);
                            cogsInputLayout.setVisibility(View.GONE);
                            // The "at most" presets only set an upper bound. The greater-than-100%
                            // preset only sets a lower bound, cogsStart = 100.1. The custom range
                            // clears both bounds, which are then read from the text fields on save.
                            switch (options1) {
                                case 0:
                                    cogsStart = null;
                                    cogsEnd = 30.0;
                                    break;
                                case 1:
                                    cogsStart = null;
                                    cogsEnd = 50.0;
                                    break;
                                case 2:
                                    cogsStart = null;
                                    cogsEnd = 80.0;
                                    break;
                                case 3:
                                    cogsStart = null;
                                    cogsEnd = 100.0;
                                    break;
                                case 4:
                                    cogsStart = 100.1;
                                    cogsEnd = null;
                                    break;
                                case 5:
                                    cogsInputLayout.setVisibility(View.VISIBLE);
                                    cogsStart = null;
                                    cogsEnd = null;
                                    break;
                            }
                            cogsP = options1;
                        }
                    });
        }

        // The same list is set on every open, and the current choice is preselected.
        cogsPickView.setPicker(cogs);
        cogsPickView.setSelectOptions(cogsP);
        cogsPickView.show();
    }

    /**
     * Resets the screen without posting anything; the user still has to confirm with onSave to
     * apply it.
     */
    private void onReset(View view) {
        time_type = 0;
        setNoneTextLabel(tv_time_type, timeType.get(0));
        long start_time = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        // Same default span as in initEventAndData: from the three-month-back date to one second
        // before the day after today.
        long end_time = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 1000L * 24 * 60 * 60 - 1000;

        if (start_time > 0 && end_time > start_time) {
            Date start = new Date(start_time);
            Calendar start_calendar = Calendar.getInstance();
            start_calendar.setTime(start);
            syncStartTime = start_calendar;
            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            Date end = new Date(end_time);
            Calendar end_calendar = Calendar.getInstance();
            end_calendar.setTime(end);
            syncEndTime = end_calendar;
            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
        }

        exceptionView.setText("");
        cogs_warning.setVisibility(View.GONE);
        exception_selected = -1;
        cogsView.setText("");
        cogsStart = null;
        cogsEnd = null;
        showCogs = "";
        tv_start_cogs.setText("");
        tv_end_cogs.setText("");
        // cogsP keeps its value; if it still points at the custom range, onSave reads the now
        // empty fields and sends no bounds.
        cogsInputLayout.setVisibility(View.GONE);
    }

    /**
     * Both dates are required before an event is built; exception and COGS filters may be empty.
     */
    private void onSave(View view) {

        if (syncStartTime == null || syncEndTime == null) {
            ToastHelper.normal(getString(R.string.order_please_select_cj_time));
            return;
        }
        OrderDfSearchEvent event = new OrderDfSearchEvent();
        event.setCreateOrderDateStart(syncStartTime.getTimeInMillis());
        event.setCreateOrderDateEnd(syncEndTime.getTimeInMillis());
        event.setException_selected(exception_selected);
        event.setTimeType(time_type);

        // Only for the custom range are the bounds taken from the text fields; a preset keeps the
        // bounds set by the picker or restored from the Intent.
        if (cogsP == cogs.size() - 1) {
            String tv_start = tv_start_cogs.getText().toString().trim();
            String tv_end = tv_end_cogs.getText().toString().trim();

            // An empty pair sends no bounds, and an unparsable field in any combination also drops
            // both bounds through the last branch.
            if (TextUtils.isEmpty(tv_start) && TextUtils.isEmpty(tv_end)) {
                cogsStart = null;
                cogsEnd = null;
            } else if (TextUtils.isEmpty(tv_start) && !TextUtils.isEmpty(tv_end) &&
                    CommonUtils.canParseDouble(tv_end)) {
                cogsEnd = Double.parseDouble(tv_end);
                cogsStart = null;
            } else if (!TextUtils.isEmpty(tv_start) && TextUtils.isEmpty(tv_end) &&
                    CommonUtils.canParseDouble(tv_start)) {
                cogsStart = Double.parseDouble(tv_start);
                cogsEnd = null;
            } else if (!TextUtils.isEmpty(tv_start) && !TextUtils.isEmpty(tv_end) && CommonUtils.canParseDouble(tv_start) && CommonUtils.canParseDouble(tv_end)) {
                cogsStart = Double.parseDouble(tv_start);
                cogsEnd = Double.parseDouble(tv_end);

                // Reversed input is swapped rather than rejected: start 80 and end 30 are sent as
                // 30 to 80.
                if (cogsEnd < cogsStart) {
                    double temp = cogsStart;
                    cogsStart = cogsEnd;
                    cogsEnd = temp;
                }
            } else {
                cogsStart = null;
                cogsEnd = null;
            }
        }

        event.setCogsStart(cogsStart);
        event.setCogsEnd(cogsEnd);
        event.setShowCogs(showCogs);
        // postSticky keeps this event on the bus, so a subscriber that registers after this screen
        // closes still receives it.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    /**
     * The label order fixes the meaning of the indices: exception 0 and 1, time type 0 and 1.
     */
    private void initData() {
        String[] exceptionType_ = {"Incomplete Order Information", "Orders with COGS exceeding the threshold"};
        exceptionType.addAll(Arrays.asList(exceptionType_));
        String[] timeType_ = {"Created Time", "Paid Time"};
        timeType.addAll(Arrays.asList(timeType_));
    }

    /**
     * Unlike the other pickers this one is not preselected, and it calls processCogsWarn so the
     * warning icon follows the new label.
     */
    private void onSelectException(View view) {
        if (exceptionPickView == null) {
            exceptionPickView = ViewUtils.getCustomPickerView(this,
                    normalContentView,
                    (options1, options2, options3, v) -> {
                        if (options1 < exceptionType.size()) {
                            setNoneTextLabel(exceptionView, exceptionType.get(options1));
                            exception_selected = options1;
                            processCogsWarn();
                        }

                    });
        }
        exceptionPickView.setPicker(exceptionType);
        exceptionPickView.show();
    }

    private void onSelectType(View view) {
        if (timePickView == null) {
            timePickView = ViewUtils.getCustomPickerView(this,
                    normalContentView,
                    (options1, options2, options3, v) -> {
                        if (options1 < timeType.size()) {
                            setNoneTextLabel(tv_time_type, timeType.get(options1));
                            time_type = options1;
                        }
                    });
        }
        // Preselects the current time_type, 0 for the first label.
        timePickView.setSelectOptions(time_type);
        timePickView.setPicker(timeType);
        timePickView.show();
    }

    /**
     * Rebuilt by initTimePickerView on each open so its allowed range reflects the other date.
     */
    private TimePickerView timePickerView;

    /**
     * 0 while the start date is being picked, 1 for the end date; set before initTimePickerView
     * because the select callback reads it when a date is chosen.
     */
    private int timePickerViewFocusStatus;

    /**
     * Opens on the start date, else on the end date, else on now.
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
     * Opens on the end date if one is set, otherwise on now.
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
     * Limits the start picker to 1900-01-01 up to the end date (or now) and the end picker to the
     * start date (or 1900-01-01) up to now, so the two dates cannot cross through the picker.
     */
    private void initTimePickerView() {
        TimePickerBuilder timerPickerViewBuilder = ViewUtils.getTimerPickerViewBuilder(this,
                normalContentView,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (timePickerViewFocusStatus == 0) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            syncStartTime = calendar;//开始时间
                            tv_start_time.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            syncEndTime = calendar;//结束时间
                            tv_end_time.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
                        }

                    }
                });

        if (timePickerViewFocusStatus == 0 && syncEndTime != null) {
            Calendar startDate = Calendar.getInstance();
            // Calendar.set changes only the date, so this bound keeps the current time of day.
            startDate.set(1900, 0, 1);
            timerPickerViewBuilder.setRangDate(startDate, syncEndTime);
        } else if (timePickerViewFocusStatus == 0) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            timerPickerViewBuilder.setRangDate(startDate, Calendar.getInstance());
        }
        if (timePickerViewFocusStatus == 1 && syncStartTime != null) {
            Calendar endDate = Calendar.getInstance();
            timerPickerViewBuilder.setRangDate(syncStartTime, endDate);
        } else if (timePickerViewFocusStatus == 1) {
            Calendar endDate = Calendar.getInstance();
            endDate.set(1900, 0, 1);
            timerPickerViewBuilder.setRangDate(endDate, Calendar.getInstance());
        }

        // Sets a light tint outside the picker.
        timerPickerViewBuilder.setOutSideColor(ContextCompat.getColor(this, moudle.cj.common.R.color.transparent_10));

        timePickerView = ViewUtils.getTimerPickerView(timerPickerViewBuilder);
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
