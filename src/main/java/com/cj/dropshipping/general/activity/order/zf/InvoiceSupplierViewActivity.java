/*
 * Displays one invoice bill that arrives as a parcelable in the launching intent. Its number,
 * payment status, invoice date, payment date and payment methods fill text labels, and its
 * supplier list is shown in a vertical RecyclerView through OrderZFInvoiceSupplierAdapt. Window
 * styling is applied in getLayoutId, and all view filling happens in initEventAndData.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFInvoiceSupplierAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceViewResponse;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

public class InvoiceSupplierViewActivity extends BaseCenterActivity {
    @Override
    protected int getLayoutId() {
        // Window setup runs here as a side effect of supplying the layout: the status bar becomes
        // transparent and the content gets bottom padding equal to the navigation bar height
        // passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_zf_invoice_supplier;
    }

    @Override
    protected void initEventAndData() {
        setTitle("Supplier");
        InvoiceViewResponse.ResultDTO.InvoiceBillMapDTO item = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // With no item in the intent only the title is set, the labels keep their layout text, and
        // the list gets no adapter.
        if (item != null) {
            TextView numberView = findViewById(R.id.numberView);
            TextView statusView = findViewById(R.id.statusView);
            TextView invoiceTimeTextView = findViewById(R.id.invoiceTime);
            TextView paidTimeTextView = findViewById(R.id.paidTime);
            TextView paidMethodTextView = findViewById(R.id.paidMethod);
            RecyclerView recyclerView = findViewById(R.id.recycler);
            // Each field replaces its label only when non-empty, so a null or empty value leaves
            // the layout's default text.
            if (!TextUtils.isEmpty(item.getInvoiceName())) {
                numberView.setText(item.getInvoiceName());
            }
            if (!TextUtils.isEmpty(item.getPaymentFlag())) {
                statusView.setText(item.getPaymentFlag());
            }
            if (!TextUtils.isEmpty(item.getCreateDate())) {
                invoiceTimeTextView.setText(item.getCreateDate());
            }
            if (!TextUtils.isEmpty(item.getPaymentDate())) {
                paidTimeTextView.setText(item.getPaymentDate());
            }
            List<String> paymentType = item.getPaymentTypeList();
            if (!CommonUtils.listIsEmpty(paymentType)) {
                // A single payment type is shown as is, and several are joined with commas, e.g.
                // [Card, Wallet] becomes "Card, Wallet"; an empty or null list leaves the label
                // unchanged.
                if (paymentType.size() == 1) {
                    paidMethodTextView.setText(paymentType.get(0));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < paymentType.size(); i++) {
                        // The last entry is appended without a separator so the text never ends in
                        // a trailing comma.
                        if (i == paymentType.size() - 1) {
                            stringBuilder.append(paymentType.get(i));
                        } else {
                            stringBuilder.append(paymentType.get(i)).append(", ");
                        }
                    }
                    paidMethodTextView.setText(stringBuilder.toString());
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            OrderZFInvoiceSupplierAdapt adapt = new OrderZFInvoiceSupplierAdapt(item.getSupplierViewList());
            adapt.bindToRecyclerView(recyclerView);
        }
    }

}
