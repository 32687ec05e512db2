/*
 * Plays one video, looping and muted, from either a direct URL or a path the presenter resolves.
 * startInstanceUrl passes the URL under "url" and it plays at once. startInstance passes a path
 * under START_ACTIVITY_INTENT, and reload sends it to getVideoPath, whose showVideoPath callback
 * starts playback. playingUrl remembers the last source so the lifecycle callbacks can pause,
 * release and later restart the player.
 */
package com.cj.videoplayer.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cj.videoplayer.R;
import com.cj.videoplayer.ui.mvp.contract.CommonAliVideoPlayContract;
import com.cj.videoplayer.ui.mvp.presenter.CommonAliVideoPlayAppPresenter;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.control.SimpleVideoPlayController;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;

/**
 * Registered with ARouter under this path so it can be opened by route.
 */
@Route(path = "/video/player/CommonAliVideoPlayActivity")
public class CommonAliVideoPlayActivity extends BaseWithErrorViewActivity<CommonAliVideoPlayAppPresenter> implements CommonAliVideoPlayContract.View {
    VideoView videoView;
    private SimpleVideoPlayController videoPlayController;
    private String playingUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        videoView = findViewById(R.id.videoView);
        String videoInfoContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        String url  = getIntent().getStringExtra("url");
        initVideoView();
        // When both extras are present the direct URL wins and the path is never resolved.
        if(url != null) {
            startPlay(url);
        }else if (videoInfoContent != null) {
            reload();
        }
        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also serves as the retry entry point; it reads the path from the intent again each time.
     */
    @Override
    public void reload() {
        String videoInfoContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        mPresenter.getVideoPath(videoInfoContent);
    }

    /**
     * Audio focus is not requested and the video starts muted; the controller is told the player
     * is prepared before any URL is set.
     */
    private void initVideoView() {
        videoView.setEnableAudioFocus(false);
        videoView.setLooping(true);
        videoPlayController = new SimpleVideoPlayController(this);
        videoPlayController.init();
        videoView.setVideoController(videoPlayController);
        videoView.setMute(true);
        videoPlayController.onPrepared();
    }

    /**
     * Releases any current playback before loading the new URL, and records the URL so onRestart
     * can load it again.
     */
    private void startPlay(String url) {
        playingUrl = url;
        videoView.release();
        videoView.setUrl(url);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null) {
            videoView.pause();
        }
        Log.e("xxxx", "onPause");
    }

    /**
     * Releasing here frees the player, so playback cannot simply resume; onRestart must load
     * playingUrl again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(videoView != null) {
            videoView.release();
        }
        Log.e("xxxx", "onStop");
    }

    /**
     * Does nothing if no URL was ever started, such as when the path lookup never returned.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(videoView != null && playingUrl != null) {
            startPlay(playingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView != null) {
            videoView.release();
        }
    }

    public static void startInstanceUrl(Activity activity, String url) {
        activity.startActivity(new Intent(activity, CommonAliVideoPlayActivity.class).putExtra("url", url));
    }
    public static void startInstance(Activity activity, String cj_path) {
        activity.startActivity(new Intent(activity, CommonAliVideoPlayActivity.class).putExtra(START_ACTIVITY_INTENT, cj_path));
    }

    @Override
    public void showVideoPath(String path) {
        startPlay(path);
    }
}
