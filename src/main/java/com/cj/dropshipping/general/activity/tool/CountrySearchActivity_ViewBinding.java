/*
 * Binds five required views of a CountrySearchActivity: the constructor finds each one by id under
 * the root and assigns it, and unbind reverses every assignment. Nothing here handles clicks.
 */
package com.cj.dropshipping.general.activity.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class CountrySearchActivity_ViewBinding implements Unbinder {
  private CountrySearchActivity target;

  /**
   * Passing the decor view makes the whole window the search root; calling this before
   * setContentView makes each lookup throw.
   */
  public CountrySearchActivity_ViewBinding(CountrySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountrySearchActivity_ViewBinding(CountrySearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or, for the typed lookups, if
    // the view is of another class.
    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryRecyclerView, "field 'countryRecyclerView'", RecyclerView.class);
    target.firstLetterLayout = Utils.findRequiredViewAsType(source, R.id.firstLetterLayout, "field 'firstLetterLayout'", LinearLayout.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountrySearchActivity target = this.target;
    // Guards against a double unbind: target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryRecyclerView = null;
    target.firstLetterLayout = null;
    target.searchInputView = null;
    target.searchLayout = null;
    target.clearTextImageView = null;
  }
}
