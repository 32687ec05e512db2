/*
 * Renders shipping-method settings, one row per item, with its sort number, the display name that
 * SPHelper resolves from the stored method name, and either the first country or an "all" label.
 * Taps on the country field and on the delete control go to the host's child-click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.sp.SPHelper;

/**
 * 物流设置的adapt
 */

public class ConnectTranslateAdapt extends BaseQuickAdapter<ConnectTranslateSetBean, BaseViewHolder> {

    public ConnectTranslateAdapt(List<ConnectTranslateSetBean> list) {
        super(R.layout.recycler_item_connect_translate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectTranslateSetBean item) {
        helper.setText(R.id.numberView, item.getSort());

        helper.setText(R.id.translateNameView, SPHelper.getSpHelper().getShowMethodName(item.getLogiName()));

        // Writes an empty list back into the bean itself, so later readers of this item see an
        // empty list instead of null, and the row falls through to the "all" label.
        if (item.getLogiCoun() == null) {
            item.setLogiCoun(new ArrayList<>());
        }

        // Only the first country is shown: for countries [A, B] the row reads the country label
        // followed by A's name.
        if (item.getLogiCoun() != null && item.getLogiCoun().size() > 0) {
            helper.setText(R.id.translateCountryNameView, mContext.getString(R.string.label_country_) + item.getLogiCoun().get(0).getCounName());
        } else {
            helper.setText(R.id.translateCountryNameView, mContext.getString(R.string.label_country_)
                    + mContext.getString(R.string.label_all_status));
        }

        helper.addOnClickListener(R.id.deleteView);

        // Hides the separator under the last row only: with 3 items, position 2 hides it while
        // positions 0 and 1 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.bottomLineView, false);
        } else {
            helper.setGone(R.id.bottomLineView, true);
        }

        helper.addOnClickListener(R.id.translateCountryNameView);
        helper.addOnClickListener(R.id.deleteView);
    }
}
