/*
 * Shows a two-page cart screen: a CartPurchaseOrderFragment at index 0 and a
 * CartProductNewFragment at index 1, with a search bar that belongs to page 0. Submitting or
 * clearing text builds a fresh OrderImportListRequest in onSearch and hands it to page 0 to
 * refresh. The search icon and the close button instead post the current request as a sticky
 * OrderImportSearchBackEvent and open OrderHighSearchActivity with searchSource 1. A sticky
 * OrderImportSearchEvent with the same source brings a request back, which is applied to page 0
 * and summarised in searchContent. The request field is the filter state these paths share, and
 * tab selection and HomeActionEvent show the search views only while page 0 is current.
 */
package com.cj.order.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportSearchBackEvent;
import com.cj.order.dataCore.events.OrderImportSearchEvent;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.imported.OrderHighSearchActivity;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.cj.order.ui.fragment.cart.CartPurchaseOrderFragment;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.OrderCartPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseFragment;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderCartOldFragment extends BaseFragment<OrderCartPresenter> implements OrderCartContract.View, TabLayout.OnTabSelectedListener {
    View spaceView;

    TabLayout tabLayout;
    ViewPager2 viewpager;

    ImageView tv_manage;

    ImageView ic_edit;

    ImageView ic_search;

    FrameLayout searchView;

    RelativeLayout highSearchLayout;
    RelativeLayout closeLayout;
    TextView searchContent;

    /**
     * 2个切换的fragments
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewpageAdapter viewPager2Adapter;
    private String[] tabLabelArray;
    /**
     * 第一次进入的tab
     */
    private int startTab = 0;
    /**
     * 进入的第几个tab的几级页面,<0时不操作
     */
    private int cartTab = -1;

    private EditText searchInputView;

    private ImageView clearTextImageView;
    /**
     * Current filter. initViews replaces it with a three-month date-range request, onSearch and
     * onEvent replace it again, and the search and close actions forward it with its code fields
     * cleared.
     */
    private OrderImportListRequest request = new OrderImportListRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cart;
    }

    @Override
    protected void initEventAndData() {
        CommonUtils.fixStatusBarHeight(spaceView);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        tabLabelArray = getResources().getStringArray(R.array.cartTabArray);
        // Order matters here: onSearch and onEvent cast index 0 to CartPurchaseOrderFragment, and
        // onHomeActionEvent casts index 1 to CartProductNewFragment.
        fragments.add(new CartPurchaseOrderFragment());
        CartProductNewFragment newFragment = new CartProductNewFragment();
        if (cartTab >= 0) {
            newFragment.setPosition(cartTab);
        }
        fragments.add(newFragment);

        initViewPager2();
        initTabLayout();

        // Clears the two code fields so typed text does not carry into the advanced search. The
        // request is posted sticky, so a subscriber that registers after the activity starts still
        // receives it. The activity is opened with searchSource 1, the value onEvent requires.
        ic_search.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                request.setShopOrderCode(null);
                request.setOrderCode(null);
                OrderImportSearchBackEvent tab = new OrderImportSearchBackEvent(request);
                EventBus.getDefault().postSticky(tab);
                startActivity(new Intent(getActivity(), OrderHighSearchActivity.class).putExtra("searchSource", 1));
            }
        });
        //关闭搜索页面
        closeLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCloseSearch();
            }
        });

        // Looked up through getView(), so initViews must run after the layout has been inflated.
        searchInputView = getView().findViewById(R.id.searchInputView);
        clearTextImageView = getView().findViewById(R.id.clearTextImageView);
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text, untrimmed. The clear icon shows whenever at
                // least one character is present, even if it is only a space.
                clearTextImageView.setVisibility(TextUtils.isEmpty(searchInputView.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search and is consumed with true; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    CommonUtils.hideInput(searchInputView);
                    return true;
                }
                return false;
            }
        });

        // The emptied field takes onSearch's blank branch, which restores the default three-month
        // date filter.
        clearTextImageView.setOnClickListener(view -> {
            searchInputView.setText("");
            onSearch();
        });

        // Default summary that matches the date range set on the request just below.
        searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());

        long shopStartTime = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
        // 86399000 ms is 23 h 59 min 59 s, so the range ends one second short of a full day after
        // today's value.
        long shopEndTime = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;

        // A new request replaces the field's initial one, so it carries only the two time bounds.
        request=new OrderImportListRequest();
        request.setCjStartTime(shopStartTime);
        request.setCjEndTime(shopEndTime);

        // startTab is 1 here only if a HomeActionEvent for the cart page arrived before initViews;
        // then both search areas start hidden.
        if (startTab == 0) {
            highSearchLayout.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            highSearchLayout.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * Blank input, after trimming, searches the default three-month window; anything else searches
     * by that text. Either way a new request replaces the old one, so filters set by onEvent are
     * dropped, and page 0 receives it through setRequest and then newRefresh.
     */
    private void onSearch() {
        String inputContent = searchInputView.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            searchContent.setText("Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate());
            //没输入内容，按照时间查询
            long shopStartTime = DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate());
            long shopEndTime = DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 86399000L;
            request = new OrderImportListRequest();
            request.setCjStartTime(shopStartTime);
            request.setCjEndTime(shopEndTime);

            ((CartPurchaseOrderFragment) fragments.get(0)).setRequest(request);
            ((CartPurchaseOrderFragment) fragments.get(0)).newRefresh();
        } else {
            // Example: input " A12 " is trimmed to "A12", shown as "Search: A12", and used as both
            // the order code and the shop order code.
            searchContent.setText("Search: " + inputContent);
            //按照输入内容查询
            request = new OrderImportListRequest();
            //搜索订单编码和店铺订单号，搜索字段一致
            request.setOrderCode(inputContent);
            request.setShopOrderCode(inputContent);
            ((CartPurchaseOrderFragment) fragments.get(0)).setRequest(request);
            ((CartPurchaseOrderFragment) fragments.get(0)).newRefresh();
        }

    }

    /**
     * Does the same as the search-icon click: clears the code fields on the current request, posts
     * it sticky as OrderImportSearchBackEvent and opens OrderHighSearchActivity with searchSource
     * 1.
     */
    public void onCloseSearch() {
        request.setShopOrderCode(null);
        request.setOrderCode(null);
        OrderImportSearchBackEvent tab = new OrderImportSearchBackEvent(request);
        EventBus.getDefault().postSticky(tab);
        startActivity(new Intent(getActivity(), OrderHighSearchActivity.class).putExtra("searchSource", 1));
    }

    private void initViewPager2() {
        // 设置切换方向（从左到右）
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // 设置适配器
        viewPager2Adapter = new ViewpageAdapter(this);
        viewpager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewpager.setAdapter(viewPager2Adapter);
        // 禁止ViewPager2滑动切换视图
        viewpager.setUserInputEnabled(false);
        viewpager.setCurrentItem(startTab);
        // Shown only when startTab is 0. onTabSelected and onHomeActionEvent change it later.
        ic_search.setVisibility(startTab == 0 ? View.VISIBLE : View.GONE);
    }

    private void initTabLayout() {
        // Builds one TextView tab per page. Position 0 starts at 16sp and the rest at 14sp; after
        // that, onTabSelected and onTabUnselected keep the sizes in step.
        new TabLayoutMediator(tabLayout, viewpager, (tab, position) -> {
            TextView textView = new TextView(_mActivity);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(tabLabelArray[position]);
            textView.setGravity(Gravity.CENTER);
            // 首个tab更大
            float tabTextSize = position == 0 ? 16f : 14f;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            textView.setTextColor(ContextCompat.getColorStateList(_mActivity, moudle.cj.common.R.color.c_selector_white_to_70_white));
            // 将视图分配给选项卡
            tab.setCustomView(textView);
        }).attach();
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * tv_manage's selected state is the edit flag. Each click flips it, swaps which icon is
     * visible, and passes the new value to every page of either known type through setEditMode.
     */
    public void onRightClick() {
        tv_manage.setSelected(!tv_manage.isSelected());
        tv_manage.setVisibility(tv_manage.isSelected() ? View.VISIBLE : View.GONE);
        ic_edit.setVisibility(tv_manage.isSelected() ? View.GONE : View.VISIBLE);
        //通知切换视图
        for (Fragment fragment : fragments) {
            if (fragment instanceof CartPurchaseOrderFragment) {
                ((CartPurchaseOrderFragment) fragment).setEditMode(tv_manage.isSelected());
            } else if (fragment instanceof CartProductNewFragment) {
                ((CartProductNewFragment) fragment).setEditMode(tv_manage.isSelected());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips forwarding until tabLayout has been bound.
        if (tabLayout == null) return;
        //当前显示的fragment
        int position = tabLayout.getSelectedTabPosition();
        // A selected position of -1, or one past the list, is not forwarded.
        if (fragments != null && position >= 0 && position < fragments.size() && fragments.get(position) != null) {
            fragments.get(position).onHiddenChanged(hidden);
        }
    }

    /**
     * 当前是否是编辑状态
     */
    public boolean isEditMode() {
        return tv_manage.isSelected();
    }

    /**
     * 改变tab选中和没选中时的字体大小
     */
    private void changeTabTextSize(TabLayout.Tab tab, boolean selected) {
        // Only tabs whose custom view is a TextView, as the mediator lambda sets, are resized.
        if (tab == null || !(tab.getCustomView() instanceof TextView))
            return;
        float tabTextSize = selected ? 16f : 14f;
        ((TextView) tab.getCustomView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
    }


    /**
     * 订单一级页面跳转事件
     *
     * @param data 参数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeActionEvent(HomeActionEvent data) {
        if (data != null) {
            // Dropped from the sticky store so it is handled once.
            EventBus.getDefault().removeStickyEvent(data);
            String secondClassName = data.getToSecondClassName();
            if (TextUtils.equals(secondClassName, CartProductNewFragment.class.getName())) {
                //购物车
                startTab = 1;
                if (viewpager != null) {
                    // The icon is hidden before switching because page 1 has no search. searchView
                    // and highSearchLayout follow through onTabSelected once the mediator moves
                    // the tab.
                    ic_search.setVisibility(View.GONE);
                    viewpager.setCurrentItem(startTab);
                }
                // With fewer than two pages the cart page does not exist yet, so the index waits
                // in cartTab for initViews; otherwise page 1 takes it and cartTab is reset.
                if (CommonUtils.listIsEmpty(fragments) || fragments.size() <= 1) {
                    cartTab = data.getHomeTabIndex();
                } else {
                    CartProductNewFragment fragment = (CartProductNewFragment) fragments.get(1);
                    if (fragment != null) {
                        fragment.setItemPosition(data.getHomeTabIndex());
                    }
                    cartTab = -1;
                }
            } else if (TextUtils.equals(secondClassName, CartPurchaseOrderFragment.class.getName())) {
                //采购订单
                startTab = 0;
                // Selects page 0 and shows its search icon again; cartTab is left unchanged.
                if (viewpager != null) {
                    ic_search.setVisibility(View.VISIBLE);
                    viewpager.setCurrentItem(startTab);
                }
            }
        }
    }

    /**
     * Syncs the search views to the page. At position 0 the icon and search bar show, and
     * highSearchLayout shows only while searchContent holds non-blank text; any other position
     * hides all three. The ic_search check skips this before the views are bound.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabTextSize(tab, true);
        int position = tab.getPosition();
        if (ic_search != null) {
            ic_search.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            searchView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            highSearchLayout.setVisibility(position == 0 && !TextUtils.isEmpty(searchContent.getText().toString().trim()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabTextSize(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Resizes only in the case where the reselected tab reports itself as unselected.
        if (!tab.isSelected()) {
            changeTabTextSize(tab, true);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabLayout != null) {
            // Guarded because tabLayout may not be bound when the fragment is destroyed.
            tabLayout.removeOnTabSelectedListener(this);
        }
    }

    /**
     * createFragment returns the stored instances, so the pager and the casts on fragments refer
     * to the same page objects.
     */
    class ViewpageAdapter extends FragmentStateAdapter {
        public ViewpageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public ViewpageAdapter(Fragment fragment) {
            super(fragment);
        }

        public ViewpageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderImportSearchEvent event) {
        // Only searchSource 1 is handled here; events from other sources are not removed and stay
        // sticky.
        if (event == null || event.getSearchSource() != 1) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        //正常，只有第一个搜索
        if (event.getRequest() == null) {
            return;
        }
        // The incoming request replaces the field. Its code fields are cleared and the text box is
        // emptied, so the query and summary reflect only the advanced filters.
        request = event.getRequest();
        request.setOrderCode(null);
        request.setShopOrderCode(null);

        if (request != null) {
            searchInputView.setText("");
            CommonUtils.hideInput(searchInputView);
            ((CartPurchaseOrderFragment) fragments.get(0)).setRequest(request);
            ((CartPurchaseOrderFragment) fragments.get(0)).newRefresh();
            // The summary starts from the order_label_search_space string and appends each
            // non-empty filter followed by "; ".
            StringBuilder stringBuilder = new StringBuilder(getString(R.string.order_label_search_space));
            if (!TextUtils.isEmpty(request.getShopName())) {
                stringBuilder.append(request.getShopName()).append("; ");
            }
            if (!TextUtils.isEmpty(request.getOrderSource()) && CommonUtils.canParseInt(request.getOrderSource())) {
                // orderSource is used as a 1-based position into storeType when it parses as an
                // int: a value of 1 picks the array's first entry.
                stringBuilder.append(getResources().getStringArray(R.array.storeType)[Integer.parseInt(request.getOrderSource()) - 1]).append("; ");
            }
            if (!TextUtils.isEmpty(request.getLogisticsName())) {
                stringBuilder.append(request.getLogisticsName()).append("; ");
            }
            if (!TextUtils.isEmpty(request.getCustomerName())) {
                stringBuilder.append(request.getCustomerName()).append("; ");
            }
            // abnormalType values below 5 are used as 1-based positions into exceptionTypeHint; a
            // value of 5 or more adds nothing.
            if (request.getAbnormalType() != null && request.getAbnormalType() < 5) {
                stringBuilder.append(getResources().getStringArray(R.array.exceptionTypeHint)[request.getAbnormalType() - 1]).append("; ");
            }
            // The cj time range takes priority; the shop range is used only when a cj bound is
            // missing.
            if (request.getCjStartTime() != null && request.getCjEndTime() != null) {
                stringBuilder.append(DateUtils.getDateToStringEnMonth(request.getCjStartTime()))
                        .append("-")
                        .append(DateUtils.getDateToStringEnMonth(request.getCjEndTime()))
                        .append("; ");
            } else if (request.getShopStartTime() != null && request.getShopEndTime() != null) {
                stringBuilder.append(DateUtils.getDateToStringEnMonth(request.getShopStartTime()))
                        .append("-")
                        .append(DateUtils.getDateToStringEnMonth(request.getShopEndTime()))
                        .append("; ");
            }

            // If nothing was appended, the summary still equals the prefix and the bar is hidden.
            // Otherwise the trailing "; " becomes ". ", so prefix + "ShopA; " is shown as prefix +
            // "ShopA. ".
            if (!TextUtils.equals(stringBuilder.toString(), getString(R.string.order_label_search_space))) {
                searchContent.setText(stringBuilder.replace(stringBuilder.toString().length() - 2, stringBuilder.toString().length(), ". "));
                highSearchLayout.setVisibility(View.VISIBLE);
            } else {
                highSearchLayout.setVisibility(View.GONE);
            }
        }
    }
}
