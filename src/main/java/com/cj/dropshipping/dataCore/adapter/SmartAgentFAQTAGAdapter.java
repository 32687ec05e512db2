package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

/**
 * The FAQ topic tags: at most one is selected; a tap selects the tapped tag before the screen's
 * own listener runs, so the listener reads the new type.
 */
public class SmartAgentFAQTAGAdapter extends BaseQuickAdapter<SmartAgentFAQTAGAdapter.Data, BaseViewHolder> {
    private int selectedPosition = -1;

    public SmartAgentFAQTAGAdapter(List<Data> data) {
        super(R.layout.recycler_item_smart_agent_faq_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_tag, item.name);
        helper.getView(R.id.tv_tag).setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener((adapter, view, position) -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(adapter, view, position);
            }
        });
    }

    /**
     * The selected tag's type, "" when none is selected.
     */
    public String getType() {
        return selectedPosition >= 0 && selectedPosition < getData().size() ? getData().get(selectedPosition).type : "";
    }

    public void clearSelected() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public static class Data {
        String name;
        String type;

        public Data(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
