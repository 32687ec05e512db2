/*
 * Holds only a helper that chooses an invoice payment flag.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;

public class InvoicePreviewPresenter extends InvoiceContract.AbsinvoicePreviewPresenter {
    /**
     * invoicePayFlag wins when non-null. Otherwise "ZF123" gives "CJPAY" and any other order code
     * gives "".
     */
    private String getFlag(String orderCode, String invoicePayFlag) {
        if (invoicePayFlag != null) return invoicePayFlag;
        if (orderCode.startsWith("ZF")) {
            return "CJPAY";
        }
        return "";
    }
}
