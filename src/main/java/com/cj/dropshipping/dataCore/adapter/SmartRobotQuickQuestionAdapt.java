/*
 * Shows quick questions as a numbered list and reports a tapped question to the chat adapter's
 * listener with fromQuickClick set to true. A tap, when a listener is set, also marks the question
 * as clicked on the item itself and turns its text gray at once. Because that flag lives on the
 * item, the gray color survives rebinding, while unclicked rows get the other color resource. The
 * listener is supplied by SmartRobotChatMessageListAdapt each time it binds this list.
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

public class SmartRobotQuickQuestionAdapt
        extends BaseQuickAdapter<SmartRobotQuickQuestionBean.QuestionListBean, BaseViewHolder> {

    public SmartRobotQuickQuestionAdapt(List<SmartRobotQuickQuestionBean.QuestionListBean> list) {
        super(R.layout.recycler_item_smart_robot_quick_question, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRobotQuickQuestionBean.QuestionListBean item) {
        TextView questionLabelView = helper.getView(R.id.questionLabelView);
        // Number is the 1-based position and the HTML is flattened by toString, e.g. position 0
        // and "<b>Ship?</b>" give "1.Ship?" without bold.
        questionLabelView.setText(new StringBuilder("").append(helper.getAdapterPosition() + 1).append(".").append(Html.fromHtml(item.getIndustryQuestion())).toString());
        /**
         * 已点击的问题显示灰色
         */
        if (item.isbClicked()) {
            // Clicked questions stay gray across rebinds because the flag is read from the item.
            questionLabelView.setTextColor(mContext.getResources().getColor(R.color.text_label_gray));
        } else {
            questionLabelView.setTextColor(mContext.getResources().getColor(R.color.bg_text_press_gray_to_orange));
        }
        questionLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing happens: the question is not marked clicked and keeps
                // its color.
                if (onQuickQusetionSelectListener != null) {
                    onQuickQusetionSelectListener.onSelectQuestion(item, true);
                    item.setbClicked(true);
                    questionLabelView.setTextColor(mContext.getResources().getColor(R.color.text_label_gray));
                }
            }
        });
    }

    private SmartRobotChatMessageListAdapt.OnQuickQusetionSelectListener onQuickQusetionSelectListener;

    public void setOnQuickQusetionSelectListener(SmartRobotChatMessageListAdapt.OnQuickQusetionSelectListener onQuickQusetionSelectListener) {
        this.onQuickQusetionSelectListener = onQuickQusetionSelectListener;
    }
}
