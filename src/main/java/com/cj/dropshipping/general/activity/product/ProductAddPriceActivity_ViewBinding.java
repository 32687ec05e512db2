/*
 * Binds the views of a product price form into the activity: a scroll view, minimum and maximum
 * price inputs with two warnings, and count inputs with two more warnings. It also binds five
 * link-input rows, each with a delete icon and a warning, plus an add button, a submit text and
 * warning layouts. Only field lookup happens here and no listeners are set, so unbind just sets
 * every field back to null in the same order.
 */
package com.cj.dropshipping.general.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductAddPriceActivity_ViewBinding implements Unbinder {
  private ProductAddPriceActivity target;

  public ProductAddPriceActivity_ViewBinding(ProductAddPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in sequence, so a missing or mistyped id throws partway through. The fields before
   * it stay set on the activity, and no binding is returned.
   */
  public ProductAddPriceActivity_ViewBinding(ProductAddPriceActivity target, View source) {
    this.target = target;

    // Each typed lookup casts the view it finds. If the layout holds another class under that id,
    // it throws with the quoted field name in the message.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // warn1 and warn2 are bound right after this price pair, just as warn21 and warn22 follow the
    // count pair.
    target.minPriceInputView = Utils.findRequiredViewAsType(source, R.id.minPriceInputView, "field 'minPriceInputView'", EditText.class);
    target.maxPriceInputView = Utils.findRequiredViewAsType(source, R.id.maxPriceInputView, "field 'maxPriceInputView'", EditText.class);
    target.warn1 = Utils.findRequiredViewAsType(source, R.id.warn1, "field 'warn1'", TextView.class);
    target.warn2 = Utils.findRequiredViewAsType(source, R.id.warn2, "field 'warn2'", TextView.class);
    target.minCountInputView = Utils.findRequiredViewAsType(source, R.id.minCountInputView, "field 'minCountInputView'", EditText.class);
    target.maxCountInputView = Utils.findRequiredViewAsType(source, R.id.maxCountInputView, "field 'maxCountInputView'", EditText.class);
    target.warn21 = Utils.findRequiredViewAsType(source, R.id.warn21, "field 'warn21'", TextView.class);
    target.warn22 = Utils.findRequiredViewAsType(source, R.id.warn22, "field 'warn22'", TextView.class);
    // Link rows 1 to 5 follow one pattern: the row container as a plain View, its delete ImageView
    // and its EditText. The warning texts for the rows are bound further down as linkWarn1 to
    // linkWarn5.
    target.input1 = Utils.findRequiredView(source, R.id.input1, "field 'input1'");
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
    target.addLinkInput1 = Utils.findRequiredViewAsType(source, R.id.addLinkInput1, "field 'addLinkInput1'", EditText.class);
    target.input2 = Utils.findRequiredView(source, R.id.input2, "field 'input2'");
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.addLinkInput2 = Utils.findRequiredViewAsType(source, R.id.addLinkInput2, "field 'addLinkInput2'", EditText.class);
    target.input3 = Utils.findRequiredView(source, R.id.input3, "field 'input3'");
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.delete3, "field 'delete3'", ImageView.class);
    target.addLinkInput3 = Utils.findRequiredViewAsType(source, R.id.addLinkInput3, "field 'addLinkInput3'", EditText.class);
    target.input4 = Utils.findRequiredView(source, R.id.input4, "field 'input4'");
    target.delete4 = Utils.findRequiredViewAsType(source, R.id.delete4, "field 'delete4'", ImageView.class);
    target.addLinkInput4 = Utils.findRequiredViewAsType(source, R.id.addLinkInput4, "field 'addLinkInput4'", EditText.class);
    target.input5 = Utils.findRequiredView(source, R.id.input5, "field 'input5'");
    target.delete5 = Utils.findRequiredViewAsType(source, R.id.delete5, "field 'delete5'", ImageView.class);
    target.addLinkInput5 = Utils.findRequiredViewAsType(source, R.id.addLinkInput5, "field 'addLinkInput5'", EditText.class);
    // add_button, bottom_dash, warnLayout1, warnLayout2, warnView1 and warnView2 are looked up as
    // plain View, so only their presence is checked, not their class.
    target.add_button = Utils.findRequiredView(source, R.id.add_button, "field 'add_button'");
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submitView, "field 'submitView'", TextView.class);
    target.linkWarn1 = Utils.findRequiredViewAsType(source, R.id.linkWarn1, "field 'linkWarn1'", TextView.class);
    target.linkWarn2 = Utils.findRequiredViewAsType(source, R.id.linkWarn2, "field 'linkWarn2'", TextView.class);
    target.linkWarn3 = Utils.findRequiredViewAsType(source, R.id.linkWarn3, "field 'linkWarn3'", TextView.class);
    target.linkWarn4 = Utils.findRequiredViewAsType(source, R.id.linkWarn4, "field 'linkWarn4'", TextView.class);
    target.linkWarn5 = Utils.findRequiredViewAsType(source, R.id.linkWarn5, "field 'linkWarn5'", TextView.class);
    target.bottom_dash = Utils.findRequiredView(source, R.id.bottom_dash, "field 'bottom_dash'");
    target.warnLayout1 = Utils.findRequiredView(source, R.id.warnLayout1, "field 'warnLayout1'");
    target.warnLayout2 = Utils.findRequiredView(source, R.id.warnLayout2, "field 'warnLayout2'");
    target.warnView1 = Utils.findRequiredView(source, R.id.warnView1, "field 'warnView1'");
    target.warnView2 = Utils.findRequiredView(source, R.id.warnView2, "field 'warnView2'");
  }

  @Override
  public void unbind() {
    ProductAddPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second call hits the guard and throws instead of
    // running the assignments again.
    this.target = null;

    // Every field set in the constructor is set to null here. A field added to one list must be
    // added to the other, or the activity keeps a reference to that view after unbind.
    target.scroll_view = null;
    target.minPriceInputView = null;
    target.maxPriceInputView = null;
    target.warn1 = null;
    target.warn2 = null;
    target.minCountInputView = null;
    target.maxCountInputView = null;
    target.warn21 = null;
    target.warn22 = null;
    target.input1 = null;
    target.delete1 = null;
    target.addLinkInput1 = null;
    target.input2 = null;
    target.delete2 = null;
    target.addLinkInput2 = null;
    target.input3 = null;
    target.delete3 = null;
    target.addLinkInput3 = null;
    target.input4 = null;
    target.delete4 = null;
    target.addLinkInput4 = null;
    target.input5 = null;
    target.delete5 = null;
    target.addLinkInput5 = null;
    target.add_button = null;
    target.submitView = null;
    target.linkWarn1 = null;
    target.linkWarn2 = null;
    target.linkWarn3 = null;
    target.linkWarn4 = null;
    target.linkWarn5 = null;
    target.bottom_dash = null;
    target.warnLayout1 = null;
    target.warnLayout2 = null;
    target.warnView1 = null;
    target.warnView2 = null;
  }
}
