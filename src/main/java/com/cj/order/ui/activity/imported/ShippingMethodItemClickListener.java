/*
 * Commits a tapped shipping method to the activity and closes the dialog. The tapped row's display
 * name goes into the activity's method view in black text, and the row becomes selectMethod. Its
 * name, postage, id and required-input lists are copied into activity fields before initMustInput
 * rebuilds the required inputs. A delayed onCheck(false) is then queued.
 */
package com.cj.order.ui.activity.imported;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import java.util.List;

import moudle.cj.common.R;

class ShippingMethodItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   final ImportShippingMethodDialog parent;
   final OrderShippingMethodAdapter adapter;

   ShippingMethodItemClickListener(ImportShippingMethodDialog parent, OrderShippingMethodAdapter adapter) {
      this.parent = parent;
      this.adapter = adapter;
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
      // Reads rows from this.adapter rather than from the adapter1 argument supplied by the click
      // callback.
      List data = this.adapter.getData();
      // A position at or beyond the list size is ignored entirely, and the dialog stays open.
      if (this.adapter != null && position < data.size()) {
         this.parent.activity.setNoneTextLabel(this.parent.activity.methodView, ((GetOrderLogisticsTrialResponse.DataBean)data.get(position)).getLogisticsNameShow());
         this.parent.activity.methodView.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.text_label_black));
         this.parent.activity.selectMethod = (GetOrderLogisticsTrialResponse.DataBean)data.get(position);
         if (this.parent.activity.selectMethod != null) {
            this.parent.activity.method = this.parent.activity.selectMethod.getLogisticsName();
            this.parent.activity.cost = this.parent.activity.selectMethod.getPostage();
            this.parent.activity.logisticsId = this.parent.activity.selectMethod.getId();
            this.parent.activity.mustInputListReal = this.parent.activity.selectMethod.getMustInputsReal();
            this.parent.activity.mustInputList = this.parent.activity.selectMethod.getMustInputs();
            this.parent.activity.initMustInput(this.parent.activity.selectMethod.getMustInputs());
            // Posted with a 500 ms delay on houseNoMissView, so onCheck(false) runs later from
            // that view's message queue, after this click handler has returned.
            this.parent.activity.houseNoMissView.postDelayed(new OnCheckFalseRunnable(this), 500L);
         }

         this.parent.dismiss();
      }
   }
}
