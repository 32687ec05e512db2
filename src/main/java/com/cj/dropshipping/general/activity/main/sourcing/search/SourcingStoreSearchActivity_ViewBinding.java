/*
 * Connects the store-search activity to its layout: it fills the activity's view fields and
 * attaches debounced click handlers, and unbind reverses both. Four views go to target fields.
 * Three clickable views are also kept in this object's own fields so that their listeners can be
 * detached later. backView exists only in those fields, so without them its listener could not be
 * removed.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;

public class SourcingStoreSearchActivity_ViewBinding implements Unbinder {
  private SourcingStoreSearchActivity target;

  private View searchViewRef;
  private View clearTextImageViewRef;
  private View backViewRef;

  public SourcingStoreSearchActivity_ViewBinding(SourcingStoreSearchActivity target) {
    // Looks up ids under the decor view of the activity, so setContentView must already have run.
    // A missing id throws IllegalStateException, with the quoted description in the message.
    this(target, target.getWindow().getDecorView());
  }

  public SourcingStoreSearchActivity_ViewBinding(final SourcingStoreSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onExecute'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", TextView.class);
    searchViewRef = view;
    // Here a tap on searchView runs onExecute.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExecute();
      }
    });
    // tabLayout is only assigned and gets no listener, so it needs no reference of its own.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.clearTextImageView, "field 'clearTextImageView' and method 'clearInputText'");
    target.clearTextImageView = view;
    clearTextImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SourcingStoreSearchActivity target = this.target;
    // Fails on a repeat call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputView = null;
    target.searchView = null;
    target.tabLayout = null;
    target.clearTextImageView = null;

    // Removing each listener breaks the link from the view to the captured activity.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    clearTextImageViewRef.setOnClickListener(null);
    clearTextImageViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
