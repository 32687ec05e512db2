/*
 * Manages the player's control components. It tells each of them the player's play and player
 * states, pushes them the playing position once a second and hides them a while after
 * startFadeOut. The components are kept in the order they were added. Those added before
 * setMediaPlayer are attached there, and those added later are attached at once. Play state
 * STATE_IDLE drops the private components and stops the progress ticks.
 */
package com.cj.videoplayer.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cj.videoplayer.view.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A player's controller: holds the control components, passes them the player's states and
 * ticks their progress while playing.
 */
public abstract class BaseVideoController extends FrameLayout {
    /**
     * Milliseconds between progress pushes while the video plays.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Milliseconds from startFadeOut until every component is told the controls are hidden.
     */
    private static final int FADE_OUT_DELAY = 4000;

    /**
     * Null until setMediaPlayer runs, so mShowProgress checks it before reading the player.
     */
    protected ControlWrapper mControlWrapper;
    /**
     * Component to whether it is private (its view is not added to this controller).
     */
    protected final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    /**
     * Starts true, and in the code here only mFadeOut changes it.
     */
    private boolean mShowing = true;
    /**
     * True while an mShowProgress chain is pending, so startProgress never starts a second chain
     * that would tick twice a second.
     */
    private boolean mProgressRunning;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null) {
                return;
            }
            // Both values are narrowed to int for setProgress, which takes duration first and then
            // position.
            int position = (int) mControlWrapper.getCurrentPosition();
            int duration = (int) mControlWrapper.getDuration();
            for (IControlComponent component : mControlComponents.keySet()) {
                component.setProgress(duration, position);
            }
            // The runnable reposts itself only while playing. Once paused it ends the chain and
            // clears the flag so a later startProgress can begin again.
            if (mControlWrapper.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            } else {
                mProgressRunning = false;
            }
        }
    };

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            mShowing = false;
            for (IControlComponent component : mControlComponents.keySet()) {
                // No animation is handed to the components.
                component.onVisibilityChanged(false, null);
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout id of 0 means the subclass builds its views in code. The id is read during
        // construction, before the subclass's own fields are set, so it must not depend on them.
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Whether to warn before playing over a mobile network.
     */
    public boolean showNetWarning() {
        return false;
    }

    /**
     * Called by the VideoView this controller is set on.
     */
    public void setMediaPlayer(VideoView player) {
        // Each call makes a new wrapper and re-attaches every component already registered to it.
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        // Putting an existing component again keeps its place in the order but replaces its
        // private flag.
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        // A view is added only when the component is not private and the view is not already a
        // child here. A view held by another parent is moved. Index 0 puts it beneath the existing
        // children.
        if (view != null && !isPrivate && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        // remove returns TRUE only for a private component. A non-private or unknown component
        // takes this branch, and its view is removed from this layout.
        if (!Boolean.TRUE.equals(mControlComponents.remove(component))) {
            removeView(component.getView());
        }
    }

    /**
     * Private components belong to a list item; they are dropped when the player moves on.
     */
    public void removeAllPrivateComponents() {
        // Removing from the values view removes the map entries. Private views were never added,
        // so no views leave the layout.
        mControlComponents.values().removeIf(Boolean.TRUE::equals);
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
        // Every component, private ones included, hears STATE_IDLE before the private ones are
        // dropped.
        if (playState == VideoView.STATE_IDLE) {
            removeAllPrivateComponents();
            stopProgress();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
    }

    public void startProgress() {
        if (mProgressRunning) {
            return;
        }
        mProgressRunning = true;
        // post runs the first tick on the next pass of the message queue, not after a full
        // interval.
        post(mShowProgress);
    }

    public void stopProgress() {
        // When the chain ended by itself because playback stopped, the flag is already false and
        // nothing is pending.
        if (!mProgressRunning) {
            return;
        }
        removeCallbacks(mShowProgress);
        mProgressRunning = false;
    }

    public void startFadeOut() {
        // Cancelling first restarts the 4000 ms wait instead of queueing a second hide.
        stopFadeOut();
        postDelayed(mFadeOut, FADE_OUT_DELAY);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public boolean isShowing() {
        return mShowing;
    }
}
