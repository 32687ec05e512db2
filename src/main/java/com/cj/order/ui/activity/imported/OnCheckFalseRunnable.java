/*
 * Deferred task that calls the activity's onCheck with false; the item click listener posts it
 * after a delay.
 */
package com.cj.order.ui.activity.imported;

class OnCheckFalseRunnable implements Runnable {
   final ShippingMethodItemClickListener item;

   OnCheckFalseRunnable(ShippingMethodItemClickListener item) {
      this.item = item;
   }

   @Override
   public void run() {
      this.item.parent.activity.onCheck(false);
   }
}
