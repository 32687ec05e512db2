package com.cj.videoplayer.view.control;

import android.view.View;
import android.view.animation.Animation;

/**
 * A part of a video controller (progress bar, cover, error view...) told of the player's states.
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
