/*
 * Static helpers for the player: formatting a playback time and finding the Activity behind a
 * context.
 */
package com.cj.videoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public class PlayerUtils {

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from an hour on.
     */
    public static String stringForTime(int timeMs) {
        // Negative times count as 0. Example: 3,725,000 ms is 3725 s, giving 1:02:05; 65,000 ms
        // gives 01:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * The activity a context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps wrapper contexts one level per call until an Activity or a non-wrapper base
            // is reached.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
