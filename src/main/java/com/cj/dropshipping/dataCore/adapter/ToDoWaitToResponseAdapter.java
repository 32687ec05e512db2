/*
 * Shows dispute to-do items grouped by age, with section headers between the groups. buildSection
 * turns the raw dispute list into SE entries: items from the last 7 days come first with no
 * header, then a header with items up to 30 days old, then a header with older items. The section
 * adapter calls convertHead for header entries and convert for item entries, and convert maps the
 * expected result and status codes to labels and colors.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.ToDoDispute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class ToDoWaitToResponseAdapter extends BaseSectionQuickAdapter<ToDoWaitToResponseAdapter.SE, BaseViewHolder> {
    public ToDoWaitToResponseAdapter(List<SE> data) {
        super(R.layout.recycler_item_to_do_wait_to_response, R.layout.header_to_do_wait_to_response, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SE item) {
        // Headers hold HTML built in buildSection, so Html.fromHtml renders the count underlined;
        // for example "7 days ago information <u>3</u>" shows 3 underlined.
        helper.setText(R.id.tv_title, Html.fromHtml(item.header));
    }

    @Override
    protected void convert( BaseViewHolder helper, SE item) {
        helper.setText(R.id.tv_SN, item.listBean.getOrderNumber());
        helper.setText(R.id.tv_date, DateUtils.getDateToString(item.listBean.getCreateDate().getTime()));
        // Expected result "1" (refund) sets this to false. Then status "2" shows refund
        // confirmation, while "2" (resend) or any other value shows resend confirmation.
        boolean confirmResend;
        String expectResult = item.listBean.getExpectResult();
        switch (expectResult){
            case "1":
                confirmResend = false;
                helper.setText(R.id.tv_expect_solution,R.string.label_refund);
                helper.setTextColor(R.id.tv_expect_solution,ContextCompat.getColor(mContext,R.color.text_label_orange));
                break;
            case "2":
                confirmResend = true;
                helper.setText(R.id.tv_expect_solution,R.string.label_resend);
                helper.setTextColor(R.id.tv_expect_solution,ContextCompat.getColor(mContext,R.color.text_label_green6));
                break;
            default:
                confirmResend = true;
                helper.setText(R.id.tv_expect_solution,"");
                break;
        }
        // This switch must run after the expected-result switch because status "2" depends on
        // confirmResend. Unknown status codes blank the text.
        String status = item.listBean.getStatus();
        switch (status) {
            case "1":
                helper.setText(R.id.tv_status, R.string.label_reviewing);
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_blue4));
                break;
            case "2":
                if(confirmResend) {
                    helper.setText(R.id.tv_status, R.string.label_resend_confirmation);
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_green6));
                }else {
                    helper.setText(R.id.tv_status, R.string.label_refund_confirmation);
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_orange));
                }
                break;

            case "3":
                helper.setText(R.id.tv_status, R.string.label_completed);
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_green2));
                break;
            case "4":
                helper.setText(R.id.tv_status, R.string.label_refuse);
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_red3));
                break;
            case "5":
                helper.setText(R.id.tv_status, R.string.label_close);
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_red3));
                break;
            case "6":
                helper.setText(R.id.tv_status, R.string.label_waiting_resend);
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.text_label_orange));
                break;
            default:
                helper.setText(R.id.tv_status, "");
                break;
        }
    }

    /**
     * All ages are measured against one now, taken once, so every item is compared with the same
     * instant. An empty input returns an empty list.
     */
    public static List<SE> buildSection(List<ToDoDispute.ListBean> all){
        List<SE> lately = new ArrayList<>();//最近
        List<SE> week = new ArrayList<>();//7天前
        List<SE> month = new ArrayList<>();//30天前
        Date now = new Date();
        for (ToDoDispute.ListBean listBean : all) {
            // Item entries are built as non-headers with an empty header string. Header entries
            // built below leave listBean null, and convertHead never reads it.
            SE toDoSection = new SE(false,"");
            toDoSection.listBean = listBean;
            // The L suffix keeps the math in long, because 30*24*60*60*1000 is 2,592,000,000,
            // above the int limit of 2,147,483,647. An item created 10 days ago is 864,000,000 ms
            // old, over 604,800,000 but within 2,592,000,000, so it goes into week. A future
            // createDate gives a negative age and goes into lately.
            if(now.getTime() - listBean.getCreateDate().getTime() <= 7L*24*60*60*1000){
                lately.add(toDoSection);//最近
            }else if(now.getTime() - listBean.getCreateDate().getTime() <= 30L*24*60*60*1000){
                week.add(toDoSection);//7天前
            }else{
                month.add(toDoSection);//30天前
            }
        }
        //分段处理
        List<SE> list = new ArrayList<>();
        list.addAll(lately);
        // A group gets its header only when it has items, so no empty section appears; lately
        // never gets a header.
        if (week.size() > 0) {
            list.add(new SE(true, String.format("7 days ago information <u>%d</u>",week.size())));
            list.addAll(week);
        }
        if (month.size() > 0) {
            list.add(new SE(true, String.format("30 days ago information <u>%d</u>",month.size())));
            list.addAll(month);
        }
        return list;
    }

    /**
     * Serves as both header and item: isHeader and header come from SectionEntity, and listBean is
     * set only on items.
     */
    public static class SE extends SectionEntity{
        public ToDoDispute.ListBean listBean;
        public SE(boolean isHeader, String header) {
            super(isHeader, header);
        }
    }
}
