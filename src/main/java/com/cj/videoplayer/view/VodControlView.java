/*
 * Control overlay for an on-demand video player. It inflates its own layout, sends taps on the
 * container to the ControlWrapper to toggle play, and shows or hides the play icon, cover image,
 * error icon and Lottie loading animation to match each play state. Progress comes in through
 * setProgress and goes out through the SeekBar listener, which turns bar positions back into
 * player positions. attach must run before any state, progress or click callback, since those use
 * mControlWrapper. Once hideMuteView has run, bNoImg makes every later state change hide the
 * overlays without showing any.
 */
package com.cj.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cj.videoplayer.R;
import com.cj.videoplayer.utils.PlayerUtils;
import com.cj.videoplayer.view.control.ControlWrapper;
import com.cj.videoplayer.view.control.IControlComponent;

import moudle.cj.common.utils.ImageLoader;

/**
 * 用于控制播放器的播放/暂停，进度显示，静音
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * An extra state value outside the VideoView states; callers pass it to onPlayStateChanged,
     * which then shows the cover image and the play icon together.
     */
    public static final int STATUS_ON_GET_VIDEO_PATH = -999;

    /**
     * Set by attach and null until then.
     */
    protected ControlWrapper mControlWrapper;

    private TextView videoTimeView;
    private SeekBar videoProgressBar;
    private ImageView playPauseImageView;
    private FrameLayout baseLayout;
    private ImageView muteImageView;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while true, setProgress ignores
     * player updates so they cannot move the thumb away from the finger.
     */
    private boolean mIsDragging;
    /**
     * Set by hideMuteView and never cleared in this class; while true, onPlayStateChanged hides
     * all overlays and shows none.
     */
    private boolean bNoImg;
    private ImageView videoBgImageView;
    private ImageView videoErrorImageView;
    private LottieAnimationView lottieAnimationView;

    /**
     * All three constructors inflate and look up the same views, so a change to one must be copied
     * to the others; the mute icon starts as the muted image until attach replaces it.
     */
    public VodControlView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.include_vod_video, this, true);
        videoTimeView = findViewById(R.id.videoTimeView);
        videoProgressBar = findViewById(R.id.videoProgressBar);
        videoProgressBar.setOnSeekBarChangeListener(this);
        playPauseImageView = findViewById(R.id.playPauseImageView);
        baseLayout = findViewById(R.id.layout_container);
        muteImageView = findViewById(R.id.muteImageView);
        videoBgImageView = findViewById(R.id.videoBgImageView);
        videoErrorImageView = findViewById(R.id.videoErrorImageView);

        baseLayout.setOnClickListener(this);

        muteImageView.setImageResource(R.mipmap.ic_video_mute);

        lottieAnimationView = findViewById(R.id.cjVideoLoadingView);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.include_vod_video, this, true);
        videoTimeView = findViewById(R.id.videoTimeView);
        videoProgressBar = findViewById(R.id.videoProgressBar);
        videoProgressBar.setOnSeekBarChangeListener(this);
        playPauseImageView = findViewById(R.id.playPauseImageView);
        baseLayout = findViewById(R.id.layout_container);
        muteImageView = findViewById(R.id.muteImageView);
        videoBgImageView = findViewById(R.id.videoBgImageView);
        videoErrorImageView = findViewById(R.id.videoErrorImageView);

        baseLayout.setOnClickListener(this);

        muteImageView.setImageResource(R.mipmap.ic_video_mute);

        lottieAnimationView = findViewById(R.id.cjVideoLoadingView);
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.include_vod_video, this, true);
        videoTimeView = findViewById(R.id.videoTimeView);
        videoProgressBar = findViewById(R.id.videoProgressBar);
        videoProgressBar.setOnSeekBarChangeListener(this);
        playPauseImageView = findViewById(R.id.playPauseImageView);
        baseLayout = findViewById(R.id.layout_container);
        muteImageView = findViewById(R.id.muteImageView);
        videoBgImageView = findViewById(R.id.videoBgImageView);
        videoErrorImageView = findViewById(R.id.videoErrorImageView);

        baseLayout.setOnClickListener(this);

        muteImageView.setImageResource(R.mipmap.ic_video_mute);

        lottieAnimationView = findViewById(R.id.cjVideoLoadingView);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {

        this.mControlWrapper = controlWrapper;


        // The mute setup is posted to run later on the UI thread; it unmutes the player, sets the
        // icon from the state read back through isMute, and wires the button to flip that state.
        muteImageView.post(new Runnable() {
            @Override
            public void run() {
                mControlWrapper.setMute(false);
                muteImageView.setImageResource(mControlWrapper.isMute() ? R.mipmap.ic_video_mute : R.mipmap.ic_video_unmute);
                muteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mControlWrapper.setMute(!mControlWrapper.isMute());
                        muteImageView.setImageResource(mControlWrapper.isMute() ? R.mipmap.ic_video_mute : R.mipmap.ic_video_unmute);
                    }
                });
            }
        });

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
        // Each state first hides all four overlays and stops the animation, so each case below
        // only turns on what it needs.
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.setVisibility(GONE);

        playPauseImageView.setVisibility(GONE);
        videoBgImageView.setVisibility(GONE);
        videoErrorImageView.setVisibility(GONE);
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Idle and playback completed clear both the played and the buffered bars.
                videoProgressBar.setProgress(0);
                videoProgressBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                // Restarts the wrapper's periodic progress updates, which arrive through
                // setProgress.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_START_ABORT:
                if (bNoImg) {
                    return;
                }
                playPauseImageView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                if (bNoImg) {
                    return;
                }
                videoErrorImageView.setVisibility(VISIBLE);
                break;

            case STATUS_ON_GET_VIDEO_PATH:
                if (bNoImg) {
                    return;
                }
                videoBgImageView.setVisibility(VISIBLE);
                playPauseImageView.setVisibility(VISIBLE);
                break;
            // Buffering shows the looping loading animation; the next state change hides it again.
            case VideoView.STATE_BUFFERING:
                if (bNoImg) {
                    return;
                }
                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        if (videoProgressBar != null) {
            // A duration of zero or less disables the bar, so the user cannot seek within an
            // unknown length.
            if (duration > 0) {
                videoProgressBar.setEnabled(true);
                // The ratio is computed in double, so integer division cannot truncate it to zero;
                // e.g. position 30000, duration 120000 and max 1000 give 250.
                int pos = (int) (position * 1.0 / duration * videoProgressBar.getMax());
                videoProgressBar.setProgress(pos);
                videoProgressBar.setProgress(pos);
            } else {
                videoProgressBar.setEnabled(false);
            }

            int percent = mControlWrapper.getBufferedPercentage();
            if (percent >= 95) { //缓冲达到95%及以上时视为已缓冲完
                videoProgressBar.setSecondaryProgress(videoProgressBar.getMax());
                videoProgressBar.setSecondaryProgress(videoProgressBar.getMax());
            } else {
                // Below 95 the buffered bar is percent times ten, e.g. 40 percent gives secondary
                // progress 400.
                videoProgressBar.setSecondaryProgress(percent * 10);
                videoProgressBar.setSecondaryProgress(percent * 10);
            }
        }

        if (videoTimeView != null) {
            // The time label shows the current position even when the duration is unknown.
            videoTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }


    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        // Only the container toggles play; the mute button has its own listener, set in attach.
        if (v.getId() == R.id.layout_container) {
            mControlWrapper.togglePlay();
        }

    }

    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates and auto-hide, so the thumb and controls stay put while the user
        // drags.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the thumb back into a player position, e.g. duration 120000, progress 250 and
        // max 1000 give 30000; the result is cast to int for seekTo before updates and fade-out
        // resume.
        long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / videoProgressBar.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes made by setProgress; only a user drag previews the time.
        if (!fromUser) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // Uses the same formula as onStopTrackingTouch, so the label shows where releasing the
        // thumb will seek.
        long newPosition = (duration * progress) / videoProgressBar.getMax();
        if (videoTimeView != null) {
            videoTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }


    /**
     * The cover becomes visible only when STATUS_ON_GET_VIDEO_PATH reaches onPlayStateChanged.
     */
    public void setBgImage(String videoImageUrl) {
        if (videoBgImageView != null) {
            ImageLoader.loadOssImage(getContext(), videoImageUrl, videoBgImageView);
        }
    }

    public void hideMuteView() {
        // Besides hiding the mute and time views, this suppresses every overlay in later state
        // changes, and nothing here undoes it.
        bNoImg = true;
        if (muteImageView != null) {
            muteImageView.setVisibility(GONE);
        }
        if (videoTimeView != null) {
            videoTimeView.setVisibility(GONE);
        }
    }

    /**
     * Unlike hideMuteView, this leaves bNoImg alone, so the state overlays still appear.
     */
    public void hideMuteOnlyView() {
        if (muteImageView != null) {
            muteImageView.setVisibility(GONE);
        }
    }
}
