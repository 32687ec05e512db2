/*
 * Binds the FAQ search fragment's search box, empty-result layout and two lists, and routes the
 * keyboard's editor action on the search box to the fragment's onAction. unbind nulls the fields
 * and removes the editor-action listener, and throws if it is called twice.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OrderSmartAgentFAQFragment_ViewBinding implements Unbinder {
  private OrderSmartAgentFAQFragment target;

  /**
   * Kept as a View so unbind can remove the listener after target.et_search has been nulled.
   */
  private View etSearchRef;

  public OrderSmartAgentFAQFragment_ViewBinding(final OrderSmartAgentFAQFragment target,
      View source) {
    this.target = target;

    // castView checks for EditText, which extends TextView, so the TextView casts on this same
    // view cannot fail.
    View view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onAction'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchRef = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // onAction's boolean goes straight back to the framework; true marks the editor action as
        // handled.
        return target.onAction();
      }
    });
    target.emptyResultLayout = Utils.findRequiredViewAsType(source, R.id.emptyResultLayout, "field 'emptyResultLayout'", LinearLayout.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.orderTranslateRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderTranslateRecyclerView, "field 'orderTranslateRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSmartAgentFAQFragment target = this.target;
    // The guard throws on a second unbind before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.emptyResultLayout = null;
    target.rv_tags = null;
    target.orderTranslateRecyclerView = null;

    ((TextView) etSearchRef).setOnEditorActionListener(null);
    etSearchRef = null;
  }
}
