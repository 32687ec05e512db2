/*
 * Binds the forum profile screen by finding the header, tabs, switch, avatar, scroll view, list
 * and several action views by id under a root view and storing them on the activity. Twelve views
 * get click listeners routed to six activity methods. Some views are both stored and clickable,
 * some are only clickable, and three are stored as plain View with no type check. unbind nulls
 * every stored field, then detaches each listener through the binding's own references, and
 * refuses a second call.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.dropshipping.view.switchbutton.SwitchView;
import com.google.android.material.tabs.TabLayout;

import moudle.cj.common.custom.view.NoNestedRecyclerView;

public class ForumMineActivity_ViewBinding implements Unbinder {
  private ForumMineActivity target;

  /**
   * Shares its name with the activity field but is a separate reference, held only so unbind can
   * remove the listener.
   */
  private View rightImageView;

  private View foldView;

  private View operateBaseLayoutView;

  private View addAttentionClickView;

  private View alreadyAttentionClickView;

  private View articleEditView;

  private View articleDeleteView;

  private View ivSettingView;

  private View attentionCountView;

  private View tvAttentionView;

  private View tvAttentionedView;

  private View editPersonInfoView;

  /**
   * Searches the decor view, so it needs the content view already set; any required id missing
   * there throws IllegalStateException.
   */
  public ForumMineActivity_ViewBinding(ForumMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumMineActivity_ViewBinding(final ForumMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast on a missing id, and castView then fails if the view is not an
    // ImageView; both messages name the field and the handler quoted here.
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backView is stored only as an ImageView with no listener, unlike the back view on the
    // question-detail screen.
    target.backView = Utils.findRequiredViewAsType(source, R.id.backView, "field 'backView'", ImageView.class);
    // No class is given, so any View type is accepted for this field; operateBenchView and
    // flowTitleLayout below are bound the same way.
    target.collectSwitchLayout = Utils.findRequiredView(source, R.id.collectSwitchLayout, "field 'collectSwitchLayout'");
    target.hintview = Utils.findRequiredViewAsType(source, R.id.hintview, "field 'hintview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fold, "field 'fold' and method 'onViewClicked'");
    target.fold = Utils.castView(view, R.id.fold, "field 'fold'", ImageView.class);
    foldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.personHeadImageView = Utils.findRequiredViewAsType(source, R.id.personHeadImageView, "field 'personHeadImageView'", CommonAvatarView.class);
    target.personAttentionLayout = Utils.findRequiredViewAsType(source, R.id.personAttentionLayout, "field 'personAttentionLayout'", LinearLayout.class);
    target.mineEditLayout = Utils.findRequiredViewAsType(source, R.id.mineEditLayout, "field 'mineEditLayout'", LinearLayout.class);
    target.shareMoreBelowLayout = Utils.findRequiredViewAsType(source, R.id.shareMoreBelowLayout, "field 'shareMoreBelowLayout'", RelativeLayout.class);
    target.forumMineOperateBelowView = Utils.findRequiredViewAsType(source, R.id.forumMineOperateBelowView, "field 'forumMineOperateBelowView'", SourcingAddBelowView.class);
    // Stored and clicked as a plain View with no cast, and its handler takes no argument.
    view = Utils.findRequiredView(source, R.id.operateBaseLayout, "field 'operateBaseLayout' and method 'onOperateBaseLayoutClicked'");
    target.operateBaseLayout = view;
    operateBaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBaseLayoutClicked();
      }
    });
    target.operateBenchView = Utils.findRequiredView(source, R.id.operateBenchView, "field 'operateBenchView'");
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView, "field 'refreshScrollView'", NestedScrollView.class);
    target.flowTitleLayout = Utils.findRequiredView(source, R.id.flowTitleLayout, "field 'flowTitleLayout'");
    // Bound as NoNestedRecyclerView, so the layout must place that class or a subclass at this id;
    // a plain RecyclerView would fail the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoNestedRecyclerView.class);
    target.flowTabLayout = Utils.findRequiredViewAsType(source, R.id.flowTabLayout, "field 'flowTabLayout'", TabLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // Both attention views route to the same no-argument onAttention, so the call itself does not
    // show which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.addAttentionView, "field 'addAttentionView' and method 'onAttention'");
    target.addAttentionView = Utils.castView(view, R.id.addAttentionView, "field 'addAttentionView'", TextView.class);
    addAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.alreadyAttentionView, "field 'alreadyAttentionView' and method 'onAttention'");
    target.alreadyAttentionView = Utils.castView(view, R.id.alreadyAttentionView, "field 'alreadyAttentionView'", TextView.class);
    alreadyAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttention();
      }
    });
    // The edit and delete views are only clickable; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.articleEditView, "method 'onArticleEdit'");
    articleEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArticleEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.articleDeleteView, "method 'onDeleteArticle'");
    articleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteArticle();
      }
    });
    // These four views all reach onViewClicked with the tapped view, which is how the activity
    // tells them apart from each other and from rightImageView and fold.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionCountView, "method 'onViewClicked'");
    attentionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attentioned, "method 'onViewClicked'");
    tvAttentionedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so if its id is missing the exception comes after all earlier
    // fields and listeners are already set, leaving the activity partly bound.
    view = Utils.findRequiredView(source, R.id.editPersonInfoView, "method 'goPersonEditIno'");
    editPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonEditIno();
      }
    });
  }

  @Override
  public void unbind() {
    ForumMineActivity target = this.target;
    // Reading target into a local and nulling the field first makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, including those bound as plain View, so
    // activity code that runs after unbind sees null in them.
    target.rightImageView = null;
    target.backView = null;
    target.collectSwitchLayout = null;
    target.hintview = null;
    target.fold = null;
    target.tabLayout = null;
    target.switchView = null;
    target.personHeadImageView = null;
    target.personAttentionLayout = null;
    target.mineEditLayout = null;
    target.shareMoreBelowLayout = null;
    target.forumMineOperateBelowView = null;
    target.operateBaseLayout = null;
    target.operateBenchView = null;
    target.refreshScrollView = null;
    target.flowTitleLayout = null;
    target.recyclerView = null;
    target.flowTabLayout = null;
    target.llHeader = null;
    target.addAttentionView = null;
    target.alreadyAttentionView = null;

    // Each listener captured the activity, so it is detached before the reference is dropped;
    // rightImageView here is the binding's own field, not the activity field nulled above.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    foldView.setOnClickListener(null);
    foldView = null;
    operateBaseLayoutView.setOnClickListener(null);
    operateBaseLayoutView = null;
    addAttentionClickView.setOnClickListener(null);
    addAttentionClickView = null;
    alreadyAttentionClickView.setOnClickListener(null);
    alreadyAttentionClickView = null;
    articleEditView.setOnClickListener(null);
    articleEditView = null;
    articleDeleteView.setOnClickListener(null);
    articleDeleteView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    attentionCountView.setOnClickListener(null);
    attentionCountView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvAttentionedView.setOnClickListener(null);
    tvAttentionedView = null;
    editPersonInfoView.setOnClickListener(null);
    editPersonInfoView = null;
  }
}
