/*
 * Connects an add-favorite activity to its layout. The constructor finds the list and the enter
 * button in a view tree, stores them in the activity's fields and sends clicks on the button to
 * onRightClick. unbind undoes each of these steps.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AddFavoriteForWihslistActivity_ViewBinding implements Unbinder {
  private AddFavoriteForWihslistActivity target;

  /**
   * Holds the enter button so that unbind can remove its listener after the activity's field has
   * been set to null.
   */
  private View view7f0a03d8;

  public AddFavoriteForWihslistActivity_ViewBinding(AddFavoriteForWihslistActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddFavoriteForWihslistActivity_ViewBinding(final AddFavoriteForWihslistActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onRightClick'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    view7f0a03d8 = view;
    // DebouncingOnClickListener filters out taps that follow each other very quickly, so a fast
    // double tap calls onRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFavoriteForWihslistActivity target = this.target;
    // The binding can be released only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.enterView = null;

    // The anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view.
    view7f0a03d8.setOnClickListener(null);
    view7f0a03d8 = null;
  }
}
