/*
 * Broadcast receiver marked deprecated; its onReceive has an empty body, so every intent delivered
 * to it is ignored.
 */
package com.cj.dropshipping.general.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {}
}
