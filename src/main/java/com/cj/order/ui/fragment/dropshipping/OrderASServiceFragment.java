/*
 * Lists after-sales service records in a pull-to-refresh RecyclerView, filtered by a type tab, a
 * date window chosen in a wheel picker, and free search text. Each refresh or load-more reads the
 * selected tab, getDate and the search box when it is called, so changing a filter only needs
 * autoEnforceRefresh. The presenter calls back with showData to append counts to the tab titles
 * and with showBlockView to open the block screen. A state-change event from EventBus always sets
 * needRefresh and also refreshes right away while the fragment is resumed, so a paused fragment
 * catches up in onResume.
 */
package com.cj.order.ui.fragment.dropshipping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderASServiceFragment extends BaseRefreshFragment<OrderASServiceAppPresenter> implements OrderASServiceContract.View {

    //通过参数传递的值
    private String id_2;

    /**
     * Bound in initViews through getView(), so these are null until initEventAndData has run.
     */
    RelativeLayout normalContentView;
    TabLayout tabLayout;
    EditText et_search;
    Button btn_day_select;
    View blockView;

    private TabViewHelper tabViewHelper;

    private OrderASServiceAdapt mAdapter;
    /**
     * Rebuilt from OrderLocalDataUtils on each showData, so count suffixes are not appended twice.
     */
    private String[] tabStrs;
    /**
     * Labels from R.array.orderDateFilter; selectedDay indexes it for the button text and the
     * picker rows.
     */
    private String[] days;
    //选中的类型
    private int typePosition = 0;
    /**
     * Also read by getDate to compute the start date.
     */
    private int selectedDay = 0; //0 = 两周内， 1 = 一月内，3全部

    /**
     * Built lazily on the first button tap and reused after that.
     */
    private OptionsPickerView dayPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_as_service;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // A missing id argument becomes an empty string, which leaves the search box empty.
            id_2 = getArguments().getString("id", "");
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        initViews();

        // Loaded before the button text is set, because the text is days[selectedDay].
        days = getResources().getStringArray(R.array.orderDateFilter);
        btn_day_select.setText(days[selectedDay]);

        //构建tab
        tabStrs = OrderLocalDataUtils.getOrderASServiceArray();

        // Prefilled before the first autoRefresh, so the first load already filters by the passed
        // id.
        if (!TextUtils.isEmpty(id_2)) {
            et_search.setText(id_2);
        }

        // Tabs are built before autoRefresh, because getReFreshData sends nothing while tabLayout
        // is null.
        initTabView();

        initListView();

        //阻止用户view
        setUpBlockView();

        autoRefresh();

        // onEvent is sticky, so registering delivers any earlier state event right away and sets
        // needRefresh.
        EventBus.getDefault().register(this);

        // Loads the next page when a downward scroll brings the last visible row within six of the
        // end, unless a load is pending or the last page was reached.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

                if (layoutManager == null) return;

                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部
                if (lastVisibleItem >= totalItemCount - 6) {
                    //dy>0 表示向下滑动
                    if (dy > 0) {
                        if (!noMore && !isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        normalContentView = getView().findViewById(R.id.normalContentView);
        tabLayout = getView().findViewById(R.id.tabLayout);
        et_search = getView().findViewById(R.id.et_search);
        btn_day_select = getView().findViewById(R.id.btn_day_select);
        btn_day_select.setOnClickListener(this::onBtnDaySelectChanged);
        et_search.setOnEditorActionListener((v, actionId, event) -> onSearch(v));
    }

    //使用延迟刷新在标存在，某些点击导致的页面刷新会提前
    private boolean resumed = false;
    //根据重复点击的变化值，延迟等待刷新，不用傻傻的重复刷新
    private boolean needRefresh = false;

    /**
     * Runs any refresh deferred while paused, then clears the flag so it runs only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (needRefresh) {
            needRefresh = false;
            autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    private void initTabView() {
        tabViewHelper = TabViewHelper.getInstance(tabLayout);
        tabViewHelper
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int pos) {
                        // Reselecting the current tab does nothing; this also makes the initial
                        // select of tab 0 below a no-op, since typePosition starts at 0.
                        if (typePosition == pos) {
                            return;
                        }
                        // Clears the search and the old rows, so the new tab starts unfiltered and
                        // never shows the previous tab's records.
                        et_search.setText("");
                        typePosition = pos;
                        //设置类型
                        mAdapter.setType(typePosition);
                        mAdapter.setNewData(new ArrayList<>(0));
                        mAdapter.notifyDataSetChanged();

                        autoEnforceRefresh();
                    }
                })
                .setTabString(tabStrs)
                .setSelectTextSize(16).setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setUnSelectTextSize(14).setLabelUnSelectColor(moudle.cj.common.R.color.text_label_gray2)
                .build();
        tabLayout.getTabAt(typePosition).select();
    }

    private void initListView() {
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Kept once created, so later calls return the same adapter that the tab listener updates.
        if (mAdapter == null) {
            mAdapter = new OrderASServiceAdapt(new ArrayList<>());
        }

        return mAdapter;
    }

    private boolean noMore;                         //是否还有更多数据
    private boolean isLoadingMore = false;          //是否正处于加载更多中

    @Override
    public void getReFreshData() {
        if (tabLayout != null) {
            noMore = false;
            isLoadingMore = false;
            // Uses the tab the TabLayout has selected rather than typePosition, so the request
            // follows the visible tab.
            mPresenter.getRefreshData(
                    tabLayout.getSelectedTabPosition(),
                    getDate(),
                    et_search.getText().toString()
            );
        }
    }

    @Override
    public void getLoadMoreData() {
        if (tabLayout != null) {
            isLoadingMore = true;
            mPresenter.getLoadMoreData(
                    tabLayout.getSelectedTabPosition(),
                    getDate(),
                    et_search.getText().toString()
            );
        }
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
    }

    public void onBtnDaySelectChanged(View view) {
        if (dayPickerView == null) {
            // Built once, anchored to normalContentView, with the days labels as its only column.
            dayPickerView = ViewUtils.getCustomPickerView(_mActivity, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Picking the row that is already selected causes no refresh.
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
        // Preselects the current row each time the picker opens.
        dayPickerView.setSelectOptions(selectedDay);
        dayPickerView.show();
    }

    /**
     * Bound as an editor action listener, so the returned true consumes the action.
     */
    public boolean onSearch(View v) {
        autoEnforceRefresh();
        return true;
    }

    //0 = 最近14天， 1 = 最近30天，3 = 全部，其余为当天
    public String getDate() {
        // Example: with selectedDay 1 the calendar moves back 30 days from now before formatting;
        // case 3 returns an empty string instead of a date, and any other index formats today's
        // date, like case 2.
        Calendar c = Calendar.getInstance();
        switch (selectedDay) {
            case 0:
                c.add(Calendar.DAY_OF_YEAR, -14);
                return DateUtils.getDateToStringCNOrder(c.getTimeInMillis());
            case 1:
                c.add(Calendar.DAY_OF_YEAR, -30);
                return DateUtils.getDateToStringCNOrder(c.getTimeInMillis());
            case 2:
                return DateUtils.getDateToStringCNOrder(c.getTimeInMillis());
            case 3:
                return "";
        }
        return DateUtils.getDateToStringCNOrder(c.getTimeInMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showData(ToDoDisputeResponse.DataBean data) {
        // A null response leaves the tab titles unchanged.
        if (data == null) {
            return;
        }
        tabStrs = OrderLocalDataUtils.getOrderASServiceArray();
        String tabTitle_1 = "";
        // Example: with getSi 2 and getYi 5, the first tab gets "(2/5)" appended; when getYi is 0
        // nothing is appended, whatever getSi is.
        if (data.getYi() != 0) {
            tabTitle_1 += "(" + data.getSi() + "/" + data.getYi() + ")";
        }
        tabStrs[0] += tabTitle_1;

        tabStrs[1] += OrderLocalDataUtils.getTabTitleCountLabel(data.getEr());
        tabStrs[2] += OrderLocalDataUtils.getTabTitleCountLabel(data.getSan());

        // Relabels the existing tabs from the rebuilt array.
        tabViewHelper.updateTabString(tabStrs);
    }

    @Override
    public void refresh() {
        autoEnforceRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderASServiceStateEvent event) {
        // Always marks a pending refresh, so if the fragment is paused, onResume does the refresh.
        needRefresh = true;
        if (resumed) {
            autoRefresh();
        }
    }

    private void setUpBlockView() {
        // The block view is inflated into the parent of normalContentView and starts hidden; its
        // empty click listener consumes taps, so the views beneath get no clicks while it is
        // shown.
        ViewGroup decorView = (ViewGroup) normalContentView.getParent();
        View.inflate(_mActivity, moudle.cj.common.R.layout.block_view, decorView);
        blockView = decorView.findViewById(moudle.cj.common.R.id.block_group);
        TextView tvBlock = ((TextView) mErrorView.findViewById(moudle.cj.common.R.id.tv_block));

        blockView.setVisibility(View.GONE);
        blockView.setOnClickListener(v -> {
        });


    }

    @Override
    public void showBlockView(Boolean adaptClose) {
        // Only a true flag opens the block screen; false does nothing.
        if (adaptClose) {
            OrderBlockActivity.startInstance(_mActivity);
        }

    }

    @Override
    public void showEmptyView() {
        // The label is overwritten after super has shown the empty view, and the getView check
        // skips it once the view is gone.
        super.showEmptyView();
        if (getView() == null) {
            return;
        }
        TextView textView = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        if (textView != null) {
            textView.setText(getString(moudle.cj.common.R.string.common_label_sorry_no_data_found));
        }
    }
}
