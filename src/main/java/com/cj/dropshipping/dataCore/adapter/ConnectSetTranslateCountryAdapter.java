/*
 * Binds each country set on a logistic method to a row that shows its name; removing it is left to
 * the screen.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;

import java.util.List;

/**
 * The countries set on one logistic method; each row has a delete button (item-child click).
 */
public class ConnectSetTranslateCountryAdapter extends BaseQuickAdapter<ConnectTranslateSetBean.LogiCounBean, BaseViewHolder> {

    public ConnectSetTranslateCountryAdapter(List<ConnectTranslateSetBean.LogiCounBean> data) {
        super(R.layout.recycler_item_connect_translate_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectTranslateSetBean.LogiCounBean item) {
        helper.setText(R.id.countryNameView, item.getCounName());
        // Registers the delete button for item-child clicks, so the screen's listener gets the row
        // position and removes the country itself.
        helper.addOnClickListener(R.id.deleteView);
    }
}
