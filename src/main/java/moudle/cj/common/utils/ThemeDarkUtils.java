/*
 * Maps a stored theme tag onto AppCompat's process-wide night mode, reads whether a context's
 * configuration is currently in night mode, and wraps HTML fragments in full pages for display.
 * getDarkModeHtml and getSmartModeHtml both ask isNightMode for the current state and pick text
 * and background colors from it. The two differ only in how wide images are drawn. getAgreeHtml
 * always uses fixed light styling and never checks the mode. No state is held here; the effect of
 * applyTheme lives in AppCompatDelegate.
 */
package moudle.cj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * 夜间模式
 */
public class ThemeDarkUtils {

    public static final String DEFAULT_MODE = "default";
    public static final String DARK_MODE = "dark";
    public static final String LIGHT_MODE = "light";

    /**
     * 设置成效果
     */
    public static void applyTheme(String theme_tag) {
        // A null or empty tag returns without touching the night mode, so the previous setting
        // stays, whereas an unknown non-empty tag falls through to follow-system below.
        if (TextUtils.isEmpty(theme_tag)) {
            return;
        }
        switch (theme_tag) {
            case DEFAULT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            // Any other non-empty tag, such as "night", is treated the same as DEFAULT_MODE.
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * 夜间模式
     */
    public static boolean isNightMode(Context context) {
        // uiMode packs several fields into one int, and the mask keeps only the night bits, so a
        // night-yes value combined with a normal UI type still compares equal to
        // UI_MODE_NIGHT_YES.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // 不是黑色模式
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                // 是黑色模式
                return true;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        // An undefined night state, or any value not matched above, is reported as not night.
        return false;
    }

    /**
     * 设置底部虚拟按键栏的颜色
     */
    public static void setNavigationBar(Activity activity, int colorId) {
        // The int is used directly as an ARGB color, not as a resource id, so callers must pass an
        // already resolved color.
        activity.getWindow().setNavigationBarColor(colorId);
    }

    /**
     * 获取内容html
     */
    public static String getDarkModeHtml(Context context, String htmlContent) {
        // The light colors are the defaults; in night mode they are swapped for light text on a
        // dark background.
        String fontColor = "#333333";
        String bgColor = "#ffffff";
        if (isNightMode(context)) {
            fontColor = "#E7E7E7";
            bgColor = "#262626";
        }
        StringBuilder builder = new StringBuilder();
        // The viewport meta turns off user zoom, images are capped at the page width, and the
        // colored body rule is appended after the word-wrap body rule so both sets of properties
        // apply.
        builder.append("<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>body{word-wrap:break-word;}img{max-width: 100%; width:auto; height:auto" +
                "!important;}" +
                "table{border-top: 1px solid #ccc;border-left: 1px solid #ccc;}" +
                "table td, table th {border-bottom: 1px solid #ccc; border-right: 1px solid #ccc;" +
                "padding: 3px 5px;}a{color:#ff7700;}body{background-color:")
                .append(bgColor).append(";color:").append(fontColor).append(";}</style></head>");
        // htmlContent is inserted without escaping, and a null value becomes the text "null"
        // through Java string concatenation.
        return "<html>" + builder + "<body>" + htmlContent + "</body></html>";
    }

    public static String getSmartModeHtml(Context context, String htmlContent) {
        String fontColor = "#333333";
        String bgColor = "#ffffff";
        if (isNightMode(context)) {
            fontColor = "#E7E7E7";
            bgColor = "#262626";
        }
        StringBuilder builder = new StringBuilder();
        // This is the same page as getDarkModeHtml except that images are forced to 62% width.
        builder.append("<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>body{word-wrap:break-word;}img{max-width: 62%; width:62%; height:auto" +
                "!important;}" +
                "table{border-top: 1px solid #ccc;border-left: 1px solid #ccc;}" +
                "table td, table th {border-bottom: 1px solid #ccc; border-right: 1px solid #ccc;" +
                "padding: 3px 5px;}a{color:#ff7700;}body{background-color:")
                .append(bgColor).append(";color:").append(fontColor).append(";}</style></head>");
        return "<html>" + builder + "<body>" + htmlContent + "</body></html>";
    }

    /**
     * 获取协议内容html
     */
    public static String getAgreeHtml(String htmlContent) {
        StringBuilder builder = new StringBuilder();
        builder.append("<head>" +
                "<style>" +
                "body { font-family: sans-serif; font-size: 14px; line-height: 1.6; color: #333;" +
                "padding: 20px 16px 40px;} " +
                "div {color: #999999; font-size: 14px;  line-height:28px;margin-bottom: 10px;}" +
                ".mar-b { margin-bottom: -10px; }" +
                ".title {text-align: center; font-size: 16px; line-height: 34px;  color: #333333;  margin-bottom: 6px;}" +
                ".section-titles { font-size: 14px;line-height: 34px;  color: #333333; margin: 6px 0; }" +
                ".section-div {display: flex; .num {display: inline-block; min-width: rem(30); flex: none; text-align: right; } }" +
                "a { color: #f70;  text-decoration: none;}" +
                ".emphasis-desc { color: #333; padding: 2px 4px; font-size: 14px; } " +
                ".normal-desc { margin-bottom: 2px; color: #999; font-size: 14px;}" +
                ".mobile-normal-desc { text-align: right; color: #333; font-size: 14px; margin-bottom: 2px;}" +
                "</style></head>");
        // The colors here are fixed and there is no viewport meta, so the page looks the same in
        // night mode.
        return "<html>" + builder + "<body>" + htmlContent + "</body></html>";
    }

}
