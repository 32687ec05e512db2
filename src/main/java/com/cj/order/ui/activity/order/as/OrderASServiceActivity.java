/*
 * Lists after-sales disputes by tab, filtered by a date range and a search text; refresh and
 * load-more both pass the selected tab, the start date from getDate and the current search text to
 * the presenter. Switching tabs, choosing a new date range and tapping the search field each force
 * a refresh, and a tab switch also clears the search and the list. showData appends counts from
 * the presenter to the tab titles. A sticky bus event marks the list stale and refreshes at once
 * when the screen is resumed, otherwise on the next onResume. A block overlay is inflated hidden,
 * and a separate block screen is opened when the presenter asks for blocking.
 */
package com.cj.order.ui.activity.order.as;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderASServiceStateEvent;
import com.cj.order.ui.activity.order.impt.OrderBlockActivity;
import com.cj.order.ui.adapter.order.as.OrderASServiceAdapt;
import com.cj.order.ui.mvp.contract.order.as.OrderASServiceContract;
import com.cj.order.ui.mvp.presenter.order.as.OrderASServiceAppPresenter;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后服务中心列表
 */
@Deprecated
public class OrderASServiceActivity extends BaseRefreshActivity<OrderASServiceAppPresenter> implements OrderASServiceContract.View {

    EditText et_search;
    RelativeLayout normalContentView;
    TabLayout tabLayout;
    private OrderASServiceAdapt mAdapter;
    View blockView;

    private int typePosition = 0;//当前选中的tab位置
    private TabViewHelper tabViewHelper;
    /**
     * Latest counts from the presenter, used only to build tab titles.
     */
    private ToDoDisputeResponse.DataBean response;
    private String[] tabStrs;
    /**
     * Date-range labels, indexed by selectedDay.
     */
    private String[] days;
    Button btn_day_select;
    /**
     * Index into days; it also chooses the start date in getDate.
     */
    private int selectedDay = 0;
    private OptionsPickerView dayPickerView;
    /**
     * Value passed to startInstance under "id". It is put in the search field, so the first
     * refresh searches for it.
     */
    private String id_2;
    /**
     * needRefresh together with resumed defers an event-driven refresh until the screen is in the
     * foreground.
     */
    private boolean needRefresh=false;
    private boolean resumed=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_as_service;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        id_2 = getIntent().getStringExtra("id");
        initViews();
        setNormalTitle(getString(R.string.title_as_service_center));
        // Order matters here: initViews binds btn_day_select and et_search before they are
        // written, and tabStrs is loaded before initTabView reads it.
        days = getResources().getStringArray(R.array.orderDateFilter);
        btn_day_select.setText(days[selectedDay]);
        tabStrs = OrderLocalDataUtils.getOrderASServiceArray();
        et_search.setText(id_2);
        initTabView();
        initListView();
        setUpBlockView();
        autoRefresh();
        // The subscription is sticky, so an event posted before this point is delivered on
        // registration; if the screen is not yet resumed, the refresh waits for onResume.
        EventBus.getDefault().register(this);
    }



    private void initViews() {
        et_search=findViewById(R.id.et_search);
        btn_day_select=findViewById(R.id.btn_day_select);
        normalContentView=findViewById(R.id.normalContentView);
        tabLayout=findViewById(R.id.tabLayout);

        // Tapping the search field also reruns the query through onSearch.
        findViewById(R.id.backView).setOnClickListener(this::onBackUp);
        findViewById(R.id.btn_day_select).setOnClickListener(this::onBtnDaySelectChanged);
        findViewById(R.id.et_search).setOnClickListener(this::onSearch);
    }


    @Override
    protected void setNormalTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onResume() {
        // Runs a refresh that onEvent deferred while the screen was paused.
        super.onResume();
        resumed=true;
        if(needRefresh) {
            needRefresh=false;
            autoRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    private void initTabView() {
        tabViewHelper = TabViewHelper.getInstance(tabLayout);
        tabViewHelper
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Reselecting the current tab does nothing. Otherwise the search is
                        // cleared and the adapter is switched to the new type and emptied before
                        // the forced refresh, so rows from the previous tab are not shown.
                        if (typePosition == position) {
                            return;
                        }
                        et_search.setText("");
                        typePosition = position;
                        mAdapter.setType(typePosition);
                        mAdapter.setNewData(new ArrayList<>(0));
                        mAdapter.notifyDataSetChanged();
                        autoEnforceRefresh();
                    }
                })
                .setTabString(tabStrs)
                .setSelectTextSize(16)
                .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setUnSelectTextSize(14)
                .setLabelUnSelectColor(moudle.cj.common.R.color.text_label_gray2)
                .build();

        // Selects the starting tab after build; because the listener compares against
        // typePosition, selecting that same index does not trigger a refresh.
        tabLayout.getTabAt(typePosition).select();
    }


    private void initListView() {

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created on the first call; later calls return the same instance, which the tab listener
        // updates.
        if (mAdapter == null) {
            mAdapter = new OrderASServiceAdapt(new ArrayList<>());
        }
        return mAdapter;
    }

    @Override
    public void getReFreshData() {
        // Uses the TabLayout's selected position; the tab listener keeps typePosition equal to it.
        mPresenter.getRefreshData(tabLayout.getSelectedTabPosition(),getDate(),et_search.getText().toString());
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(tabLayout.getSelectedTabPosition(),getDate(),et_search.getText().toString());
    }

    @Override
    public void showRefreshData(List refreshData) {
        super.showRefreshData(refreshData);
    }

    public void onBackUp(View view) {
        onBackPressed();
    }

    /**
     * The picker is built once and reused, and each opening preselects the current range. Choosing
     * the same option again changes nothing, while a new option updates the button label and
     * forces a refresh.
     */
    public void onBtnDaySelectChanged(View view) {
        if (dayPickerView == null) {
            dayPickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (options1 == selectedDay) {
                        return;
                    }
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

    /**
     * Always returns true; it forces a refresh with the current text.
     */
    public boolean onSearch(View view) {
        autoEnforceRefresh();
        return true;
    }

    /**
     * Start date from selectedDay: 0 is 14 days ago, 1 is 30 days ago, 3 is an empty string, and
     * any other index such as 2 is today. Calendar.add on DAY_OF_YEAR rolls over month and year
     * bounds.
     */
    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        switch (selectedDay) {
            case 0:
                calendar.add(Calendar.DAY_OF_YEAR, -14);
                return DateUtils.getDateToStringCNOrder(calendar.getTimeInMillis());
            case 1:
                calendar.add(Calendar.DAY_OF_YEAR, -30);
                return DateUtils.getDateToStringCNOrder(calendar.getTimeInMillis());
            case 3:
                return "";
            default:
                return DateUtils.getDateToStringCNOrder(calendar.getTimeInMillis());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void showData(ToDoDisputeResponse.DataBean data) {
        // Titles are rebuilt from getOrderASServiceArray each time. The first tab gets "(si/yi)"
        // only when getYi is nonzero, so getSi 3 and getYi 5 give "(3/5)".
        this.response = data;
        if (response != null) {
            tabStrs = OrderLocalDataUtils.getOrderASServiceArray();
            String first= response.getYi()==0?"":"("+response.getSi()+"/"+response.getYi()+")";
            tabStrs[0] += first;
            tabStrs[1] += OrderLocalDataUtils.getTabTitleCountLabel(response.getEr());
            tabStrs[2] += OrderLocalDataUtils.getTabTitleCountLabel(response.getSan());

            tabViewHelper.updateTabString(tabStrs);
        }
    }


    @Override
    public void refresh() {
        autoEnforceRefresh();
    }

    /**
     * Delivered on the main thread, so the refresh can touch the views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderASServiceStateEvent event) {
        needRefresh=true;
        if(resumed){
            needRefresh=false;
            autoRefresh();
        }

    }

    /**
     * 启动当前activity
     */
    public static void startInstance(Activity activity, String snUrl) {
        // Stored under "id" and read back as id_2.
        activity.startActivity(new Intent(activity, OrderASServiceActivity.class).putExtra("id", snUrl));
    }

    /**
     * Inflates the shared block layout into the content view's parent and keeps it hidden. The
     * empty click listener makes it take taps so they do not reach views below it. It throws if
     * the content view is missing or its parent is not a ViewGroup.
     */
    private void setUpBlockView() {
        ViewGroup mNormalView= findViewById(R.id.normalContentView);
        if (mNormalView == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }
        if (!(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }
        ViewGroup parent = (ViewGroup) mNormalView.getParent();
        View.inflate(this, moudle.cj.common.R.layout.block_view, parent);
        blockView = parent.findViewById(moudle.cj.common.R.id.block_group);
        TextView tv_block = mErrorView.findViewById(moudle.cj.common.R.id.tv_block);
        blockView.setVisibility(View.GONE);
        blockView.setOnClickListener(v -> {
        });
    }

    @Override
    public void showBlockView(Boolean isShowBlock) {
        // Opens the separate block screen rather than showing blockView; false does nothing.
        if (isShowBlock) {
            OrderBlockActivity.startInstance(this);
        }
    }
}
