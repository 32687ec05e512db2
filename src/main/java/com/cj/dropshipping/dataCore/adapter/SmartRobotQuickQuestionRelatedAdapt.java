/*
 * Binds suggested robot questions as numbered labels and sends a tap to a
 * SmartRobotChatMessageListAdapt listener together with the isSystem flag. The item's clicked flag
 * decides the label color on every bind. After a reported tap the adapter sets that flag and greys
 * the view straight away, so the row does not need to be rebound.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;

import java.util.List;

public class SmartRobotQuickQuestionRelatedAdapt extends BaseQuickAdapter<SmartRobotQuickQuestionBean.QuestionListBean, BaseViewHolder> {
    private SmartRobotChatMessageListAdapt.OnQuickQusetionSelectListener onQuickQusetionSelectListener;
    private boolean isSystem = false;

    public SmartRobotQuickQuestionRelatedAdapt(List<SmartRobotQuickQuestionBean.QuestionListBean> data) {
        super(R.layout.recycler_item_smart_robot_quick_question_related, data);
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    @Override
    protected void convert(BaseViewHolder _holder, SmartRobotQuickQuestionBean.QuestionListBean item) {
        TextView questionLabelView = _holder.getView(R.id.questionLabelView);
        // The row number is the adapter position plus one. Html.fromHtml output is flattened to
        // plain text when it is concatenated into the string.
        questionLabelView.setText("" + (_holder.getAdapterPosition() + 1) + "." + Html.fromHtml(item.getIndustryQuestion()));
        // Rows that were tapped earlier are grey. All others get the bg_text_press_gray_to_orange
        // color.
        questionLabelView.setTextColor(item.isbClicked() ? mContext.getResources().getColor(R.color.text_label_gray) : mContext.getResources().getColor(R.color.bg_text_press_gray_to_orange));
        questionLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the item keeps its unclicked state.
                if (null != onQuickQusetionSelectListener) {
                    onQuickQusetionSelectListener.onSelectQuestion(item, isSystem);
                    // The flag is set after onSelectQuestion returns, so the callback sees the
                    // item as not yet clicked.
                    item.setbClicked(true);
                    questionLabelView.setTextColor(mContext.getResources().getColor(R.color.text_label_gray));
                }
            }
        });
    }

    public void setOnQuickQusetionSelectListener(SmartRobotChatMessageListAdapt.OnQuickQusetionSelectListener _OnQuickQusetionSelectListener) {
        this.onQuickQusetionSelectListener = _OnQuickQusetionSelectListener;
    }
}
