/*
 * Connects an ArticleDetailActivity2 to its layout. The constructor finds twenty-three views by id
 * and stores twenty of them in the activity's fields. It gives seven of them debounced click
 * listeners that all call onViewClicked with the tapped view. unbind nulls the twenty fields, then
 * detaches and drops the seven listened-to views held here. Construction must follow the activity
 * setting its content, and unbind works once per instance.
 */
package com.cj.dropshipping.general.activity.forum;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleDetailActivity2_ViewBinding implements Unbinder {
  private ArticleDetailActivity2 target;

  /**
   * The seven Click fields hold the views that got listeners, so unbind can detach them even where
   * the activity has no field for the view.
   */
  private View tvGoodClick;

  private View tvStarClick;

  private View ivHeaderClick;

  private View inputEditClick;

  private View tvInputClick;

  private View backViewClick;

  private View tvSendClick;

  public ArticleDetailActivity2_ViewBinding(ArticleDetailActivity2 target) {
    // Lookups start at the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity2_ViewBinding(final ArticleDetailActivity2 target, View source) {
    this.target = target;
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The view is first taken as a plain View so one reference serves both the typed field and the
    // listener. castView then throws, naming the field, if the view with id tv_good is not a
    // TextView.
    View view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    tvGoodClick = view;
    // Every listener here calls the same onViewClicked with its source view, so one handler
    // receives all seven taps. Debouncing drops a repeat click that arrives before the listener
    // re-enables on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star, "field 'tvStar' and method 'onViewClicked'");
    target.tvStar = Utils.castView(view, R.id.tv_star, "field 'tvStar'", TextView.class);
    tvStarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.descriptionWebView = Utils.findRequiredViewAsType(source, R.id.descriptionWebView, "field 'descriptionWebView'", WebView.class);
    // Stored as found. A ViewStub removes itself from the hierarchy when inflated, so this field
    // keeps pointing at the stub, not at the layout that replaces it.
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vs_header, "field 'vsHeader'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivAvator' and method 'onViewClicked'");
    // The view with id iv_header is stored in ivAvator and cast to CommonAvatarView, so the layout
    // must declare that type under this id.
    target.ivAvator = Utils.castView(view, R.id.iv_header, "field 'ivAvator'", CommonAvatarView.class);
    ivHeaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvUpdatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tvUpdatetime'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    // The view with id shareMoreBelowLayout is stored in the field spelled shareMdreBelowLayout;
    // renaming either side means changing this line.
    target.shareMdreBelowLayout = Utils.findRequiredViewAsType(source, R.id.shareMoreBelowLayout, "field 'shareMdreBelowLayout'", RelativeLayout.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImageView, "field 'rightImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'inputEdit' and method 'onViewClicked'");
    target.inputEdit = Utils.castView(view, R.id.edit_input, "field 'inputEdit'", EditText.class);
    inputEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayVideo = Utils.findRequiredViewAsType(source, R.id.llay_video, "field 'llayVideo'", LinearLayout.class);
    target.linearArticleHeader = Utils.findRequiredViewAsType(source, R.id.linearArticleHeader, "field 'linearArticleHeader'", LinearLayout.class);
    // The last three views are bound for clicks only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity2 target = this.target;
    // The target is cleared before any field is touched, so a second unbind throws here instead of
    // running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tvGood = null;
    target.tvStar = null;
    target.tvArticleTitle = null;
    target.descriptionWebView = null;
    target.vsHeader = null;
    target.ivAvator = null;
    target.tvNickName = null;
    target.tvSignature = null;
    target.tvUpdatetime = null;
    target.tvTranslate = null;
    target.shareMdreBelowLayout = null;
    target.rightImageView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutBottom = null;
    target.layoutInput = null;
    target.inputEdit = null;
    target.llayVideo = null;
    target.linearArticleHeader = null;

    // The listeners capture the activity, so removing them keeps a view that outlives the activity
    // from holding it; nulling then releases this binding's reference.
    tvGoodClick.setOnClickListener(null);
    tvGoodClick = null;
    tvStarClick.setOnClickListener(null);
    tvStarClick = null;
    ivHeaderClick.setOnClickListener(null);
    ivHeaderClick = null;
    inputEditClick.setOnClickListener(null);
    inputEditClick = null;
    tvInputClick.setOnClickListener(null);
    tvInputClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
  }
}
