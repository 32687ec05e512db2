/*
 * Shows a full-screen, swipeable preview of a list of images and videos, starting at a chosen
 * item. The list and start index arrive as a sticky ImageVideoViewEvent, which onEvent turns into
 * data and mPreviousPos while initEventAndData registers with the bus, so both are ready before
 * the adapter is filled. Pages whose entry has a network URL show a zoomable image; the others are
 * left for video. One shared VideoView is moved into the selected page's container and played,
 * first after a short delay at start-up and then from onPageSelected on each page change; pausing
 * or destroying the screen pauses or releases it.
 */
package com.cj.dropshipping.general.activity.tool;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.PreviewViewPager;
import com.cj.videoplayer.utils.Utils;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.control.SimpleVideoPlayController;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageVideoListPreviewActivity extends BaseCenterActivity implements ViewPager.OnPageChangeListener {

    View normalContentView;
    TextView indexView;
    TextView indexAllView;
    PreviewViewPager viewPager;
    /**
     * Index of the last selected page, or -1 when none is known; onEvent sets it to the start
     * index and onPageSelected then keeps it in step with the pager.
     */
    protected int mPreviousPos = -1;

    private VideoBannerAdapter mAdapter;
    private VideoView videoView;
    private SimpleVideoPlayController videoPlayController;
    /**
     * Replaced wholesale by onEvent; the adapter copies it once in initEventAndData, so a later
     * replacement does not reach the pages.
     */
    private List<UploadImgBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_image_list_preview_multi;
    }

    @Override
    protected void initEventAndData() {
        normalContentView = findViewById(R.id.normalContentView);
        indexView = findViewById(R.id.indexView);
        indexAllView = findViewById(R.id.indexAllView);
        viewPager = findViewById(R.id.viewpager);

        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_right_close).setOnClickListener(this::onViewClicked);

        // A pending sticky event is delivered while registering, so this must come before addAll
        // below; registering later would leave data empty and the pager with no pages.
        EventBus.getDefault().register(this);

        mAdapter = new VideoBannerAdapter();
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(mAdapter);
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
        // Keeps every page instantiated, so the container of any page exists when the video view
        // is attached to it.
        viewPager.setOffscreenPageLimit(data.size());
        indexView.setVisibility(View.VISIBLE);

        // 1.创建VideoView
        videoView = new VideoView(this);
        // Audio focus is not requested, and the clip starts over by itself when it ends.
        videoView.setEnableAudioFocus(false);
        videoView.setLooping(true);


        // 2.创建控制器
        videoPlayController = new SimpleVideoPlayController(this);
        videoPlayController.setMuteViewGone();//隐藏静音控件
        videoPlayController.init();
        videoPlayController.onPrepared();

        videoPlayController.getVodControlView().hideMuteView();
        videoView.setVideoController(videoPlayController);

        videoView.setMute(false);

        indexAllView.setText(String.format(getString(R.string.label_image_view_index_all), mAdapter.getCount()));
        // Shows the 1-based position; with no start index (-1) it reads 0 until a page is
        // selected.
        indexView.setText(String.valueOf(mPreviousPos + 1));

        // Only a start index inside the list triggers the initial jump and autoplay.
        if (mPreviousPos != -1 && mPreviousPos < data.size()) {
            final UploadImgBean bean = data.get(mPreviousPos);
            // The delay gives the pager time to create and lay out its pages, which the child
            // lookup below needs.
            indexView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen closed within the delay has released the player in onDestroy.
                    if (viewPager != null && !isDestroyed()) {
                        normalContentView.setVisibility(View.VISIBLE);
                        // Because mPreviousPos already equals this position, the onPageSelected
                        // call this causes only pauses and releases the player, leaving the
                        // attaching to the steps below.
                        viewPager.setCurrentItem(mPreviousPos, false);
                        // A video URL wins over a local file, and the local path is used only when
                        // the entry also has a video id; e.g. an entry with videoId and localPath
                        // but no videoUrl plays the local path, while one with only a local path
                        // starts no video.
                        if (!TextUtils.isEmpty(bean.getVideoUrl()) || (!TextUtils.isEmpty(bean.getVideoId()) && !TextUtils.isEmpty(bean.getLocalPath()))) {
                            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                                videoView.setUrl(bean.getVideoUrl());
                            } else if (!TextUtils.isEmpty(bean.getVideoId()) && !TextUtils.isEmpty(bean.getLocalPath())) {
                                videoView.setUrl(bean.getLocalPath());
                            }

                            FrameLayout orientationLayout = viewPager.getChildAt(mPreviousPos).findViewById(R.id.container);
                            // The view must leave its current parent first, since addView rejects
                            // a child that already has one; index 0 puts it beneath the
                            // container's other children.
                            Utils.removeViewFormParent(videoView);
                            orientationLayout.addView(videoView, 0);
                            videoView.release();
                            play();
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Sticky, so an event posted before this screen opened is still delivered on registration, on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageVideoViewEvent event) {
        // An absent or empty list leaves data empty and mPreviousPos at -1.
        if (event == null || CommonUtils.listIsEmpty(event.getData())) return;

        List<UploadImgBean> dataLoad = new ArrayList<>();

        UploadImgBean one = event.getData().get(0);
        // Empty entries are filtered only when the first entry is empty. The index drops by one
        // for each removed entry before it, e.g. [empty, A, B, empty] with index 2 becomes [A, B]
        // with index 1.
        if ((TextUtils.isEmpty(one.getLocalPath()) && TextUtils.isEmpty(one.getNetUrl()) && TextUtils.isEmpty(one.getVideoUrl()))) {
            int index = event.getIndex();
            for (UploadImgBean bean : event.getData()) {
                if (!TextUtils.isEmpty(bean.getLocalPath()) || !TextUtils.isEmpty(bean.getNetUrl()) || !TextUtils.isEmpty(bean.getVideoUrl())) {
                    dataLoad.add(bean);
                } else if (event.getData().indexOf(bean) < index) {
                    // The adjusted index is written back into the event and read below.
                    event.setIndex(event.getIndex() - 1);
                }
            }
        } else {
            dataLoad = event.getData();
        }

        List<UploadImgBean> targetList;
        // When every entry is empty, the unfiltered list is kept; e.g. [empty, empty] with index 1
        // keeps both entries with index 0.
        if (CommonUtils.listIsEmpty(dataLoad)) {
            targetList = event.getData();
        } else {
            targetList = dataLoad;
        }
        mPreviousPos = event.getIndex();

        // Removed so the same event is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        data = targetList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further events reach a finished screen, then frees the player.
        EventBus.getDefault().unregister(this);
        release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        pause();
    }

    public void play() {
        if (videoView != null) {
            // Sound is re-enabled on every start.
            videoView.setMute(false);
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Whatever played on the old page is stopped and released before a new source is set.
        VideoBannerAdapter adapter = (VideoBannerAdapter) viewPager.getAdapter();
        pause();
        release();

        // Skips the start-up call from setCurrentItem, where position already equals mPreviousPos,
        // and the first selection when no start index was given.
        if (mPreviousPos != -1 && mPreviousPos != position) {
            if (adapter != null && mPreviousPos < adapter.getCount()) {
                final UploadImgBean bean = data.get(position);

                // Entries with a network image URL are image pages and get no video.
                if (TextUtils.isEmpty(bean.getNetUrl())) {
                    if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                        videoView.setUrl(bean.getVideoUrl());
                    } else if (!TextUtils.isEmpty(bean.getVideoId()) && !TextUtils.isEmpty(bean.getLocalPath())) {
                        videoView.setUrl(bean.getLocalPath());
                    }

                    // 延迟更新列表UI等待子视图初始完成
                    indexView.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout orientationLayout = viewPager.getChildAt(position).findViewById(R.id.container);
                            // When the page has no container view, nothing is attached or played.
                            if (orientationLayout != null) {
                                Utils.removeViewFormParent(videoView);
                                orientationLayout.addView(videoView, 0);
                                videoView.release();
                                play();
                            }
                        }
                    });
                }
            }
        }

        // Recorded for every selection, including the skipped cases, so the next change compares
        // against it.
        mPreviousPos = position;
        indexView.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // Back goes through the support back handling; the close icon finishes directly.
            onBackPressedSupport();
        } else if (view.getId() == R.id.iv_right_close) {
            finish();
        }
    }

    /**
     * Pager adapter over its own list of entries, building one page view per entry.
     */
    public class VideoBannerAdapter extends PagerAdapter {

        /**
         * Filled only through addAll, which appends.
         */
        private ArrayList<UploadImgBean> items = new ArrayList<>();

        public void addAll(List<UploadImgBean> list) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(list);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UploadImgBean content = items.get(position);
            View imageLayout = LayoutInflater.from(ImageVideoListPreviewActivity.this).inflate(R.layout.item_view_img_video, container, false);
            ImageViewTouch image = imageLayout.findViewById(R.id.image_view);
            // With a network URL the page shows a zoomable image fitted to the screen; otherwise
            // the image is hidden and the page only holds the container the video view is placed
            // into.
            if (!TextUtils.isEmpty(content.getNetUrl())) {
                image.setVisibility(View.VISIBLE);
                image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageLayout);
                // The requested size is the pager's measured width by the screen height minus the
                // status bar.
                ImageLoader.loadOssImage(ImageVideoListPreviewActivity.this,
                        content.getNetUrl(),
                        image,
                        container.getMeasuredWidth(),
                        DpPxUtils.getHeith(ImageVideoListPreviewActivity.this) - CommonUtils.getStatusHeight(ImageVideoListPreviewActivity.this));
                image.setOnClickListener(view -> {
                });
            } else {
                image.setVisibility(View.GONE);
                container.addView(imageLayout);
            }

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed on notifyDataSetChanged, so the pager destroys and
            // rebuilds all of them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }
    }
}
