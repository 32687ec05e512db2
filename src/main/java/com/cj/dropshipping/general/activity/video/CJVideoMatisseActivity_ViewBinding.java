/*
 * Wires up the views of the activity that chooses between video and photo. Three views go into the
 * activity's fields. Two tappable views both call onSelectType and pass the tapped view, so the
 * activity tells them apart by that argument. The constructor does the lookups and sets the
 * listeners, and unbind undoes this once: it nulls the activity's fields and removes both
 * listeners.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CJVideoMatisseActivity_ViewBinding implements Unbinder {
  private CJVideoMatisseActivity target;

  private View selectVideoView;

  private View selectPhotoView;

  public CJVideoMatisseActivity_ViewBinding(CJVideoMatisseActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set, and a missing id makes the required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public CJVideoMatisseActivity_ViewBinding(final CJVideoMatisseActivity target, View source) {
    this.target = target;

    target.generatingView = Utils.findRequiredViewAsType(source, R.id.generatingView, "field 'generatingView'", TextView.class);
    target.videoBelowLineView = Utils.findRequiredView(source, R.id.videoBelowLineView, "field 'videoBelowLineView'");
    target.photoBelowLineView = Utils.findRequiredView(source, R.id.photoBelowLineView, "field 'photoBelowLineView'");
    View view;
    view = Utils.findRequiredView(source, R.id.selectVideoView, "method 'onSelectType'");
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPhotoView, "method 'onSelectType'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CJVideoMatisseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generatingView = null;
    target.videoBelowLineView = null;
    target.photoBelowLineView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
