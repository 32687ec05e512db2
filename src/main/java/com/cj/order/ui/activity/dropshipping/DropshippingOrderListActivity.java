/*
 * Shows the order list as tab pages in a ViewPager2, with a keyword box and a summary line of the
 * active filter above them. The filter lives in this activity's fields: keyword, created-date
 * range, time type and exception flag. Public getters expose these fields. After each change,
 * initFilterData finds the current page's fragment and calls its onChangedOrderStatus. A non-empty
 * keyword zeroes the date range, and an empty one restores a default range from three months ago
 * to the end of today. The advanced search screen is started with the current filter, and a sticky
 * OrderDfSearchEvent from EventBus replaces the range and exception flag.
 */
package com.cj.order.ui.activity.dropshipping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDfSearchEvent;
import com.cj.order.ui.fragment.dropshipping.DropshippingAllOrderFragment;
import com.cj.order.ui.fragment.dropshipping.DropshippingOtherOrderFragment;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class DropshippingOrderListActivity extends BaseCenterActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Order-type codes a caller passes to startInstanceActivity. setStartTabIndex maps them to tab
     * positions: 672 opens tab 1, 775 tab 3, 431 tab 4, and any other value, this one included,
     * tab 0.
     */
    public static final int ORDER_TYPE_ALL = 194;
    public static final int ORDER_TYPE_UNPAID = 672;
    public static final int ORDER_TYPE_PROCESSING = 775;
    public static final int ORDER_TYPE_DISPATCHED = 431;
    private String[] tabLabelArray;
    private int startTabIndex;

    TabLayout tabLayout;
    ViewPager2 viewpager;

    private ViewPage2Adapter viewPager2Adapter;

    TextView searchContent;
    RelativeLayout highSearchLayout, closeLayout;

    /**
     * Both are 0 while a keyword search is active; onTabSelected treats a start of 0 with an empty
     * keyword as the cue to restore the default range.
     */
    private long createOrderDateStart, createOrderDateEnd;
    private EditText searchInputView;
    private ImageView clearTextImageView;
    private int timeType;
    /**
     * Set by an advanced search that picked an exception type. Cleared by keyword searches and by
     * selecting tab 3 or later.
     */
    private boolean exception_selected; //异常选择

    @Override
    protected int getLayoutId() {

        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_dropshipping_order_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_orders));
        tabLabelArray = OrderLocalDataUtils.getDropshippingOrderTabArray();
        startTabIndex = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager2);

        searchContent = findViewById(R.id.searchContent);
        highSearchLayout = findViewById(R.id.highSearchLayout);
        closeLayout = findViewById(R.id.closeLayout);
        // The start tab is resolved before the pager and mediator are built: initViewPager2
        // selects it and initTabLayout gives its label the larger size.
        setStartTabIndex();
        initViewPager2();
        initTabLayout();
        //打开高级搜索
        closeLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initSearchView();
            }
        });
        searchInputView = findViewById(R.id.searchInputView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows while the box holds any text, spaces included, since this
                // check does not trim.
                clearTextImageView.setVisibility(TextUtils.isEmpty(searchInputView.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the search and is consumed. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    /*隐藏软键盘*/
                    CommonUtils.hideInput(searchInputView);
                    return true;
                }
                return false;
            }

        });
        clearTextImageView.setOnClickListener((V) -> {
            // Clearing the box re-runs the search with an empty keyword, which restores the
            // default three-month range.
            searchInputView.setText("");
            onSearch();
        });
        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
        createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        // The range ends at today's start plus 86,399,000 ms: 23×3,600,000 + 59×60,000 + 59×1,000,
        // which is 23:59:59. The int sum is far below Integer.MAX_VALUE before it is added to the
        // long.
        createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000;//23:59:59
        // onEvent is a sticky subscriber, so a search event posted before this call is still
        // delivered once the activity registers.
        EventBus.getDefault().register(this);
    }

    //    搜索关键词
    public String getSearchContent() {
        return searchInputView.getText().toString().trim();
    }

    //   搜索开始日期
    public long getCreateOrderDateStart() {
        return createOrderDateStart;
    }

    public long getCreateOrderDateEnd() {
        return createOrderDateEnd;
    }

    //    搜索时间类型
    public int getTimeType() {
        return timeType;
    }

    public boolean isException_selected() {
        return exception_selected;
    }

    @SuppressLint("SetTextI18n")
    private void onSearch() {
        // With no keyword, the filter falls back to the default range. With a keyword, the range
        // is zeroed so only the keyword applies. Both paths clear the exception flag and hide
        // highSearchLayout on the last tab, showing it on the others, then refresh the current
        // page.
        String searchString = searchInputView.getText().toString().trim();
        if (TextUtils.isEmpty(searchString)) {
            searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
            createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000;//23:59:59
            exception_selected = false;
            if (viewpager.getCurrentItem() != tabLabelArray.length - 1) {
                highSearchLayout.setVisibility(View.VISIBLE);
            } else {
                highSearchLayout.setVisibility(View.GONE);
            }
        } else {
            searchContent.setText("Search: " + searchString);
            if (viewpager.getCurrentItem() == tabLabelArray.length - 1) {
                highSearchLayout.setVisibility(View.GONE);
            } else {
                highSearchLayout.setVisibility(View.VISIBLE);
            }
            createOrderDateEnd = 0;
            createOrderDateStart = 0;
            exception_selected = false;
        }
        initFilterData();
    }

    private void initFilterData() {
        if (searchInputView == null) {
            return;
        }
        CommonUtils.hideInput(searchInputView);
        // Only pages the adapter has already added can be found. If the current page has none yet,
        // nothing is refreshed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager2Adapter.getItemId(viewpager.getCurrentItem()));
        if (fragment == null) {
            return;
        }

        // Only the two page types built by ViewPage2Adapter respond; any other fragment under that
        // tag is left alone.
        if (fragment instanceof DropshippingAllOrderFragment) {
            ((DropshippingAllOrderFragment) fragment).onChangedOrderStatus();
        } else if (fragment instanceof DropshippingOtherOrderFragment) {
            ((DropshippingOtherOrderFragment) fragment).onChangedOrderStatus();
        }
    }

    private void initSearchView() {
        // The advanced search screen gets the current tab and filter as extras and is started
        // without a result request. This activity takes new filter values in through onEvent.
        Intent intent = new Intent(this, OrderHighSearchDfActivity.class);
        intent.putExtra("tab_position", viewpager.getCurrentItem());
        intent.putExtra("start_time", createOrderDateStart);
        intent.putExtra("end_time", createOrderDateEnd);
        intent.putExtra("time_type", timeType);
        intent.putExtra("exception_selected", exception_selected);
        startActivity(intent);
    }


    @SuppressWarnings("ConstantConditions")
    private void setStartTabIndex() {
        if (ORDER_TYPE_UNPAID == startTabIndex) {
            startTabIndex = 1;
        } else if (ORDER_TYPE_PROCESSING == startTabIndex) {
            startTabIndex = 3;
        } else if (ORDER_TYPE_DISPATCHED == startTabIndex) {
            startTabIndex = 4;
        } else {
            startTabIndex = 0;
        }
    }

    private void initViewPager2() {
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2Adapter = new ViewPage2Adapter(this);
        viewpager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewpager.setAdapter(viewPager2Adapter);
        // With swiping turned off, pages change only through the tabs.
        viewpager.setUserInputEnabled(false);

        // The pager is set before the mediator attaches, so attaching selects the matching tab.
        viewpager.setCurrentItem(startTabIndex);
    }

    private void initTabLayout() {
        // Each tab gets a centred TextView with the label at its position as its custom view. The
        // colour state list follows the selected state, while size changes go through
        // changeTabTextSize.
        new TabLayoutMediator(tabLayout, viewpager, (tab, position) -> {
            TextView textView = new TextView(DropshippingOrderListActivity.this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText(tabLabelArray[position]);
            textView.setGravity(Gravity.CENTER);
            // The start tab starts at the selected size. changeTabTextSize keeps the selected tab
            // at 16sp and the others at 14sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == startTabIndex ? 16 : 14);

            textView.setTextColor(ContextCompat.getColorStateList(DropshippingOrderListActivity.this, moudle.cj.common.R.color.c_selector_grey_to_orange));
            tab.setCustomView(textView);
        }).attach();
        tabLayout.addOnTabSelectedListener(this);
    }

    private void changeTabTextSize(TabLayout.Tab tab, boolean selectStatus) {
        // Tabs whose custom view is not a TextView are left unchanged.
        if (tab == null || !(tab.getCustomView() instanceof TextView)) {
            return;
        }
        ((TextView) (tab.getCustomView())).setTextSize(TypedValue.COMPLEX_UNIT_SP, selectStatus ? 16 : 14);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Re-applies the filter for the newly selected page. With no keyword and a zeroed range,
        // left by an earlier keyword search, the default range and summary come back.
        changeTabTextSize(tab, true);

        String searchString = searchInputView.getText().toString().trim();
        if (TextUtils.isEmpty(searchString)) {
            if (createOrderDateStart == 0) {
                searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
                createOrderDateStart = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
                createOrderDateEnd = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000;//23:59:59
                exception_selected = false;
                if (viewpager.getCurrentItem() != tabLabelArray.length - 1) {
                    highSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    highSearchLayout.setVisibility(View.GONE);
                }
            }
            // An abnormal-orders filter is dropped once tab 3 or later is current, and the summary
            // is rewritten as the plain month range without the abnormal suffix.
            if (exception_selected && viewpager.getCurrentItem() >= 3) {
                exception_selected = false;//只有异常点击
                String start_month = DateUtils.getDateToStringEnMonth(createOrderDateStart);
                String end_month = DateUtils.getDateToStringEnMonth(createOrderDateEnd);
                searchContent.setText("Search: " + start_month + " - " + end_month);
            }
        } else {
            // A keyword keeps the range zeroed. closeLayout, whose click opens the advanced
            // search, is hidden on the last tab.
            searchContent.setText("Search: " + searchString);
            highSearchLayout.setVisibility(View.VISIBLE);
            if (viewpager.getCurrentItem() == tabLabelArray.length - 1) {
                closeLayout.setVisibility(View.GONE);
            } else {
                closeLayout.setVisibility(View.VISIBLE);
            }
            createOrderDateEnd = 0;
            createOrderDateStart = 0;
            exception_selected = false;
        }
        // 除最后一个tab外都显示高级搜索
        if (tab.getPosition() != tabLabelArray.length - 1) {
            // This block runs after the branches above and overrides the highSearchLayout
            // visibility they set. On the last tab, closeLayout keeps whatever state it had.
            highSearchLayout.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            highSearchLayout.setVisibility(View.GONE);
        }
        // The refresh runs on every tab change, so the newly shown page loads with the current
        // filter.
        initFilterData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabTextSize(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (!tab.isSelected()) {
            changeTabTextSize(tab, true);
        }
    }

    //<editor-fold desc="生命周期">


    public static void startInstanceActivity(Context context, int value) {

        // value is an ORDER_TYPE_* code, not a tab index; setStartTabIndex converts it.
        context.startActivity(new Intent(context, DropshippingOrderListActivity.class).putExtra(START_ACTIVITY_INTENT, value));
    }

    //订列表搜索回调
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDfSearchEvent searchEvent) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(searchEvent);
        // The event is applied only when both dates are positive; otherwise it is dropped after
        // removal. Emptying the box also hides the clear icon through the TextWatcher.
        if (searchEvent.getCreateOrderDateStart() > 0 && searchEvent.getCreateOrderDateEnd() > 0) {
            searchInputView.setText("");
            createOrderDateStart = searchEvent.getCreateOrderDateStart();
            createOrderDateEnd = searchEvent.getCreateOrderDateEnd();
            timeType = searchEvent.getTimeType();
            // Any picked exception type (0 or 1) is an abnormal-orders filter; -1 is none.
            exception_selected = searchEvent.isException_selected() != -1;
            String start_month = DateUtils.getDateToStringEnMonth(createOrderDateStart);
            String end_month = DateUtils.getDateToStringEnMonth(createOrderDateEnd);
            if (exception_selected) {
                searchContent.setText("Search: " + start_month + " - " + end_month + "; Abnormal Orders");
            } else {
                searchContent.setText("Search: " + start_month + " - " + end_month);
            }

            initFilterData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the tab listener and the EventBus registration made in initEventAndData, so
        // neither calls back into a destroyed activity.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        EventBus.getDefault().unregister(this);
    }
    //</editor-fold>

    //<editor-fold desc="ViewPager02Adapter">
    class ViewPage2Adapter extends FragmentStateAdapter {

        public ViewPage2Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Positions 0 and 1 both get the all-orders fragment, and the rest get the other-orders
         * fragment. Each receives position + 1 under START_ACTIVITY_INTENT_BUNDLE, so tab 3
         * receives 4.
         */
        private Fragment newFragment(int position) {
            Fragment fragment;
            if (position == 0 || 1 == position) {
                //所有订单
                fragment = new DropshippingAllOrderFragment();
            } else {
                //其他类型订单
                fragment = new DropshippingOtherOrderFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, position + 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return newFragment(position);
        }

        @Override
        public int getItemCount() {
            // There is one page per label, so the label array fixes both the page count and the
            // last index, the tab on which highSearchLayout is hidden.
            return tabLabelArray.length;
        }

    }
    //</editor-fold>

}
