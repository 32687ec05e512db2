/*
 * Binds label rows of a bottom single-select dialog, showing the select indicator only on items
 * whose isSelect flag is true.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class LabelsBottomSelectDialogAdapter extends BaseQuickAdapter<LabelString,BaseViewHolder>{

    public LabelsBottomSelectDialogAdapter(List<LabelString> list) {
        super(R.layout.recycler_item_dialog_select_label,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelString item) {
        helper.setText(R.id.singleSelectDialogLabelView, item.getLabel());
        // setVisible switches between VISIBLE and INVISIBLE, so the indicator keeps its space and
        // the label does not move when the selection changes.
        if(item.isSelect()){
            helper.setVisible(R.id.singleSelectDialogSelectView,true);
        }else{
            helper.setVisible(R.id.singleSelectDialogSelectView,false);

        }
    }


}
