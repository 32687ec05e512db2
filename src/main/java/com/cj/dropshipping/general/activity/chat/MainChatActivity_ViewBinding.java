/*
 * Binds a MainChatActivity to its chat list, refresh layout, title and the "more" panel, and
 * routes clicks on four action views to one handler. The constructor finds each required view by
 * id, assigns the fields and attaches debouncing listeners; unbind clears them and throws if run
 * twice. ListMainChatActivity_ViewBinding extends this class, calling its constructor first and
 * its unbind last.
 */
package com.cj.dropshipping.general.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainChatActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private MainChatActivity target;

  /**
   * These fields hold each clicked view so unbind can remove its listener.
   */
  private View chatMoreBelowLayoutClick;

  private View chatRatingViewClick;

  private View chatComplainViewClick;

  private View chatSuggestViewClick;

  private View ticketLabelViewClick;

  /**
   * Searches the decor view, so the activity's layout must be set before this runs or the first
   * lookup throws.
   */
  public MainChatActivity_ViewBinding(MainChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainChatActivity_ViewBinding(final MainChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // absent or the view is the wrong class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // chatMoreBelowLayout is both a field and a click target; a tap calls onHideChatMoreLayout.
    view = Utils.findRequiredView(source, R.id.chatMoreBelowLayout, "field 'chatMoreBelowLayout' and method 'onHideChatMoreLayout'");
    target.chatMoreBelowLayout = view;
    chatMoreBelowLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideChatMoreLayout();
      }
    });
    target.chatMoreBelowView = Utils.findRequiredViewAsType(source, R.id.chatMoreBelowView, "field 'chatMoreBelowView'", SourcingAddBelowView.class);
    // rightImageView is bound as a plain View with no type check.
    target.rightImageView = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // chatRatingView, chatComplainView, chatSuggestView and ticketLabelView all call onRating with
    // the tapped view, so onRating tells them apart from its argument.
    view = Utils.findRequiredView(source, R.id.chatRatingView, "method 'onRating'");
    chatRatingViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatComplainView, "method 'onRating'");
    chatComplainViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatSuggestView, "method 'onRating'");
    chatSuggestViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketLabelView, "method 'onRating'");
    ticketLabelViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the method keep clearing the activity's fields after the
    // instance drops it.
    MainChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.chatMoreBelowLayout = null;
    target.chatMoreBelowView = null;
    target.rightImageView = null;
    target.titleView = null;

    // Removing the listeners drops the views' references to the listeners, each of which holds the
    // activity.
    chatMoreBelowLayoutClick.setOnClickListener(null);
    chatMoreBelowLayoutClick = null;
    chatRatingViewClick.setOnClickListener(null);
    chatRatingViewClick = null;
    chatComplainViewClick.setOnClickListener(null);
    chatComplainViewClick = null;
    chatSuggestViewClick.setOnClickListener(null);
    chatSuggestViewClick = null;
    ticketLabelViewClick.setOnClickListener(null);
    ticketLabelViewClick = null;
  }
}
