/*
 * Binds a transaction-history screen: one list view plus two clickable views whose taps both go to
 * the activity's onViewClicked with the tapped view. unbind clears the three fields and removes
 * both listeners, and it may run only once.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class WalletTransactionHistoryActivity_ViewBinding implements Unbinder {
  private WalletTransactionHistoryActivity target;

  private View llTypeCoverView;

  /**
   * Holds the view with ID titleView. It is kept only so unbind can detach that view's listener.
   */
  private View titleTextView;

  public WalletTransactionHistoryActivity_ViewBinding(WalletTransactionHistoryActivity target) {
    // The root is the window's decor view, so this constructor must be called after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletTransactionHistoryActivity_ViewBinding(final WalletTransactionHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvTransactionType = Utils.findRequiredViewAsType(source, R.id.rv_transaction_type, "field 'rvTransactionType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_cover, "field 'llTypeCover' and method 'onViewClicked'");
    target.llTypeCover = Utils.castView(view, R.id.ll_type_cover, "field 'llTypeCover'", LinearLayout.class);
    llTypeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass p0, the tapped view, so onViewClicked has to tell llTypeCover from
        // titleView by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titleView, "field 'titleView'", TextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletTransactionHistoryActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactionType = null;
    target.llTypeCover = null;
    target.titleView = null;

    // Removing the listeners drops the reference they captured to the activity.
    llTypeCoverView.setOnClickListener(null);
    llTypeCoverView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
  }
}
