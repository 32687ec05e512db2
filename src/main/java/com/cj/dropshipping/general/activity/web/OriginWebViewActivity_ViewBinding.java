/*
 * Wires OriginWebViewActivity's return and close views to its onReturn and onClose methods, and
 * removes that wiring on unbind. Both views are looked up once in the constructor and kept in
 * fields so unbind can clear their listeners.
 */
package com.cj.dropshipping.general.activity.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class OriginWebViewActivity_ViewBinding implements Unbinder {
   private OriginWebViewActivity target;
   private View returnView;
   private View closeView;

   public OriginWebViewActivity_ViewBinding(OriginWebViewActivity target) {
      // Uses the window's decor view as the root, so both ids must already be in the activity's
      // content when this runs.
      this(target, target.getWindow().getDecorView());
   }

   public OriginWebViewActivity_ViewBinding(final OriginWebViewActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, and the string names the bound method in that
      // error.
      view = Utils.findRequiredView(source, R.id.returnView, "method 'onReturn'");
      returnView = view;
      // The debouncing listener drops a click that arrives before the previous one is handled, so
      // a double tap runs onReturn once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onReturn();
         }
      });
      view = Utils.findRequiredView(source, R.id.closeView, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClose();
         }
      });
   }

   @Override
   public void unbind() {
      // A second unbind fails here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;

      // Clearing the listeners drops the anonymous classes' hold on the activity.
      returnView.setOnClickListener(null);
      returnView = null;
      closeView.setOnClickListener(null);
      closeView = null;
   }
}
