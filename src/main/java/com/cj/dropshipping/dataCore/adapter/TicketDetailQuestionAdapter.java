/*
 * Lists question entries as label and answer rows, and shortly after each bind decides whether to
 * show the subject icon from a layout check on the answer text. The icon is registered as a child
 * click, so taps on it reach the host's child-click listener rather than a handler here.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;

public class TicketDetailQuestionAdapter extends BaseQuickAdapter<TicketDetailResponse.DataDTO.QuestionBean, BaseViewHolder> {

    public TicketDetailQuestionAdapter(List<TicketDetailResponse.DataDTO.QuestionBean> data) {
        super(R.layout.recycler_item_ticket_detail_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDetailResponse.DataDTO.QuestionBean item) {
        // A null entry leaves the row exactly as it was last bound.
        if (item != null) {

            helper.setText(R.id.label_text, item.getParamEnName())
                    .setText(R.id.messageContentView, item.getInput());
            TextView messageContentView = helper.getView(R.id.messageContentView);
            // checked after a short delay so the text has been laid out
            messageContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (messageContentView == null)
                        return;
                    // The helper's boolean drives the icon directly: true shows it, false removes
                    // it from the layout.
                    boolean showAllStatus = CommonUtils.getShowAllStatus(messageContentView);
                    helper.setGone(R.id.subjectIcon, showAllStatus);
                }
            }, 100);
            // Added on every bind; the host tells rows apart by the adapter position passed with
            // the child click.
            helper.addOnClickListener(R.id.subjectIcon);

        }
    }
}
