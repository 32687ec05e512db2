/*
 * Connects a ForumSendArticleActivity to its layout. The constructor finds twelve views by id and
 * stores nine of them in the activity's fields. It attaches debounced click listeners to six
 * views, each calling onViewClicked with the tapped view. unbind clears the nine fields, then
 * detaches and drops the six listened-to views kept here. The activity's content must be set
 * before construction, and unbind may run once.
 */
package com.cj.dropshipping.general.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumSendArticleActivity_ViewBinding implements Unbinder {
  private ForumSendArticleActivity target;

  /**
   * These fields hold the views with listeners. Three of them have no activity field, yet unbind
   * must still detach each one.
   */
  private View imgAddPictureClick;

  private View enterViewClick;

  private View tvAddTopicClick;

  private View backViewClick;

  private View imgPictureClick;

  private View imgCameraClick;

  public ForumSendArticleActivity_ViewBinding(ForumSendArticleActivity target) {
    // Searches from the window's decor view, which holds the views only after the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  public ForumSendArticleActivity_ViewBinding(final ForumSendArticleActivity target, View source
  ) {
    this.target = target;
    target.llayTopicSelected = Utils.findRequiredViewAsType(source, R.id.llay_topic_selected, "field 'llayTopicSelected'", LinearLayout.class);
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
    target.etArticleContent = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'etArticleContent'", EditText.class);
    // Found as a plain View so the same reference feeds the listener, then cast for the field.
    // castView throws, naming the field, if the view with id img_add_picture is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.img_add_picture, "field 'imgAddPicture' and method 'onViewClicked'");
    target.imgAddPicture = Utils.castView(view, R.id.img_add_picture, "field 'imgAddPicture'", ImageView.class);
    imgAddPictureClick = view;
    // The listener ignores a second click that arrives before it re-enables itself on the next
    // main-thread pass, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterView, "field 'enterView' and method 'onViewClicked'");
    target.enterView = Utils.castView(view, R.id.enterView, "field 'enterView'", TextView.class);
    enterViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tvAddTopic' and method 'onViewClicked'");
    target.tvAddTopic = Utils.castView(view, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
    tvAddTopicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswerLabel = Utils.findRequiredViewAsType(source, R.id.tv_answer_label, "field 'tvAnswerLabel'", TextView.class);
    target.llayCamera = Utils.findRequiredViewAsType(source, R.id.llay_camera, "field 'llayCamera'", LinearLayout.class);
    // The view with id ll_video is stored under the field name layoutVideo; renaming either side
    // means changing this line.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'layoutVideo'", LinearLayout.class);
    // From here on the views are bound for clicks only, with no activity field, and still route to
    // the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_picture, "method 'onViewClicked'");
    imgPictureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "method 'onViewClicked'");
    imgCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumSendArticleActivity target = this.target;
    // Nulling target first means a repeated unbind throws here rather than running the teardown
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayTopicSelected = null;
    target.etArticleTitle = null;
    target.etArticleContent = null;
    target.imgAddPicture = null;
    target.enterView = null;
    target.tvAddTopic = null;
    target.tvAnswerLabel = null;
    target.llayCamera = null;
    target.layoutVideo = null;

    // Each listener captures the activity, so detaching it stops a view that lives longer from
    // keeping the activity reachable; the null assignment then drops this binding's reference.
    imgAddPictureClick.setOnClickListener(null);
    imgAddPictureClick = null;
    enterViewClick.setOnClickListener(null);
    enterViewClick = null;
    tvAddTopicClick.setOnClickListener(null);
    tvAddTopicClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
    imgPictureClick.setOnClickListener(null);
    imgPictureClick = null;
    imgCameraClick.setOnClickListener(null);
    imgCameraClick = null;
  }
}
