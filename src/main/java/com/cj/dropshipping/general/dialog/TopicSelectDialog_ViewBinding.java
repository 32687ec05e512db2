/*
 * Attaches a topic selection dialog's views to its fields. These are a completion text that is
 * both a field and a click source, a remaining-topic label, a flexbox of topics, a recycler list,
 * a search input and a clear icon. Every lookup is required, so the root view passed in must
 * contain all six ids. unbind nulls the six fields and detaches the one listener.
 */
package com.cj.dropshipping.general.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;
import com.google.android.flexbox.FlexboxLayout;

public class TopicSelectDialog_ViewBinding implements Unbinder {
  private TopicSelectDialog target;

  private View completeView;

  public TopicSelectDialog_ViewBinding(final TopicSelectDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles. castView then checks that the same view is a TextView, and the
    // description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded to onClick, unlike the other binders' no-argument
        // handlers.
        target.onClick(p0);
      }
    });
    target.tvLabelRemainTopic = Utils.findRequiredViewAsType(source, R.id.tv_label_remain_topic, "field 'tvLabelRemainTopic'", TextView.class);
    target.flexTopic = Utils.findRequiredViewAsType(source, R.id.flex_topic, "field 'flexTopic'", FlexboxLayout.class);
    target.rvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rvTopicList'", RecyclerView.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.searchInputView, "field 'searchInputView'", EditText.class);
    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.clearTextImageView, "field 'clearTextImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.tvLabelRemainTopic = null;
    target.flexTopic = null;
    target.rvTopicList = null;
    target.searchInputView = null;
    target.clearTextImageView = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
