/*
 * Stores the videoPlayView view of a VideoPreviewActivity in its textureView field, cast to
 * TextureRenderView. unbind clears that field and throws on a second call.
 */
package com.cj.dropshipping.general.activity.tool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.fuction.video.TextureRenderView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  /**
   * The lookup root is the window's decor view, so the layout must already be set.
   */
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextureRenderView.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.videoPlayView, "field 'textureView'", TextureRenderView.class);
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
  }
}
