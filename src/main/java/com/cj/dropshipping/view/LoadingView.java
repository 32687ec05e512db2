package com.cj.dropshipping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinner that turns from the moment it is shown until stop() is called.
 */
public class LoadingView extends ProgressBar {
    private boolean started = true;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isStart() {
        return started;
    }

    public void stop() {
        started = false;
        setIndeterminate(false);
        setVisibility(GONE);
    }
}
