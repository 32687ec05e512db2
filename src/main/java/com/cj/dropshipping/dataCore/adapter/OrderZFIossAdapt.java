/*
 * Shows IOSS entries as swipeable rows, with a default badge and a number text that depends on the
 * entry's iossType. Tapping the row body calls onConfirm, and tapping the revealed hide layout
 * closes the slide menu and calls onEdit. Both hooks are empty here, so a subclass can override
 * them to act on the tapped item.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.GetIossListResponse;

import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;

public class OrderZFIossAdapt extends BaseQuickAdapter<GetIossListResponse.DataBean, BaseViewHolder> {
    public OrderZFIossAdapt( List<GetIossListResponse.DataBean> data) {
        super(R.layout.recycler_item_order_zf_ioss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetIossListResponse.DataBean item) {
        // A null item is skipped, so its holder keeps whatever was bound to it before.
        if(item == null){
            return;
        }
        //默认
        helper.setGone(R.id.tv_default, item.getIsDefault() == 1);

        final TextView numberView = helper.getView(R.id.numberView);

        // Type 1 shows the no-IOSS label and hides the edit area; type 2 shows the number and the
        // edit area; type 3 shows the number without the edit area.
        if(item.getIossType() == 1){
            numberView.setText(mContext.getString(R.string.label_no_ioss));
            helper.setGone(R.id.hideLayout, false);
        }else if(item.getIossType() == 2){
            numberView.setText(item.getIossNumber());
            helper.setGone(R.id.hideLayout, true);
        }else  if(item.getIossType() == 3){
            numberView.setText(item.getIossNumber());
            helper.setGone(R.id.hideLayout, false);
        }

        //滑动
        final NewLeftSlideView itemLayout= helper.getView(R.id.itemLayout);
        // Both sliding callbacks are empty, so open, close and touch events have no effect here.
        itemLayout.setSlidingListener(new NewLeftSlideView.IonSlidingListener() {
            @Override
            public void onMenuStatusChanged(boolean isOpen) {

            }

            @Override
            public void onDownOrMove(NewLeftSlideView delBtn) {

            }
        });

        helper.getView(R.id.hideLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before onEdit runs, so the row is shut again when the edit
                // starts.
                itemLayout.closeMenu();
                onEdit(item);
            }
        });

        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(item);
            }
        });

    }

    /**
     * Empty hook for the edit tap; a subclass can override it to receive the entry.
     */
    protected void onEdit(GetIossListResponse.DataBean item) {
    }

    /**
     * Empty hook for a tap on the row body; a subclass can override it to use the chosen entry.
     */
    protected void onConfirm(GetIossListResponse.DataBean item) {
    }
}
