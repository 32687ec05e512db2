// Stand-in for Android-PickerView 4.1 (not served by any registry): called when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
