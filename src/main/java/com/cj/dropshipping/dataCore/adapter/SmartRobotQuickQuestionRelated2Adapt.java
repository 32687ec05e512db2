/*
 * Shows suggested robot-chat questions as numbered, clickable labels and passes a tap to a
 * ChatMainMessageListAdapt listener. Each row takes its number from its adapter position, its text
 * from the question's HTML and its color from the item's clicked flag. A tap reports the item
 * along with the isSystem flag, then marks the item clicked and greys the label. Both click fields
 * are read when the tap happens, so they only need to be set before the user taps.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;

import java.util.List;

public class SmartRobotQuickQuestionRelated2Adapt extends BaseQuickAdapter<SmartRobotQuickQuestionBean.QuestionListBean, BaseViewHolder> {
    private ChatMainMessageListAdapt.OnQuickQusetionSelectListener onQuickQusetionSelectListener;
    private boolean isSystem = false;

    public SmartRobotQuickQuestionRelated2Adapt(List<SmartRobotQuickQuestionBean.QuestionListBean> data) {
        super(R.layout.recycler_item_smart_robot_quick_question_related, data);
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    @Override
    protected void convert(BaseViewHolder _holder, SmartRobotQuickQuestionBean.QuestionListBean item) {
        TextView questionLabelView = _holder.getView(R.id.questionLabelView);
        // String concatenation calls toString on the Spanned from Html.fromHtml, so tags are
        // stripped and the label holds plain text; the row at position 0 reads "1." followed by
        // the question.
        questionLabelView.setText("" + (_holder.getAdapterPosition() + 1) + "." + Html.fromHtml(item.getIndustryQuestion()));
        // The clicked flag is stored on the item, so a row that is rebound after scrolling keeps
        // its grey color.
        questionLabelView.setTextColor(item.isbClicked() ? mContext.getResources().getColor(R.color.text_label_gray) : mContext.getResources().getColor(R.color.bg_text_press_gray_to_orange));
        questionLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the item stays unclicked.
                if (null != onQuickQusetionSelectListener) {
                    onQuickQusetionSelectListener.onSelectQuestion(item, isSystem);
                    // The item is marked after the listener runs, so during the callback
                    // isbClicked still returns its old value.
                    item.setbClicked(true);
                    questionLabelView.setTextColor(mContext.getResources().getColor(R.color.text_label_gray));
                }
            }
        });
    }

    public void setOnQuickQusetionSelectListener(ChatMainMessageListAdapt.OnQuickQusetionSelectListener _OnQuickQusetionSelectListener) {
        this.onQuickQusetionSelectListener = _OnQuickQusetionSelectListener;
    }
}
