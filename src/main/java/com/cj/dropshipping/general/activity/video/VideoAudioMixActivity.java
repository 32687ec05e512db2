/*
 * Previews a recorded video with optional background music, and lets the user pick, download and
 * balance that music before merging and moving on to publishing. Two MediaPlayer instances share
 * the activity. The video player draws into a Surface built from the TextureRenderView's
 * SurfaceTexture, and the music player plays the selected track alongside it. Playback starts from
 * onSurfaceTextureAvailable, is torn down in onPause, and is rebuilt in onResume while the surface
 * is still available. Music picks go from the adapter click handler to either a presenter download
 * or changeBgMusic, and lastSelectMusic decides whether the exit paths publish the raw video or
 * run merge first.
 */
package com.cj.dropshipping.general.activity.video;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MusicSelectAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.usual.MusicSelectBean;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.fuction.video.TextureRenderView;
import com.cj.dropshipping.general.mvp.contract.video.VideoAudioMixContract;
import com.cj.dropshipping.general.mvp.presenter.video.VideoAudioMixAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class VideoAudioMixActivity extends BaseActivity<VideoAudioMixAppPresenter> implements VideoAudioMixContract.View {

    /**
     * Intent extra keys read back in initViews and merge; the video path itself travels under the
     * inherited START_ACTIVITY_INTENT key.
     */
    public static final String START_ACTIVITY_PHOTO_VIDEO_TYPE = "START_ACTIVITY_PHOTO_VIDEO_TYPE";
    public static final String START_ACTIVITY_SELECT_MUSIC = "START_ACTIVITY_SELECT_MUSIC";
    public static final String START_ACTIVITY_FROM_DRAFTS = "START_ACTIVITY_FROM_DRAFTS";
    public static final String START_ACTIVITY_DRAFTS_DATA = "START_ACTIVITY_DRAFTS_DATA";

    /**
     * videoPath is read once from the intent; musicPath starts as the caller's selection, is
     * replaced by changeBgMusic, and is the track playMusic opens next.
     */
    private String videoPath;
    private String musicPath;

    TextureRenderView textureView;

    LinearLayout bgMusicView;
    private MusicSelectAdapter musicSelectAdapter;
    RecyclerView musicSelectRecyclerView;
    TextView musicSelectView;
    TextView volumeAdjustView;

    View nextLayout;
    TextView draftsNextView;
    LinearLayout editLayout;
    LinearLayout volumeAdjustLayout;
    AppCompatSeekBar acousticSeekBar;
    AppCompatSeekBar musicSeekBar;

    // 视频及音频播放器
    private MediaPlayer videoPlayer = null;
    private MediaPlayer musicPlayer = null;

    /**
     * surfaceTexture is set by the TextureView callback and cleared when it is destroyed;
     * videoSurface wraps it for the video player and is released in onPause.
     */
    private SurfaceTexture surfaceTexture;
    private Surface videoSurface;
    private List<MusicSelectBean> musicList;
    /**
     * -1 means no background music is chosen, which makes onNext and onDraftsPublish skip merging
     * and publish the raw video.
     */
    private int lastSelectMusic = -1; // 最后一次选择的背景音乐索引

    /**
     * Direction of the next showOrHideMixLayout animation; each call flips it.
     */
    private boolean editLayoutShow = true;

    /**
     * Both volumes are stored as seek bar progress and divided by 100 when applied, so 50 becomes
     * a gain of 0.5f on both channels; they survive player rebuilds in onResume.
     */
    private int acousticVolume = 50; // 视频声音
    private int musicVolume = 50; // 背景音乐声音

    /**
     * True only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; onResume and
     * changeBgMusic check it before opening players.
     */
    private boolean bInitVideo = false; // 是否初始化视频
    private boolean bFromDrafts = false; // 是否来自草稿箱
    private VideoManagementBean draftsVideoData;

    // 缩略图资源
    private final int[] musicImgSrc = LocalDataUtils.getNetVideoMusicIconRoundArray();
    // 背景音乐网络下载素材
    private final String[] downloadUrlArray = LocalDataUtils.getNetVideoMusicArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_mix_audio;
    }

    @Override
    protected void initEventAndData() {
        initViews();
    }

    /**
     * Returns without starting anything when videoPath is null or empty; the draft bean is read
     * back only when bFromDrafts is true.
     */
    public static void startVideoAudioMixActivityInstance(Activity activity, String videoPath, String musicLocalPath,
                                                          boolean bPhotoVideoType, boolean bFromDrafts,
                                                          VideoManagementBean mDBVideo) {
        if (TextUtils.isEmpty(videoPath)) return;

        Intent intent = new Intent(activity, VideoAudioMixActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, videoPath);
        intent.putExtra(START_ACTIVITY_SELECT_MUSIC, musicLocalPath);
        intent.putExtra(START_ACTIVITY_PHOTO_VIDEO_TYPE, bPhotoVideoType);
        intent.putExtra(START_ACTIVITY_FROM_DRAFTS, bFromDrafts);
        intent.putExtra(START_ACTIVITY_DRAFTS_DATA, mDBVideo);
        activity.startActivity(intent);
    }

    private void initViews() {
        // A draft launch without its parcelable bean closes the screen before any view setup.
        bFromDrafts = getIntent().getBooleanExtra(START_ACTIVITY_FROM_DRAFTS, false);
        if (bFromDrafts) {
            draftsVideoData = getIntent().getParcelableExtra(START_ACTIVITY_DRAFTS_DATA);
            if (draftsVideoData == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_video_none));
                finish();
                return;
            }
        }

        videoPath = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        musicPath = getIntent().getStringExtra(START_ACTIVITY_SELECT_MUSIC);
        // The video file must exist on disk; otherwise the else branch shows a toast and finishes.
        if (!TextUtils.isEmpty(videoPath) && FileUtils.bFileExist(videoPath)) {

            editLayout.setVisibility(editLayoutShow ? View.VISIBLE : View.GONE);

            setNormalTitle(getString(R.string.titile_videoaudiomixactivity));
            // The screen opens on the music tab with the volume panel hidden.
            bSelectMusic(true);

            musicSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Must run before the adapter is built, because the adapter wraps musicList and this
            // call also restores lastSelectMusic from the incoming musicPath.
            initMusicList();

            musicSelectAdapter = new MusicSelectAdapter(musicList);
            musicSelectAdapter.bindToRecyclerView(musicSelectRecyclerView);

            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // The flag and texture are set before startPlay so that later calls in
                    // changeBgMusic and onResume see a usable surface.
                    bInitVideo = true;
                    surfaceTexture = surface;
                    startPlay();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the SurfaceTexture; playback waits for
                    // the next available texture.
                    bInitVideo = false;
                    surfaceTexture = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });

            acousticSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            musicSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            musicSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A local or finished item toggles selection. Every flag is cleared first so
                    // at most one item stays selected, and tapping the selected item again resets
                    // lastSelectMusic to -1. Status 1 means a download is running, and any other
                    // status starts one.
                    if (musicSelectAdapter.getItem(position).isbDownLoadLocal()
                            || musicSelectAdapter.getItem(position).getDownloadStatus() == 2) {
                        for (MusicSelectBean musicSelectBean : musicList) {
                            musicSelectBean.setbSelect(false);
                        }
                        if (lastSelectMusic != position) {
                            musicList.get(position).setbSelect(true);
                            lastSelectMusic = position;
                        } else {
                            lastSelectMusic = -1;
                        }
                        musicSelectAdapter.notifyDataSetChanged();
                        changeBgMusic(position);
                    } else if (musicSelectAdapter.getItem(position).getDownloadStatus() == 1) {
                        ToastHelper.warningWithicon(getString(R.string.toast_music_be_downloaded_try_later));
                    } else {
                        // The item is marked as downloading before the request so repeated taps
                        // reach the toast branch. The file name matches initMusicList's, so
                        // position 0 saves as cj_bg_music_1.mp3 and the next launch finds it as
                        // local.
                        musicSelectAdapter.getItem(position).setDownloadStatus(1);
                        mPresenter.downloadMusic(musicSelectAdapter.getItem(position).getDownloadUrl(),
                                FileUtils.getVideoMusicSavedFileDir() + File.separator + "cj_bg_music_" + (position + 1) + ".mp3",
                                position);
                    }
                }
            });

        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_video_none));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Players are rebuilt only while the surface is available and the video player is null,
        // after onPause or a video that failed to open. The first start comes from
        // onSurfaceTextureAvailable.
        if (bInitVideo && videoPlayer == null) startPlay();
    }

    /**
     * 改变背景音乐
     */
    private void changeBgMusic(int bgMusicIndex) {
        // Acts only while a video player exists. The video is rewound so the new track starts with
        // it, and the old music player is released first. The new track opens only if the surface
        // is still available.
        if (videoPlayer != null) {
            videoPlayer.seekTo(0);
            releaseMusicPlayer();

            musicPath = musicList.get(bgMusicIndex).getMusicLocalPath();
            if (bInitVideo) playMusic();
        }
    }

    /**
     * 开始播放视频和音乐
     */
    private void startPlay() {
        // Builds a fresh Surface on each start, so surfaceTexture must be non-null here; onPause
        // releases the Surface again.
        videoSurface = new Surface(surfaceTexture);
        playVideo(videoSurface);
        playMusic();
    }

    private void initMusicList() {
        musicList = new ArrayList<>();

        // Loops over downloadUrlArray. A file already on disk counts as downloaded, and if its
        // path equals the incoming musicPath that item starts selected.
        for (int i = 0; i < downloadUrlArray.length; i++) {
            MusicSelectBean musicSelectBean = new MusicSelectBean();
            musicSelectBean.setImgSrc(musicImgSrc[i]);
            musicSelectBean.setDownloadUrl(downloadUrlArray[i]);
            // Display names count from 1, matching the file suffix.
            musicSelectBean.setMusicName(getString(R.string.label_music) + (i + 1));

            String dirMusicPath = FileUtils.getVideoMusicSavedFileDir() + File.separator + "cj_bg_music_" + (i + 1) + ".mp3";
            File downloadMusicFile = new File(dirMusicPath);
            if (downloadMusicFile.exists()) {
                if (dirMusicPath.equals(musicPath)) {
                    lastSelectMusic = i;
                    musicSelectBean.setbSelect(true);
                }
                musicSelectBean.setbDownLoadLocal(true);
                musicSelectBean.setMusicLocalPath(dirMusicPath);
            } else {
                musicSelectBean.setbDownLoadLocal(false);
                musicSelectBean.setDownloadStatus(0);
            }

            musicList.add(musicSelectBean);
        }
    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 30 gives 0.3f on both channels. The stored volume changes only when the
            // matching player exists, so a move made while that player is null is not kept for the
            // next rebuild.
            float soundVolume = progress / 100f;
            if (videoPlayer != null && seekBar == acousticSeekBar) {
                // 设置视频声音大小
                videoPlayer.setVolume(soundVolume, soundVolume);
                acousticVolume = progress;
            } else if (musicPlayer != null && seekBar == musicSeekBar) {
                // 设置背景音乐大小
                musicPlayer.setVolume(soundVolume, soundVolume);
                musicVolume = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * 播放视频
     */
    private void playVideo(Surface surface) {
        if (videoPath == null) {
            return;
        }
        // A new player is created on each call; onPause and the IOException branch are where it is
        // released and set back to null.
        videoPlayer = new MediaPlayer();
        videoPlayer.reset();
        videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When the video ends, the music pauses, and after one second replay restarts both. start
        // on a completed MediaPlayer plays from the beginning, and replay seeks the music to 0 so
        // the two line up again.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                }
                textureView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textureView != null) replay();
                    }
                }, 1000);
            }
        });
        try {
            videoPlayer.setDataSource(videoPath);
            videoPlayer.setSurface(surface);
            // prepare() is synchronous, so volume and start below run on a ready player. An
            // IOException releases the player and shows a toast.
            videoPlayer.prepare();

            // Reapplies the saved volume and syncs the seek bar. setProgress may fire
            // onProgressChanged, which sets the same gain again.
            videoPlayer.setVolume(acousticVolume / 100f, acousticVolume / 100f);
            acousticSeekBar.setProgress(acousticVolume);
            textureView.setDispalyRatio(2);

            // The view is sized with the screen dimensions from DpPxUtils rather than the clip's
            // own size.
            textureView.setVideoSize(DpPxUtils.getWidth(this), DpPxUtils.getHeith(this));
            textureView.requestLayout();

            videoPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            videoPlayer.release();
            videoPlayer = null;
            ToastHelper.warningWithicon(getString(R.string.toast_video_none));
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        // Does nothing without a selected track. Errors here are only logged, with no toast,
        // unlike playVideo.
        if (TextUtils.isEmpty(musicPath)) {
            return;
        }
        musicPlayer = new MediaPlayer();
        musicPlayer.reset();
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            musicPlayer.setDataSource(musicPath);
            musicPlayer.prepare();

            musicPlayer.setVolume(musicVolume / 100f, musicVolume / 100f);
            musicSeekBar.setProgress(musicVolume);

            musicPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新播放
     */
    private void replay() {
        // Called from the delayed completion runnable; each player is null-checked because onPause
        // may have released it in the meantime.
        if (videoPlayer != null) videoPlayer.start();
        if (musicPlayer != null) {
            musicPlayer.seekTo(0);
            musicPlayer.start();
        }
    }

    /**
     * Switches between the music list and the volume panel and highlights the active tab label in
     * white.
     */
    private void bSelectMusic(boolean bSelect) {
        if (bSelect) {
            musicSelectRecyclerView.setVisibility(View.VISIBLE);
            volumeAdjustLayout.setVisibility(View.GONE);
            musicSelectView.setTextColor(ContextCompat.getColor(this, R.color.white));
            volumeAdjustView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray7));
        } else {
            musicSelectRecyclerView.setVisibility(View.GONE);
            volumeAdjustLayout.setVisibility(View.VISIBLE);
            musicSelectView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray7));
            volumeAdjustView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Any view other than musicSelectView selects the volume tab.
     */
    public void onTypeSelect(View view) {
        if (view.getId() == R.id.musicSelectView) {
            bSelectMusic(true);
        } else {
            bSelectMusic(false);
        }
    }

    public void onConfirm() {
        showOrHideMixLayout();
    }

    /**
     * Without music, the original path and the draft bean go straight to publishing; otherwise
     * mergePublish passes the bean on after merging.
     */
    public void onDraftsPublish() {
        if (lastSelectMusic == -1) {
            PublishVideoActivity.startActivity(this, videoPath, draftsVideoData);
            finish();
        } else {
            mergePublish();
        }
    }

    /**
     * Returns to recording and closes this screen.
     */
    public void onReshoot() {
        VideoRecordActivity.startInstanceActivity(this);
        finish();
    }

    /**
     * Same choice as onDraftsPublish but with no draft bean.
     */
    public void onNext() {
        if (lastSelectMusic == -1) {
            PublishVideoActivity.startActivity(this, videoPath, null);
            finish();
        } else {
            mergePublish();
        }
    }

    /**
     * Clears only lastSelectMusic, so a later onNext publishes the raw video; adapter highlights
     * and the playing track are left as they are.
     */
    public void onCancelEdit() {
        lastSelectMusic = -1;
        showOrHideMixLayout();
    }

    /**
     * Hiding slides the edit panel down by its own height over 300 ms and reveals the next control
     * after the animation ends. Showing slides the panel back and hides that control at once.
     * Drafts use draftsNextView, and other launches use nextLayout.
     */
    public void showOrHideMixLayout() {
        editLayout.setVisibility(View.VISIBLE);
        if (editLayoutShow) {
            ObjectAnimator.ofFloat(editLayout, "translationY", 0, editLayout.getHeight())
                    .setDuration(300)
                    .start();

            if (bFromDrafts) draftsNextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    draftsNextView.setVisibility(View.VISIBLE);
                }
            }, 300); else nextLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextLayout.setVisibility(View.VISIBLE);
                }
            }, 300);
        } else {
            ObjectAnimator.ofFloat(editLayout, "translationY", editLayout.getHeight(), 0)
                    .setDuration(300)
                    .start();

            if (bFromDrafts) draftsNextView.setVisibility(View.GONE); else nextLayout.setVisibility(View.GONE);
        }
        editLayoutShow = !editLayoutShow;
    }

    @Override
    protected void onPause() {
        // Both players and the Surface are released here; onResume rebuilds them while bInitVideo
        // is still true.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
        releaseMusicPlayer();
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    /**
     * Stops and releases the music player, then nulls it so later null checks skip it.
     */
    private void releaseMusicPlayer() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // For drafts, the user confirms leaving first. A merge starts only if music is selected,
        // and the screen closes right away without waiting for the merge result.
        if (bFromDrafts) new NormalRemindDialog(this)
                .initDialog(getString(R.string.suggest_confirm_quit_to_drafts))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        if (lastSelectMusic != -1)
                            merge().singleOrError().subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    ToastHelper.errorWithicon(getString(R.string.toast_saving));
                                }

                                @Override
                                public void onSuccess(String outputPath) {
                                    ToastHelper.errorWithicon(getString(R.string.toast_draft_updated));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastHelper.errorWithicon(getString(R.string.toast_failed_to_save_draft));
                                }
                            });
                        VideoAudioMixActivity.super.onBackPressedSupport();
                    }
                }).show();
        else super.onBackPressedSupport();
    }

    /**
     * Called with the position from downloadMusic. Success sets status 2 and records the local
     * path so the next tap selects the item. Failure resets status to 0 so the next tap retries.
     */
    @Override
    public void showDownloadMusicResultView(boolean bSuccess, int position, String dirMusicPath) {
        if (bSuccess) {
            musicSelectAdapter.getItem(position).setDownloadStatus(2);
            musicSelectAdapter.getItem(position).setbDownLoadLocal(true);
            musicSelectAdapter.getItem(position).setMusicLocalPath(dirMusicPath);
        } else {
            musicSelectAdapter.getItem(position).setDownloadStatus(0);
            musicSelectAdapter.getItem(position).setbDownLoadLocal(false);
        }
        musicSelectAdapter.notifyDataSetChanged();
    }

    private Observable<String> mergeMusic(final String videoPath, final String musicPath) {
        // 不发射任何结果
        return Observable.create(emitter -> {
        });
    }

    private Observable<String> mergeVideo(final String videoPath, final String musicPath) {
        // 不发射任何结果
        return Observable.create(emitter -> {
        });
    }

    /**
     * Shows the progress view at 0, then picks the chain from the photo-video extra. Photo videos
     * go straight to mergeVideo. Other videos feed mergeMusic's output into mergeVideo, and that
     * intermediate file is deleted after each video is emitted. Inside the flatMap, musicPath is
     * the intermediate file, not the field. For drafts, each output replaces the old draft file
     * and its stored path.
     */
    private Observable<String> merge() {
        showProgressView(getString(R.string.progress_generating));
        updateProgresssView("0");
        return (getIntent().getBooleanExtra(START_ACTIVITY_PHOTO_VIDEO_TYPE, false) ?
                mergeVideo(videoPath, musicPath) :
                mergeMusic(videoPath, musicPath)
                        .flatMap(musicPath -> mergeVideo(videoPath, musicPath)
                                .doOnNext(video -> FileUtils.deleteAimFile(musicPath))))
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(outputPath -> {
                    if (bFromDrafts && draftsVideoData != null) {
                        FileUtils.deleteAimFile(draftsVideoData.getPath());
                        mPresenter.updateDraftPath(draftsVideoData.getId(), outputPath).subscribe();
                    }
                });
    }

    /**
     * singleOrError expects exactly one output from merge. On success, the output path opens the
     * publish screen, with the draft bean only for draft launches, and this screen finishes.
     */
    private void mergePublish() {
        merge().singleOrError().subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String outputPath) {
                ToastHelper.successWithicon(getString(R.string.toast_generation_succeed_and_directory_) + outputPath);
                if (bFromDrafts) {
                    PublishVideoActivity.startActivity(VideoAudioMixActivity.this, outputPath, draftsVideoData);
                    finish();
                } else {
                    PublishVideoActivity.startActivity(VideoAudioMixActivity.this, outputPath, null);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastHelper.successWithicon(e.getMessage());
            }
        });
    }
}
