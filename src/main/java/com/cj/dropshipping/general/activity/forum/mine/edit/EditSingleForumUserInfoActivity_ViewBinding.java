/*
 * Binds EditSingleForumUserInfoActivity's text input, its clear icon and its enter view, and sends
 * debounced taps on the enter view to submitEdit(). Only the enter view gets a listener here; the
 * clear icon is only stored, so any click behavior for it has to come from the activity.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class EditSingleForumUserInfoActivity_ViewBinding implements Unbinder {
  private EditSingleForumUserInfoActivity target;

  private View enterViewRef;

  public EditSingleForumUserInfoActivity_ViewBinding(EditSingleForumUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSingleForumUserInfoActivity_ViewBinding(final EditSingleForumUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", EditText.class);
    target.inputClearView = Utils.findRequiredViewAsType(source, R.id.inputClearView, "field 'inputClearView'", ImageView.class);
    // One lookup serves both the field and the click binding: the view is found once, cast to
    // TextView for the field, and the untyped reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'submitEdit'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEdit();
      }
    });
  }

  @Override
  public void unbind() {
    EditSingleForumUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() hit the check above instead of touching cleared
    // references.
    this.target = null;

    target.inputView = null;
    target.inputClearView = null;
    target.enterView = null;

    enterViewRef.setOnClickListener(null);
    enterViewRef = null;
  }
}
