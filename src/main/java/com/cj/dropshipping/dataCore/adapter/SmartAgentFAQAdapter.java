/*
 * Shows a numbered FAQ list whose rows expand to reveal an HTML answer and offer solved/unsolved
 * feedback buttons. Each row's expanded state and feedback type live in its Data wrapper, so both
 * survive rebinding. A tap toggles that state and calls notifyItemChanged, which runs convert
 * again to redraw the row. Expansion and feedback events go out through the Callback as question
 * ids, and once a row's type is "2" or "3" further feedback taps are ignored.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse;

import java.util.List;

public class SmartAgentFAQAdapter extends BaseQuickAdapter<SmartAgentFAQAdapter.Data, BaseViewHolder> {

    /**
     * Click handlers call it without a null check, so it must be supplied.
     */
    Callback callback;

    public SmartAgentFAQAdapter(List<Data> list, Callback callback) {
        super(R.layout.recycler_item_smart_agent_faq, list);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        // The flag means visible, so the answer area shows only while the item is expanded.
        helper.setGone(R.id.ll__content, item.isExpanded());
        helper.setImageResource(R.id.iv_expander, item.isExpanded() ? R.mipmap.ic_btn_smart_agent_faq_drop_down_expanded : R.mipmap.ic_btn_smart_agent_faq_drop_down);

        helper.setOnClickListener(R.id.tv_solved, v->{
            if(!bAccessAlready(item)){
                callback.onSolved(item.data.getId());
            }
        });

        helper.setOnClickListener(R.id.tv_unsolved,v->{
            if(!bAccessAlready(item)){
                callback.onUnsolved(item.data.getId());
            }
        });

        // Toggling the item and then rebinding keeps the view in step with item state; the
        // callback fires only on expanding, not on collapsing.
        helper.setOnClickListener(R.id.baseItemLayout, v->{
            item.setExpanded(!item.isExpanded());
            notifyItemChanged(helper.getAdapterPosition());

            if(item.isExpanded()){
                callback.onExpanded(item.data.getId());
            }
        });

        // Numbering is the adapter position plus one, so the first row reads "Q1：" followed by its
        // question.
        helper.setText(R.id.tv_title, String.format("Q%d：%s",(helper.getAdapterPosition() + 1),item.data.getQuestion()));
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(Html.fromHtml(item.data.getAnswer(), Html.FROM_HTML_MODE_COMPACT));
        // Makes links inside the HTML answer respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // "2" shows only the solved button with a highlighted icon, "3" shows only the unsolved
        // button highlighted, and any other type, including null, shows both with plain icons.
        if("2".equals(item.type)){
            // 高亮
            ((TextView)helper.getView(R.id.tv_solved)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved_high_light,0,0,0);
            helper.setGone(R.id.tv_solved,true);
            helper.setGone(R.id.tv_unsolved,false);
        } else if("3".equals(item.type)){
            ((TextView)helper.getView(R.id.tv_unsolved)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved_high_light,0,0,0);
            helper.setGone(R.id.tv_solved,false);
            helper.setGone(R.id.tv_unsolved,true);
        }else {
            ((TextView)helper.getView(R.id.tv_solved)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved,0,0,0);
            ((TextView)helper.getView(R.id.tv_unsolved)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved,0,0,0);
            // 非高亮
            helper.setGone(R.id.tv_solved,true);
            helper.setGone(R.id.tv_unsolved,true);
        }
    }

    /**
     * Types "2" and "3" mean feedback is already recorded for this item.
     */
    private boolean bAccessAlready(Data item){
        return "2".equals(item.type) || "3".equals(item.type);
    }

    /**
     * Wraps one FAQ result with the expansion state inherited from AbstractExpandableItem and the
     * feedback type set through setType.
     */
    public static class Data extends AbstractExpandableItem<SmartAgentFAQResponse.ResultBean> {

        SmartAgentFAQResponse.ResultBean data;
        String type;
        public Data(SmartAgentFAQResponse.ResultBean data) {
            this.data = data;
        }

        public SmartAgentFAQResponse.ResultBean getData(){
            return data;
        }

        @Override
        public int getLevel() {
            // Every FAQ is a top-level item with no nested levels.
            return 0;
        }

        /**
         * Only "2" and "3" change rendering and block further feedback. The adapter never calls
         * this itself, so callers set the type and refresh the row to show the change.
         */
        public void setType(String type){
            this.type = type;
        }
    }

    public interface Callback{
        void onSolved(int id);
        void onUnsolved(int id);
        void onExpanded(int id);
    }
}
