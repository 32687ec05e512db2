/*
 * Connects a SmartAgentActivity to the views of its layout. The constructor looks up ten views by
 * resource id and stores them in the activity's fields. It also attaches debounced click listeners
 * to seven views, and unbind reverses both steps. The click views are also kept in this object's
 * own fields, because five of them have no activity field and unbind needs every one to detach its
 * listener. Construction has to happen once the layout is in place. unbind may run only once per
 * instance, and afterwards the activity's view fields are null.
 */
package com.cj.dropshipping.general.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;

public class SmartAgentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SmartAgentActivity target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in the activity's
   * chatMoreBelowLayout field.
   */
  private View chatMoreBelowLayoutClick;

  private View messageLayoutClick;

  private View chatRatingClick;

  private View chatComplainClick;

  private View chatSuggestClick;

  private View ticketLabelClick;

  private View backAIClick;

  public SmartAgentActivity_ViewBinding(SmartAgentActivity target) {
    // Views are searched under the window's decor view, so the activity must have set its content
    // view first, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SmartAgentActivity_ViewBinding(final SmartAgentActivity target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", ViewPager.class);
    target.unReadMessageCountView = Utils.findRequiredViewAsType(source, R.id.unReadMessageCountView, "field 'unReadMessageCountView'", TextView.class);
    target.chatMessageView = Utils.findRequiredViewAsType(source, R.id.chatMessageView, "field 'chatMessageView'", ImageView.class);
    target.complainView = Utils.findRequiredViewAsType(source, R.id.complainView, "field 'complainView'", ImageView.class);
    target.lottieProgressView = Utils.findRequiredViewAsType(source, R.id.lottieProgressView, "field 'lottieProgressView'", LottieAnimationView.class);
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent. A layout missing any of these ids therefore fails here instead of leaving a null
    // field to fail later.
    View view = Utils.findRequiredView(source, R.id.chatMoreBelowLayout, "field 'chatMoreBelowLayout' and method 'onHideChatMoreLayout'");
    target.chatMoreBelowLayout = view;
    chatMoreBelowLayoutClick = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the next main-thread pass, so a quick double tap calls onHideChatMoreLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideChatMoreLayout();
      }
    });
    target.rightImageView = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView'");
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onGoCJChat'");
    target.messageLayout = view;
    messageLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoCJChat();
      }
    });
    target.chatMoreBelowView = Utils.findRequiredViewAsType(source, R.id.chatMoreBelowView, "field 'chatMoreBelowView'", SourcingAddBelowView.class);
    // The five views from here on get no activity field. Each routes to the same onRating and
    // passes the clicked view as the argument, so the single handler receives which of the five
    // was tapped.
    view = Utils.findRequiredView(source, R.id.chatRatingView, "method 'onRating'");
    chatRatingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatComplainView, "method 'onRating'");
    chatComplainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatSuggestView, "method 'onRating'");
    chatSuggestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketLabelView, "method 'onRating'");
    ticketLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAIView, "method 'onRating'");
    backAIClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartAgentActivity target = this.target;
    // The field is read into a local and nulled before anything else. A second unbind therefore
    // fails fast with this exception instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pageView = null;
    target.unReadMessageCountView = null;
    target.chatMessageView = null;
    target.complainView = null;
    target.lottieProgressView = null;
    target.chatMoreBelowLayout = null;
    target.rightImageView = null;
    target.messageLayout = null;
    target.chatMoreBelowView = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // activity from keeping it reachable. The null assignment then drops this binding's own hold
    // on the view.
    chatMoreBelowLayoutClick.setOnClickListener(null);
    chatMoreBelowLayoutClick = null;
    messageLayoutClick.setOnClickListener(null);
    messageLayoutClick = null;
    chatRatingClick.setOnClickListener(null);
    chatRatingClick = null;
    chatComplainClick.setOnClickListener(null);
    chatComplainClick = null;
    chatSuggestClick.setOnClickListener(null);
    chatSuggestClick = null;
    ticketLabelClick.setOnClickListener(null);
    ticketLabelClick = null;
    backAIClick.setOnClickListener(null);
    backAIClick = null;
  }
}
