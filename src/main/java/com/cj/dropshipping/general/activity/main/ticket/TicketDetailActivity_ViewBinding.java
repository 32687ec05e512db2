/*
 * Looks up the ticket detail screen's views under a root view, stores them in fields of
 * TicketDetailActivity, and sends clicks on four of them to the activity. finishView and
 * finishView2 both call finishTicket, and replyView and replyView2 both call onReply. All binding
 * happens in the constructor, so the layout must already be in place when it runs. unbind undoes
 * the binding once, nulling the fields and detaching the listeners.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; after that it is null, which is how a second
   * unbind is detected.
   */
  private TicketDetailActivity target;

  /**
   * Each clickable view is kept in a field like this one so unbind can remove the listener it was
   * given.
   */
  private View view2131362187;

  private View view2131362198;

  private View view2131362393;

  private View view2131362418;

  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in its message, if the id is absent from the
    // layout or the view is not the requested type.
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remindLayout, "field 'remindLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finishView2, "field 'finishView2' and method 'finishTicket'");
    target.finishView2 = Utils.castView(view, R.id.finishView2, "field 'finishView2'", TextView.class);
    view2131362187 = view;
    // The debounced listener drops further clicks until a re-enable task posted on the view runs,
    // so a fast double tap calls finishTicket only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTicket();
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replyView2, "field 'replyView2' and method 'onReply'");
    target.replyView2 = Utils.castView(view, R.id.replyView2, "field 'replyView2'", TextView.class);
    view2131362198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    // Bound to the same finishTicket handler as finishView2.
    view = Utils.findRequiredView(source, R.id.finishView, "field 'finishView' and method 'finishTicket'");
    target.finishView = Utils.castView(view, R.id.finishView, "field 'finishView'", TextView.class);
    view2131362393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.replyView, "field 'replyView' and method 'onReply'");
    target.replyView = Utils.castView(view, R.id.replyView, "field 'replyView'", TextView.class);
    view2131362418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  public void unbind() {
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindLayout = null;
    target.bottomLayout = null;
    target.headLayout = null;
    target.finishView2 = null;
    target.headTitle = null;
    target.replyView2 = null;
    target.finishView = null;
    target.replyView = null;
    target.space = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding on to it after unbind.
    view2131362187.setOnClickListener(null);
    view2131362187 = null;
    view2131362198.setOnClickListener(null);
    view2131362198 = null;
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    view2131362418.setOnClickListener(null);
    view2131362418 = null;
  }
}
