package com.cj.dropshipping.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.EditText;

import java.math.BigDecimal;

import moudle.cj.common.dataCore.sp.SPHelper;

/**
 * The app's helpers; the shared ones are inherited from the common module's CommonUtils.
 */
public class CommonUtils extends moudle.cj.common.utils.CommonUtils {
    /**
     * The mobile web site, whose product links the app itself also opens (see SplashActivity).
     */
    private static final String MOBILE_SITE = "https://m.store.example/";

    /**
     * The build flavour the start screen saved ("google").
     */
    public static String getFlavor() {
        return SPHelper.getSpHelper().getBuildFlavor();
    }

    public static String getQKProductDetailUrl(String productId) {
        return MOBILE_SITE + "product/details/" + productId;
    }

    public static String getQKProductSearchUrl(String keyword) {
        return Uri.parse(MOBILE_SITE + "search").buildUpon().appendQueryParameter("keyword", keyword).build().toString();
    }

    public static boolean isURLOK(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * A number as typed, without trailing zeros ("12.50" gives "12.5"); text that is no number is
     * returned as it is.
     */
    public static String getSimpleNumberStr(String number) {
        if (!canParseDouble(number)) {
            return number;
        }
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * Lets a multi-line input scroll its own text inside a scrolling page: while the finger is on
     * an input that can scroll, the page does not take the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void verticalEdittextScroll(EditText editText) {
        editText.setOnTouchListener((v, event) -> {
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }
}
