/*
 * Binds one ticket record per list row: its number, creation date, subject, type, staff flag and a
 * colored status label. convert first resets the review, reply and arrow views to defaults, and
 * the status switch may then change them for tickets that wait on the user. After the text is set,
 * two delayed checks ask CommonUtils about the subject and type views and show or hide an icon
 * next to each. reviewView, subjectIcon and ticketTypeIcon are registered as child click targets,
 * so the host's child click listener handles taps on them.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;

public class TicketListAdapter extends BaseQuickAdapter<TicketListResponse.DataDTO.RecordsDTO, BaseViewHolder> {
    public TicketListAdapter( List<TicketListResponse.DataDTO.RecordsDTO> data) {
        super(R.layout.recycler_item_ticket, data);
    }

    @Override
    protected void convert( BaseViewHolder helper,  TicketListResponse.DataDTO.RecordsDTO item) {
        if(item == null){
            return;
        }
        helper.setText(R.id.ticketNumberView,item.getIssueNum());
        //工单创建时间
        helper.setText(R.id.ticketDateView,item.getCreateTime() != 0 ? DateUtils.getDateToStringEnMonthHHmmSS(item.getCreateTime()) : "");
        helper.setText(R.id.ticketSubjectView,item.getQuestionEnName());
        String typeStr = item.getIssueTypeEnName();
        if(!TextUtils.isEmpty(typeStr)){
            // Replaces every "Products" in the type name, e.g. "Products Issue" becomes "Product
            // Issue". The type view is cleared when the name is empty.
            typeStr = typeStr.replace("Products","Product");
            helper.setText(R.id.ticketTypeView,typeStr);
        }else {
            helper.setText(R.id.ticketTypeView,"");
        }
        // cjLableView shows only when isCreateByStaff is true, since setGone(id, true) makes a
        // view visible and false makes it gone.
        helper.setGone(R.id.cjLableView,item.isCreateByStaff());
        // These resets run on every bind because rows are recycled; without them a row that once
        // showed a ticket waiting on the user would keep its reply view and lose its arrow.
        helper.setGone(R.id.reviewLayoutView,false);
        helper.setGone(R.id.replyView,false);
        helper.setGone(R.id.enterImageView,true);
        // A status code that no case lists, such as 7, leaves the label empty in the default
        // orange color.
        String status = "";
        int statusColor = R.color.text_label_orange;
        switch (item.getStatus()){

            case 0:
                //工单关闭   label_close
                status = mContext.getString(R.string.label_close);
                statusColor = R.color.text_label_red3;
                break;
            case 1:
            case 10:
                // 待CJ客服回复
                status = mContext.getString(R.string.label_wait_cj_reply);
                statusColor = R.color.text_label_blue4;
                break;
            // Codes 2, 8 and 9 all mean the ticket waits for the user, so the row swaps the arrow
            // for the reply view and undoes the defaults set above.
            case 2:
            case 8:
            case 9:
                //待建议（需要用户回复）
                status = mContext.getString(R.string.label_waiting_custom_reply);
                statusColor = R.color.text_label_blue4;
                helper.setGone(R.id.replyView,true);
                helper.setGone(R.id.enterImageView,false);
                break;
            case 3:
                //工单完成
                status = mContext.getString(R.string.label_completed);
                statusColor = R.color.text_label_green2;
                break;
            case 4:
                //工单暂停
                status = mContext.getString(R.string.label_on_hold);
                statusColor = R.color.text_label_orange14;
                break;
            case 5:
                //工单过期
                status = mContext.getString(R.string.label_expired);
                statusColor = R.color.text_label_gray17;
                break;
            case 6:
                //工单评价
                status = mContext.getString(R.string.label_reviewed);
                statusColor = R.color.text_label_gray17;
                break;
        }
        helper.setText(R.id.ticketStatusView,status);
        helper.setTextColor(R.id.ticketStatusView, ContextCompat.getColor(mContext,statusColor));
        helper.addOnClickListener(R.id.reviewView);
        TextView ticketSubjectView = helper.getView(R.id.ticketSubjectView);
        TextView ticketTypeView = helper.getView(R.id.ticketTypeView);
        // The check is deferred by 100 ms so the TextView is read after the new text has had a
        // chance to lay out; its boolean result shows or hides subjectIcon.
        ticketSubjectView.postDelayed(new Runnable() {
            @Override
            public void run() {
               if(ticketSubjectView == null){
                   return;
               }
                boolean isLineVisible = CommonUtils.getShowAllStatus(ticketSubjectView);
                helper.setGone(R.id.subjectIcon,isLineVisible);
            }
        }, 100);
        helper.addOnClickListener(R.id.subjectIcon);
        // The same deferred check runs for the type text and drives ticketTypeIcon.
        ticketTypeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ticketTypeView == null){
                    return;
                }
                boolean isLineVisible = CommonUtils.getShowAllStatus(ticketTypeView);
                helper.setGone(R.id.ticketTypeIcon,isLineVisible);
            }
        }, 100);
        helper.addOnClickListener(R.id.ticketTypeIcon);
    }
}
