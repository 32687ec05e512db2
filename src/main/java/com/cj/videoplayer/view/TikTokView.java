/*
 * A feed page that acts as a player control component: attach hands it the ControlWrapper that
 * taps toggle, and onPlayStateChanged shows or hides the cover and error children by play state.
 * Children are looked up by id at each change, so a layout may leave either out.
 */
package com.cj.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.cj.videoplayer.R;
import com.cj.videoplayer.view.control.ControlWrapper;
import com.cj.videoplayer.view.control.IControlComponent;

/**
 * A page of the video feed: its cover, error view and the product views the layout puts in it.
 * A tap on it plays or pauses.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before attach do nothing.
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
    }

    /**
     * The video's address could not be had: the error view shows over the cover.
     */
    public void onGetVideoUrlFailed() {
        // Also used for STATE_ERROR, so an error in playback looks the same as a missing address.
        show(R.id.thumbImageView, true);
        show(R.id.videoErrorView, true);
    }

    private void show(int id, boolean visible) {
        View view = findViewById(id);
        // A missing id is skipped rather than failing.
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle and preparing keep the cover up without the error view; the playing, paused and
        // buffering states hide both so the video shows; an error shows both.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
                show(R.id.thumbImageView, true);
                show(R.id.videoErrorView, false);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                show(R.id.thumbImageView, false);
                show(R.id.videoErrorView, false);
                break;
            case VideoView.STATE_ERROR:
                onGetVideoUrlFailed();
                break;
            // Prepared, completed and start-abort fall here and leave both views as they were,
            // e.g. the cover stays hidden after completion.
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
