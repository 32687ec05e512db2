/*
 * Shows the "My Videos" screen: a black title area above a TabLayout bound to a ViewPager2, with
 * one VideoMineFragment page per entry of LocalDataUtils.getVideoManagementArray().
 * TabLayoutMediator builds each tab as a white 16sp TextView labelled from that array. The tab
 * listener switches a label between bold and normal as tabs are selected and unselected. On start
 * the activity posts a sticky VideoStatusStopEvent on the default EventBus. The page count and the
 * tab labels both come from the same array, so they always have the same length.
 */
package com.cj.videoplayer.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.videoplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.VideoStatusStopEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoMineActivity extends BaseCenterActivity implements TabLayout.OnTabSelectedListener{
    TabLayout tabLayout;
    ViewPager2 viewpager;
    private ViewPage2Adapter viewPager2Adapter;
    /**
     * Makes the status bar transparent and pads the content bottom by the navigation bar height
     * converted with dip2px, before the layout id is returned.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_video_mine;
    }

    @Override
    protected void initEventAndData() {
        // The spacer takes the status bar height, and it and the title bar are painted black to
        // sit under the transparent status bar.
        CommonUtils.fixStatusBarHeight(findViewById(R.id.spaceView));
        findViewById(R.id.spaceView).setBackgroundColor(ContextCompat.getColor(this, moudle.cj.common.R.color.black));
        findViewById(moudle.cj.common.R.id.titleLayout).setBackgroundColor(ContextCompat.getColor(this, moudle.cj.common.R.color.black));
        setTitle("My Videos");
        initTabView();
        // Sticky, so the event stays on the bus for subscribers that register after this post.
        EventBus.getDefault().postSticky(new VideoStatusStopEvent());
    }

    private void initTabView() {
        viewpager = findViewById(R.id.viewpager2);
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2Adapter = new ViewPage2Adapter(this);
        // -1 equals ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, so no pages are kept beyond what the
        // underlying RecyclerView retains.
        viewpager.setOffscreenPageLimit(- 1);//ViewPager2的默认询缓存加载个数
        viewpager.setAdapter(viewPager2Adapter);
        viewpager.setUserInputEnabled(true);
        tabLayout = findViewById(R.id.tabLayout);
        initTabLayout();
    }

    private void initTabLayout() {
        // Runs once per tab position; the position indexes the same array that sets the page
        // count, so each label matches its page.
        new TabLayoutMediator(tabLayout, viewpager, (tab, position) -> {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(LocalDataUtils.getVideoManagementArray()[position]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(ContextCompat.getColor(this, moudle.cj.common.R.color.white));
            tab.setCustomView(textView);
        }).attach();
        // Styling happens only through this listener, on selection changes after the tabs are
        // attached.
        tabLayout.addOnTabSelectedListener(this);
    }
    /**
     * 设置选中tab字体的样式
     *
     * @param tab
     * @param select
     */
    private void changeTabTextSize(TabLayout.Tab tab, boolean select) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        // Only tabs whose custom view is a TextView, as built in initTabLayout, are restyled; the
        // size stays 16sp and only the weight changes.
        if (customView instanceof TextView) {
            TextView textView = (TextView) customView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(null, select ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
    /**
     * Caches each page fragment by position in a SparseArray, so a repeated createFragment for the
     * same position returns the same instance.
     */
    class ViewPage2Adapter extends FragmentStateAdapter {
        SparseArray<Fragment> sparseArray ;
        public ViewPage2Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            if(sparseArray == null) {
                sparseArray = new SparseArray<>(LocalDataUtils.getVideoManagementArray().length);
            }
        }

        /**
         * Maps positions to the fragment's type argument: 0 to 2, 1 to 1, 2 to 3, and any further
         * position to 0. For example, the second tab gets a bundle holding 1 under
         * START_ACTIVITY_INTENT_BUNDLE.
         */
        private Fragment newFragment(int position) {
            if(sparseArray.get(position) != null) {
                return sparseArray.get(position);
            }
            int type = 0;
            Fragment fragment = new VideoMineFragment();
            if(position == 0) {
                type = 2;
            }else if(position == 1) {
                type = 1;
            }else if(position == 2) {
                type = 3;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(START_ACTIVITY_INTENT_BUNDLE, type);
            fragment.setArguments(bundle);
            sparseArray.put(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return newFragment(position);
        }

        @Override
        public int getItemCount() {
            return LocalDataUtils.getVideoManagementArray().length;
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

    /**
     * Restyles only when the tab reports itself as not selected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if(tab.isSelected()) {
            return;
        }
        changeTabTextSize(tab, true);
    }
}
