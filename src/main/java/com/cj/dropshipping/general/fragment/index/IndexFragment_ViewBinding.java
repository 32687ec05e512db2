/*
 * Binds the index screen's views from an inflated layout onto IndexFragment fields and wires eight
 * click targets to the fragment's handlers, all inside the constructor. Views come in pairs, one
 * with a "2" suffix, and each pair routes to the same handler, so either copy behaves identically.
 * The binding keeps its own reference to every clicked view so that unbind can later null the
 * fragment's fields and detach each listener. Construct once per layout, then call unbind exactly
 * once; a second call throws.
 */
package com.cj.dropshipping.general.fragment.index;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private IndexFragment target;

  /**
   * Held so unbind can remove listeners; fl_ticket, fl_ticket2 and the four search views are not
   * stored on the fragment, so these fields are the only references to them.
   */
  private View indexCJServiceStickViewClick;
  private View indexCJServiceStickView2Click;
  private View flTicketClick;
  private View flTicket2Click;
  private View searchStickInputViewClick;
  private View searchStickInputView2Click;
  private View searchStickImageViewClick;
  private View searchStickImageView2Click;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // from source, so a layout lacking any of these views fails here rather than later with a
    // null.
    target.searchStickBaseLayout = Utils.findRequiredView(source, R.id.searchStickBaseLayout, "field 'searchStickBaseLayout'");
    target.spaceStickView = Utils.findRequiredView(source, R.id.spaceStickView, "field 'spaceStickView'");
    // The AsType variant also throws if the found view is not of the given class.
    target.vsEmailNotVerify = Utils.findRequiredViewAsType(source, R.id.vs_email_not_verify, "field 'vsEmailNotVerify'", ViewStub.class);
    target.searchBgImg = Utils.findRequiredViewAsType(source, R.id.searchBgImg, "field 'searchBgImg'", ImageView.class);
    // Looked up as a plain View first so one object serves both the typed field and the listener;
    // castView then checks that it is an ImageView.
    View indexCJServiceStickView = Utils.findRequiredView(source, R.id.indexCJServiceStickView, "field 'indexCJServiceStickView' and method 'goCjServiceActivity'");
    target.indexCJServiceStickView = Utils.castView(indexCJServiceStickView, R.id.indexCJServiceStickView, "field 'indexCJServiceStickView'", ImageView.class);
    indexCJServiceStickViewClick = indexCJServiceStickView;
    // The listener calls the final constructor parameter, not this.target, so it still reaches the
    // fragment after unbind unless removed, which is why unbind clears it.
    indexCJServiceStickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCjServiceActivity();
      }
    });
    View indexCJServiceStickView2 = Utils.findRequiredView(source, R.id.indexCJServiceStickView2, "field 'indexCJServiceStickView2' and method 'goCjServiceActivity'");
    target.indexCJServiceStickView2 = Utils.castView(indexCJServiceStickView2, R.id.indexCJServiceStickView2, "field 'indexCJServiceStickView2'", ImageView.class);
    indexCJServiceStickView2Click = indexCJServiceStickView2;
    indexCJServiceStickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCjServiceActivity();
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_count2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tv_count2'", TextView.class);
    target.serviceLayout = Utils.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout'");
    target.headServiceSpaceView = Utils.findRequiredView(source, R.id.headServiceSpaceView, "field 'headServiceSpaceView'");
    target.serviceHint = Utils.findRequiredView(source, R.id.serviceHint, "field 'serviceHint'");
    // Handler-only view: it is kept here but not on the fragment, and the local variable is reused
    // for each following lookup.
    View view = Utils.findRequiredView(source, R.id.fl_ticket, "method 'goShippingCostCalc'");
    flTicketClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShippingCostCalc();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ticket2, "method 'goShippingCostCalc'");
    flTicket2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShippingCostCalc();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchStickInputView, "method 'goSearch'");
    searchStickInputViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchStickInputView2, "method 'goSearch'");
    searchStickInputView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchStickImageView, "method 'onSearchImage'");
    searchStickImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchStickImageView2, "method 'onSearchImage'");
    searchStickImageView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchImage();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other work, so a second unbind hits the null check and
    // throws instead of touching already-cleared fields.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchStickBaseLayout = null;
    target.spaceStickView = null;
    target.vsEmailNotVerify = null;
    target.searchBgImg = null;
    target.indexCJServiceStickView = null;
    target.indexCJServiceStickView2 = null;
    target.tv_count = null;
    target.tv_count2 = null;
    target.serviceLayout = null;
    target.headServiceSpaceView = null;
    target.serviceHint = null;

    // Detaching each listener drops its captured reference to the fragment; the field is then
    // nulled so the binding holds no views either.
    indexCJServiceStickViewClick.setOnClickListener(null);
    indexCJServiceStickViewClick = null;
    indexCJServiceStickView2Click.setOnClickListener(null);
    indexCJServiceStickView2Click = null;
    flTicketClick.setOnClickListener(null);
    flTicketClick = null;
    flTicket2Click.setOnClickListener(null);
    flTicket2Click = null;
    searchStickInputViewClick.setOnClickListener(null);
    searchStickInputViewClick = null;
    searchStickInputView2Click.setOnClickListener(null);
    searchStickInputView2Click = null;
    searchStickImageViewClick.setOnClickListener(null);
    searchStickImageViewClick = null;
    searchStickImageView2Click.setOnClickListener(null);
    searchStickImageView2Click = null;
  }
}
