/*
 * Binds rows of a bottom list-select-confirm dialog, where each row shows its label and marks
 * selection through the selected state of its whole item view.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class ListSelectConfirmBottomDialogAdapter extends BaseQuickAdapter<LabelString, BaseViewHolder> {
    public ListSelectConfirmBottomDialogAdapter(List<LabelString> datas) {
        super(R.layout.recycler_item_dialog_bottom_list_select_confirm, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelString item) {
        helper.setText(R.id.tv_content, item.getLabel());
        // Setting the state on itemView lets the selected look cover the full row, not just the
        // text.
        helper.itemView.setSelected(item.isSelect());
    }

}
