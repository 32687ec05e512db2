/*
 * Binds each variant of a sourcing product to a chip with its English name and highlights those
 * flagged selected.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;

import java.util.List;

/**
 * The variants of a sourcing product as chips; the selected one is highlighted.
 */
public class SourcingDetailTypeAdapter extends BaseQuickAdapter<SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean, BaseViewHolder> {

    public SourcingDetailTypeAdapter(List<SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean> data) {
        super(R.layout.recycler_item_sourcing_detail_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean item) {
        helper.setText(R.id.typeNameView, item.getEnglish());
        // Selection is read from each bean's flag; the adapter does not keep just one selected, so
        // the screen must clear the others and refresh.
        helper.getView(R.id.typeNameView).setSelected(item.isbTypeSelected());
    }
}
