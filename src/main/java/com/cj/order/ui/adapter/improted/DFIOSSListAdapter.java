/*
 * Binds each IOSS entry of an order to a list row. The name text depends on the entry's IOSS type,
 * and a default marker shows only for the default entry.
 */
package com.cj.order.ui.adapter.improted;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;

import java.util.List;

public class DFIOSSListAdapter extends BaseQuickAdapter<GetOrderIOSSResponse.DataBean.ListBean, BaseViewHolder> {
    public DFIOSSListAdapter(List<GetOrderIOSSResponse.DataBean.ListBean> data) {
        super(R.layout.recycler_item_df_ioss_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetOrderIOSSResponse.DataBean.ListBean item) {
        if (item != null) {
            TextView tvName = helper.getView(R.id.name);
            // Type 1 shows a fixed no-IOSS label, types 2 and 3 show the entry's own number, and
            // any other type leaves the text as it was.
            if (item.getIossType() == 1) {
                tvName.setText(mContext.getString(moudle.cj.common.R.string.common_no_ioss));
            } else if (item.getIossType() == 2 || item.getIossType() == 3) {
                tvName.setText(item.getIossNumber());
            }
            helper.setGone(R.id.tv_default,item.getIsDefault() == 1);
        }
    }
}
