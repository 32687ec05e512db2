/*
 * Binds plain strings to dialog rows, writing each string unchanged into the row's text view, with
 * no wrapper object around it.
 */
package moudle.cj.common.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import moudle.cj.common.R;

/**
 * 无类型单选弹框Adapter
 */
public class LabelsNormalDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelsNormalDialogAdapter(List<String> data) {
        super(R.layout.item_normal_content_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tabLabelView, item);
    }
}
