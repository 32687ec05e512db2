/*
 * Lists matched questions, rendering each one's HTML text, and reports a tapped question to the
 * listener given through setListener; taps are ignored while no listener is set.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;

import java.util.List;

public class SmartRobotMatchQuestionAdapt extends BaseQuickAdapter<MatchQuestionListResponse.DataBean, BaseViewHolder> {


    private OnMatchQuestionSelectListener listener;

    public void setListener(OnMatchQuestionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnMatchQuestionSelectListener {
        void onSelectQuestion(MatchQuestionListResponse.DataBean dataBean);
    }

    public SmartRobotMatchQuestionAdapt(List<MatchQuestionListResponse.DataBean> list) {
        super(R.layout.recycler_item_smart_robot_match_question, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchQuestionListResponse.DataBean item) {
        TextView questionLabelView = helper.getView(R.id.questionLabelView);
        // Html.fromHtml is called without an image getter or tag handler.
        questionLabelView.setText(Html.fromHtml(item.getIndustryQuestionHtml()));
        // The listener is re-attached on every bind and captures the current item, so a recycled
        // row reports the question it now shows; the listener field is read at click time.
        questionLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onSelectQuestion(item);
            }
        });
    }
}
