/*
 * Answers a broadcast from the badge notification helper by opening the splash screen, and ignores
 * any other action.
 */
package com.cj.dropshipping.general.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cj.dropshipping.general.activity.splash.SplashActivity;
import com.cj.dropshipping.general.helper.badge.XiaoMiNotifyHelper;

/**
 * A tap on the badge notification opens the app at its start screen.
 */
public class BadgerNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), XiaoMiNotifyHelper.NOTIFYCATION_CLICKED)) {
            // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to open the screen from here.
            context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
