/*
 * Shows a ViewPager whose page 0 is a single muted, looping video player and whose later pages are
 * images from a URL list, with a "current/total" label over image pages. init() must run first,
 * because it inflates the layout and creates the player and controller that most other methods use
 * without null checks. A usual order is init(), setImageList(), setVideo() or setVideoUrl(), then
 * setUp(). play() and pause() only resume or pause the player. The inner adapter reads this view's
 * imageList, video and hideIndicator fields. setListener() makes the controller's error image ask
 * the listener for a new URL by video id.
 */
package com.cj.dropshipping.view.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.videoplayer.utils.Utils;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.control.SimpleVideoPlayController;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MineLogUtils;

/**
 * 视频产品banner，第一张是视频
 */
public class VideoBanner extends FrameLayout {
    ViewPager viewPager;
    TextView indicator;
    private VideoView videoView;
    private SimpleVideoPlayController videoPlayController;
    private OnVideoActionListener listener;

    /**
     * Created with the view but only attached to the pager in setImageList(), so the pager has no
     * pages before that call.
     */
    private VideoBannerAdapter videoBannerAdapter = new VideoBannerAdapter();
    /**
     * Holds the caller's list itself after setImageList(); the adapter and the preview screen read
     * it on demand.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Null until setVideo() or setVideoUrl(); getVideoUrl() and the error-image click both handle
     * null.
     */
    private ProductDetailVideoListBean.VideoList video;
    /**
     * Once set, setPrimaryItem() never shows the label again; nothing here clears it.
     */
    private boolean hideIndicator;

    public VideoBanner(Context context) {
        super(context);
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this view as root attaches the layout to it. The player is built in code
     * rather than taken from the layout, so the adapter can move that one instance into page 0.
     */
    public void init() {
        View view = View.inflate(getContext(), R.layout.view_video_picture_banner, this);
        viewPager = view.findViewById(R.id.viewpager);
        videoView = new VideoView<>(getContext());
        indicator = view.findViewById(R.id.tv_indicator);
        indicator.setVisibility(GONE);
        videoView.setEnableAudioFocus(false);
        videoView.setLooping(true);
        videoPlayController = new SimpleVideoPlayController(getContext());
        videoPlayController.init();
        videoView.setVideoController(videoPlayController);
        videoView.setMute(true);
        videoPlayController.onPrepared();
        MineLogUtils.e("视频播放banner被初始化一次");
    }

    /**
     * The error-image click is wired only if init() has already created the controller; before
     * that, the listener is just stored. A click passes the current video's id, and does nothing
     * while video is null.
     */
    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
        if (videoPlayController != null && videoPlayController.getVodControlView() != null) {
            ImageView imageView = videoPlayController.getVodControlView().findViewById(com.cj.videoplayer.R.id.videoErrorImageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && video != null) {
                        listener.onReloadVideoUrl(video.getVideoId());
                    }
                }
            });
        }
    }

    public String getVideoUrl(ProductDetailVideoListBean.VideoList video) {
        if (video != null) {
            if (!TextUtils.isEmpty(video.getSourcingUrl())) {
                return video.getSourcingUrl();
            } else if (TextUtils.isEmpty(video.getVideoId()) && !TextUtils.isEmpty(video.getWatermarkViewUrl())) {
                return "https://" + video.getWatermarkViewUrl();
            } else if (!TextUtils.isEmpty(video.getVideoUrl())) {
                String videoUrl = video.getVideoUrl();
                if (!videoUrl.startsWith("http")) {
                    videoUrl = "https://" + video.getVideoUrl();
                }
                return videoUrl;
            }
        }
        return "";
    }

    /**
     * Setting the adapter again rebuilds every page. The first image also becomes the controller's
     * background for the video page. An empty list leaves only the video page.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
        viewPager.setAdapter(videoBannerAdapter);
        if (imageList.size() > 0) {
            videoPlayController.setBgImage(imageList.get(0));
        }
    }

    public void setVideo(ProductDetailVideoListBean.VideoList video) {
        this.video = video;
    }

    public ProductDetailVideoListBean.VideoList getVideo() {
        return video;
    }

    /**
     * Only the video URL field is replaced, so getVideoUrl() still prefers a sourcing URL or the
     * watermark case if the video has one. Nothing is loaded here; setUp() does that.
     */
    public void setVideoUrl(String url) {
        if (video == null) {
            video = new ProductDetailVideoListBean.VideoList();
        }
        video.setVideoUrl(url);
        pause();
    }

    /**
     * With no usable URL, the player is put into its error state instead of being given an empty
     * address. Releasing first drops the previous source before the new URL is set.
     */
    public void setUp() {
        if (TextUtils.isEmpty(getVideoUrl(video))) {
            videoView.onError();
            return;
        }
        videoView.release();
        videoView.setUrl(getVideoUrl(video));
        onGetVideoUrlStatus();
    }

    public void play() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * getCount() is at least 1 even with no images, so this check always passes. ViewPager clamps
     * page 1 to the last page when there are no images.
     */
    public void showPicture() {
        if (videoBannerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * position is a zero-based image index, and page = index + 1. With 3 images (4 pages), index 2
     * opens page 3 and index 5 is ignored.
     */
    public void showPicturePosition(int position) {
        if (videoBannerAdapter.getCount() > position) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    public void showVideo() {
        if (viewPager != null && videoBannerAdapter != null && videoBannerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    public void onGetVideoUrlStatus() {
        if (videoPlayController != null) {
            videoPlayController.onGetVideoPathStatus();
        }
    }

    public void hideIndicator() {
        hideIndicator = true;
        indicator.setVisibility(GONE);
    }

    /**
     * Has one more page than there are images: page 0 is the video and page n shows image n-1.
     */
    class VideoBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList.size() + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent, so the shared player is detached from wherever it
            // was before being added here. The posted pause runs after it is attached, so a
            // rebuilt video page comes back paused.
            if (position == 0) {
                Utils.removeViewFormParent(videoView);
                container.addView(videoView);
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        pause();
                    }
                });
                return videoView;
            }
            ImageView imageView = new ImageView(VideoBanner.this.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            // Loads the image at the banner's measured size, which is 0 before the first layout
            // pass.
            ImageLoader.loadOssImage(VideoBanner.this.getContext(), imageList.get(position - 1), imageView, getMeasuredWidth(), getMeasuredHeight());
            imageView.setOnClickListener(v -> {
                if (imageView != null) {
                    // Opens the preview with a copy of the list, positioned at the tapped image.
                    ImageListPreviewActivity.startInstanceActivity((Activity) getContext(), new ArrayList<>(imageList), 0, false, true, position - 1);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Leaving the video page pauses the player. The label counts images only: with 3 images,
         * page 2 shows "2/3".
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (position == 0) {
                indicator.setVisibility(GONE);
            } else {
                pause();
                if (hideIndicator) {
                    return;
                }
                indicator.setVisibility(VISIBLE);
                indicator.setText(String.format("%d/%d", position, getCount() - 1));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page whenever the data set
            // is reported changed.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Does nothing if init() has not yet created the pager.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    public interface OnVideoActionListener {
        void onReloadVideoUrl(String videoId);
    }
}
