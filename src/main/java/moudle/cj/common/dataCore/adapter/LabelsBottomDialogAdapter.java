/*
 * Binds each LabelString to a single-select dialog row by writing its label into the row's text
 * view; selection is handled by the host through the base adapter.
 */
package moudle.cj.common.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.pojo.LabelString;

/**
 * 带标签的单选弹框Adapter
 */
public class LabelsBottomDialogAdapter extends BaseQuickAdapter<LabelString, BaseViewHolder> {

    public LabelsBottomDialogAdapter(List<LabelString> data) {
        super(R.layout.recycler_item_dialog_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelString item) {
        helper.setText(R.id.singleSelectDialogLabelView, item.getLabel());
    }
}
