/*
 * Binds views from an inflated layout onto fields of CartInventoryDeductionDialogFragment and
 * sends taps on three views to its handlers, following ButterKnife's Unbinder contract. The
 * constructor must run after the layout has been inflated into source. It fills six fields and
 * installs debounced click listeners, keeping each clicked view so unbind can detach it later.
 * unbind reverses this by nulling the fields and removing the listeners, and it may be called only
 * once per binding.
 */
package com.cj.order.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.order.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartInventoryDeductionDialogFragment_ViewBinding implements Unbinder {
  /**
   * The dialog fragment being bound. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private CartInventoryDeductionDialogFragment target;

  /**
   * Clicked views are held only so that unbind can remove their listeners; no other code here
   * reads them.
   */
  private View view7f090120;

  private View view7f0900ee;

  private View view7f0900f6;

  public CartInventoryDeductionDialogFragment_ViewBinding(
      final CartInventoryDeductionDialogFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.tvTotalKindsPieces = Utils.findRequiredViewAsType(source, R.id.tv_total_kinds_pieces, "field 'tvTotalKindsPieces'", TextView.class);
    target.appendEmptyView = Utils.findRequiredView(source, R.id.appendEmptyView, "field 'appendEmptyView'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    // The close icon gets no field on the target, only a click handler. A layout without iv_close
    // still makes construction throw.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseIVClick'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseIVClick();
      }
    });
    // btn_not_used and btn_used both call onUsedInventory with the tapped view as p0, so that view
    // is the only way the handler can tell the two buttons apart.
    view = Utils.findRequiredView(source, R.id.btn_not_used, "method 'onUsedInventory'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsedInventory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_used, "method 'onUsedInventory'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsedInventory(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartInventoryDeductionDialogFragment target = this.target;
    // Clearing this.target marks the binding as spent. A later unbind reaches this check and
    // throws instead of touching detached views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.normalContentView = null;
    target.tvTotalKindsPieces = null;
    target.appendEmptyView = null;
    target.bottomLayout = null;

    // Each anonymous listener captures the final target, so removing them stops the views, which
    // may outlive the dialog, from keeping the fragment reachable.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
