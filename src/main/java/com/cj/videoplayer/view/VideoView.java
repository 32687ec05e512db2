/*
 * Wraps one MediaPlayer at a time inside an inner container that holds the render view beneath the
 * controller. start builds a fresh player and render view and prepares asynchronously; onPrepared
 * then starts playback, and the surface is handed to the player when the texture becomes
 * available. Every play state goes through setPlayState, which records it and tells the controller
 * and then the listeners. Full screen moves the inner container into the activity's decor view and
 * back.
 */
package com.cj.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cj.videoplayer.utils.Utils;
import com.cj.videoplayer.view.control.BaseVideoController;
import com.cj.videoplayer.view.render.RenderViewFactory;
import com.cj.videoplayer.view.render.TextureRenderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player view on the platform's MediaPlayer. Its play states are passed to the
 * controller set on it and to the state listeners. P names the player kind; only MediaPlayer is
 * used.
 */
public class VideoView<P> extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    /**
     * Set when start finds no url; start treats it like idle, so a later call with a url tries
     * again.
     */
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /**
     * Null before the first start and after release; isInPlaybackState checks it before any player
     * call.
     */
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private BaseVideoController mVideoController;
    /**
     * setRenderViewFactory ignores null, so only a non-null factory replaces the default.
     */
    private RenderViewFactory mRenderViewFactory = RenderViewFactory.fit();
    private TextureRenderView mRenderView;
    private Surface mSurface;
    /**
     * Holds the render view and controller, so full screen moves both together.
     */
    private final FrameLayout mPlayerContainer;
    private int mCurrentPlayState = STATE_IDLE;
    private boolean mMute;
    private boolean mLooping;
    private boolean mEnableAudioFocus = true;
    private boolean mFullScreen;
    private int mBufferedPercentage;
    /**
     * Copied before each notify, so a listener may replace the listeners from inside a callback.
     */
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(getContext());
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // A view may have only one parent, so the controller is taken from any old one before
            // being added.
            Utils.removeViewFormParent(controller);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        if (factory != null) {
            mRenderViewFactory = factory;
        }
    }

    /**
     * Replaces the listeners set before.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.clear();
        if (listener != null) {
            mOnStateChangeListeners.add(listener);
        }
    }

    public void setLooping(boolean looping) {
        // Kept so startPlay applies it to each new player.
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    public void setMute(boolean isMute) {
        mMute = isMute;
        if (mMediaPlayer != null) {
            // 0 silences both channels; 1 restores full volume.
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isMute() {
        return mMute;
    }

    /**
     * Starts the url set, or goes on where playback stopped.
     */
    public void start() {
        // Idle, start-abort and error build a new player; the playback states resume the current
        // one. While preparing neither branch runs, as onPrepared starts playback itself.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT
                || mCurrentPlayState == STATE_ERROR) {
            startPlay();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            requestAudioFocus();
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        // Frees any earlier player and surface first, so only one player is held.
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setLooping(mLooping);
        // setMute only reaches an existing player, so the stored mute is applied again here.
        setMute(mMute);
        addRenderView();
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the state goes to error; the player stays
            // held until the next start or release.
            onError();
        }
    }

    private void addRenderView() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
        }
        mRenderView = mRenderViewFactory.createRenderView(getContext());
        mRenderView.setSurfaceTextureListener(this);
        // Index 0 keeps the render view beneath the controller.
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            // Only a playing video pauses; focus is given back so other audio may take over.
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            abandonAudioFocus();
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            // Resumes only a stopped player in a playback state; unlike start it never builds a
            // new player.
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            requestAudioFocus();
        }
    }

    /**
     * Stops and frees the player; the view goes back to idle.
     */
    public void release() {
        // Nothing is held in idle; start-abort and error still pass and are reset.
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        releasePlayer();
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
            mRenderView = null;
        }
        abandonAudioFocus();
        mBufferedPercentage = 0;
        setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            // The surface wraps the old texture, so it is freed with the player.
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Shows the error state (a video that can't be had).
     */
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public long getDuration() {
        // 0 outside the playback states, e.g. while preparing.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            // MediaPlayer.seekTo takes int milliseconds.
            mMediaPlayer.seekTo((int) pos);
        }
    }

    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mBufferedPercentage : 0;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Moves the player over the whole activity, or back into this view.
     */
    public void toggleFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the container from its current parent, this view or the decor view, before adding
        // it to the other.
        Utils.removeViewFormParent(mPlayerContainer);
        if (mFullScreen) {
            addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Flipped after the move: e.g. the first call puts the container in the decor view and
        // reports PLAYER_FULL_SCREEN.
        mFullScreen = !mFullScreen;
        if (mVideoController != null) {
            mVideoController.setPlayerState(mFullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayerStateChanged(mFullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    private boolean isInPlaybackState() {
        // True with a player in prepared, playing, paused, completed, buffering or buffered.
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        // The controller hears each state before the listeners.
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    private void requestAudioFocus() {
        // Muted playback skips the request, as it plays no sound.
        if (mEnableAudioFocus && !mMute) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // Asks for lasting focus on the music stream without a change listener.
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    private void abandonAudioFocus() {
        if (mEnableAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.abandonAudioFocus(null);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Listeners see prepared and then playing, and playback begins without a start call.
        setPlayState(STATE_PREPARED);
        mp.start();
        requestAudioFocus();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onError();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering start and end map to their own states, which TikTokView treats like
            // playing.
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mCurrentPlayState == STATE_PREPARING) {
            setPlayState(STATE_PLAYING);
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Kept for getBufferedPercentage, 0 to 100.
        mBufferedPercentage = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mRenderView != null) {
            mRenderView.setVideoSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Without a player the texture is not used; startPlay creates the player before adding the
        // render view, so its texture finds one.
        if (mMediaPlayer != null) {
            Surface oldSurface = mSurface;
            mSurface = new Surface(surface);
            // The new surface is set before the old one is freed, so the player never holds a
            // freed surface.
            mMediaPlayer.setSurface(mSurface);
            if (oldSurface != null) {
                oldSurface.release();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * setOnStateChangeListener keeps at most one of these at a time.
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
