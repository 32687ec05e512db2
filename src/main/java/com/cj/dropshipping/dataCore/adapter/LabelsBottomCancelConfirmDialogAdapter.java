/*
 * Binds label rows of a bottom cancel/confirm dialog. A row is marked as chosen by setting its
 * label view's selected state from the item's isSelect flag.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class LabelsBottomCancelConfirmDialogAdapter extends BaseQuickAdapter<LabelString,BaseViewHolder>{

    public LabelsBottomCancelConfirmDialogAdapter(List<LabelString> list) {
        super(R.layout.recycler_item_dialog_cancel_confirm_label,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelString item) {
        helper.setText(R.id.singleSelectDialogLabelView, item.getLabel());
        // The label view shows selection itself through its selected state, and this row has no
        // separate indicator.
        View view = helper.getView(R.id.singleSelectDialogLabelView);
        view.setSelected(item.isSelect());
    }


}
