/*
 * Binds ForumSettingNotificationActivity's seven notification Switches to activity fields and
 * attaches no listeners, so any reaction to toggling them is left to the activity. With no click
 * bindings there are no saved view references, and unbind() only clears the seven fields.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumSettingNotificationActivity_ViewBinding implements Unbinder {
  private ForumSettingNotificationActivity target;

  public ForumSettingNotificationActivity_ViewBinding(ForumSettingNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no anonymous listener needs to capture it.
   */
  public ForumSettingNotificationActivity_ViewBinding(ForumSettingNotificationActivity target,
      View source) {
    this.target = target;

    // Each lookup requires a Switch under the given id; a missing view or a different type throws
    // IllegalStateException during construction.
    target.followed = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_followed, "field 'followed'", Switch.class);
    target.likeArticle = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_like_article, "field 'likeArticle'", Switch.class);
    target.likeAnswer = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_like_answer, "field 'likeAnswer'", Switch.class);
    target.anserQuestion = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_answer_question, "field 'anserQuestion'", Switch.class);
    target.commentAnswer = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_comment_answer, "field 'commentAnswer'", Switch.class);
    target.commentQuestion = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_comment_question, "field 'commentQuestion'", Switch.class);
    target.commentArticle = Utils.findRequiredViewAsType(source, R.id.sw_setting_notification_comment_article, "field 'commentArticle'", Switch.class);
  }

  @Override
  public void unbind() {
    ForumSettingNotificationActivity target = this.target;
    // After the first unbind() target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followed = null;
    target.likeArticle = null;
    target.likeAnswer = null;
    target.anserQuestion = null;
    target.commentAnswer = null;
    target.commentQuestion = null;
    target.commentArticle = null;
  }
}
