/*
 * Connects the audio-mixing screen's layout to the activity. Eleven views are written into its
 * fields, and eight views forward taps to seven handlers. The music-selection and
 * volume-adjustment views share onTypeSelect, which receives the tapped view. Each listener view
 * is also kept privately so that unbind, which may run only once, can remove its listener after
 * nulling the activity's fields.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.fuction.video.TextureRenderView;

public class VideoAudioMixActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here makes any later unbind throw.
   */
  private VideoAudioMixActivity target;

  private View musicSelectViewClick;

  private View volumeAdjustViewClick;

  private View bgMusicViewClick;

  private View draftsNextViewClick;

  private View confirmViewClick;

  private View reshootLayoutClick;

  private View videoNextLayoutClick;

  private View cancelEditClick;

  public VideoAudioMixActivity_ViewBinding(VideoAudioMixActivity target) {
    // Looks up views under the window's decor view, so the layout must be set first; a missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public VideoAudioMixActivity_ViewBinding(final VideoAudioMixActivity target, View source) {
    this.target = target;

    View view;
    // The textureView field is filled from the id videoPlayView, so renaming either one must keep
    // this mapping. The lookup also fails if that view is not a TextureRenderView.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.videoPlayView, "field 'textureView'", TextureRenderView.class);
    target.acousticSeekBar = Utils.findRequiredViewAsType(source, R.id.acousticSeekBar, "field 'acousticSeekBar'", AppCompatSeekBar.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", AppCompatSeekBar.class);
    target.volumeAdjustLayout = Utils.findRequiredViewAsType(source, R.id.volumeAdjustLayout, "field 'volumeAdjustLayout'", LinearLayout.class);
    target.musicSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.musicSelectRecyclerView, "field 'musicSelectRecyclerView'", RecyclerView.class);
    // Looked up once and then cast, because this view is both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.musicSelectView, "field 'musicSelectView' and method 'onTypeSelect'");
    target.musicSelectView = Utils.castView(view, R.id.musicSelectView, "field 'musicSelectView'", TextView.class);
    musicSelectViewClick = view;
    // Debounced, so quick repeated taps produce one onTypeSelect call. The tapped view is passed
    // so the handler can tell this view from volumeAdjustView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeAdjustView, "field 'volumeAdjustView' and method 'onTypeSelect'");
    target.volumeAdjustView = Utils.castView(view, R.id.volumeAdjustView, "field 'volumeAdjustView'", TextView.class);
    volumeAdjustViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelect(p0);
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    // The whole bgMusicView layout is the tap target for showOrHideMixLayout, which takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.bgMusicView, "field 'bgMusicView' and method 'showOrHideMixLayout'");
    target.bgMusicView = Utils.castView(view, R.id.bgMusicView, "field 'bgMusicView'", LinearLayout.class);
    bgMusicViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideMixLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.draftsNextView, "field 'draftsNextView' and method 'onDraftsPublish'");
    target.draftsNextView = Utils.castView(view, R.id.draftsNextView, "field 'draftsNextView'", TextView.class);
    draftsNextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftsPublish();
      }
    });
    // A plain View lookup with no cast, so a view of any type with this id is accepted.
    target.nextLayout = Utils.findRequiredView(source, R.id.nextLayout, "field 'nextLayout'");
    // The next four tap targets are not stored on the activity; their only reference is the
    // private field kept for unbind.
    view = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    confirmViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.reshootLayout, "method 'onReshoot'");
    reshootLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReshoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoNextLayout, "method 'onNext'");
    videoNextLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // This id uses a different naming style from the others, so search layouts for tv_cancel_edit
    // when tracing where onCancelEdit is triggered.
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "method 'onCancelEdit'");
    cancelEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelEdit();
      }
    });
  }

  @Override
  public void unbind() {
    VideoAudioMixActivity target = this.target;
    // target is read into a local and the field is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.acousticSeekBar = null;
    target.musicSeekBar = null;
    target.volumeAdjustLayout = null;
    target.musicSelectRecyclerView = null;
    target.musicSelectView = null;
    target.volumeAdjustView = null;
    target.editLayout = null;
    target.bgMusicView = null;
    target.draftsNextView = null;
    target.nextLayout = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    musicSelectViewClick.setOnClickListener(null);
    musicSelectViewClick = null;
    volumeAdjustViewClick.setOnClickListener(null);
    volumeAdjustViewClick = null;
    bgMusicViewClick.setOnClickListener(null);
    bgMusicViewClick = null;
    draftsNextViewClick.setOnClickListener(null);
    draftsNextViewClick = null;
    confirmViewClick.setOnClickListener(null);
    confirmViewClick = null;
    reshootLayoutClick.setOnClickListener(null);
    reshootLayoutClick = null;
    videoNextLayoutClick.setOnClickListener(null);
    videoNextLayoutClick = null;
    cancelEditClick.setOnClickListener(null);
    cancelEditClick = null;
  }
}
