/*
 * Handles a click on the freight-trial failure entry in the shipping method dialog. It shows the
 * most detailed failure information the activity holds, then closes the dialog on every path.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.text.TextUtils;
import android.view.View;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

class OrderFreightFailedClickListener extends NoDoubleClickViewListener {
  final ShippingMethodListDialog owner;

  OrderFreightFailedClickListener(ShippingMethodListDialog owner) {
    this.owner = owner;
  }

  @Override
  protected void onNoDoubleClick(View v) {
    // The error list takes priority over the single reason text. A result with neither, or no
    // result at all, only dismisses the dialog.
    if (this.owner.activity.freightTrialFailedResult != null && !CommonUtils.listIsEmpty(this.owner.activity.freightTrialFailedResult.getFreightTrialErrorList())) {
      this.owner.activity.showFailDialog(this.owner.activity.freightTrialFailedResult);
      this.owner.dismiss();
    } else if (this.owner.activity.freightTrialFailedResult != null && !TextUtils.isEmpty(this.owner.activity.freightTrialFailedResult.getFailedReason())) {
      ToastHelper.normal(this.owner.activity.freightTrialFailedResult.getFailedReason());
      this.owner.dismiss();
    } else {
      this.owner.dismiss();
    }

  }
}
