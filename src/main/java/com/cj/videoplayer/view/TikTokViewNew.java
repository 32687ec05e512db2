package com.cj.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page of the newer video feed; it behaves as TikTokView.
 */
public class TikTokViewNew extends TikTokView {

    public TikTokViewNew(Context context) {
        super(context);
    }

    public TikTokViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
