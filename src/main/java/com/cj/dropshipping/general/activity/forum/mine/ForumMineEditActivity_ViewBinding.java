/*
 * Binds the profile edit screen by storing an avatar image and six text views on the activity and
 * giving seven row layouts click listeners that forward the tapped row to onViewClicked. unbind
 * clears the stored fields and detaches the row listeners.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ForumMineEditActivity_ViewBinding implements Unbinder {
  private ForumMineEditActivity target;

  private View llHeadView;

  private View llNickView;

  private View llKeyView;

  private View llIndustryView;

  private View llWorkView;

  private View llWwwView;

  private View llShowView;

  /**
   * Needs the content view already set, since the decor view is the lookup root.
   */
  public ForumMineEditActivity_ViewBinding(ForumMineEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumMineEditActivity_ViewBinding(final ForumMineEditActivity target, View source) {
    this.target = target;

    View view;
    // Cast as ImageView here, so any ImageView subclass placed at this id passes.
    target.personHeadImageView = Utils.findRequiredViewAsType(source, R.id.personHeadImageView, "field 'personHeadImageView'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvWww = Utils.findRequiredViewAsType(source, R.id.tv_www, "field 'tvWww'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    // The rows are kept only by this binding; the activity gets clicks from them but no field.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row is passed through, so onViewClicked must branch on which of the seven
        // rows it received.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key, "method 'onViewClicked'");
    llKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'onViewClicked'");
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_www, "method 'onViewClicked'");
    llWwwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any row id is missing, the exception comes after earlier rows already have listeners,
    // leaving those attached to an activity whose binding never finished.
    view = Utils.findRequiredView(source, R.id.ll_show, "method 'onViewClicked'");
    llShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumMineEditActivity target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven stored views are cleared here; the rows were never stored on the activity.
    target.personHeadImageView = null;
    target.tvNick = null;
    target.tvKey = null;
    target.tvIndustry = null;
    target.tvWork = null;
    target.tvWww = null;
    target.tvShow = null;

    // Each listener captured the activity, so it is removed before the binding drops its row
    // reference.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llKeyView.setOnClickListener(null);
    llKeyView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llWwwView.setOnClickListener(null);
    llWwwView = null;
    llShowView.setOnClickListener(null);
    llShowView = null;
  }
}
