// Stand-in for the Aliyun VOD upload SDK (vendor repository only): string test the app borrows.
package com.alibaba.sdk.android.vod.upload.common.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
