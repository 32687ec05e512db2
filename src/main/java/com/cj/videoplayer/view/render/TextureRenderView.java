package com.cj.videoplayer.view.render;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface the video is drawn on, measured to the video's size: fitted inside the player,
 * or filling it and cropped at the sides when centerCrop is set.
 */
public class TextureRenderView extends TextureView {
    private int mVideoWidth;
    private int mVideoHeight;
    private final boolean mCenterCrop;

    public TextureRenderView(Context context, boolean centerCrop) {
        super(context);
        mCenterCrop = centerCrop;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Compares width/height ratios as products, to stay in integers.
        boolean videoWider = (long) mVideoWidth * height > (long) width * mVideoHeight;
        if (videoWider != mCenterCrop) {
            height = (int) ((long) width * mVideoHeight / mVideoWidth);
        } else {
            width = (int) ((long) height * mVideoWidth / mVideoHeight);
        }
        setMeasuredDimension(width, height);
    }
}
