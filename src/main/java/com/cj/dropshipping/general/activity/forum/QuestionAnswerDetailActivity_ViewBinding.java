/*
 * Looks up the question-detail screen's views by resource id under a root view, stores them into
 * the activity's fields, and wires five clickable views to the activity's onViewClicked. The
 * constructor does every lookup and listener setup at once and fails on the first view that is
 * missing or of the wrong class. unbind later reverses both steps. The binding keeps its own
 * references to the five clickable views, so unbind can detach their listeners even where the
 * activity holds no field for the view.
 */
package com.cj.dropshipping.general.activity.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind, so null here marks the binding as already
   * released.
   */
  private QuestionAnswerDetailActivity target;

  /**
   * Kept only so unbind can remove the listener, like the other four view fields below.
   */
  private View tvCountsCommentView;

  private View tvPersonFocusView;

  private View rightImageView;

  private View backView;

  private View btnAnswerView;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set;
   * otherwise the required lookups find nothing and throw.
   */
  public QuestionAnswerDetailActivity_ViewBinding(QuestionAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerDetailActivity_ViewBinding(final QuestionAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class, so a layout mismatch surfaces
    // here rather than as a later null.
    target.tvQueTitle = Utils.findRequiredViewAsType(source, R.id.tv_que_title, "field 'tvQueTitle'", TextView.class);
    target.tvQueDescription = Utils.findRequiredViewAsType(source, R.id.tv_que_desc_first, "field 'tvQueDescription'", TextView.class);
    target.tvQueDescriptionLeft = Utils.findRequiredViewAsType(source, R.id.tv_que_desc_second_left, "field 'tvQueDescriptionLeft'", TextView.class);
    target.tvQueDescriptionRight = Utils.findRequiredViewAsType(source, R.id.tv_que_desc_second_right, "field 'tvQueDescriptionRight'", TextView.class);
    target.tvQueUsername = Utils.findRequiredViewAsType(source, R.id.tv_que_username, "field 'tvQueUsername'", TextView.class);
    target.imgQueHeader = Utils.findRequiredViewAsType(source, R.id.img_que_header, "field 'imgQueHeader'", CommonAvatarView.class);
    target.tvCountsVisit = Utils.findRequiredViewAsType(source, R.id.tv_counts_visit, "field 'tvCountsVisit'", TextView.class);
    // Clickable fields are found untyped first, so the same View can be cast into the activity
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_counts_comment, "field 'tvCountsComment' and method 'onViewClicked'");
    target.tvCountsComment = Utils.castView(view, R.id.tv_counts_comment, "field 'tvCountsComment'", TextView.class);
    tvCountsCommentView = view;
    // Butter Knife's debouncing listener drops a click that arrives before its re-enable task runs
    // on the main thread, and that gate is shared by all such listeners, so quick taps on two
    // bound views fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class passes the tapped view, so onViewClicked has to tell its
        // five sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_focus, "field 'tvPersonFocus' and method 'onViewClicked'");
    target.tvPersonFocus = Utils.castView(view, R.id.tv_person_focus, "field 'tvPersonFocus'", TextView.class);
    tvPersonFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCountsAllQues = Utils.findRequiredViewAsType(source, R.id.tv_counts_all_ques, "field 'tvCountsAllQues'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shareMdreBelowLayout = Utils.findRequiredViewAsType(source, R.id.shareMoreBelowLayout, "field 'shareMdreBelowLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onViewClicked'");
    target.rightImageView = Utils.castView(view, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'constraintHeader'", ViewGroup.class);
    // The back and answer views get no activity field; only a listener is attached, and this
    // binding's field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onViewClicked'");
    btnAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAnswerDetailActivity target = this.target;
    // Copying to a local before nulling the field makes a second unbind throw instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer refers to the bound views, and any code of the activity
    // that runs later sees null in these fields.
    target.tvQueTitle = null;
    target.tvQueDescription = null;
    target.tvQueDescriptionLeft = null;
    target.tvQueDescriptionRight = null;
    target.tvQueUsername = null;
    target.imgQueHeader = null;
    target.tvCountsVisit = null;
    target.tvCountsComment = null;
    target.tvPersonFocus = null;
    target.tvTime = null;
    target.tvCountsAllQues = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.shareMdreBelowLayout = null;
    target.rightImageView = null;
    target.constraintHeader = null;

    // Each listener captured the activity through target, so it is removed before the reference is
    // dropped, or the view would keep reaching the activity.
    tvCountsCommentView.setOnClickListener(null);
    tvCountsCommentView = null;
    tvPersonFocusView.setOnClickListener(null);
    tvPersonFocusView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
  }
}
