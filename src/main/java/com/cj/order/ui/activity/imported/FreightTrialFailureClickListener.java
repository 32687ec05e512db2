/*
 * Shows why a freight trial failed, then closes the dialog. If the activity's stored failure
 * result has a non-empty error list, the activity's failure dialog opens. Otherwise a non-empty
 * failed reason is shown as a toast. With neither, or with no result at all, the click only
 * dismisses.
 */
package com.cj.order.ui.activity.imported;

import android.text.TextUtils;
import android.view.View;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

class FreightTrialFailureClickListener extends NoDoubleClickViewListener {
   final ImportShippingMethodDialog parent;

   FreightTrialFailureClickListener(ImportShippingMethodDialog parent) {
      this.parent = parent;
   }

   @Override
   protected void onNoDoubleClick(View view) {
      if (this.parent.activity.freightTrialFailedResult1 != null && !CommonUtils.listIsEmpty(this.parent.activity.freightTrialFailedResult1.getFreightTrialErrorList())) {
         this.parent.activity.showFailDialog(this.parent.activity.freightTrialFailedResult1);
      } else if (this.parent.activity.freightTrialFailedResult1 != null && !TextUtils.isEmpty(this.parent.activity.freightTrialFailedResult1.getFailedReason())) {
         ToastHelper.normal(this.parent.activity.freightTrialFailedResult1.getFailedReason());
      }

      // Sits outside both branches, so every click closes the dialog.
      this.parent.dismiss();
   }
}
