/*
 * Looks up every view that ConnectShopActivity needs from an inflated view tree, stores each one
 * in the activity's fields, and attaches debounced click listeners that forward taps to the
 * activity's handlers. The constructor does all the lookups and wiring in one pass, and unbind
 * undoes it. The binding holds the target, plus a private reference to each clickable view, until
 * unbind is called. Each lookup fails with an IllegalStateException if its id is missing from the
 * layout or the view has the wrong type. So the activity's content view must already be set when
 * the binding is built. unbind may be called only once.
 */
package com.cj.dropshipping.general.activity.main.connect.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

import moudle.cj.common.custom.view.ClearTextInputEditText;

public class ConnectShopActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. It is cleared by unbind, and a null value is how a
     * second unbind is detected.
     */
    private ConnectShopActivity target;

    /**
     * Private handles to the five views that get click listeners, so unbind can still detach those
     * listeners after the activity's own fields have been set to null.
     */
    private View titleClickView;
    private View syncClickView;
    private View searchClickView;
    private View connectedClickView;
    private View disConnectClickView;

    /**
     * Binds against the window's decor view. setContentView must already have run, or the required
     * lookups below find nothing and throw.
     */
    public ConnectShopActivity_ViewBinding(ConnectShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it. Those listeners call into
     * the activity until unbind removes them.
     */
    public ConnectShopActivity_ViewBinding(final ConnectShopActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the titleView field and the onSelectStore listener. The
        // description string names both, so a missing id reports both uses in the error.
        view = Utils.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onSelectStore'");
        target.titleView = Utils.castView(view, R.id.titleView, "field 'titleView'", TextView.class);
        // This is the same View object as target.titleView, kept here so unbind can remove its
        // listener even after the activity field is cleared.
        titleClickView = view;
        // DebouncingOnClickListener uses one enabled flag shared by every instance, so a second
        // tap on any debounced view before the flag is re-posted is dropped. That stops a double
        // tap from running onSelectStore twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectStore();
            }
        });
        // Bound as a plain View with no cast, so any widget type with this id is accepted.
        target.appendAddEmptyView = Utils.findRequiredView(source, R.id.appendAddEmptyView, "field 'appendAddEmptyView'");
        target.connectImageView = Utils.findRequiredViewAsType(source, R.id.connectImageView, "field 'connectImageView'", ImageView.class);
        target.connectLabelView = Utils.findRequiredViewAsType(source, R.id.connectLabelView, "field 'connectLabelView'", TextView.class);
        target.disConnectImageView = Utils.findRequiredViewAsType(source, R.id.disConnectImageView, "field 'disConnectImageView'", ImageView.class);
        target.disConnectLabelView = Utils.findRequiredViewAsType(source, R.id.disConnectLabelView, "field 'disConnectLabelView'", TextView.class);
        target.selectTypeLayout = Utils.findRequiredView(source, R.id.selectTypeLayout, "field 'selectTypeLayout'");
        // Same pattern as the title: the view is cast to TextView for the field and also wired to
        // onSyncShop.
        view = Utils.findRequiredView(source, R.id.syncShopView, "field 'syncShopView' and method 'onSyncShop'");
        target.syncShopView = Utils.castView(view, R.id.syncShopView, "field 'syncShopView'", TextView.class);
        syncClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncShop();
            }
        });
        target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
        // These two fields must be ClearTextInputEditText, unlike the plain EditText above. A
        // layout that uses an ordinary EditText for these ids makes castView throw.
        target.productNameInputView = Utils.findRequiredViewAsType(source, R.id.productNameInputView, "field 'productNameInputView'", ClearTextInputEditText.class);
        target.skuNameInputView = Utils.findRequiredViewAsType(source, R.id.skuNameInputView, "field 'skuNameInputView'", ClearTextInputEditText.class);
        target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
        target.connectHintView = Utils.findRequiredViewAsType(source, R.id.connectHintView, "field 'connectHintView'", TextView.class);
        target.clickHintView = Utils.findRequiredView(source, R.id.clickHintView, "field 'clickHintView'");
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shopNameView, "field 'shopNameView'", TextView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
        target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
        target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirmView, "field 'confirmView'", ImageView.class);
        target.addImageView = Utils.findRequiredViewAsType(source, R.id.addImageView, "field 'addImageView'", ImageView.class);
        target.goSync = Utils.findRequiredViewAsType(source, R.id.goSync, "field 'goSync'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", TextView.class);
        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.hideView = Utils.findRequiredViewAsType(source, R.id.hideView, "field 'hideView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
        target.productTypeView = Utils.findRequiredViewAsType(source, R.id.productTypeView, "field 'productTypeView'", TextView.class);
        target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
        // iv, clickHintView and syncSpaceView are kept as plain View, so only View methods are
        // available on them in the activity.
        target.iv = Utils.findRequiredView(source, R.id.iv, "field 'iv'");
        target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shopImageView, "field 'shopImageView'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.syncSpaceView = Utils.findRequiredView(source, R.id.syncSpaceView, "field 'syncSpaceView'");
        target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
        target.syncDialogView = Utils.findRequiredViewAsType(source, R.id.syncDialogView, "field 'syncDialogView'", RelativeLayout.class);
        target.syncShowDialogView = Utils.findRequiredViewAsType(source, R.id.syncShowDialogView, "field 'syncShowDialogView'", RelativeLayout.class);
        target.shopTypeLayout = Utils.findRequiredViewAsType(source, R.id.shopTypeLayout, "field 'shopTypeLayout'", LinearLayout.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
        target.skuLayout = Utils.findRequiredViewAsType(source, R.id.skuLayout, "field 'skuLayout'", LinearLayout.class);
        target.fragmentContentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContentLayout, "field 'fragmentContentLayout'", RelativeLayout.class);
        target.skuList = Utils.findRequiredViewAsType(source, R.id.skuList, "field 'skuList'", RecyclerView.class);
        // searchView only gets a click listener and is not stored in any activity field.
        // searchClickView is its only reference.
        view = Utils.findRequiredView(source, R.id.searchView, "method 'goSearch'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        // Both connection-type layouts route to the same handler and pass the clicked view p0, so
        // onSelectConnectType must tell them apart by that view, for example by its id.
        view = Utils.findRequiredView(source, R.id.connectedLayout, "method 'onSelectConnectType'");
        connectedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectConnectType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.disConnectLayout, "method 'onSelectConnectType'");
        disConnectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectConnectType(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of unbind can still
        // write to the activity's fields.
        ConnectShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind hits the exception above instead of a null listener
        // view further down.
        this.target = null;

        // Dropping every view reference lets the view tree be collected while the activity object
        // lives on. Using any of these fields after unbind gives a NullPointerException.
        target.titleView = null;
        target.appendAddEmptyView = null;
        target.connectImageView = null;
        target.connectLabelView = null;
        target.disConnectImageView = null;
        target.disConnectLabelView = null;
        target.selectTypeLayout = null;
        target.syncShopView = null;
        target.searchInputView = null;
        target.productNameInputView = null;
        target.skuNameInputView = null;
        target.clearTextImageView = null;
        target.connectHintView = null;
        target.clickHintView = null;
        target.shopNameView = null;
        target.start = null;
        target.end = null;
        target.confirmView = null;
        target.addImageView = null;
        target.goSync = null;
        target.progressView = null;
        target.progressTextView = null;
        target.progressBar = null;
        target.hideView = null;
        target.timeView = null;
        target.productTypeView = null;
        target.warn = null;
        target.iv = null;
        target.shopImageView = null;
        target.iv_status = null;
        target.syncSpaceView = null;
        target.normalContentView = null;
        target.syncDialogView = null;
        target.syncShowDialogView = null;
        target.shopTypeLayout = null;
        target.timeLayout = null;
        target.skuLayout = null;
        target.fragmentContentLayout = null;
        target.skuList = null;

        // Removing the listeners breaks the path from each view back to the activity through the
        // captured target. Each handle is then nulled so the binding holds no views either.
        titleClickView.setOnClickListener(null);
        titleClickView = null;
        syncClickView.setOnClickListener(null);
        syncClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        connectedClickView.setOnClickListener(null);
        connectedClickView = null;
        disConnectClickView.setOnClickListener(null);
        disConnectClickView = null;
    }
}
