/*
 * Pages through product videos and then product images in one ViewPager, moving a single VideoView
 * between the video pages. Pager indexes 0 to videos.size()-1 are video pages and the remaining
 * indexes are image pages, so the navigation methods turn each request into a pager index on that
 * layout. init() must run before anything else because it inflates the pager and builds the player
 * and its controller. setImageList attaches the adapter, and setVideoList rebuilds the pages and,
 * after a short delay, mounts the player on the first page.
 */
package com.cj.dropshipping.view.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;

public class VideosImagesBanner extends FrameLayout {
    ViewPager viewPager;
    /**
     * The adapter reads videos and imageList each time it is asked, so replacing either list and
     * notifying the adapter changes the pages.
     */
    private VideoBannerAdapter videoBannerAdapter = new VideoBannerAdapter();
    private VideoView videoView;
    private SimpleVideoPlayController videoPlayController;

    TextView indicator;
    private List<String> imageList = new ArrayList<>();
    private List<ProductDetailVideoListBean.VideoList> videos = new ArrayList<>();

    /**
     * No constructor inflates anything, so init() must be called before any method that touches
     * viewPager, indicator or the controller.
     */
    public VideosImagesBanner(Context context) {
        super(context);
    }

    public VideosImagesBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideosImagesBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view and builds one looping player with audio focus turned
     * off. It then attaches a controller to the player and hides the tv_indicator text.
     */
    public void init() {
        View view = View.inflate(getContext(), R.layout.view_video_picture_banner, this);
        viewPager = view.findViewById(R.id.viewpager);
        videoView = new VideoView(getContext());
        indicator = view.findViewById(R.id.tv_indicator);
        indicator.setVisibility(GONE);
        videoView.setEnableAudioFocus(false);
        videoView.setLooping(true);
        videoPlayController = new SimpleVideoPlayController(getContext());
        videoPlayController.init();
        videoView.setVideoController(videoPlayController);
        videoPlayController.hideMuteOnlyView();
        videoPlayController.onPrepared();
    }


    public String getVideoUrl(ProductDetailVideoListBean.VideoList video) {
        if (video != null) {
            //优先采购云的视频显示
            if (!TextUtils.isEmpty(video.getSourcingUrl())) {
                return video.getSourcingUrl();
            } else {
                if (TextUtils.isEmpty(video.getVideoId())) {
                    //没有视频ID的，使用水印视频
                    return "https://" + video.getWatermarkViewUrl();
                } else if (!TextUtils.isEmpty(video.getVideoUrl())) {
                    String videoUrl = video.getVideoUrl();
                    videoUrl = videoUrl.startsWith("http") ? (videoUrl) : ("https://" + video.getVideoUrl());
                    return videoUrl;
                }
            }
        }
        return "";
    }


    /**
     * The list is kept by reference, and attaching the adapter here builds the pages from whatever
     * videos and images are held at that moment.
     */
    public void setImageList(List<String> imgList) {
        imageList = imgList;
        viewPager.setAdapter(videoBannerAdapter);
    }

    /**
     * 视频列表
     * 1.替换为最新数据
     * 2.显示渲染到第一个页面View
     */
    public void setVideoList(List<ProductDetailVideoListBean.VideoList> videoList) {
        // Null is replaced by an empty list so that the adapter count and the size checks
        // elsewhere never meet null.
        videos = (videoList != null ? videoList : new ArrayList<>());
        videoBannerAdapter.notifyDataSetChanged();

        //延迟重写渲染第一次显示的View
        viewPager.setOffscreenPageLimit(videoBannerAdapter.getCount());


        // The offscreen limit equals the page count, so every page stays alive for later tag
        // lookups. After 50 ms the pager's first child is taken as page 0, and the shared player
        // is mounted there with video 0 loaded.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup child = (ViewGroup) viewPager.getChildAt(0);
                // Before any page has been created there is no child, and nothing is mounted.
                if (child == null) {
                    return;
                }

                FrameLayout container = child.findViewById(R.id.container);
                if (container != null) {
                    // A View can have only one parent, so the shared player is detached before
                    // addView; otherwise addView would throw.
                    Utils.removeViewFormParent(videoView);
                    // Index 0 puts the player beneath the container's other children in drawing
                    // order.
                    container.addView(videoView, 0);
                    setUpPosition(0);

                    //显示封面图
                    if (!videos.isEmpty() && !TextUtils.isEmpty(videos.get(0).getCoverURL())) {
                        videoPlayController.setBgImage(videos.get(0).getCoverURL());
                    } else if (imageList.size() > 0) {
                        videoPlayController.setBgImage(imageList.get(0));
                    }
                }
            }
        }, 50);


    }

    /**
     * 获取视频列表
     */
    public List<ProductDetailVideoListBean.VideoList> getVideo() {
        return videos;
    }

    /**
     * 设置视频地址更新地址
     *
     * @param videoId
     * @param playUrl
     */
    public void setVideoUrl(String videoId, String playUrl) {
        // Both arguments must be non-empty. Only the first video whose ID matches takes the new
        // URL, and playback is paused. The player is not given the URL here; it is used the next
        // time setUpPosition reaches that video.
        if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(videoId)) {
            return;
        }

        if (videos == null) {
            videos = new ArrayList<>();
        }
        if (!CommonUtils.listIsEmpty(videos)) {
            for (ProductDetailVideoListBean.VideoList v : videos) {
                if (videoId.equals(v.getVideoId())) {
                    v.setVideoUrl(playUrl);
                    pause();
                    break;
                }
            }
        }
    }

    /**
     * 跳转到显示视频第几个视频
     */
    public void setUpPosition(int position) {
        // An out-of-range position falls back to 0: position 5 with three videos plays video 0. An
        // empty list also becomes 0 and then returns at the next check.
        if (position < 0 || position >= videos.size()) {
            position = 0;
        }
        if (CommonUtils.listIsEmpty(videos)) {
            return;
        }
        ProductDetailVideoListBean.VideoList video = videos.get(position);
        //无地址，不播放
        if (TextUtils.isEmpty(getVideoUrl(video))) {
            // With no address, the player is put into its error state instead of loading anything.
            videoView.onError();
        } else {
            videoView.release();
            // getVideoUrl is evaluated again here, so a URL changed through setVideoUrl is picked
            // up.
            videoView.setUrl(getVideoUrl(video));
            onGetVideoUrlStatus();
        }
    }

    /**
     * 显示指定位置视频
     */
    public void showVideoPosition(int position) {
        // Only positions below the video count do anything. The current video is paused and
        // released, and once the pager has run its pending work the player moves to the tagged
        // page, takes that page's cover and loads that video.
        if (videos.size() > position) {
            pause();
            release();

            // Posted so the child exists. The child tagged with position is taken as that page.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup child = (ViewGroup) viewPager.findViewWithTag(position);
                    if (child == null) {
                        return;
                    }
                    FrameLayout container = child.findViewById(R.id.container);
                    if (container != null) {
                        //显示封面图
                        if (!TextUtils.isEmpty(videos.get(position).getCoverURL())) {
                            videoPlayController.setBgImage(videos.get(position).getCoverURL());
                        } else if (imageList.size() > 0) {
                            videoPlayController.setBgImage(imageList.get(0));
                        }

                        Utils.removeViewFormParent(videoView);
                        container.addView(videoView, 0);
                        setUpPosition(position);
                        videoView.release();
                        play();

                    }
                }
            });
        }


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
     * Page videos.size() is the first image page: with 2 videos and 3 images this moves to page 2.
     */
    public void showPicture() {
        pause();
        if (videoBannerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(videos.size());
        }
    }

    /**
     * 显示指定位置图片
     * position
     */
    public void showPicturePosition(int position) {
        // The position is an absolute pager index covering videos first and then images, and it is
        // checked against the total page count.
        pause();
        if (videoBannerAdapter.getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Page 0 is the first video page whenever any videos exist.
     */
    public void showVideo() {
        if (viewPager == null || videoBannerAdapter == null) {
            return;
        }
        pause();
        if (videoBannerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 显示指定位置视频
     * position
     */
    public void showWareVideo(int position) {
        // Moves only when the position lies within the video pages.
        if (viewPager == null || videoBannerAdapter == null) {
            return;
        }
        pause();
        if (position < videos.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Notifies the controller; setUpPosition calls this right after setting a URL.
     */
    public void onGetVideoUrlStatus() {
        if (videoPlayController != null) {
            videoPlayController.onGetVideoPathStatus();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    class VideoBannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Videos come first, then images: 2 videos and 3 images give 5 pages.
            return videos.size() + imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_img_video_product, container, false);
            // The tag is the adapter position, and showVideoPosition finds a page by that tag
            // through findViewWithTag.
            view.setTag(position);
            final ImageView imageView = view.findViewById(R.id.image_view);
            // A video page only hides its image, which leaves the container for the shared player.
            if (position < videos.size()) {
                container.addView(view);
                imageView.setVisibility(GONE);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view);
                imageView.setVisibility(VISIBLE);
                // The image index is the position minus the video count: position 3 with 2 videos
                // loads imageList item 1, sized to this banner's measured width and height.
                ImageLoader.loadOssImage(getContext(), imageList.get(position - videos.size()), imageView, getMeasuredWidth(), getMeasuredHeight());
                imageView.setOnClickListener(v -> {
                    if (imageView != null) {
                        // The preview receives a copy of the image list and this image's index
                        // within it.
                        ImageListPreviewActivity.startInstanceActivity((Activity) getContext(), new ArrayList<>(imageList), 0, false, true, position - videos.size());
                    }
                });
            }
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which is
            // why setVideoList mounts the player again afterwards.
            return POSITION_NONE;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
