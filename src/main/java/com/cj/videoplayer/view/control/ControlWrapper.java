/*
 * Gives a control component a single object to drive playback through. Player calls go to the
 * VideoView, and progress and fade-out calls go back to the controller that created the wrapper,
 * so a component holds neither directly.
 */
package com.cj.videoplayer.view.control;

import android.app.Activity;

import com.cj.videoplayer.view.VideoView;

/**
 * Hands a control component the player and its controller.
 */
public class ControlWrapper {
    private final VideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void togglePlay() {
        // The choice rests on the player's state at the moment of the call: a playing video
        // pauses, and anything else gets start().
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void setMute(boolean isMute) {
        mPlayer.setMute(isMute);
    }

    public boolean isMute() {
        return mPlayer.isMute();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mPlayer.seekTo(pos);
    }

    public int getBufferedPercentage() {
        return mPlayer.getBufferedPercentage();
    }

    public void toggleFullScreen(Activity activity) {
        mPlayer.toggleFullScreen(activity);
    }

    /**
     * A repeated call does nothing while ticks are already running, because the controller guards
     * it.
     */
    public void startProgress() {
        mController.startProgress();
    }

    public void stopProgress() {
        mController.stopProgress();
    }

    public void startFadeOut() {
        mController.startFadeOut();
    }

    public void stopFadeOut() {
        mController.stopFadeOut();
    }
}
