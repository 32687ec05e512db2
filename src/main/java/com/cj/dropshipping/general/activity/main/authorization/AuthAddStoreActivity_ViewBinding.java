/*
 * Binds the layout of an AuthAddStoreActivity into that activity's view fields, wires three click
 * handlers, and undoes both in unbind. The constructor looks up each id under a root view, casts
 * it where the field has a concrete type, and assigns the result straight into the activity. The
 * activity's fields are therefore usable only from construction until unbind. The three views that
 * forward clicks to goAuth, onSelectStoreType and goRefer are also kept in this object's own
 * fields, so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class AuthAddStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AuthAddStoreActivity target;

  /**
   * Holds the view that carries the goAuth listener, so unbind can remove that listener without
   * going through the activity.
   */
  private View authorizeViewClickable;

  private View selectStoreTypeLayoutClickable;

  private View referViewClickable;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AuthAddStoreActivity_ViewBinding(AuthAddStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthAddStoreActivity_ViewBinding(final AuthAddStoreActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source; the typed lookups also throw when the view has another class. Binding stops at
    // the first failure and leaves the fields assigned before it set.
    target.selectStoreTypeView = Utils.findRequiredViewAsType(source, R.id.selectStoreTypeView, "field 'selectStoreTypeView'", TextView.class);
    target.selectCountryView = Utils.findRequiredViewAsType(source, R.id.selectCountryView, "field 'selectCountryView'", TextView.class);
    target.urlInputLayout = Utils.findRequiredView(source, R.id.urlInputLayout, "field 'urlInputLayout'");
    target.urlTotalLayout = Utils.findRequiredView(source, R.id.urlTotalLayout, "field 'urlTotalLayout'");
    target.consumerKeyLayout = Utils.findRequiredView(source, R.id.consumerKeyLayout, "field 'consumerKeyLayout'");
    target.consumerSecretLayout = Utils.findRequiredView(source, R.id.consumerSecretLayout, "field 'consumerSecretLayout'");
    target.stepDescribeView = Utils.findRequiredViewAsType(source, R.id.stepDescribeView, "field 'stepDescribeView'", TextView.class);
    // Looked up once as a plain View and then cast, so one object serves as both the typed field
    // and the listener holder.
    View view = Utils.findRequiredView(source, R.id.authorizeView, "field 'authorizeView' and method 'goAuth'");
    target.authorizeView = Utils.castView(view, R.id.authorizeView, "field 'authorizeView'", TextView.class);
    authorizeViewClickable = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // goAuth twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAuth();
      }
    });
    target.urlInputAppendView = Utils.findRequiredViewAsType(source, R.id.urlInputAppendView, "field 'urlInputAppendView'", TextView.class);
    target.amazonLayout = Utils.findRequiredView(source, R.id.amazonLayout, "field 'amazonLayout'");
    target.marketpLayout = Utils.findRequiredView(source, R.id.marketpLayout, "field 'marketpLayout'");
    target.merchanLayout = Utils.findRequiredView(source, R.id.merchanLayout, "field 'merchanLayout'");
    target.tokenLayout = Utils.findRequiredView(source, R.id.tokenLayout, "field 'tokenLayout'");
    target.benchView = Utils.findRequiredView(source, R.id.benchView, "field 'benchView'");
    target.headInputLayout = Utils.findRequiredView(source, R.id.headInputLayout, "field 'headInputLayout'");
    target.footLayout = Utils.findRequiredView(source, R.id.footLayout, "field 'footLayout'");
    // selectStoreTypeLayout is stored as a plain View, so no cast is needed before wiring
    // onSelectStoreType.
    view = Utils.findRequiredView(source, R.id.selectStoreTypeLayout, "field 'selectStoreTypeLayout' and method 'onSelectStoreType'");
    target.selectStoreTypeLayout = view;
    selectStoreTypeLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStoreType();
      }
    });
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.setupTitleLayout = Utils.findRequiredView(source, R.id.setupTitleLayout, "field 'setupTitleLayout'");
    target.stepTitleView = Utils.findRequiredViewAsType(source, R.id.stepTitleView, "field 'stepTitleView'", TextView.class);
    // The field is named wooViewStub but the layout id is wooStepViewStub; renaming either side
    // must keep this pair matched.
    target.wooViewStub = Utils.findRequiredViewAsType(source, R.id.wooStepViewStub, "field 'wooViewStub'", ViewStub.class);
    target.authBackView = Utils.findRequiredViewAsType(source, R.id.authBackView, "field 'authBackView'", TextView.class);
    target.wooRepeatView = Utils.findRequiredViewAsType(source, R.id.wooRepeatView, "field 'wooRepeatView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.referView, "field 'referView' and method 'goRefer'");
    target.referView = Utils.castView(view, R.id.referView, "field 'referView'", TextView.class);
    referViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRefer();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.shopify_note = Utils.findRequiredView(source, R.id.shopify_note, "field 'shopify_note'");
  }

  @Override
  public void unbind() {
    AuthAddStoreActivity target = this.target;
    // A second unbind call throws here instead of failing later on an already-nulled listener
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are cleared, any later access to these views from the activity throws
    // NullPointerException instead of touching a released layout.
    target.selectStoreTypeView = null;
    target.selectCountryView = null;
    target.urlInputLayout = null;
    target.urlTotalLayout = null;
    target.consumerKeyLayout = null;
    target.consumerSecretLayout = null;
    target.stepDescribeView = null;
    target.authorizeView = null;
    target.urlInputAppendView = null;
    target.amazonLayout = null;
    target.marketpLayout = null;
    target.merchanLayout = null;
    target.tokenLayout = null;
    target.benchView = null;
    target.headInputLayout = null;
    target.footLayout = null;
    target.selectStoreTypeLayout = null;
    target.normalContentView = null;
    target.setupTitleLayout = null;
    target.stepTitleView = null;
    target.wooViewStub = null;
    target.authBackView = null;
    target.wooRepeatView = null;
    target.referView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.shopify_note = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener, which captured target.
    authorizeViewClickable.setOnClickListener(null);
    authorizeViewClickable = null;
    selectStoreTypeLayoutClickable.setOnClickListener(null);
    selectStoreTypeLayoutClickable = null;
    referViewClickable.setOnClickListener(null);
    referViewClickable = null;
  }
}
