/*
 * Connects the video publishing screen's layout to the activity. Thirteen views are written into
 * its fields, and eight tappable views forward to six handlers. Publishing can start from two
 * views, and both call onPublish. The two after-publish views share onAfterPublishOperate, which
 * receives the tapped view so it can tell them apart. Each listener view is also kept in a private
 * field here so that unbind, which runs once, can remove its listener after nulling the activity's
 * fields.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what makes a second unbind throw.
   */
  private PublishVideoActivity target;

  /**
   * Holds the same view as target.videoPreviewView. It is kept separately because unbind nulls the
   * activity's field first but still needs the view to remove its listener.
   */
  private View videoPreviewClick;

  private View originClick;

  private View categorySelectClick;

  private View draftsPublishClick;

  private View afterPublishSelectClick;

  private View afterPublishClick;

  private View publishLayoutClick;

  private View draftsLayoutClick;

  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the window's decor view as the search root, so call this after the activity's layout is
    // set; any missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because it is both a field and a click source. The
    // description names both members, so a failed lookup says which one needed it.
    view = Utils.findRequiredView(source, R.id.videoPreviewView, "field 'videoPreviewView' and method 'onVideoPreView'");
    target.videoPreviewView = Utils.castView(view, R.id.videoPreviewView, "field 'videoPreviewView'", ImageView.class);
    videoPreviewClick = view;
    // The debouncing listener turns rapid repeated taps into a single onVideoPreView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPreView();
      }
    });
    // Fields without a click handler use the combined find-and-cast call, so a view of the wrong
    // type fails here rather than when it is first used.
    target.productIntroduceInputView = Utils.findRequiredViewAsType(source, R.id.productIntroduceInputView, "field 'productIntroduceInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.originLayout, "field 'originLayout' and method 'onOriginSelect'");
    target.originLayout = Utils.castView(view, R.id.originLayout, "field 'originLayout'", LinearLayout.class);
    originClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOriginSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.categorySelectLayout, "field 'categorySelectLayout' and method 'onCategorySelect'");
    target.categorySelectLayout = Utils.castView(view, R.id.categorySelectLayout, "field 'categorySelectLayout'", LinearLayout.class);
    categorySelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategorySelect();
      }
    });
    target.productNameInputView = Utils.findRequiredViewAsType(source, R.id.productNameInputView, "field 'productNameInputView'", EditText.class);
    target.productLinkInputView = Utils.findRequiredViewAsType(source, R.id.productLinkInputView, "field 'productLinkInputView'", EditText.class);
    target.originNameView = Utils.findRequiredViewAsType(source, R.id.originNameView, "field 'originNameView'", TextView.class);
    target.categoryNameView = Utils.findRequiredViewAsType(source, R.id.categoryNameView, "field 'categoryNameView'", TextView.class);
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.newVideoPublishBottomLayout = Utils.findRequiredViewAsType(source, R.id.newVideoPublishBottomLayout, "field 'newVideoPublishBottomLayout'", LinearLayout.class);
    // Tapping this drafts bottom layout and tapping publishLayout below both end in onPublish,
    // which takes no argument, so the handler cannot tell which one was used.
    view = Utils.findRequiredView(source, R.id.draftsVideoPublishBottomLayout, "field 'draftsVideoPublishBottomLayout' and method 'onPublish'");
    target.draftsVideoPublishBottomLayout = Utils.castView(view, R.id.draftsVideoPublishBottomLayout, "field 'draftsVideoPublishBottomLayout'", LinearLayout.class);
    draftsPublishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    // This view and afterPublishOperateView share onAfterPublishOperate, and the tapped view is
    // passed through so the handler can branch on it.
    view = Utils.findRequiredView(source, R.id.afterPublishSelectOperateSelectView, "field 'afterPublishSelectOperateSelectView' and method 'onAfterPublishOperate'");
    target.afterPublishSelectOperateSelectView = Utils.castView(view, R.id.afterPublishSelectOperateSelectView, "field 'afterPublishSelectOperateSelectView'", ImageView.class);
    afterPublishSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterPublishOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterPublishOperateView, "field 'afterPublishOperateView' and method 'onAfterPublishOperate'");
    target.afterPublishOperateView = Utils.castView(view, R.id.afterPublishOperateView, "field 'afterPublishOperateView'", TextView.class);
    afterPublishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterPublishOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishLayout, "method 'onPublish'");
    publishLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    // Only this view triggers saveAsDrafts. Like publishLayout, it is not stored on the activity,
    // only here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.draftsLayout, "method 'saveAsDrafts'");
    draftsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAsDrafts();
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // target is read into a local and cleared before any other work, so a repeated unbind fails
    // here rather than touching the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPreviewView = null;
    target.productIntroduceInputView = null;
    target.originLayout = null;
    target.categorySelectLayout = null;
    target.productNameInputView = null;
    target.productLinkInputView = null;
    target.originNameView = null;
    target.categoryNameView = null;
    target.normalContentView = null;
    target.newVideoPublishBottomLayout = null;
    target.draftsVideoPublishBottomLayout = null;
    target.afterPublishSelectOperateSelectView = null;
    target.afterPublishOperateView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    videoPreviewClick.setOnClickListener(null);
    videoPreviewClick = null;
    originClick.setOnClickListener(null);
    originClick = null;
    categorySelectClick.setOnClickListener(null);
    categorySelectClick = null;
    draftsPublishClick.setOnClickListener(null);
    draftsPublishClick = null;
    afterPublishSelectClick.setOnClickListener(null);
    afterPublishSelectClick = null;
    afterPublishClick.setOnClickListener(null);
    afterPublishClick = null;
    publishLayoutClick.setOnClickListener(null);
    publishLayoutClick = null;
    draftsLayoutClick.setOnClickListener(null);
    draftsLayoutClick = null;
  }
}
