/*
 * Connects a VideoRecordActivity's layout to the activity. Five views are looked up by id and
 * stored in the activity's own fields, and six clickable areas get debounced listeners that
 * forward to its handlers: reshoot, camera switch, background music, pick video, next and back.
 * The constructor does every lookup at once, so a missing id or a wrong view type fails there,
 * with the field or method name in the message. unbind reverses all of it and may be called only
 * once, and the activity must not use those view fields afterward.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.video.VideoRecordProgress;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  /**
   * Click-only views are kept here rather than on the activity so unbind can later detach their
   * listeners.
   */
  private View reshootLayout;

  private View cameraReversalLayout;

  private View bgMusicView;

  private View selectVideoLayout;

  private View videoNextLayout;

  private View backView;

  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field lookups run before listener wiring, and the first missing id throws, so this order
   * decides which absent view gets reported.
   */
  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, so a view of another class under this
    // id throws here instead of failing later at use.
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.mSurfaceview, "field 'mSurfaceview'", SurfaceView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", VideoRecordProgress.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.nextLayout, "field 'nextLayout'", LinearLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", RelativeLayout.class);
    target.videoPreView = Utils.findRequiredViewAsType(source, R.id.videoPreView, "field 'videoPreView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reshootLayout, "method 'onReshoot'");
    reshootLayout = view;
    // DebouncingOnClickListener drops repeat taps that arrive in the same main-thread pass, so a
    // fast double tap calls onReshoot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReshoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraReversalLayout, "method 'onCameraReversal'");
    cameraReversalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraReversal();
      }
    });
    view = Utils.findRequiredView(source, R.id.bgMusicView, "method 'onBgMusicSelect'");
    bgMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgMusicSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectVideoLayout, "method 'goSelectVideo'");
    selectVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoNextLayout, "method 'onVideoEdit'");
    videoNextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind call hits the check and
    // throws, while this call can still clear the activity's fields.
    VideoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceview = null;
    target.recordView = null;
    target.nextLayout = null;
    target.recordLayout = null;
    target.videoPreView = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so these
    // views cannot keep it reachable or call into it.
    reshootLayout.setOnClickListener(null);
    reshootLayout = null;
    cameraReversalLayout.setOnClickListener(null);
    cameraReversalLayout = null;
    bgMusicView.setOnClickListener(null);
    bgMusicView = null;
    selectVideoLayout.setOnClickListener(null);
    selectVideoLayout = null;
    videoNextLayout.setOnClickListener(null);
    videoNextLayout = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
