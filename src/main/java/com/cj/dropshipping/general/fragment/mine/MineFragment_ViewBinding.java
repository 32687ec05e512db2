/*
 * Binds the account screen's header, balance and profile views onto MineFragment fields and
 * attaches debounced click listeners to 31 views, all during construction. One of them, the
 * settings view, calls goSetting; the other 30, including iv_account which is also stored as a
 * field, call onListItemClicked with the clicked view, so that single handler must tell them apart
 * by the view it receives. Every clicked view is also kept in a binding field so unbind can detach
 * it. unbind nulls the 20 fragment view fields, then clears each listener, and may run only once.
 */
package com.cj.dropshipping.general.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; its being null is how unbind detects that
   * it already ran.
   */
  private MineFragment target;

  /**
   * One field per clicked view, in wiring order; apart from iv_account none of these views is
   * assigned to the fragment, so the binding alone keeps them for unbind.
   */
  private View iv_accountClick;
  private View mineSettingViewClick;
  private View listedLayoutClick;
  private View saveLayoutClick;
  private View authorizationLayoutClick;
  private View connectionLayoutClick;
  private View mineVideoLayoutClick;
  private View subscribeLayoutClick;
  private View forumPersonCenterLayoutClick;
  private View asServiceLayoutClick;
  private View orderImportLayoutClick;
  private View tv_withdrawalClick;
  private View tv_chargeClick;
  private View rl_walletClick;
  private View ticketLayoutClick;
  private View sampleLayoutClick;
  private View inventoryLayoutClick;
  private View sourcingLayoutClick;
  private View orderUnpaidViewClick;
  private View orderUnSubmitViewClick;
  private View orderProcessingViewClick;
  private View orderDispatchedViewClick;
  private View browseLayoutClick;
  private View walletLayoutClick;
  private View parentOrderNoLayoutClick;
  private View myOrderAllLayoutClick;
  private View helpCenterLayoutClick;
  private View billsLayoutClick;
  private View wholesaleLayoutClick;
  private View depositLayoutClick;
  private View undeliveredLayoutClick;

  /**
   * A missing id or a view of the wrong class makes a Utils call throw IllegalStateException with
   * the quoted description, stopping construction at that point with earlier fields and listeners
   * already in place.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredView returns a View, so this field and com_line receive the view without any
    // class check.
    target.headSpaceView = Utils.findRequiredView(source, R.id.headSpaceView, "field 'headSpaceView'");
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Bound as TextView, so a layout that changes either balance view to another type fails here
    // rather than at first use.
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.tv_account_balance_hide = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_hide, "field 'tv_account_balance_hide'", TextView.class);
    target.saleAmountView = Utils.findRequiredViewAsType(source, R.id.saleAmountView, "field 'saleAmountView'", TextView.class);
    target.sourcingAmountView = Utils.findRequiredViewAsType(source, R.id.sourcingAmountView, "field 'sourcingAmountView'", TextView.class);
    target.pointAmountView = Utils.findRequiredViewAsType(source, R.id.pointAmountView, "field 'pointAmountView'", TextView.class);
    target.usernameInputView = Utils.findRequiredViewAsType(source, R.id.usernameInputView, "field 'usernameInputView'", TextView.class);
    target.cjNumView = Utils.findRequiredViewAsType(source, R.id.cjNumView, "field 'cjNumView'", TextView.class);
    target.comName = Utils.findRequiredViewAsType(source, R.id.comName, "field 'comName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", TextView.class);
    // The field name differs from the layout id refreshLayout; the quoted string names the field,
    // so an error message points at mRefreshLayout rather than the id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // CommonAvatarView comes from another package; the lookup checks that the view in the layout
    // is of that class.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", CommonAvatarView.class);
    target.ic_vip = Utils.findRequiredViewAsType(source, R.id.ic_vip, "field 'ic_vip'", ImageView.class);
    // The description lists both field and method because this single lookup serves the iv_account
    // field and its click listener; castView then checks that it is an ImageView.
    View iv_account = Utils.findRequiredView(source, R.id.iv_account, "field 'iv_account' and method 'onListItemClicked'");
    target.iv_account = Utils.castView(iv_account, R.id.iv_account, "field 'iv_account'", ImageView.class);
    iv_accountClick = iv_account;
    // DebouncingOnClickListener forwards a click to doClick only while clicks are enabled and
    // briefly disables them afterwards, so a rapid second tap on this or any other debounced view
    // is dropped.
    iv_account.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets onListItemClicked serve 30 different
        // views.
        target.onListItemClicked(p0);
      }
    });
    // iv_plus, unlike iv_account, gets no listener, so taps on it are not handled by this binding.
    target.iv_plus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
    // These three fields are type-checked as LinearLayout; changing any of them to another
    // ViewGroup type in the layout makes construction throw.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    target.idLayout = Utils.findRequiredViewAsType(source, R.id.idLayout, "field 'idLayout'", LinearLayout.class);
    target.comLayout = Utils.findRequiredViewAsType(source, R.id.comLayout, "field 'comLayout'", LinearLayout.class);
    target.com_line = Utils.findRequiredView(source, R.id.com_line, "field 'com_line'");
    // Only this handler takes no argument, so goSetting does not learn which view was pressed.
    View view = Utils.findRequiredView(source, R.id.mineSettingView, "method 'goSetting'");
    mineSettingViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    // From here each view is needed only for its click, so one local variable is reassigned per
    // lookup and the view is remembered solely in its Click field.
    view = Utils.findRequiredView(source, R.id.listedLayout, "method 'onListItemClicked'");
    listedLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveLayout, "method 'onListItemClicked'");
    saveLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorizationLayout, "method 'onListItemClicked'");
    authorizationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectionLayout, "method 'onListItemClicked'");
    connectionLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineVideoLayout, "method 'onListItemClicked'");
    mineVideoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribeLayout, "method 'onListItemClicked'");
    subscribeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forumPersonCenterLayout, "method 'onListItemClicked'");
    forumPersonCenterLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asServiceLayout, "method 'onListItemClicked'");
    asServiceLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderImportLayout, "method 'onListItemClicked'");
    orderImportLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    // Withdrawal and charge share the list handler too, so that handler's view-based dispatch must
    // cover them alongside the layout rows.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onListItemClicked'");
    tv_withdrawalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onListItemClicked'");
    tv_chargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onListItemClicked'");
    rl_walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    // Ticket, sample, inventory and sourcing rows follow the same pattern: look up, remember in
    // the Click field, attach a listener that passes the row to onListItemClicked.
    view = Utils.findRequiredView(source, R.id.ticketLayout, "method 'onListItemClicked'");
    ticketLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sampleLayout, "method 'onListItemClicked'");
    sampleLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventoryLayout, "method 'onListItemClicked'");
    inventoryLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sourcingLayout, "method 'onListItemClicked'");
    sourcingLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    // The four order-status views each get their own listener; which status was tapped is known
    // only through the view passed to onListItemClicked.
    view = Utils.findRequiredView(source, R.id.orderUnpaidView, "method 'onListItemClicked'");
    orderUnpaidViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderUnSubmitView, "method 'onListItemClicked'");
    orderUnSubmitViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderProcessingView, "method 'onListItemClicked'");
    orderProcessingViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDispatchedView, "method 'onListItemClicked'");
    orderDispatchedViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browseLayout, "method 'onListItemClicked'");
    browseLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    // walletLayout and rl_wallet are separate views with separate listeners, even though both
    // reach the same handler.
    view = Utils.findRequiredView(source, R.id.walletLayout, "method 'onListItemClicked'");
    walletLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parentOrderNoLayout, "method 'onListItemClicked'");
    parentOrderNoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrderAllLayout, "method 'onListItemClicked'");
    myOrderAllLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpCenterLayout, "method 'onListItemClicked'");
    helpCenterLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.billsLayout, "method 'onListItemClicked'");
    billsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesaleLayout, "method 'onListItemClicked'");
    wholesaleLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.depositLayout, "method 'onListItemClicked'");
    depositLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
    // Last registration; unbind clears the same 31 fields, and any view added here needs a
    // matching field and clearing step there.
    view = Utils.findRequiredView(source, R.id.undeliveredLayout, "method 'onListItemClicked'");
    undeliveredLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local before this.target is nulled, so the remaining lines can
    // still clear its fields while a repeated call fails fast at the null check.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references, so no view from the old layout is
    // reachable through it after unbind.
    target.headSpaceView = null;
    target.tv_count = null;
    target.tv_account_balance = null;
    target.tv_account_balance_hide = null;
    target.saleAmountView = null;
    target.sourcingAmountView = null;
    target.pointAmountView = null;
    target.usernameInputView = null;
    target.cjNumView = null;
    target.comName = null;
    target.userLevel = null;
    target.mRefreshLayout = null;
    target.headImageView = null;
    target.ic_vip = null;
    target.iv_account = null;
    target.iv_plus = null;
    target.headLayout = null;
    target.idLayout = null;
    target.comLayout = null;
    target.com_line = null;

    // Each listener captured the fragment through the constructor's final parameter, so removing
    // it breaks the link from the view back to the fragment; the field is then nulled so the
    // binding drops the view as well.
    iv_accountClick.setOnClickListener(null);
    iv_accountClick = null;
    // Every Click field is dereferenced without a null check, so each must have been set by the
    // constructor; a field added without its assignment would make unbind throw
    // NullPointerException.
    mineSettingViewClick.setOnClickListener(null);
    mineSettingViewClick = null;
    listedLayoutClick.setOnClickListener(null);
    listedLayoutClick = null;
    saveLayoutClick.setOnClickListener(null);
    saveLayoutClick = null;
    authorizationLayoutClick.setOnClickListener(null);
    authorizationLayoutClick = null;
    connectionLayoutClick.setOnClickListener(null);
    connectionLayoutClick = null;
    mineVideoLayoutClick.setOnClickListener(null);
    mineVideoLayoutClick = null;
    subscribeLayoutClick.setOnClickListener(null);
    subscribeLayoutClick = null;
    forumPersonCenterLayoutClick.setOnClickListener(null);
    forumPersonCenterLayoutClick = null;
    asServiceLayoutClick.setOnClickListener(null);
    asServiceLayoutClick = null;
    orderImportLayoutClick.setOnClickListener(null);
    orderImportLayoutClick = null;
    tv_withdrawalClick.setOnClickListener(null);
    tv_withdrawalClick = null;
    tv_chargeClick.setOnClickListener(null);
    tv_chargeClick = null;
    rl_walletClick.setOnClickListener(null);
    rl_walletClick = null;
    ticketLayoutClick.setOnClickListener(null);
    ticketLayoutClick = null;
    sampleLayoutClick.setOnClickListener(null);
    sampleLayoutClick = null;
    inventoryLayoutClick.setOnClickListener(null);
    inventoryLayoutClick = null;
    sourcingLayoutClick.setOnClickListener(null);
    sourcingLayoutClick = null;
    orderUnpaidViewClick.setOnClickListener(null);
    orderUnpaidViewClick = null;
    orderUnSubmitViewClick.setOnClickListener(null);
    orderUnSubmitViewClick = null;
    orderProcessingViewClick.setOnClickListener(null);
    orderProcessingViewClick = null;
    orderDispatchedViewClick.setOnClickListener(null);
    orderDispatchedViewClick = null;
    browseLayoutClick.setOnClickListener(null);
    browseLayoutClick = null;
    walletLayoutClick.setOnClickListener(null);
    walletLayoutClick = null;
    parentOrderNoLayoutClick.setOnClickListener(null);
    parentOrderNoLayoutClick = null;
    myOrderAllLayoutClick.setOnClickListener(null);
    myOrderAllLayoutClick = null;
    helpCenterLayoutClick.setOnClickListener(null);
    helpCenterLayoutClick = null;
    billsLayoutClick.setOnClickListener(null);
    billsLayoutClick = null;
    wholesaleLayoutClick.setOnClickListener(null);
    wholesaleLayoutClick = null;
    depositLayoutClick.setOnClickListener(null);
    depositLayoutClick = null;
    undeliveredLayoutClick.setOnClickListener(null);
    undeliveredLayoutClick = null;
  }
}
