/*
 * Shows the service guide screen: the presenter is asked for category data, and showOurServiceData
 * takes the list in, builds one ViewPager2 page per entry and then binds a TabLayout whose tab
 * titles come from the same list. Pages report their scroll distance back through
 * changeFBAButtonVisible. That method shows the floating button only once a page has scrolled past
 * the visible area below the tabs, and tapping the button asks the current page to go back to the
 * top. Tab selection events toggle each custom tab view's selected state, so its text color
 * follows the selection.
 */
package com.cj.dropshipping.general.activity.main;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OurServiceVP2Adapter;
import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;
import com.cj.dropshipping.general.fragment.other.OurServiceFragment;
import com.cj.dropshipping.general.mvp.contract.main.HomeServiceGuideContract;
import com.cj.dropshipping.general.mvp.presenter.main.HomeServiceGuidePresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

public class OurServiceGuideActivity extends BaseActivity<HomeServiceGuidePresenter> implements HomeServiceGuideContract.IHomeServiceGuideView, TabLayout.OnTabSelectedListener, OurServiceFragment.CallbackListener {

    TabLayout tabLayout;
    ViewPager2 viewpager2;
    FloatingActionButton fbaButton;

    private OurServiceVP2Adapter viewPager2Adapter;
    private List<OurServiceBean> mData;


    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, converted with dip2px, so content is not drawn under the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_home_service_guide;
    }

    @Override
    protected void initEventAndData() {

        setNormalTitle(getString(R.string.label_our_service));

        tabLayout = findViewById(R.id.tabLayout);
        viewpager2 = findViewById(R.id.viewpager2);
        fbaButton = findViewById(R.id.fbaButton);

        fbaButton.setOnClickListener(view -> onFBAClick());

        // The pager and tabs are not built here but in showOurServiceData once data is delivered;
        // until then viewPager2Adapter stays null and onFBAClick does nothing.
        mPresenter.getCategoryData();
    }

    /**
     * 初始化viewpager2
     */
    private void initViewPager2() {

        // 设置滑动方向为水平
        viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // 允许用户滑动切换页面
        viewpager2.setUserInputEnabled(true);

        // Pages get changeFBAButtonVisible as their scroll callback, so each scroll amount they
        // report re-decides whether the fab is shown.
        viewPager2Adapter = new OurServiceVP2Adapter(this, mData, this::changeFBAButtonVisible);

        // 使用默认的预加载策略
        viewpager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

        // 设置viewpager2的适配器
        viewpager2.setAdapter(viewPager2Adapter);
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {

        // TabLayout 与 ViewPager2 联动
        TabLayoutMediator tableLayoutM = new TabLayoutMediator(tabLayout, viewpager2, false, (tab, position) -> {
            // Each tab gets a TextView whose title is the entry at the same position in mData, so
            // tab and page indexes match; the color state list switches the text color when the
            // view is marked selected.
            TextView localTabView = new TextView(this);
            localTabView.setText(mData.get(position).getTitle());
            localTabView.setGravity(Gravity.CENTER);
            localTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            localTabView.setTextColor(ContextCompat.getColorStateList(this, R.color.c_selector_grey_to_orange));

            tab.setCustomView(localTabView);
        });
        // attach needs the pager adapter to be set already, which is why showOurServiceData runs
        // initViewPager2 first; with autoRefresh false, the tabs are not rebuilt if the adapter's
        // data changes later.
        tableLayoutM.attach();

        // The listener keeps each custom TextView's selected state in step with its tab; onDestroy
        // removes it again.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void showOurServiceData(List<OurServiceBean> data) {
        // Both the adapter and the tab factory read from mData, so it is stored before either of
        // them is built.
        mData = data;

        // 初始化viewpager2
        initViewPager2();

        // 初始化TabLayout
        initTabLayout();

    }

    /**
     * 设置fab按钮显示隐藏
     *
     * @param scrollYS 页面滚动距离
     */
    private void changeFBAButtonVisible(int scrollYS) {
        int[] tlLocat = new int[2];
        tabLayout.getLocationOnScreen(tlLocat);

        // TabLayout在屏幕上的纵坐标
        int tabLayoutTop = tlLocat[1];
        int screenH = DpPxUtils.getScreenH(this);

        // The threshold is the screen height left below the tab strip: with a 2000 px screen, tabs
        // at y 300 and 100 px tall, it is 1600, so a scroll of 1700 shows the fab and 1600 or less
        // hides it.
        if (scrollYS > (screenH - tabLayoutTop - tabLayout.getHeight())) {
            fbaButton.setVisibility(View.VISIBLE);
        } else {
            fbaButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollDyByVisible(int totalScrollDy) {
        // Pages recreated with the screen report here, as the adapter's listener is not restored.
        changeFBAButtonVisible(totalScrollDy);
    }

    /**
     * 处理fab点击事件
     */
    public void onFBAClick() {
        // The selected tab position serves as the page index because the mediator keeps tabs and
        // pages aligned.
        int currentIndex = tabLayout.getSelectedTabPosition();

        // 获取当前的fragment
        if (viewPager2Adapter != null) {
            Fragment mFragment = viewPager2Adapter.createFragment(currentIndex);

            if (mFragment instanceof OurServiceFragment) {
                ((OurServiceFragment) mFragment).gotoTop();
            }
        }
    }

    public static void startInstanceActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, OurServiceGuideActivity.class));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabItemStatus(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabItemStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The view is re-marked only when the tab does not report itself selected; an already
        // selected tab is left as it is.
        if (!tab.isSelected()) {
            changeTabItemStatus(tab, true);
        }
    }

    /**
     * 改变选中状态
     *
     * @param tab        目标tab
     * @param isSelected 是否选中
     */
    private void changeTabItemStatus(TabLayout.Tab tab, boolean isSelected) {
        // Null tabs and tabs whose custom view is not a TextView are skipped.
        if (tab != null && tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setSelected(isSelected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // tabLayout is only assigned in initEventAndData, so it can still be null here.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
    }
}
