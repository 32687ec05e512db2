/*
 * Shows a list of image URLs as swipeable full-screen pages, passed in as an Intent extra together
 * with options for the start page, a delete button, a close icon and a page-index label.
 * initEventAndData reads those extras, fills PreviewPagerAdapter and applies the chosen mode.
 * onPageSelected keeps mPreviousPos and the index label up to date, and resets the page being
 * left. Deleting pages changes the adapter's list, and going back returns the remaining URLs as
 * the result, except in index mode.
 */
package com.cj.dropshipping.general.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.PreviewItemFragment;
import com.cj.dropshipping.view.PreviewPagerAdapter;
import com.cj.dropshipping.view.PreviewViewPager;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;

@Route(path = "/app/main/image/ImageListPreviewActivity")
public class ImageListPreviewActivity extends BaseCenterActivity implements PreviewItemFragment.OnFragmentInteractionListener, ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys; index mode is set only by startInstanceActivityForComments.
     */
    private static final String FUNCTION_INDEX = "FUNCTION_INDEX";
    private static final String FUNCTION_POSITION = "FUNCTION_POSITION";
    private static final String FUNCTION_SHOW_CLOSE_VIEW = "FUNCTION_SHOW_CLOSE_VIEW";
    PreviewViewPager viewPager;
    /**
     * Index of the page shown last, so the page being left can be reset; it starts at the
     * requested start position from the Intent.
     */
    protected int mPreviousPos = -1;
    private PreviewPagerAdapter mAdapter;
    LinearLayout mTopLayout;
    TextView tvLeft;
    ImageView ivRight;
    ImageView iv_back;
    ImageView iv_right_close;
    TextView indexView;

    private boolean mIsTopHide = false;//  show or close top layout
    private boolean bShowClose = false; //  show close icon instead of back
    private boolean bShowIndex = false; //  show page index

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the bottom for the navigation bar before the
        // layout is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_image_list_preview;
    }

    @Override
    protected void initEventAndData() {
        tvLeft = findViewById(R.id.tv_left);
        indexView = findViewById(R.id.indexView);
        ivRight = findViewById(R.id.iv_right);
        viewPager = findViewById(R.id.viewpager);
        mTopLayout = findViewById(R.id.layout_title);
        iv_back = findViewById(R.id.iv_back);
        iv_right_close = findViewById(R.id.iv_right_close);
        iv_back.setOnClickListener(this::onViewClicked);
        ivRight.setOnClickListener(this::onViewClicked);
        iv_right_close.setOnClickListener(this::onViewClicked);
        ArrayList<String> urlList = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT);
        ArrayList<String> items = new ArrayList<>();
        // A missing list extra leaves an empty pager instead of a null list.
        if (urlList != null) {
            items = urlList;
        }
        // Defaults to true, so the delete button shows unless a caller turns it off.
        boolean isShowRightView = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, true);
        //default selection 0
        mPreviousPos = getIntent().getIntExtra(FUNCTION_POSITION, 0);
        bShowClose = getIntent().getBooleanExtra(FUNCTION_SHOW_CLOSE_VIEW, false);
        bShowIndex = getIntent().getBooleanExtra(FUNCTION_INDEX, false);
        //init viewpager
        mAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(mAdapter);
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
        ivRight.setVisibility(isShowRightView ? View.VISIBLE : View.GONE);
        // The jump has no animation; because onPageSelected may not fire for the starting page,
        // the index label is set by hand below. E.g. position 2 of 5 images formats the label with
        // 3 and 5.
        viewPager.setCurrentItem(mPreviousPos, false);
        if (bShowClose) {
            iv_back.setImageResource(R.mipmap.ic_search_close);
        }
        if (bShowIndex) {
            indexView.setText(String.format(getString(R.string.label_image_view_index), mPreviousPos + 1, mAdapter.getCount()));
            iv_right_close.setVisibility(View.VISIBLE);
            indexView.setVisibility(View.VISIBLE);
            // Index mode shows only the label and the close icon, hiding both back and delete.
            ivRight.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        PreviewPagerAdapter adapter = (PreviewPagerAdapter) viewPager.getAdapter();
        // Skips the reset on the first selection and when the same page is selected again.
        if (mPreviousPos != -1 && mPreviousPos != position && adapter != null) {
            // After a delete the old index can be past the end. E.g. with 3 images, deleting the
            // one at index 2 leaves a count of 2, so index 2 is no longer valid.
            if (mPreviousPos < adapter.getCount()) {
                // Gets the fragment of the page being left through the adapter and calls its
                // resetView.
                PreviewItemFragment fragment = (PreviewItemFragment) adapter.instantiateItem(viewPager, mPreviousPos);
                fragment.resetView();
            }
        }
        mPreviousPos = position;
        if (bShowIndex) {
            indexView.setText(String.format(getString(R.string.label_image_view_index), mPreviousPos + 1, mAdapter.getCount()));
        }
    }

    /**
     * Called by a page fragment; it toggles the title bar only in the plain mode. The bar slides
     * by its measured height plus the status bar height, and because translationYBy is relative,
     * the hide and show moves must alternate for the bar to return to where it started.
     */
    @Override
    public void onClick() {
        if (!bShowClose && !bShowIndex) {
            if (mIsTopHide) {
                mTopLayout.animate().setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(mTopLayout.getMeasuredHeight() + CommonUtils.getStatusHeight(this))
                        .start();
            } else {
                mTopLayout.animate().setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(-(mTopLayout.getMeasuredHeight() + CommonUtils.getStatusHeight(this)))
                        .start();
            }
            mIsTopHide = !mIsTopHide;
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressedSupport();
        } else if (view.getId() == R.id.iv_right) {
            // Deletes the image on the current page; when the last one is removed, it leaves
            // through the back path so the now-empty list is returned.
            int curPos = viewPager.getCurrentItem();
            mAdapter.removeAtPosition(curPos);
            if (mAdapter.getCount() <= 0) {
                onBackPressedSupport();
            }
        } else if (view.getId() == R.id.iv_right_close) {
            // Leaves without setting a result.
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Index mode is opened with startActivity and no request code, so no result list is set.
        if (!bShowIndex) {
            sendBackResult();
        }
        super.onBackPressedSupport();
    }

    public void sendBackResult() {
        Intent mIntent = new Intent();
        // Returns the adapter's current URLs, which leaves out any images deleted here.
        mIntent.putStringArrayListExtra(RESULT_ACTIVITY_INTENT, mAdapter.getItems());
        setResult(Activity.RESULT_OK, mIntent);
    }

    /**
     * Shortcut that keeps the delete button, no close icon and a start page of 0.
     */
    public static void startInstanceActivity(Activity mActivity, ArrayList<String> urlList, int requestCode) {
        startInstanceActivity(mActivity, urlList, requestCode, true);
    }

    public static void startInstanceActivity(Activity mActivity, ArrayList<String> urlList, int requestCode, boolean isShowRightView) {
        startInstanceActivity(mActivity, urlList, requestCode, isShowRightView, false, 0);
    }

    /**
     * Opens index mode without a result; the delete-button extra is not set, but index mode hides
     * that button anyway.
     */
    public static void startInstanceActivityForComments(Activity mActivity, ArrayList<String> urlList, int position) {
        if (CommonUtils.listIsEmpty(urlList)) {
            return;
        }
        Intent mIntent = new Intent(mActivity, ImageListPreviewActivity.class);
        mIntent.putStringArrayListExtra(START_ACTIVITY_INTENT, urlList);
        mIntent.putExtra(FUNCTION_INDEX, true);
        mIntent.putExtra(FUNCTION_POSITION, position);
        mActivity.startActivity(mIntent);
    }

    public static void startInstanceActivity(Activity mActivity, ArrayList<String> urlList, int requestCode, boolean isShowRightView, boolean isShowClose, int position) {
        // An empty list returns without starting the screen.
        if (CommonUtils.listIsEmpty(urlList)) {
            return;
        }
        Intent mIntent = new Intent(mActivity, ImageListPreviewActivity.class);
        mIntent.putStringArrayListExtra(START_ACTIVITY_INTENT, urlList);
        mIntent.putExtra(START_ACTIVITY_INTENT_BUNDLE, isShowRightView);
        mIntent.putExtra(FUNCTION_SHOW_CLOSE_VIEW, isShowClose);
        mIntent.putExtra(FUNCTION_POSITION, position);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

}
