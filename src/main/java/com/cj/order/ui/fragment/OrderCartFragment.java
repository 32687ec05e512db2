/*
 * Shows a cart screen as tabbed pages. initViews fills the fragments list with a single
 * CartProductNewFragment, and the inner adapter serves that list to a ViewPager2 with swiping
 * turned off. TabLayoutMediator then builds a text tab for each page from the cartTabArray labels.
 * Either right-hand icon flips an edit flag, kept as tv_manage's selected state, and pushes it to
 * every page. A sticky HomeActionEvent, received between onAttach and onDetach, can move the pager
 * and hand a home tab index to the cart page, or park it in cartTab until initViews creates that
 * page.
 */
package com.cj.order.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCartFragment extends BaseFragment<OrderCartPresenter> implements OrderCartContract.View, TabLayout.OnTabSelectedListener {
    View spaceView;

    TabLayout tabLayout;
    ViewPager2 viewpager;
    ImageView tv_manage;
    ImageView ic_edit;

    /**
     * 切换的fragments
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cart;
    }

    @Override
    protected void initEventAndData() {
        // The views are looked up through getView(), which is non-null only after the layout from
        // getLayoutId has been inflated and returned.
        spaceView = getView().findViewById(R.id.spaceView);
        tabLayout = getView().findViewById(R.id.tabLayout);
        viewpager = getView().findViewById(R.id.viewpager2);
        tv_manage = getView().findViewById(R.id.tv_manage);
        ic_edit = getView().findViewById(R.id.ic_edit);
        CommonUtils.fixStatusBarHeight(spaceView);
        initViews();
        // Both icons share one handler. After the first toggle, onRightClick keeps exactly one of
        // them visible, so whichever one shows can flip edit mode.
        tv_manage.setOnClickListener(view -> onRightClick());
        ic_edit.setOnClickListener(view -> onRightClick());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view exists, so a pending sticky HomeActionEvent can arrive
        // here while fragments is empty and viewpager is null; onHomeActionEvent handles that by
        // storing the index in cartTab.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // initTabLayout indexes these labels by page position, so the array needs at least as many
        // entries as fragments holds.
        tabLabelArray = getResources().getStringArray(R.array.cartTabArray);
        CartProductNewFragment newFragment = new CartProductNewFragment();
        // Applies an index parked by an earlier HomeActionEvent; with the default -1, setPosition
        // is never called.
        if (cartTab >= 0) {
            newFragment.setPosition(cartTab);
        }
        fragments.add(newFragment);

        initViewPager2();
        initTabLayout();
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
        // startTab stays 0 unless a HomeActionEvent set it before this runs.
        viewpager.setCurrentItem(startTab);
    }

    private void initTabLayout() {
        // The mediator calls this lambda once per adapter item, so every tab gets its own
        // TextView, which changeTabTextSize later resizes.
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
        // Added after attach(), so this listener only handles later selection changes; the first
        // sizes come from the position test in the lambda.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Example: starting unselected, a click makes tv_manage selected, shows tv_manage, hides
     * ic_edit and calls setEditMode(true) on each page of either known type; the next click
     * reverses all three, and pages of other types are skipped.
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
        // tabLayout is null until initEventAndData has run, so an earlier hide/show change is not
        // forwarded.
        if (tabLayout == null) return;
        //当前显示的fragment
        int position = tabLayout.getSelectedTabPosition();
        // getSelectedTabPosition gives -1 when no tab is selected; this check keeps the index
        // inside the list before the call is forwarded.
        if (fragments != null && position >= 0 && position < fragments.size() && fragments.get(position) != null) {
            fragments.get(position).onHiddenChanged(hidden);
        }
    }

    /**
     * 当前是否是编辑状态
     */
    public boolean isEditMode() {
        // Reads the flag that onRightClick toggles; tv_manage must already be bound.
        return tv_manage.isSelected();
    }

    /**
     * 改变tab选中和没选中时的字体大小
     */
    private void changeTabTextSize(TabLayout.Tab tab, boolean selected) {
        // Tabs built by the mediator in initTabLayout carry a TextView custom view; any other tab
        // is left untouched.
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
            // Removing the sticky copy first means the event is handled once, not delivered again
            // on a later registration.
            EventBus.getDefault().removeStickyEvent(data);
            String secondClassName = data.getToSecondClassName();
            // Only events that name CartProductNewFragment are acted on; any other target is
            // ignored.
            if (TextUtils.equals(secondClassName, CartProductNewFragment.class.getName())) {
                //购物车
                startTab = 1;
                if (viewpager != null) {
                    viewpager.setCurrentItem(startTab);
                }
                // If no page is built yet, the index is kept for initViews. Otherwise the cart
                // page at index 0 takes it at once, and cartTab is reset so a later initViews does
                // not apply a stale value.
                if (CommonUtils.listIsEmpty(fragments) || fragments.size() <= 0) {
                    cartTab = data.getHomeTabIndex();
                } else {
                    CartProductNewFragment fragment = (CartProductNewFragment) fragments.get(0);
                    if (fragment != null) {
                        fragment.setItemPosition(data.getHomeTabIndex());
                    }
                    cartTab = -1;
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabTextSize(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabTextSize(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselected tab normally reports itself as selected, so this only resizes when it does
        // not.
        if (!tab.isSelected()) {
            changeTabTextSize(tab, true);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so no events arrive once the fragment is
        // detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabLayout != null) {
            // Guarded because tabLayout is bound only in initEventAndData.
            tabLayout.removeOnTabSelectedListener(this);
        }
    }

    /**
     * Backs the pager with the fragments list: createFragment returns the stored instance, so the
     * pager shows the same page objects that onRightClick and onHomeActionEvent call into.
     */
    class ViewpageAdapter extends FragmentStateAdapter {
        public ViewpageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * initViewPager2 uses this one; an adapter built from a Fragment uses that fragment's
         * child FragmentManager and lifecycle.
         */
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
}
