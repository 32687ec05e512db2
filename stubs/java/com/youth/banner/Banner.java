// Stand-in for Banner 1.4 (not served by any registry): pages the given images through the
// ImageLoader in a looping ViewPager (pager item 1 is the first image; the item before it and the
// one after the last are copies of the last and first), shows a dot or "n/total" indicator, plays
// automatically through a Handler, and reports clicks and page changes with image positions.
// Its pager and number indicator carry the app's ids bannerViewPager and numIndicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * start() must follow the setters: it rebuilds the indicators and the adapter, moves to item 1 and
 * schedules autoplay, so later setter calls take effect only on the next start() or update().
 * Autoplay reschedules itself after each step and stops on detach, stopAutoPlay or releaseBanner.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final BannerViewPager viewPager;
    private final TextView numIndicator;
    private final LinearLayout circleIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageListener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (count() > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() % (count() + 1) + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new BannerViewPager(context);
        viewPager.setId(idOf("bannerViewPager"));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        numIndicator = new TextView(context);
        numIndicator.setId(idOf("numIndicator"));
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setPadding(pad, pad / 4, pad, pad / 4);
        numIndicator.setBackgroundColor(0x80000000);
        addView(numIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        circleIndicator = new LinearLayout(context);
        circleIndicator.setPadding(pad, pad, pad, pad);
        addView(circleIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(this);
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int count() {
        return images.size();
    }

    /** Image position of pager item. */
    private int toRealPosition(int item) {
        int n = count();
        return n == 0 ? 0 : ((item - 1) % n + n) % n;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public Banner start() {
        setIndicator();
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(count() > 0 ? 1 : 0, false);
        startAutoPlay();
        return this;
    }

    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    /**
     * This stub does not pause autoplay while a finger is on the banner, as Banner does by
     * stopping it on touch down and restarting it on release.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && count() > 1) handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    public void releaseBanner() {
        handler.removeCallbacksAndMessages(null);
    }

    private void setIndicator() {
        // Only NUM_INDICATOR and CIRCLE_INDICATOR show anything here; Banner's title styles also
        // draw titles, which this stub never does.
        numIndicator.setVisibility(bannerStyle == BannerConfig.NUM_INDICATOR && count() > 0 ? VISIBLE : GONE);
        circleIndicator.removeAllViews();
        circleIndicator.setVisibility(bannerStyle == BannerConfig.CIRCLE_INDICATOR && count() > 1 ? VISIBLE : GONE);
        circleIndicator.setGravity(indicatorGravity == BannerConfig.LEFT ? Gravity.START
                : indicatorGravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            circleIndicator.addView(dot, lp);
        }
        showPosition(0);
    }

    private void showPosition(int position) {
        numIndicator.setText((position + 1) + "/" + count());
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            circleIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) pageListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        int real = toRealPosition(position);
        showPosition(real);
        if (pageListener != null) pageListener.onPageSelected(real);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // settled on a copy: jump to the image it copies
        int item = viewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE && count() > 0) {
            if (item == 0) viewPager.setCurrentItem(count(), false);
            else if (item == count() + 1) viewPager.setCurrentItem(1, false);
        }
        if (pageListener != null) pageListener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count() == 0 ? 0 : count() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int item) {
            final int real = toRealPosition(item);
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) view = new android.widget.ImageView(getContext());
            if (bannerListener != null) {
                view.setOnClickListener(v -> bannerListener.OnBannerClick(real));
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(real), view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
