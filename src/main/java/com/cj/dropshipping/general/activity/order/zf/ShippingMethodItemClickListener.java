/*
 * Applies a tapped shipping method to the activity's current order item. It sets the item's
 * aLogisticAble flag from the method's tax check and rule data, refreshes that item's row and the
 * order total, then closes the dialog.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;

import java.util.List;

class ShippingMethodItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final ShippingMethodListDialog owner;
  final OrderShippingMethodAdapter adapter;

  ShippingMethodItemClickListener(ShippingMethodListDialog owner, OrderShippingMethodAdapter adapter) {
    this.owner = owner;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    List data = this.adapter.getData();
    // A position at or past the end of the adapter's current data is ignored, so such a tap
    // changes nothing and keeps the dialog open.
    if (position < data.size()) {
      this.owner.activity.item.setSelectMethod((GetOrderLogisticsTrialResponse.DataBean)data.get(position));
      // The index is looked up in the activity's logisticList, not in the shown list. indexOf
      // returns -1 if that object is not found there.
      this.owner.activity.item.setSetPosition(this.owner.activity.logisticList.indexOf(data.get(position)));
      // The flag is 1 when an EU-country order picks a method whose isCheckCJIossSuccess is
      // non-null and true, or when the method has any rule tips or stop words; otherwise it is 0.
      // The null test comes before the Boolean is unboxed, which would otherwise throw.
      if (this.owner.activity.euCountries && ((GetOrderLogisticsTrialResponse.DataBean)data.get(position)).isCheckCJIossSuccess() != null && ((GetOrderLogisticsTrialResponse.DataBean)data.get(position)).isCheckCJIossSuccess() || !CommonUtils.listIsEmpty(((GetOrderLogisticsTrialResponse.DataBean)data.get(position)).getRuleTipList()) || !CommonUtils.listIsEmpty(((GetOrderLogisticsTrialResponse.DataBean)data.get(position)).getStopWordList())) {
        this.owner.activity.item.setaLogisticAble(1);
      } else {
        this.owner.activity.item.setaLogisticAble(0);
      }

      this.owner.activity.adapt.notifyItemChanged(this.owner.activity.position + 1);
      // This runs after the selection is stored on the item, so the total is computed from the new
      // method.
      this.owner.activity.updateTotalAmount();
      this.owner.dismiss();
    }

  }
}
