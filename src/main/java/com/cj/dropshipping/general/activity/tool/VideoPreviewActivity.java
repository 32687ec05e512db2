/*
 * Plays a video file in a loop on a TextureRenderView, from a path passed in the launch intent.
 * Playback starts once the view's SurfaceTexture is available, and that texture is kept so a new
 * player can be built on it later. A completed video restarts after one second; onPause stops and
 * releases the player, and onResume builds a new one if the surface was ever ready.
 */
package com.cj.dropshipping.general.activity.tool;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.fuction.video.TextureRenderView;

import java.io.IOException;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class VideoPreviewActivity extends BaseCenterActivity {

    /**
     * Set to null whenever the player is released, which is how onResume and replay detect that no
     * player exists.
     */
    private MediaPlayer videoPlayer = null;
    private SurfaceTexture surfaceTexture;
    TextureRenderView textureView;
    private String videoPath;
    /**
     * Becomes true once a surface has been available, so onResume knows startPlay has a texture to
     * draw on.
     */
    private boolean bInitVideo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initEventAndData() {
        initViews();
    }


    private void initViews() {
        textureView = findViewById(R.id.videoPlayView);
        setNormalTitle(getString(R.string.label_preview));
        videoPath = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
                surfaceTexture = surface;
                bInitVideo = true;
                startPlay();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false means TextureView does not release the SurfaceTexture itself
                // when the view is destroyed.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }


    private void startPlay() {
        playVideo(new Surface(surfaceTexture));
    }

    private void playVideo(Surface surface) {
        // Without a path no player is created, and later resumes try again each time because the
        // player stays null.
        if (videoPath == null) {
            return;
        }

        videoPlayer = new MediaPlayer();
        videoPlayer.reset();
        videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The restart waits 1000 ms after the end of the video, then starts the same
                // player from the beginning.
                textureView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textureView != null) {
                            replay();
                        }
                    }
                }, 1000);
            }
        });
        try {
            videoPlayer.setDataSource(videoPath);
            videoPlayer.setSurface(surface);
            // prepare blocks until the file is ready; an IOException here is only logged and no
            // video plays.
            videoPlayer.prepare();
            textureView.setDispalyRatio(2);
            textureView.setVideoSize(DpPxUtils.getWidth(this), DpPxUtils.getHeith(this));
            textureView.requestLayout();
            videoPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the player was released in onPause before the delayed restart ran.
     */
    private void replay() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is fully released on pause instead of paused, so each resume starts the video
        // over.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the player only after the first surface callback and only if onPause released
        // the previous one.
        if (bInitVideo && videoPlayer == null) {
            startPlay();
        }
    }
}
