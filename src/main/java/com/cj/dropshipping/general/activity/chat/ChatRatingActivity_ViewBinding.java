/*
 * Binds a ChatRatingActivity to the views of its rating form. The constructor finds every required
 * view by id, assigns the typed ones to the activity's fields and wires four clickable views to
 * onSubmit, onSelectComplainTypeClick, onSelectCustomer and onBack through debouncing listeners
 * that filter rapid repeat taps. unbind nulls those fields, removes the four listeners and throws
 * if the bindings were already cleared.
 */
package com.cj.dropshipping.general.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ChatRatingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as used up.
   */
  private ChatRatingActivity target;

  /**
   * Kept so unbind can detach the listener from each clicked view.
   */
  private View submitViewClick;

  private View complainTypeLayoutClick;

  private View selectCustomerLayoutClick;

  private View backViewClick;

  /**
   * Looks up views from the window's decor view, which covers the activity's whole content
   * hierarchy.
   */
  public ChatRatingActivity_ViewBinding(ChatRatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRatingActivity_ViewBinding(final ChatRatingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException with the quoted field name in its message.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", EditText.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
    // rattingEditSuggestView is kept as a plain View, so any view class with that id is accepted.
    target.rattingEditSuggestView = Utils.findRequiredView(source, R.id.rattingEditSuggestView, "field 'rattingEditSuggestView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.selectNameView = Utils.findRequiredViewAsType(source, R.id.selectNameView, "field 'selectNameView'", TextView.class);
    // submitView is found once, cast to TextView for the field and reused for the listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'onSubmit'");
    target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", TextView.class);
    submitViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.ratingBarView, "field 'ratingBarView'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.complainTypeLayout, "field 'complainTypeLayout' and method 'onSelectComplainTypeClick'");
    target.complainTypeLayout = Utils.castView(view, R.id.complainTypeLayout, "field 'complainTypeLayout'", LinearLayout.class);
    complainTypeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectComplainTypeClick();
      }
    });
    target.selectComplainTypeView = Utils.findRequiredViewAsType(source, R.id.selectComplainTypeView, "field 'selectComplainTypeView'", TextView.class);
    // aiMoreView, like rattingEditSuggestView, is bound without a type check.
    target.aiMoreView = Utils.findRequiredView(source, R.id.aiMoreView, "field 'aiMoreView'");
    // selectCustomerLayout and backView are bound only for their clicks; the activity gets no
    // field for either.
    view = Utils.findRequiredView(source, R.id.selectCustomerLayout, "method 'onSelectCustomer'");
    selectCustomerLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets the method keep using the activity after the field is nulled.
    ChatRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.ratingLayout = null;
    target.rattingEditSuggestView = null;
    target.titleView = null;
    target.selectNameView = null;
    target.submitView = null;
    target.ratingBarView = null;
    target.complainTypeLayout = null;
    target.selectComplainTypeView = null;
    target.aiMoreView = null;

    // Removing the listeners ends the views' references to the listeners, each of which holds the
    // activity.
    submitViewClick.setOnClickListener(null);
    submitViewClick = null;
    complainTypeLayoutClick.setOnClickListener(null);
    complainTypeLayoutClick = null;
    selectCustomerLayoutClick.setOnClickListener(null);
    selectCustomerLayoutClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
  }
}
