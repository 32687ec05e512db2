package com.cj.videoplayer.view.control;

import android.content.Context;
import android.util.AttributeSet;

import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.VodControlView;

/**
 * The plain controller: a VodControlView (play/pause, progress, mute, cover, error).
 */
public class SimpleVideoPlayController extends BaseVideoController {
    private VodControlView vodControlView;
    private boolean muteViewGone;

    public SimpleVideoPlayController(Context context) {
        super(context);
    }

    public SimpleVideoPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Adds the control view.
     */
    public void init() {
        if (vodControlView == null) {
            vodControlView = new VodControlView(getContext());
            addControlComponent(vodControlView, false);
        }
        if (muteViewGone) {
            vodControlView.hideMuteOnlyView();
        }
    }

    /**
     * Shows the control view ready to play.
     */
    public void onPrepared() {
        if (vodControlView != null) {
            vodControlView.onPlayStateChanged(VideoView.STATE_PREPARED);
        }
    }

    /**
     * The video's address is known: the cover and the play button show.
     */
    public void onGetVideoPathStatus() {
        if (vodControlView != null) {
            vodControlView.onPlayStateChanged(VodControlView.STATUS_ON_GET_VIDEO_PATH);
        }
    }

    public VodControlView getVodControlView() {
        return vodControlView;
    }

    public void setBgImage(String imageUrl) {
        if (vodControlView != null) {
            vodControlView.setBgImage(imageUrl);
        }
    }

    public void hideMuteOnlyView() {
        if (vodControlView != null) {
            vodControlView.hideMuteOnlyView();
        }
    }

    /**
     * Hides the mute button, now or when init() adds the control view.
     */
    public void setMuteViewGone() {
        muteViewGone = true;
        hideMuteOnlyView();
    }
}
