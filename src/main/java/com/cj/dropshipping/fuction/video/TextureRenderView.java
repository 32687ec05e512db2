package com.cj.dropshipping.fuction.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface a video plays on. With a video size it keeps the video's aspect: ratio 0 fits the
 * video inside the view, any other ratio fills the view (cropping).
 */
public class TextureRenderView extends TextureView {
    private int videoWidth;
    private int videoHeight;
    private int displayRatio;

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispalyRatio(int displayRatio) {
        this.displayRatio = displayRatio;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scaleW = (float) width / videoWidth;
            float scaleH = (float) height / videoHeight;
            float scale = displayRatio == 0 ? Math.min(scaleW, scaleH) : Math.max(scaleW, scaleH);
            width = Math.round(videoWidth * scale);
            height = Math.round(videoHeight * scale);
        }
        setMeasuredDimension(width, height);
    }
}
