/*
 * Looks up the product screen's views under a root view, stores them in the activity's fields and
 * sends clicks on ten views to the activity's handler methods. unbind undoes both steps. Every
 * lookup runs in the constructor, so a layout that lacks any listed id fails at bind time rather
 * than on first use. The binding keeps its own reference to each clickable view. Several of those
 * views have no activity field, and the activity fields are cleared before the listeners are
 * detached.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CJProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which also marks the binding as used up.
   */
  private CJProductActivity target;

  /**
   * This field and the View fields after it hold every view that gets a click listener, so unbind
   * can remove the listeners later. The entries from clearTextImageView through confirmView exist
   * only here and have no activity field.
   */
  private View linkBaseLayoutView;

  private View selectShipFromLayoutView;

  private View rightImageViewView;

  private View clearTextImageView;

  private View searchView;

  private View selectMethodLayoutView;

  private View fulfillmentWarmingView;

  private View syncWarmingView;

  private View cancelView;

  private View confirmView;

  public CJProductActivity_ViewBinding(CJProductActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CJProductActivity_ViewBinding(final CJProductActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is absent under source or the view is not of the given class.
    target.fulfillmentSwitchView = Utils.findRequiredViewAsType(source, R.id.fulfillmentSwitchView, "field 'fulfillmentSwitchView'", Switch.class);
    target.syncSwitchView = Utils.findRequiredViewAsType(source, R.id.syncSwitchView, "field 'syncSwitchView'", Switch.class);
    target.syncLabelLayout = Utils.findRequiredViewAsType(source, R.id.syncLabelLayout, "field 'syncLabelLayout'", LinearLayout.class);
    target.fulfullmentLayout = Utils.findRequiredViewAsType(source, R.id.fulfullmentLayout, "field 'fulfullmentLayout'", LinearLayout.class);
    // For views that are both a field and a click target, the untyped lookup comes first. That one
    // View is then cast for the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.linkBaseLayout, "field 'linkBaseLayout' and method 'hideLickView'");
    target.linkBaseLayout = Utils.castView(view, R.id.linkBaseLayout, "field 'linkBaseLayout'", RelativeLayout.class);
    linkBaseLayoutView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its re-enable post, so a quick double tap reaches the handler once. The listener
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, unlike the handlers that take no argument.
        target.hideLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectShipFromLayout, "field 'selectShipFromLayout' and method 'onSelectStore'");
    // No castView check runs here, so the activity field gets the View exactly as found.
    target.selectShipFromLayout = view;
    selectShipFromLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStore();
      }
    });
    target.selectShipFromView = Utils.findRequiredViewAsType(source, R.id.selectShipFromView, "field 'selectShipFromView'", TextView.class);
    target.selectMethodView = Utils.findRequiredViewAsType(source, R.id.selectMethodView, "field 'selectMethodView'", TextView.class);
    // rightImageView and clearTextImageView both route to onSwitchTitleLayout and pass the tapped
    // view, so the handler receives which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onSwitchTitleLayout'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchTitleLayout(p0);
      }
    });
    // titleLayout and searchLayout are plain View lookups. The id must exist, but any view class
    // is accepted.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.inventorySyncLabelView = Utils.findRequiredViewAsType(source, R.id.inventorySyncLabelView, "field 'inventorySyncLabelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "method 'onSwitchTitleLayout'");
    clearTextImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchTitleLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchView, "method 'goSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectMethodLayout, "method 'onSelectMethod'");
    selectMethodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.fulfillmentWarmingView, "method 'showFulfillmentWarmingToast'");
    fulfillmentWarmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFulfillmentWarmingToast();
      }
    });
    view = Utils.findRequiredView(source, R.id.syncWarmingView, "method 'showSyncWarmingToast'");
    syncWarmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSyncWarmingToast();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelView, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    CJProductActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it keeps no references into the view tree after
    // unbinding.
    target.fulfillmentSwitchView = null;
    target.syncSwitchView = null;
    target.syncLabelLayout = null;
    target.fulfullmentLayout = null;
    target.linkBaseLayout = null;
    target.selectShipFromLayout = null;
    target.selectShipFromView = null;
    target.selectMethodView = null;
    target.rightImageView = null;
    target.titleLayout = null;
    target.searchLayout = null;
    target.searchInputView = null;
    target.inventorySyncLabelView = null;

    // Detaching each listener drops the captured activity reference the view was holding. The
    // binding's own copy is then cleared as well.
    linkBaseLayoutView.setOnClickListener(null);
    linkBaseLayoutView = null;
    selectShipFromLayoutView.setOnClickListener(null);
    selectShipFromLayoutView = null;
    rightImageViewView.setOnClickListener(null);
    rightImageViewView = null;
    clearTextImageView.setOnClickListener(null);
    clearTextImageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    selectMethodLayoutView.setOnClickListener(null);
    selectMethodLayoutView = null;
    fulfillmentWarmingView.setOnClickListener(null);
    fulfillmentWarmingView = null;
    syncWarmingView.setOnClickListener(null);
    syncWarmingView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
