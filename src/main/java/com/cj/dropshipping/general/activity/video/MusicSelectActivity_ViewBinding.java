/*
 * Binds the music picker activity's single RecyclerView field from its layout when constructed,
 * and sets it back to null on unbind, which may run only once.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class MusicSelectActivity_ViewBinding implements Unbinder {
  private MusicSelectActivity target;

  public MusicSelectActivity_ViewBinding(MusicSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicSelectActivity_ViewBinding(MusicSelectActivity target, View source) {
    this.target = target;

    target.musicRecyclerView = Utils.findRequiredViewAsType(source, R.id.musicRecyclerView, "field 'musicRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicSelectActivity target = this.target;
    // this.target is cleared before the field is nulled, so a second unbind hits the check above
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicRecyclerView = null;
  }
}
