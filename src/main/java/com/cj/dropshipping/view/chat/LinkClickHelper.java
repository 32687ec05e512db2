/*
 * One shared instance marks each WEB_URL match in a text with a ClickableSpan. A span reads the
 * listener only when tapped, so the most recently set listener gets the address, even for text
 * spanned earlier.
 */
package com.cj.dropshipping.view.chat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

/**
 * Finds the web addresses in a chat text and makes each one a link; a tap hands the address to
 * the listener last set.
 */
public class LinkClickHelper {
    private static final LinkClickHelper INSTANCE = new LinkClickHelper();
    /**
     * There is one field for the whole app: setting it replaces the listener for every screen that
     * uses the helper.
     */
    private OnUrlClickListener onUrlClickListener;

    public static LinkClickHelper getInstance() {
        return INSTANCE;
    }

    public LinkClickHelper setOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.onUrlClickListener = onUrlClickListener;
        return this;
    }

    public CharSequence identifyUrl(CharSequence text) {
        if (text == null) {
            // Null gives an empty text instead of failing.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Each match gets its own span and its own captured address. For example, "go to
        // example.com" gets a span from 6 to 17.
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onUrlClickListener != null) {
                        onUrlClickListener.onClick(url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Taps reach the spans only if the TextView has a movement method such as
        // LinkMovementMethod.
        return spannable;
    }

    public interface OnUrlClickListener {
        void onClick(String url);
    }
}
