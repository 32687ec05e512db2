/*
 * Base activity that pairs a TabLayout with a ViewPager2 of fragments supplied by the subclass.
 * initEventAndData gets the fragments and labels, requires both to be non-null and equal in
 * length, looks up the views if a subclass has not set them, and then builds the tabs before the
 * pager. Selecting a tab moves the pager through the TabViewHelper listener; when
 * getSupportSlideFragment allows swiping, a page callback moves the tab back without firing that
 * listener. Both directions update tabPosition, which is how each side skips work the other has
 * already done.
 */
package moudle.cj.common.base.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.ui.helper.TabViewHelper;

public abstract class BaseViewPageFragmentActivity<T extends BasePresenter> extends BaseActivity<T> {
    protected TabViewHelper tabViewHelper;
    /**
     * Index of the selected tab, written by the tab listener and by the page callback.
     */
    protected int tabPosition = 0;                   //确定第一个显示的是tab0
    protected ViewPager2 viewpager;
    protected List<Fragment> fragments = new ArrayList<>();
    protected TabLayout tabLayout;
    protected BaseViewPageFragmentActivity<T>.ViewpageAdapter viewPager2Adapter;
    protected String[] tabLabelArray;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_view_page_fragment;
    }

    @Override
    protected void initEventAndData() {
        initFragments();
    }
    /**
     * 初始化Fragment
     */
    private void initFragments() {
        fragments = getFragments();
        tabLabelArray = getTabLabelArray();
        if (fragments == null || tabLabelArray == null ) {
            throw  new IllegalStateException("Fragment列表或标签数组未被初始化");
        }
        // Each tab label maps to the fragment at the same index, so 3 fragments with 2 labels
        // throws here.
        if (fragments.size() != tabLabelArray.length) {
            throw  new IllegalStateException("Fragment列表长度与Tab标签数组长度不对等");
        }
        // The lookups only run for null fields, so a subclass may assign viewpager or tabLayout
        // before this is called.
        if (viewpager==null) {
            viewpager=findViewById(R.id.viewpager2);
        }
        if (tabLayout==null) {
            tabLayout=findViewById(R.id.tabLayout);
        }
        if (viewpager==null||tabLayout==null) {
            throw new IllegalStateException("viewpager 或 tabLayout对象未被初始化");
        }
        // Tabs are built first; their listener uses viewpager, which has been found above.
        initTabLayout();
        initViewPager2();
    }

    private void initViewPager2() {
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2Adapter =new ViewpageAdapter(this);
        // -1 equals ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, leaving off-screen pages to the
        // pager's default caching.
        viewpager.setOffscreenPageLimit(-1);
        viewpager.setAdapter(viewPager2Adapter);
        // Without swiping the pager changes only through tab selection, so no page callback is
        // needed.
        viewpager.setUserInputEnabled(getSupportSlideFragment());
        if (getSupportSlideFragment()) {
            viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // A swipe to page 2 while tabPosition is 0 moves the tab to 2; a page change
                    // caused by a tab click already finds tabPosition equal and does nothing.
                    if (position>=0&&position<tabLabelArray.length)
                    {
                        if (tabPosition!=position)
                        {
                            tabViewHelper.scrollToPositionWithNoListener(position);
                            tabPosition=position;
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        }
    }


    //Tab标签的设置，and viewpage fragment的设置
    private void  initTabLayout()
    {
        if (tabViewHelper==null) {
            tabViewHelper=TabViewHelper.getInstance(tabLayout);
        }
        tabViewHelper.setTabString(tabLabelArray)
                .setSelectTextSize(16)
                .setTabindicatorFullWidth(true)
                .setLabelTextPadding(0)
                .setUnSelectTextSize(14)
                .setLabelSelectColor(R.color.text_label_orange)
                .setOnTabSelectChangeListener(selectPosition -> {
                    tabPosition = selectPosition;
                    // false switches pages without a smooth scroll animation.
                    viewpager.setCurrentItem(tabPosition, false);//设置当前选中的Fragment
                    // Hook for subclasses, called only for tab selections and not for swipes.
                    getSelectPosition(tabPosition);
                })
                .build();
    }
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

        @Override
        public Fragment createFragment(int position) {
            // Returns the fragment held at that index; positions run from 0 to fragments.size()
            // minus 1.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    protected abstract List<Fragment> getFragments() ;

    protected abstract String[] getTabLabelArray() ;
    protected void getSelectPosition(int position) {}
    protected boolean getSupportSlideFragment() {
        return  false;
    }
}
