/*
 * Shows a two-page screen: a video player page and a video products page, driven by a ViewPager
 * and a TabLayout that are kept in step. Both the pager listener and the tab listener read and
 * write lastSelectPosition, so either one can change the page without the other firing back.
 * setThemeView switches the header between a black style with an add button on the player page and
 * an orange gradient without it on the products page. Requests from the player fragment arrive
 * through its action listener and lead to downloads, login, block or subscription screens, or
 * product pages. goAdd opens video recording after a login check and a permission request.
 */
package com.cj.dropshipping.general.activity.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.activity.main.mine.UserBlockActivity;
import com.cj.dropshipping.general.activity.main.subscribe.ManageSubscribeCategoryActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.fragment.ve.video.VideoProductsFragment;
import com.cj.dropshipping.general.mvp.contract.DemoContract;
import com.cj.dropshipping.general.mvp.presenter.main.DemoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.videoplayer.ui.fragment.NewVideoPlayFragment;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class VideoMainActivity extends BaseActivity<DemoAppPresenter> implements DemoContract.View {


    ViewPager viewPager;
    TabLayout tabLayout;
    NewVideoPlayFragment videoPlayFragment;
    VideoProductsFragment videoProductsFragment;
    View spaceView, rl_title, addView;
    /**
     * Index of the page now shown, shared by both listeners. Each listener returns early when the
     * index is unchanged, which stops a loop: tapping tab 1 sets it to 1 and calls
     * setCurrentItem(1), then onPageSelected(1) sees 1 and returns.
     */
    private int lastSelectPosition;
    Adapter mAdapter;
    private List<Fragment> fragmentList;

    private boolean bVideo = true;
    private VideoManager videoManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_main;
    }

    @Override
    protected void initEventAndData() {
        CommonUtils.fixStatusBarHeight(spaceView);
        videoManager = new VideoManager();
        initView();

        // Starts in the video theme because lastSelectPosition starts at 0, the player page.
        setThemeView(true);
    }


    private void initView() {

        mAdapter = new Adapter(getSupportFragmentManager());
        // List order is page order and tab order: 0 is the player and 1 is the products page. The
        // checks for index 0 in setThemeView calls and in onResume depend on this order.
        fragmentList = new ArrayList<>();

        videoPlayFragment = new NewVideoPlayFragment();
        fragmentList.add(videoPlayFragment);

        videoProductsFragment = new VideoProductsFragment();
        fragmentList.add(videoProductsFragment);

        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages attached, so switching pages does not destroy the player
        // or the product list.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (lastSelectPosition == position) {
                    return;
                }

                lastSelectPosition = position;
                setThemeView(lastSelectPosition == 0);
                // Selects the matching tab when the user swipes the pager.
                TabLayout.Tab tab = tabLayout.getTabAt(lastSelectPosition);
                if (tab != null)
                    tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab positions are used directly as pager indexes, so the order of this string array must
        // match fragmentList.
        String[] tabs = getResources().getStringArray(R.array.tabsVideoMain);
        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
        }
        // A second pass replaces each tab's default view with the custom layout and puts the label
        // into its tabLabelView. getTabAt(i) is non-null here because the first loop added every
        // tab.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_elites);

            TextView textView = tab.getCustomView().findViewById(R.id.tabLabelView);
            textView.setText(tabs[i]);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (lastSelectPosition == tab.getPosition()) return;

                lastSelectPosition = tab.getPosition();
                // false jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(lastSelectPosition, false);

                setThemeView(lastSelectPosition == 0);

                // Leaving the player page marks the player fragment as not visible to the user.
                // onResume sets the flag back to true only while page 0 is shown.
                if (lastSelectPosition != 0) {
                    videoPlayFragment.setUserVisibleHint(false);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab only stores its position again; nothing reloads.
                lastSelectPosition = tab.getPosition();
            }
        });

        videoPlayFragment.setOnActionListener(new NewVideoPlayFragment.OnActionListener() {
            @Override
            public void onDownLoad(VideoPlayerInfoBean itemBean) {
                videoManager.download(itemBean);
            }

            @Override
            public void goLogin() {
                UserDataManager.instance().startLoginActivity(VideoMainActivity.this);
            }


            @Override
            public void onBlockAction(int requestCode) {
                // The fragment supplies the request code. onActivityResult passes the result back
                // to videoPlayFragment.
                startActivityForResult(new Intent(VideoMainActivity.this, UserBlockActivity.class), requestCode);
            }

            @Override
            public void goSubscribe(int requestCode) {
                startActivityForResult(new Intent(VideoMainActivity.this, ManageSubscribeCategoryActivity.class), requestCode);

            }

            @Override
            public void onShowProductDetail(VideoPlayerInfoBean itemBean) {
            }

            @Override
            public void onGoProductDetail(VideoPlayerInfoBean itemBean) {
                // The item type chooses where to go: "1" and "2" open the product detail by
                // product id, "3" opens the product URL in WebViewActivity, and any other value
                // shows an illegal-type toast.
                switch (itemBean.getType()) {
                    case "1":
                    case "2":
                        ProductDetailActivity.startInstanceActivity(VideoMainActivity.this, itemBean.getProductId(), null);
                        break;
                    case "3"://url
                        // An exception while building or starting the web intent, such as one from
                        // Uri.parse on a bad URL, ends in an invalid-URL toast instead of a crash.
                        try {
                            startActivity(new Intent(VideoMainActivity.this, WebViewActivity.class)
                                    .putExtra(WebViewActivity.START_INTENT_TITLE, "Product")
                                    .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, Uri.parse(itemBean.getProductUrl())));
                        } catch (Exception e) {
                            ToastHelper.normal(getString(R.string.toast_product_url_invalid));
                            e.printStackTrace();
                        }

                        break;
                    default:
                        ToastHelper.normal(getString(R.string.toast_product_type_illegal));
                        break;
                }
            }
        });

    }


    /**
     * Serves the fragments built in initView from fragmentList, so the pages are the same
     * instances the listeners refer to.
     */
    private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * FragmentPagerAdapter can hand back a fragment that FragmentManager already holds under
         * this page's tag, for example after the activity is recreated. When that fragment is not
         * the instance in fragmentList, it is replaced under the same tag and container. This way
         * the listener set on videoPlayFragment belongs to the fragment on screen.
         * commitAllowingStateLoss lets the swap run even after state has been saved.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            if (fragment != this.getItem(position) && getSupportFragmentManager() != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                fragment = this.getItem(position);
                ft.add(container.getId(), fragment, fragmentTag);
                ft.attach(fragment);
                ft.commitAllowingStateLoss();
            }
            return fragment;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the player fragment, which started the block and subscribe
        // screens through onBlockAction and goSubscribe.
        if (videoPlayFragment != null) {
            videoPlayFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the player visible again only when the player page is the one shown.
        if (lastSelectPosition == 0 && mAdapter != null && videoPlayFragment != null) {
            videoPlayFragment.setUserVisibleHint(true);
        }
    }

    private void setThemeView(boolean bTheme) {
        // bVideo records the last theme applied; true means the player page style.
        bVideo = bTheme;
        if (bTheme) {
            spaceView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            rl_title.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

            addView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_gradient_orange));
            rl_title.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_gradient_orange));

            addView.setVisibility(View.GONE);
        }
    }

    public void OnBackClick() {
        onBackPressed();
    }

    public static void startInstanceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoMainActivity.class));
    }


    public void goAdd() {

        // Users who are not logged in are sent to login, and recording is not started.
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(VideoMainActivity.this);
            return;
        }

        // RxPermissions emits true only if all three permissions are granted. If any is denied,
        // nothing happens, and errors are ignored.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        VideoRecordActivity.startInstanceActivity(VideoMainActivity.this);

                    }
                }, throwable -> {

                });
    }
}
