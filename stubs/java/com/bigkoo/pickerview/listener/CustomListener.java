// Stand-in for Android-PickerView 4.1 (not served by any registry): lets the caller set up a
// custom picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
