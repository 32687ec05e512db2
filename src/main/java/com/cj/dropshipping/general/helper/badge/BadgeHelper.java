/*
 * Shows an unread count on the launcher icon through one shared instance that remembers the last
 * count it sent. Huawei devices get a launcher content-provider call and Samsung devices get a
 * badge broadcast. Other devices use ShortcutBadger, which is also the fallback when either vendor
 * path throws.
 */
package com.cj.dropshipping.general.helper.badge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.utils.SystemUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 红点消息显示
 */
public class BadgeHelper {

    /**
     * The instance is created on the first call under a lock on the class and then reused.
     */
    public static BadgeHelper getInstance() {
        if (manager == null) {
            synchronized (BadgeHelper.class) {
                if (manager == null) {
                    manager = new BadgeHelper();
                }
            }
        }
        return manager;
    }

    private static BadgeHelper manager;

    /**
     * This starting value lets the first call through unless that call passes this same number.
     */
    private int lastCount = -10086;

    /**
     * 显示 Badge 计数
     */
    public void showBadgeCount(int newCount, Activity activity) {
        //避免发送重复的通知
        if (newCount == lastCount) {
            return;
        }
        lastCount = newCount;

        if (SystemUtils.isHUAWEI()) {
            try {
                Bundle localBundle = new Bundle();
                localBundle.putString("package", "com.cj.dropshipping");
                localBundle.putString("class", "com.cj.dropshipping.general.activity.splash.SplashActivity");
                localBundle.putInt("badgenumber", newCount);
                activity.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {
                setDefaultBadger(newCount);
            }
            return;
        }

        if (SystemUtils.isSAMSUNG()) {
            try {
                String launcherClassName = SystemUtils.getLauncherClassName(activity);
                if (TextUtils.isEmpty(launcherClassName)) {
                    setDefaultBadger(newCount);
                }
                // The broadcast carries the count plus the package and launcher class names.
                Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                badge.putExtra("badge_count", newCount);
                badge.putExtra("badge_count_package_name", activity.getPackageName());
                badge.putExtra("badge_count_class_name", launcherClassName);
                activity.sendBroadcast(badge);
                Log.e("Xxxxx", "调用三星角标");
            } catch (Exception e) {
                setDefaultBadger(newCount);
            }
            return;
        }

        // 兼容其他手机
        if (newCount > 0) {
            setDefaultBadger(newCount);
        } else {
            setDefaultBadger(0);
        }
    }

    /**
     * set default badger
     *
     * @param count badge count, removed when not positive
     */
    private void setDefaultBadger(int count) {
        // ShortcutBadger applies a positive count, and any other count removes the badge.
        if (count > 0) {
            ShortcutBadger.applyCount(DropShippingApplication.getInstance(), count);
        } else {
            ShortcutBadger.removeCount(DropShippingApplication.getInstance());
        }
    }

    /**
     * app close
     */
    public void onAppClose() {

    }
}
