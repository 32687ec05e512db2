/*
 * Looks up five required views of a CountryNetSearchActivity under a root view and stores them on
 * its fields, and unbind nulls them again. No click listeners are attached, so unbinding only
 * clears fields.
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

public class CountryNetSearchActivity_ViewBinding implements Unbinder {
  private CountryNetSearchActivity target;

  /**
   * Looks views up from the window's decor view, so the content view must be set before this runs.
   */
  public CountryNetSearchActivity_ViewBinding(CountryNetSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryNetSearchActivity_ViewBinding(CountryNetSearchActivity target, View source) {
    this.target = target;

    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryRecyclerView, "field 'countryRecyclerView'", RecyclerView.class);
    target.firstLetterLayout = Utils.findRequiredViewAsType(source, R.id.firstLetterLayout, "field 'firstLetterLayout'", LinearLayout.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    // searchLayout is stored as a plain View with no cast, so any view type with this id satisfies
    // the lookup.
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountryNetSearchActivity target = this.target;
    // target is null only after a previous unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryRecyclerView = null;
    target.firstLetterLayout = null;
    target.searchInputView = null;
    target.searchLayout = null;
    target.clearTextImageView = null;
  }
}
