/*
 * Shows two history lists as swipeable pages with a synchronized tab bar on top. Index 0 holds
 * ProductListingHistoryFragment and index 1 holds ProductListHistoryFragment. initEventAndData
 * looks up the views, then builds the fragment list, the ViewPager2, and finally the tabs. All
 * three use the same starting index from the Intent. Page swipes move the tab, and tab taps move
 * the page. showListCount and showListedCount keep the two latest counts and rewrite both tab
 * labels whenever either one changes.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.fragment.list.ProductListHistoryFragment;
import com.cj.dropshipping.general.fragment.list.ProductListingHistoryFragment;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListHistoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListHistoryAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

public class ProductListHistoryActivity extends BaseActivity<ProductListHistoryAppPresenter> implements ProductListHistoryContract.EmptyView {

    TabLayout tabLayout;
    ViewPager2 viewpager;
    private String[] tabLabelArray;
    private ViewpageAdapter viewPager2Adapter;
    protected TabViewHelper tabViewHelper;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Runs when the base class asks for the layout. Before the id is returned, it makes the
        // status bar transparent and pads the content bottom by the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_listed_listing;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_listed));
        // Views are looked up here, before initViews, which uses both of them.
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager2);
        initViews();
    }

    private void initViews() {
        // The label order must match the fragment order added next: listing first, then listed.
        tabLabelArray = getResources().getStringArray(com.cj.order.R.array.listTabArray);
        fragments.add(new ProductListingHistoryFragment());
        fragments.add(new ProductListHistoryFragment());
        // The pager is set up before the tabs. Even so, the tab listener checks viewpager for null
        // before using it.
        initViewPager2();
        initTabLayout();
    }

    private void initViewPager2() {
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2Adapter = new ViewpageAdapter(this);
        viewpager.setAdapter(viewPager2Adapter);
        viewpager.setUserInputEnabled(true);
        // Starting page from the Intent, defaulting to 0. initTabLayout reads the same extra again
        // to place the tab.
        int index = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        viewpager.setCurrentItem(index);
        // The limit equals the fragment count, currently 2, so both pages stay created while the
        // user switches between them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Moves the tab to follow a swipe. The tab-select listener in initTabLayout
                // handles the opposite direction.
                tabViewHelper.scrollToPositionWithNoListener(position);
            }
        });
    }

    private void initTabLayout() {
        // The helper is created only once, so calling initTabLayout again reuses it.
        if (tabViewHelper == null){
            tabViewHelper=TabViewHelper.getInstance(tabLayout);
        }
        // Selected labels use size 16, unselected ones size 14, and the indicator spans the full
        // tab width.
        tabViewHelper.setTabString(tabLabelArray)
                .setSelectTextSize(16)
                .setTabindicatorFullWidth(true)
                .setLabelTextPadding(0)
                .setUnSelectTextSize(14)
                .setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setOnTabSelectChangeListener(position -> {
                    if (viewpager != null) {
                        viewpager.setCurrentItem(position);
                    }
                })
                .build();
        int index=getIntent().getIntExtra(START_ACTIVITY_INTENT,0);
        tabViewHelper.scrollToPosition(index);
    }

    /**
     * The last counts shown, both starting at 0.
     */
    private int listing, listed;

    /**
     * Hands back the prebuilt instances from fragments instead of creating new ones. Valid
     * positions are 0 to fragments.size() - 1.
     */
    class ViewpageAdapter extends FragmentStateAdapter {

        public ViewpageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public ViewpageAdapter(@NonNull Fragment fragment) {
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

    /**
     * Relabels the tabs only when the value changes. Because the field starts at 0, a first call
     * with 0 leaves the resource labels in place.
     */
    public void showListCount(int listing) {
        if (this.listing != listing) {
            this.listing = listing;
            updateCount();
        }
    }

    public void showListedCount(int listedCount) {
        if (listed != listedCount) {
            this.listed = listedCount;
            updateCount();
        }
    }

    private void updateCount() {
        // Fixed English labels replace the resource labels. For example, listing 3 and listed 0
        // give "On Listing(3)" and "Succeeded(0)".
        String[] newTabArray = new String[]{String.format("On Listing(%d)", listing), String.format("Succeeded(%d)", listed)};
        tabViewHelper.updateTabString(newTabArray);
    }

    /**
     * index chooses the opening tab: 0 for listing, 1 for listed.
     */
    public static void startActivityInstance(Activity activity, int index) {
        activity.startActivity(new Intent(activity, ProductListHistoryActivity.class)
                .putExtra(START_ACTIVITY_INTENT, index)
        );

    }

}
