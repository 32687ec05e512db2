/*
 * Lists sourcing details as label/content rows. Any row whose isAlike is true is shown as a
 * source-link button instead. Tapping that button sends the row's content to the
 * SourceUrlClickListener set through setListener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

public class SourcingDetailAdapt extends BaseQuickAdapter<SourcingDetailAdapt.StringLabelBean, BaseViewHolder> {
    private SourceUrlClickListener listener;

    public SourcingDetailAdapt(List<StringLabelBean> data) {
        super(R.layout.recucler_item_sourcing_detail_label_string, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StringLabelBean item) {
        // isAlike is a Boolean and may be null. Null and false both produce a plain label row.
        if (item.getAlike() != null && item.getAlike()){
            holder.setVisible(R.id.sourceUrlBtn, true);
            holder.setGone(R.id.sourcingItemLabel, false);

            holder.getView(R.id.sourceUrlBtn).setOnClickListener(view -> {
                // A null content is ignored. Otherwise the listener must already be set, because
                // getListener() is called directly.
                if (item.getContent() != null) getListener().click(item.getContent());
            });
        }else {
            // Label rows hide the button so that a recycled holder from a link row does not keep
            // showing it.
            holder.setText(R.id.labelView, item.getLabel())
                    .setText(R.id.contentView, item.getContent());
            holder.setVisible(R.id.sourcingItemLabel, true);
            holder.setGone(R.id.sourceUrlBtn, false);
        }




    }


    public SourceUrlClickListener getListener() {
        return listener;
    }

    public void setListener(SourceUrlClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row data. The two-argument constructor leaves isAlike null, which makes a plain label row.
     */
    public static class StringLabelBean {
        private String label;
        private String content;
        private Boolean isAlike;

        public StringLabelBean(String label, String content) {
            this.label = label;
            this.content = content;
        }

        public StringLabelBean(String label, String content, Boolean isAlike) {
            this.label = label;
            this.content = content;
            this.isAlike = isAlike;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Boolean getAlike() {
            return isAlike;
        }

        public void setAlike(Boolean alike) {
            isAlike = alike;
        }
    }

    /**
     * Receives the content string of a tapped link row as the URL.
     */
    public interface SourceUrlClickListener{
        void click(String url);
    }
}
