/*
 * Binds each supplier of an invoice bill to a row with the supplier's name and amount, both shown
 * as the server gave them.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceViewResponse;

import java.util.List;

/**
 * Supplier rows of one invoice bill: supplier name and amount.
 */
public class OrderZFInvoiceSupplierAdapt extends BaseQuickAdapter<InvoiceViewResponse.ResultDTO.InvoiceBillMapDTO.SupplierViewListDTO, BaseViewHolder> {
    public OrderZFInvoiceSupplierAdapt(List<InvoiceViewResponse.ResultDTO.InvoiceBillMapDTO.SupplierViewListDTO> data) {
        super(R.layout.recycler_item_zf_invoice_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceViewResponse.ResultDTO.InvoiceBillMapDTO.SupplierViewListDTO item) {
        // Both fields are set on every bind, so recycled rows show no stale values.
        helper.setText(R.id.supplierNameView, item.getSupplierName())
                .setText(R.id.amountView, item.getAmount());
    }
}
