/*
 * Eagerly created singleton that holds one public int, isOnlyTotal, which starts at 0.
 * initNotifyAndVersion has an empty body.
 */
package com.cj.dropshipping.utils;

public class NotifyUtil {
    private static NotifyUtil instance = new NotifyUtil();
    private NotifyUtil() {}

    public static NotifyUtil getInstance() {
        return instance;
    }

    public int isOnlyTotal;

    public void initNotifyAndVersion() {
    }

    public int getIsOnlyTotal() {
        return isOnlyTotal;
    }

    public void setIsOnlyTotal(int isOnlyTotal) {
        this.isOnlyTotal = isOnlyTotal;
    }
}
