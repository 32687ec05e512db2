package com.cj.dropshipping.general.activity.notifs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ToDoListActivity_ViewBinding implements Unbinder {
  private ToDoListActivity target;

  /**
   * Holds layout_wait_to_response. These six fields are the only references to the clickable
   * layouts, because the activity has no fields for them.
   */
  private View view2131362251;

  private View view2131361816;

  private View view2131361815;

  private View view2131361817;

  private View view2131361818;

  private View view2131361819;

  public ToDoListActivity_ViewBinding(ToDoListActivity target) {
    // Defaults the root to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToDoListActivity_ViewBinding(final ToDoListActivity target, View source) {
    this.target = target;

    // The count views are looked up before the clickable layouts; if a required id is missing, the
    // constructor throws at that lookup and later bindings are not made.
    target.tv_orverdue_num = Utils.findRequiredViewAsType(source, R.id.tv_orverdue_num, "field 'tv_orverdue_num'", TextView.class);
    target.tv_unsynced_num = Utils.findRequiredViewAsType(source, R.id.tv_unsynced_num, "field 'tv_unsynced_num'", TextView.class);
    target.tv_wait_to_response_num = Utils.findRequiredViewAsType(source, R.id.tv_wait_to_response_num, "field 'tv_wait_to_response_num'", TextView.class);
    target.undeliverOrderCountView = Utils.findRequiredViewAsType(source, R.id.undeliverOrderCountView, "field 'undeliverOrderCountView'", TextView.class);
    target.holdOrderCountView = Utils.findRequiredViewAsType(source, R.id.holdOrderCountView, "field 'holdOrderCountView'", TextView.class);
    target.ticketOrderCountView = Utils.findRequiredViewAsType(source, R.id.ticketOrderCountView, "field 'ticketOrderCountView'", TextView.class);
    View view;
    // The description string names only the handler, because no field of the activity receives
    // this layout.
    view = Utils.findRequiredView(source, R.id.layout_wait_to_response, "method 'onWaitToRsponseClick'");
    view2131362251 = view;
    // Debounced: after a click, further clicks on any debounced view are ignored until a re-enable
    // task posted on this view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitToRsponseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unsynced, "method 'onuUnsyncedClick'");
    view2131361816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onuUnsyncedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_overdue, "method 'onuOverdueClick'");
    view2131361815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onuOverdueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.undeliverOrderLayout, "method 'onUndeliverOrderLayoutClicked'");
    view2131361817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndeliverOrderLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.holdOrderLayout, "method 'onHoldOrdersClick'");
    view2131361818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHoldOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketOrderLayout, "method 'onTicketOrdersClick'");
    view2131361819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketOrdersClick();
      }
    });
  }

  @Override
  public void unbind() {
    ToDoListActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.tv_orverdue_num = null;
    target.tv_unsynced_num = null;
    target.tv_wait_to_response_num = null;
    target.undeliverOrderCountView = null;
    target.holdOrderCountView = null;
    target.ticketOrderCountView = null;

    // The listeners are removed last, through the only remaining references to the layouts; each
    // anonymous listener captures the activity.
    view2131362251.setOnClickListener(null);
    view2131362251 = null;
    view2131361816.setOnClickListener(null);
    view2131361816 = null;
    view2131361815.setOnClickListener(null);
    view2131361815 = null;
    view2131361817.setOnClickListener(null);
    view2131361817 = null;
    view2131361818.setOnClickListener(null);
    view2131361818 = null;
    view2131361819.setOnClickListener(null);
    view2131361819 = null;
  }
}
