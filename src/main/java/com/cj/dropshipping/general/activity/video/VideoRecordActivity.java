/*
 * Drives the platform camera and recorder through one take at a time. The record button toggles
 * between startRecord and stopRecord on the bRecording flag, and both paths end in
 * releaseRecorder, which frees the recorder and the camera. videoPath is the shared result: it is
 * set when a recording starts and cleared when starting or stopping fails or on reshoot, and
 * showRecordState picks the visible controls from whether it is set. The music path arrives
 * separately as a sticky bus event and goes with the video to the mix screen.
 */
package com.cj.dropshipping.general.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.MusicSelectEvent;
import com.cj.dropshipping.view.video.VideoRecordProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Records a short video with the camera (a tap on the record button starts, a second tap stops),
 * with a background music chosen on the music list; the video then goes to the audio mix screen.
 * Another video can be picked instead. Camera and recorder are the platform's.
 */
public class VideoRecordActivity extends BaseCenterActivity {
    SurfaceView mSurfaceview;
    VideoRecordProgress recordView;
    LinearLayout nextLayout;
    RelativeLayout recordLayout;
    ImageView videoPreView;

    /**
     * Both are held only between a successful startRecord and the next releaseRecorder, and are
     * null otherwise.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Chooses the lens for the next startRecord; onCameraReversal flips it only while not
     * recording, so the open camera is never switched mid-take.
     */
    private boolean bFrontCamera;
    private boolean bRecording;
    /**
     * Path of the last take; non-null means a video exists, and then the next-step controls show
     * instead of the record button.
     */
    private String videoPath;
    /**
     * Stays null until a music event carries a bean, and is passed to the mix screen as it is.
     */
    private String musicLocalPath;

    public static void startInstanceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initEventAndData() {
        // Registering delivers any sticky music event posted before this screen opened.
        EventBus.getDefault().register(this);
        recordLayout.setOnClickListener(v -> {
            if (bRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        });
        // With no video yet, only the record button shows.
        showRecordState();
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the camera and recorder even when the screen closes in the middle
        // of a take.
        EventBus.getDefault().unregister(this);
        releaseRecorder();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMusicSelect(MusicSelectEvent event) {
        // Removed so the same selection is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getMusicSelectBean() != null) {
            musicLocalPath = event.getMusicSelectBean().getMusicLocalPath();
        }
    }

    private void startRecord() {
        try {
            int id = bFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            camera = Camera.open(id);
            camera.setPreviewDisplay(mSurfaceview.getHolder());
            // The camera must be unlocked before MediaRecorder.setCamera so the recorder can take
            // it over.
            camera.unlock();
            File dir = new File(FileUtils.getVideoRecordFileDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp in the name keeps each take in its own file, as
            // record_<millis>.mp4.
            videoPath = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getPath();
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output file, then prepare and start; an encoder set before the format throws.
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(mSurfaceview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            bRecording = true;
            recordView.start();
        } catch (Exception e) {
            releaseRecorder();
            videoPath = null;
            ToastHelper.warningWithicon(getString(R.string.toast_video_record_failed));
        }
    }

    private void stopRecord() {
        try {
            // stop throws a RuntimeException when no valid data was recorded, for example on a
            // very short take; clearing the path then counts the take as not made.
            recorder.stop();
        } catch (RuntimeException e) {
            videoPath = null;
        }
        recordView.stop();
        // Releasing clears bRecording, so the next tap starts a new take.
        releaseRecorder();
        showRecordState();
    }

    private void releaseRecorder() {
        // Cleared first so the toggle reads as stopped even when nothing was held.
        bRecording = false;
        if (recorder != null) {
            // The recorder goes before the camera it was given.
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** The record button until a video is made, then the next step and reshoot. */
    private void showRecordState() {
        boolean recorded = videoPath != null;
        recordLayout.setVisibility(recorded ? View.GONE : View.VISIBLE);
        nextLayout.setVisibility(recorded ? View.VISIBLE : View.GONE);
        videoPreView.setVisibility(recorded ? View.VISIBLE : View.GONE);
    }

    public void onReshoot() {
        if (videoPath != null) {
            new File(videoPath).delete();
            videoPath = null;
        }
        recordView.reset();
        showRecordState();
    }

    public void onCameraReversal() {
        // Ignored while recording; otherwise the new side takes effect at the next startRecord.
        if (!bRecording) {
            bFrontCamera = !bFrontCamera;
        }
    }

    public void onBgMusicSelect() {
        startActivity(new Intent(this, MusicSelectActivity.class));
    }

    public void goSelectVideo() {
        startActivity(new Intent(this, CJVideoMatisseActivity.class));
    }

    public void onVideoEdit() {
        // Passes the recorded path and the chosen music, which may be null if none was picked; the
        // other arguments are fixed at false, false and null.
        VideoAudioMixActivity.startVideoAudioMixActivityInstance(this, videoPath, musicLocalPath, false, false, null);
    }

    public void onBack() {
        finish();
    }
}
