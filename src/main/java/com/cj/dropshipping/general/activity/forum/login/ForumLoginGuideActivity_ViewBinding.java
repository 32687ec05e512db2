/*
 * Binds the forum login guide screen by looking up two name inputs, their clear icons, a topic
 * list and a login button and storing them on the activity, while the login and back views call
 * onLogin and onBack. unbind clears the stored fields, detaches both listeners and throws if run
 * twice.
 */
package com.cj.dropshipping.general.activity.forum.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumLoginGuideActivity_ViewBinding implements Unbinder {
  private ForumLoginGuideActivity target;

  private View loginClickView;

  private View backView;

  /**
   * Uses the window decor view as search root, so call it only once the content view is set.
   */
  public ForumLoginGuideActivity_ViewBinding(ForumLoginGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumLoginGuideActivity_ViewBinding(final ForumLoginGuideActivity target, View source) {
    this.target = target;

    View view;
    target.firstNameInputView = Utils.findRequiredViewAsType(source, R.id.firstNameInputView, "field 'firstNameInputView'", EditText.class);
    target.lastNameInputView = Utils.findRequiredViewAsType(source, R.id.lastNameInputView, "field 'lastNameInputView'", EditText.class);
    // A missing id, or a view that is not a TextView, throws here, and the quoted text names both
    // the field and the onLogin handler.
    view = Utils.findRequiredView(source, R.id.loginView, "field 'loginView' and method 'onLogin'");
    target.loginView = Utils.castView(view, R.id.loginView, "field 'loginView'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLogin takes no argument, so the tapped view is not passed on.
        target.onLogin();
      }
    });
    target.clearFirstNameInputView = Utils.findRequiredViewAsType(source, R.id.clearFirstNameInputView, "field 'clearFirstNameInputView'", ImageView.class);
    target.clearLastNameInputView = Utils.findRequiredViewAsType(source, R.id.clearLastNameInputView, "field 'clearLastNameInputView'", ImageView.class);
    target.loginTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.loginTopicRecyclerView, "field 'loginTopicRecyclerView'", RecyclerView.class);
    // The back view only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ForumLoginGuideActivity target = this.target;
    // A second call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameInputView = null;
    target.lastNameInputView = null;
    target.loginView = null;
    target.clearFirstNameInputView = null;
    target.clearLastNameInputView = null;
    target.loginTopicRecyclerView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
