/*
 * Static helpers used across the app: device and package info, soft-keyboard control, clipboard
 * access, text checks for email, passwords and numbers, count and time formatting, and URL parsing
 * for query values, paths and product ids. bJumpProductDetailForID first runs the url through
 * bCJHost's host allowlist. The stop-word list builders share isNextCharLetter,
 * isPreviousCharLetter and getInputStopWordContent to find whole-word hits and copy them in the
 * input's own casing. Store-name helpers fix casing and add or strip the ERP suffix using
 * Constants.ALL_STORE_TYPE_ERP. processLoginStatus turns logged-out or blocked responses into a
 * LogOutEvent and an ARouter screen, and uses Constants.IS_SHOW_BLOCK_REMIND to skip the login
 * screen while a block notice is shown.
 */
package moudle.cj.common.utils;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.CommonModule;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.event.LogOutEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.MoneyInputFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and every field is final, so the only changing state touched here is
 * Constants.IS_SHOW_BLOCK_REMIND and the values kept through SPHelper.
 */
public class CommonUtils {

    /**
     * Allowed-character set for replaceSpecial: each character of the checked text only has to
     * occur somewhere in this string, because it is used with String.contains and not compiled as
     * a pattern, so its order and bracket-like look have no effect.
     */
    public static final String PURE_NUMBER_SPECIAL = "¡₩¿£÷·￠×¥.*[*?!&￥$%^#,./@\\\";:><\\\\]\\\\[}{\\\\-=+_\\\\\\\\|》《。，、？’‘“”~`）].*$0987654321";
    /**
     * Returned as-is by getImagePermissions on API 33 and above; every caller gets this same array
     * instance, so changing its elements changes it for later callers too.
     */
    private static final String[] PERMISSION_PICTURE_CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * API 33+ set returned by getImageVideoPermissions; it is the picture set plus the media-video
     * permission.
     */
    private static final String[] PERMISSION_PICTURE_CAMERA_VIDEO = {Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Pre-API-33 set shared by both permission getters, so image and video requests ask for the
     * same storage and camera permissions on older devices.
     */
    private static final String[] PERMISSION_PICTURE_CAMERA_old = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Prefix that getHighOssUrl and getHighOssContent put in place of URL_NORMAL.
     */
    public static final String URL_HIGH = "https://assets-accelerate.example/";
    /**
     * Prefix the getHighOss methods look for; text without it is returned unchanged.
     */
    public static final String URL_NORMAL = "https://assets-us-west.example/";
    /**
     * Suffix, leading space included, that addErpShopTag appends and removeErpTag strips; both use
     * this exact text, which keeps them inverse.
     */
    public static final String ERP_TAG = " (ERP)";
    /**
     * Allowlist for bCJHost, compared after lowercasing with exact equality, so a subdomain not
     * listed here is rejected.
     */
    private static final List<String> CJ_HOSTS = Arrays.asList("www.shopsite.example", "app.shopsite.example",
            "app.shopsite-cn.example", "m.shopsite.example", "m.shopsite-cn.example", "www.shopsite-cn.example",
            "app.test.com", "m.test.com", "m.shopsite.offline.pre.example", "www.shopsite.offline.pre.example");
    /**
     * Development host that bCJHost accepts only when the url also names CJ_DEV_PORT; with no
     * explicit port Uri.getPort() is -1 and the check fails.
     */
    private static final String CJ_DEV_HOST = "192.168.4.143";
    private static final int CJ_DEV_PORT = 20051;

    /**
     * 当前网络是否正常
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Application context) {

        // Stays false unless the lookup below succeeds; only the presence of an active network is
        // checked.
        boolean bResult = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            bResult = (connectivityManager.getActiveNetworkInfo() != null);

        } catch (Exception e) {
            //如果获取CONNECTIVITY_SERVICE为空，则返回没有网络，防止崩溃
        }


        return bResult;
    }

    /*获取版本号*/
    public static String getAppVersionName(Context context) {
        // Starts as "" so a failed lookup returns an empty string rather than null; a null or
        // empty versionName is also mapped to "" below.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            // Lookup failures are logged and swallowed, and the method then returns the initial
            // "".
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the given context's ApplicationInfo; any exception, such as a
     * null context, yields false.
     */
    public static boolean isApkInDebug(Context context) {
        boolean result = false;
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;

    }

    /**
     * Same check as the Context overload, but against the application held by CommonModule so it
     * can be called where no Context is at hand; an exception from the lookup gives false.
     */
    public static boolean isApkInDebug() {
        boolean result = false;

        try {

            if ((CommonModule.getCommonApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;

    }

    /**
     * 获取设备ID 标识
     *
     * @return
     */
    public static String getAndoirdId() {
        // Order of fallbacks: the system ANDROID_ID, then a UUID kept by SPHelper, then a fresh
        // MathUtils.getUUID().
        String mDeviceID = Settings.System.getString(CommonModule.getCommonApplication().getContentResolver(), Settings.System.ANDROID_ID);
        if (TextUtils.isEmpty(mDeviceID)) {
            //获取不到设备id时，直接取本地生成的uuid码做为设备id
            mDeviceID = SPHelper.getSpHelper().getDeviceIdUuid();
            // A new UUID is saved only when none is stored yet, so later calls on the same
            // preferences return that same value.
            if (TextUtils.isEmpty(mDeviceID)) {
                mDeviceID = MathUtils.getUUID();
                SPHelper.getSpHelper().saveDeviceIdUuid(mDeviceID);
            }
        }
        return mDeviceID;
    }

    /**
     * 获取设备型号，为空则返回 unknown name
     *
     * @return
     */
    public static String getSystemModel() {
        if (!TextUtils.isEmpty(Build.MODEL)) {
            return Build.MODEL;
        }
        return "unknown name";
    }

    public static void hideInput(View view) {
        // A detached view has no window token to close the keyboard for, so the call is skipped.
        if (view == null || view.getParent() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The null and isActive() checks skip the hide call when no input method is active.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(EditText v) {
        if (v == null || v.getParent() == null) {
            return;
        }

        // The view is enabled and made focusable first because requestFocus does nothing on a
        // disabled or non-focusable view, and the keyboard would have no target.
        v.setEnabled(true);
        v.setFocusable(true);
        v.requestFocus();
        // Puts the cursor at the length of the trimmed text; with no leading or trailing spaces
        // that is the end of the text.
        v.setSelection(v.getText().toString().trim().length());
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // hideInput.
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public static boolean strIsEmpty(CharSequence str) {
        // Whitespace-only text counts as empty: "  " gives true, " a " gives false.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isValidEmail(String string) {
        // Cheap pre-checks reject text missing "@" or "." or containing a space before the regex
        // runs.
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        if (!string.contains("@")) {
            return false;
        }
        if (!string.contains(".")) {
            return false;
        }
        if (string.contains(" ")) {
            return false;
        }
        // The local part starts with word characters and may continue in dot- or hyphen-joined
        // pieces; the domain is letters and digits joined by "-" or "." and must end in a dot plus
        // a letters-only label, so a domain ending in digits fails.
        String regEx1 = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);

        return string == null ? false : m.matches();
    }

    public static String newValiaPassword(CharSequence password) {
        if (strIsEmpty(password)) {
            return CommonModule.getCommonApplication().getString(R.string.suggest_password_not_match2);
        }

        // Lookaheads need at least one ASCII letter, one digit and one character outside
        // [A-Za-z0-9] (underscore and non-ASCII letters count as such), and forbid whitespace
        // anywhere.
        String regEx3 = "(?=(.*[A-Za-z]){1,})(?=(.*[\\d]){1,})(?=(.*[\\W_]){1,})(?!.*\\s).+";
        Pattern p2 = Pattern.compile(regEx3);


        Matcher m2 = p2.matcher(password);
        boolean bResult = m2.matches();
        if (!bResult) {
            return CommonModule.getCommonApplication().getString(R.string.suggest_password_not_match2);
        } else {
            // Length 8 to 15 inclusive is checked only after the mix passes, every failure returns
            // the same message, and "" means valid: "abc12345" lacks a symbol, and "ab1!" has the
            // mix but is too short.
            if (password.length() >= 8 && password.length() <= 15) {
                return "";
            }
            return CommonModule.getCommonApplication().getString(R.string.suggest_password_not_match2);
        }

    }

    /**
     * Same rules as newValiaPassword, but length failures and mix failures get different messages.
     */
    public static String newValiaPassword2(CharSequence password) {
        if (strIsEmpty(password)) {
            return CommonModule.getCommonApplication().getString(R.string.suggest_password_length_wrong);
        }

        String regEx3 = "(?=(.*[A-Za-z]){1,})(?=(.*[\\d]){1,})(?=(.*[\\W_]){1,})(?!.*\\s).+";
        Pattern p2 = Pattern.compile(regEx3);


        Matcher m2 = p2.matcher(password);
        boolean bResult = m2.matches();
        // Length is judged first: "ab1!" gets the length message although its mix is valid, while
        // "abcdefgh" (length 8, no digit or symbol) gets the mismatch message.
        if (password.length() >= 8 && password.length() <= 15) {
            if (!bResult) {
                return CommonModule.getCommonApplication().getString(R.string.suggest_password_not_match);
            } else {
                return "";
            }
        } else {
            return CommonModule.getCommonApplication().getString(R.string.suggest_password_length_wrong);
        }
    }

    public static boolean strIsEmptyOrNullCharacter(CharSequence str) {
        // The literal checks use CharSequence equals, so they apply when str is a String holding
        // exactly "null" or "none"; " null " is neither blank nor equal and gives false.
        return str == null || str.toString().trim().length() == 0
                || str.equals("null") || str.equals("none");
    }

    public static void initLanguage(Context context) {

        CommonUtils.isApkInDebug(CommonModule.getCommonApplication());
    }

    /**
     * 格式化千跟万以上单位
     *
     * @param num
     * @return
     */
    public static String formatNumToThousand(long num) {
        // From 100000 the value is shown in units of ten thousand with suffix w, from 1000 in
        // thousands with k, one decimal under default half-even rounding: 1234 -> "1.2k", 56789 ->
        // "56.8k", 123456 -> "12.3w", 999 -> "999".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        if (num >= 100000) {
            return decimalFormat.format((double) num / 10000).concat("w");
        } else if (num >= 1000) {
            return decimalFormat.format((double) num / 1000).concat("k");
        } else {
            return String.valueOf(num);
        }
    }

    public static String formatNumToThousandNew(long num) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // FLOOR rounding never shows more than the real value: 1999 -> "1.9k", 99999 -> "99.9k";
        // anything from 100000 is capped at the fixed text "99K+".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        if (num >= 100000) {
            return "99K+";
        } else if (num >= 1000) {
            return decimalFormat.format((double) num / 1000).concat("k");
        } else {
            return String.valueOf(num);
        }
    }

    public static String getAssetsString(Context context, String strFileName) {
        // Lines are appended without their line breaks, so an asset holding lines "a" and "b"
        // comes back as "ab"; on an IOException the text read so far, possibly "", is returned,
        // and try-with-resources closes the reader either way.
        StringBuilder converStr = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(strFileName), "UTF-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                converStr.append(line);
            }
        } catch (IOException e) {

            e.printStackTrace();
            Log.e("Error", e.getMessage());
        }
        return converStr.toString();
    }

    public static void copyClipBoardText(CharSequence text) {
        // Replaces the whole primary clip with one plain-text item labelled "text".
        ClipboardManager clipboard = (ClipboardManager) CommonModule.getCommonApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 获取剪贴板中的文本内容
     *
     * @return 剪贴板中的文本内容
     */
    public static CharSequence getClipBoardText() {
        ClipboardManager clipboard = (ClipboardManager)
                CommonModule.getCommonApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item is read, and coerceToText also turns URI or intent items into text;
        // an empty clipboard gives null.
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).coerceToText(CommonModule.getCommonApplication());
        }
        return null;
    }

    /**
     * 是否包含中文
     *
     * @param str
     * @return
     */
    public static boolean isContainChinese(String str) {
        // find() is true on the first character in the range 4E00–9FA5 anywhere in str; characters
        // outside it, such as full-width punctuation, do not count.
        String regExp = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }


    public static boolean canParseDouble(String string) {
        if (string == null) {
            return false;
        }
        // Accepts an optional leading minus, digits, and an optional fraction with at least one
        // digit after the point: "-1.5" passes, while "1.", ".5", "+1" and "1e3" fail.
        String expr = "-?\\d+(\\.\\d+)?";
        //正则表达式
        return string.matches(expr);
        //判断是否满足正则表达式
    }

    /** True when Long.parseLong takes the text: an optional sign and digits that fit in a long. */
    public static boolean canParseLong(String string) {
        try {
            Long.parseLong(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean canParseInt(String string) {
        // Only unsigned digit runs pass, so "-1" and " 1" give false; the number of digits is not
        // limited.
        if (string == null || string.trim().length() == 0) {
            return false;
        }
        String expr = "\\d+";
        return string.matches(expr);
    }

    public static void fixStatusBarHeight(View statusBar) {
        // Expects the view to have layout params already; when the platform dimension is missing
        // the height stays as laid out.
        int statusHeight = getStatusHeight(statusBar.getContext());
        if (statusHeight > 0) {
            statusBar.getLayoutParams().height = statusHeight;
            statusBar.requestLayout();
        }
    }

    public static int getStatusHeight(Context mContext) {
        Resources resources = mContext.getResources();
        // Looks up the status bar height by name among the framework's dimen resources; an id of 0
        // means not found, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }


    public static boolean listIsEmpty(List listData) {
        // null counts as empty, as does a list of size 0.
        return listData == null || listData.size() <= 0;
    }

    public static void setNormalMoneyEditTextInput(EditText editText) {
        if (editText == null) {
            return;
        } else {
            // setFilters replaces every filter the EditText had, such as a length limit, with this
            // one money filter given 2 decimals and a max of 99999999.
            MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
            moneyInputFilter.setDecimalLength(2);
            moneyInputFilter.setMaxValue(99999999);
            editText.setFilters(new InputFilter[]{moneyInputFilter});
        }
    }

    /**
     * Returns true only when the second argument's version is lower than the first's, comparing
     * the first three dot-separated parts as integers, major first.
     */
    public static boolean needUpdateVersion(String localVersionName, String serverVersionName) {

        boolean bNeedUpdateVersion = false;

        try {

            // Every caller passes the server's version first and the installed one second.
            String[] ServerVersionParts = localVersionName.split("\\.");
            String[] LocalVersionParts = serverVersionName.split("\\.");

            // Example: first "2.3.1", second "2.2.9": majors equal and minor 2 < 3, so true; first
            // "2.3.1", second "3.0.0" matches no branch and gives false.
            if (Integer.parseInt(LocalVersionParts[0]) < Integer.parseInt(ServerVersionParts[0])) {
                //主版本号小于服务器主版本号 必要升级
                bNeedUpdateVersion = true;

            } else if (Integer.parseInt(LocalVersionParts[1]) < Integer.parseInt(ServerVersionParts[1]) &&
                    (Integer.parseInt(LocalVersionParts[0]) == Integer.parseInt(ServerVersionParts[0]))) {
                //次版本号小于服务器次版本号且主版本号一样 必要升级
                bNeedUpdateVersion = true;

            } else if (Integer.parseInt(LocalVersionParts[2]) < Integer.parseInt(ServerVersionParts[2]) &&
                    (Integer.parseInt(LocalVersionParts[1]) == Integer.parseInt(ServerVersionParts[1])) &&
                    (Integer.parseInt(LocalVersionParts[0]) == Integer.parseInt(ServerVersionParts[0]))) {
                //小版本号小于服务器小版本号且次版本号跟主版本号一样 必要升级
                bNeedUpdateVersion = true;
            } else {
                bNeedUpdateVersion = false;
            }

        } catch (Exception e) {
            // Fewer than three parts or a non-numeric part throws and gives false unless an
            // earlier branch already decided: "2.3" against "2.2.9" is true, but "2.3" against
            // "2.3.0" reaches index 2 and gives false.
            bNeedUpdateVersion = false;
        }

        return bNeedUpdateVersion;
    }

    public static String toStringValue(String originalValue) {
        // Maps null and "" to ""; other text comes back unchanged.
        if (!TextUtils.isEmpty(originalValue)) {
            return originalValue;
        } else {
            return "";
        }
    }

    public static String format2DotDecimal(double value) {
        // Delegates entirely to MathUtils, where the format and rounding are set.
        return MathUtils.formatString2DotMoneyByFloorMode(value);
    }

    public static String captureName(String name) {

        // Only names made solely of ASCII letters change: the text is lowercased and the first
        // char shifted down by 32 to uppercase, so "hELLO" becomes "Hello"; "" or text with other
        // characters comes back unchanged.
        if (name.matches("[a-zA-Z]+") && !TextUtils.isEmpty(name)) {
            char[] cs = name.toLowerCase(Locale.ROOT).toCharArray();
            cs[0] -= 32;
            return String.valueOf(cs);

        } else {
            return name;
        }

    }

    /**
     * 当前文本最后一行是否被省略，需在文本布局完成后才能获取到相应的lineCount
     *
     * @param textView
     * @return
     */
    public static boolean getShowAllStatus(TextView textView) {

        // Ellipsis data exists only after layout, so before the first layout pass getLayout() is
        // null and the answer is false.
        if (textView == null) {
            return false;
        }
        boolean bShowAll = false;
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        // Only the last line is checked; a count above 0 means some of its characters were cut and
        // replaced by an ellipsis.
        int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
        if (layout.getEllipsisCount(textView.getLineCount() - 1) > 0) {
            bShowAll = true;
        } else {
            bShowAll = false;
        }
        return bShowAll;
    }

    /**
     * Returns the last index of the two strings' common prefix, or -1 when either is empty or
     * their first characters differ: ("abcx","abcy") -> 2, ("abc","ab") -> 1. Only pairs with i ==
     * j act, so positions past the shorter string are never compared.
     */
    public static int getIndex(String newStr, String oldStr) {
        int index = -1;

        if (TextUtils.isEmpty(newStr)) {
            return index;
        }
        if (TextUtils.isEmpty(oldStr)) {
            return index;
        }
        for (int i = 0; i < newStr.length(); i++) {
            for (int j = 0; j < oldStr.length(); j++) {
                // 判断是否遍历到共同字符串的位置
                if (i == j && newStr.charAt(i) != oldStr.charAt(j)) {
                    return index;
                }
                if (i == j && newStr.charAt(i) == oldStr.charAt(j)) {
                    index = i;
                }
            }
        }
        return index;
    }

    public static String getUrlKeyValue(String url, String key) {

        if (url.contains("?")) {
            // Searching for "?" from index 10 on means a "?" in the first ten characters is
            // ignored; with none later, indexOf returns -1 and substring(0) keeps the whole url.
            url = url.substring(url.indexOf("?", 10) + 1);

        }

        // A query with no "&" returns "", so a single parameter is never read by this method.
        if (TextUtils.isEmpty(url) || !url.contains("&")) {
            return "";
        }

        if (!url.contains(key)) {
            return "";
        }

        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // The key is removed literally from each segment that contains it and the last such
        // segment wins: with key "id=" the segment "id=5" gives "5", with key "id" it gives "=5".
        String[] values = url.split("&");
        String result = "";

        for (String s : values) {
            if (s.contains(key)) {
                result = s.replace(key, "");

            }
        }
        return result;
    }

    public static String getHost(String url) {
        String result = url;
        // Searching for "/" from index 10 skips the two slashes after "http:" or "https:", so the
        // result is scheme plus host; if the slash after a short host falls before index 10, or
        // there is none, the url is returned whole.
        int index = url.indexOf("/", 10);
        if (index != -1) {
            result = url.substring(0, index);

        }
        return result;
    }

    public static boolean bUrl(String url) {
        boolean bResult = false;

        if (TextUtils.isEmpty(url)) {
            return bResult;
        }


        // True for http, https or ftp prefixes, matched case-sensitively, and then forced false if
        // a space occurs anywhere in the text.
        if (url.startsWith("https://")) {
            bResult = true;
        } else if (url.startsWith("http://")) {
            bResult = true;
        } else if (url.startsWith("ftp://")) {
            bResult = true;
        }

        if (url.contains(" ")) {
            bResult = false;
        }

        return bResult;

    }

    public static boolean bEndWithImg(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Compares the lowercased ending only, with no dot required, so "PHOTO.JPG" passes, while
        // an image url with a trailing query such as "?x=1" fails.
        if (url.toLowerCase(Locale.ROOT).endsWith("jpg") || url.toLowerCase(Locale.ROOT).endsWith("bmp")
                || url.toLowerCase(Locale.ROOT).endsWith("heic") || url.toLowerCase(Locale.ROOT).endsWith("png")
                || url.toLowerCase(Locale.ROOT).endsWith("gif")
                || url.toLowerCase(Locale.ROOT).endsWith("jpeg")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkAPPInstall(String uri, Context context) {
        PackageInfo packageInfo;
        try {
            // uri is a package name; NameNotFoundException is the only case mapped to false, and
            // it is logged through Logger as well.
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
        if (packageInfo == null) {
            //没有安装
            return false;
        } else {
            //已经安装
            return true;
        }
    }

    public static String getHostUrl(String url) {
        String result = url;
        int indexOfSlashes = url.indexOf("://");
        if (indexOfSlashes != -1) {
            result = url.substring(indexOfSlashes + 3);
        }

        int indexOfSlash = result.indexOf("/");
        if (indexOfSlash != -1) {
            result = result.substring(indexOfSlash);
        }
        int indexOfQuestion = result.indexOf("?");
        if (indexOfQuestion != -1) {
            result = result.substring(0, indexOfQuestion);
        }
        return result;
    }


    public static String upperCase(String oldTag) {
        if (TextUtils.isEmpty(oldTag)) {
            return "";
        }
        char[] arrays = oldTag.toCharArray();
        // Only an ASCII lowercase first letter is raised by 32; other first characters and the
        // rest stay as they are, so "abc" -> "Abc" and "Abc" or "1abc" come back unchanged.
        if (arrays[0] >= 'a' && arrays[0] <= 'z') {
            arrays[0] = (char) (arrays[0] - 32);
        }

        String showTagName = new String(arrays);
        return showTagName;
    }

    /**
     * Empty or null entries are dropped; names in the fixed list below match case-insensitively
     * and come out with the exact casing written there; any other name is lowercased and
     * capitalized, so "MYSTORE" becomes "Mystore".
     */
    public static List<String> upperShopListCase(List<String> shopList) {
        List<String> newList = new ArrayList<>();
        for (String shop : shopList) {
            if (!TextUtils.isEmpty(shop)) {
                if (shop.equalsIgnoreCase("ebay")) {
                    newList.add("eBay");
                } else if (shop.equalsIgnoreCase("TikTok")) {
                    newList.add("TikTok");
                } else if (shop.equalsIgnoreCase("AllValue")) {
                    newList.add("AllValue");
                } else if (shop.equalsIgnoreCase("PrestaShop")) {
                    newList.add("PrestaShop");
                } else if (shop.equalsIgnoreCase("COD")) {
                    newList.add("COD");
                } else if (shop.equalsIgnoreCase("SquareSpace")) {
                    newList.add("SquareSpace");
                } else if (shop.equalsIgnoreCase("BigCommerce")) {
                    newList.add("BigCommerce");
                } else if (shop.equalsIgnoreCase("AliExpress")) {
                    newList.add("AliExpress");
                } else if (shop.equalsIgnoreCase("orangeconnex")) {
                    newList.add("orangeconnex");
                } else if (shop.equalsIgnoreCase("TikTok-US")) {
                    newList.add("TikTok-US");
                } else if (shop.equalsIgnoreCase("TikTok_US")) {
                    newList.add("TikTok_US");
                } else if (shop.equalsIgnoreCase("TikTok Shop US")) {
                    newList.add("TikTok Shop US");
                } else if (shop.equalsIgnoreCase("ShopLazza")) {
                    newList.add("ShopLazza");
                } else if (shop.equalsIgnoreCase("API")) {
                    newList.add("API");
                } else if (shop.equalsIgnoreCase("TikTok Shop")) {
                    newList.add("TikTok Shop");
                } else if (shop.equalsIgnoreCase("ShipStation")) {
                    newList.add("ShipStation");
                } else if (shop.equalsIgnoreCase("WED2C")) {
                    newList.add("WED2C");
                } else {
                    newList.add(upperCase(shop.toLowerCase(Locale.ROOT)));
                }
            }
        }
        return newList;
    }


    /**
     * 为erp商店 添加tag标识
     *
     * @param shopList
     * @return
     */
    public static List<String> addErpShopTag(List<String> shopList) {
        // With no ERP store types configured, or an empty input, the same list object is returned
        // untouched, empty entries included.
        if (listIsEmpty(Constants.ALL_STORE_TYPE_ERP) || listIsEmpty(shopList)) {
            return shopList;
        } else {
            List<String> newList = new ArrayList<>(shopList.size());
            for (String shop : shopList) {
                // ERP types are compared with the lowercased shop name, so
                // Constants.ALL_STORE_TYPE_ERP needs lowercase entries to match.
                if (!TextUtils.isEmpty(shop) && Constants.ALL_STORE_TYPE_ERP.contains(shop.toLowerCase(Locale.ROOT))) {
                    newList.add(shop + ERP_TAG);
                } else if (!TextUtils.isEmpty(shop) && Constants.ALL_STORE_TYPE_ERP.contains("tiktok_us") && "TikTok-US".equalsIgnoreCase(shop)) {
                    newList.add(shop + ERP_TAG);
                } else {
                    // This condition reduces to a non-empty name, so untagged names are kept as
                    // they are and empty or null ones are dropped.
                    if (!TextUtils.isEmpty(shop) && !Constants.ALL_STORE_TYPE_ERP.contains(shop.toLowerCase(Locale.ROOT))) {
                        newList.add(shop);
                    }
                }
            }
            return newList;
        }
    }

    public static String removeErpTag(String shop) {
        String shopResult = shop;
        if (!TextUtils.isEmpty(shop)) {
            // Strips every occurrence of ERP_TAG and trims, so "Name (ERP)" -> "Name"; null or
            // text without the tag is returned as given.
            if (shop.contains(ERP_TAG)) {
                shopResult = shop.replace(ERP_TAG, "").trim();
            }
        }
        return shopResult;
    }


    public static boolean matchExpression(String regEx, String inputStr) {

        // 过滤空白，bcdefg，12345，abcdef123456
        if (TextUtils.isEmpty(regEx) || TextUtils.isEmpty(inputStr)) {
            // An empty pattern or empty input counts as a pass, so passing "" skips validation;
            // otherwise the whole input must match the pattern.
            return true;
        }

        Pattern pattern = Pattern.compile(regEx);
        boolean bResult = false;
        if (!TextUtils.isEmpty(inputStr)) {
            bResult = pattern.matcher(inputStr).matches();
        } else {
            bResult = false;
        }

        return bResult;
    }

    /**
     * Unlike matchExpression, empty input fails here, and find() accepts a match anywhere in the
     * input rather than across the whole string.
     */
    public static boolean matchExpression2(String regEx, String inputStr) {

        // 过滤空白，bcdefg，12345，abcdef123456
        if (TextUtils.isEmpty(regEx)) {
            return true;
        }
        // 提供的字符串为空
        if (TextUtils.isEmpty(inputStr)) {
            return false;
        }
        Pattern pattern = Pattern.compile(regEx);
        boolean bResult = false;
        if (!TextUtils.isEmpty(inputStr)) {
            bResult = pattern.matcher(inputStr).find();
        } else {
            bResult = false;
        }

        return bResult;
    }

    public static boolean matchStopWords(List<String> words, String inputStr) {
        StringBuffer stopWordsBuff = new StringBuffer();
        // Builds "w1|w2|..." from the lowercased words with no "|" after the last one; the input
        // is lowercased too, so the match ignores case.
        for (int index = 0; index < words.size(); index++) {
            if (index != words.size() - 1) {
                stopWordsBuff.append(Pattern.quote(words.get(index).toLowerCase(Locale.ROOT))).append("|");
            } else {
                stopWordsBuff.append(Pattern.quote(words.get(index).toLowerCase(Locale.ROOT)));
            }
        }

        // Words are quoted, so regex characters in them are taken literally. The \b
        // boundaries mean ["gun"] matches "a gun here" but not "shotgun".
        String regEx = String.format(".*\\b(%s)\\b.*", stopWordsBuff.toString());
        boolean bResult = inputStr.toLowerCase(Locale.ROOT).matches(regEx);

        return bResult;
    }

    /**
     * For each non-empty word, whitespace runs in both word and input become single spaces and the
     * test runs in lowercase; hits are returned in the input's own casing, in the order of the
     * words list, so one input can yield several entries.
     */
    public static List<String> getStopWordsListNew(List<String> words, String inputStr) {
        List<String> list = new ArrayList<>();
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            String inputStrNew = inputStr.replaceAll("\\s+", " ");
            String inputStrLowercase = inputStrNew.toLowerCase(Locale.ROOT);
            String wordLowercase = word.replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
            // A word equal to the whole input adds the normalized input; a word at the start needs
            // a non-letter after it, at the end a non-letter before it, elsewhere both. With word
            // "gun", "Gun show" adds "Gun" and "gunshot" adds nothing.
            if (inputStrLowercase.contains(wordLowercase)) {
                if (wordLowercase.equalsIgnoreCase(inputStrLowercase)) {
                    // 完全匹配，不拷贝了，直接加入到list中
                    list.add(inputStrNew);
                } else {
                    if (inputStrLowercase.startsWith(wordLowercase)) {
                        // 如果禁用词后一个字符是字母就过滤
                        if (isNextCharLetter(inputStrLowercase, wordLowercase)) {
                            continue;
                        } else {
                            // 后面不是字母，提出原始输入到list中
                            String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);

                            if (!TextUtils.isEmpty(inputStrLast)) {
                                list.add(inputStrLast);
                            }
                        }
                    } else if (inputStrLowercase.endsWith(wordLowercase)) {
                        // 如果禁用词前一个字符是字母就过滤
                        if (isPreviousCharLetter(inputStrLowercase, wordLowercase)) {
                            continue;

                        } else {
                            // 前面不是字母，提出原始输入到list中
                            String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);
                            if (!TextUtils.isEmpty(inputStrLast)) {
                                list.add(inputStrLast);
                            }
                        }
                    } else {
                        // 既不是开头，也不是结尾的，判断是英文字母相邻的话，过滤掉，不是相邻的，才拷贝
                        if (isNextCharLetter(inputStrLowercase, wordLowercase)) {
                            continue;

                        } else if (isPreviousCharLetter(inputStrLowercase, wordLowercase)) {
                            continue;
                        } else {
                            // 都不被排除，提出原始输入到list中
                            String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);
                            if (!TextUtils.isEmpty(inputStrLast)) {
                                list.add(inputStrLast);
                            }
                        }
                    }

                }


            }
        }

        return list;

    }


    /**
     * Words containing a space follow the same phrase rules as getStopWordsListNew; a single word
     * matches only a whole whitespace-separated token, ignoring case, so "gun" matches "a GUN"
     * (adding "GUN") but not "gun," or "shotgun".
     */
    public static List<String> getStopWordsList(List<String> words, String inputStr) {
        List<String> list = new ArrayList<>();
        // Split once up front for the single-word branch; the phrase branch still works on the
        // full input.
        String[] parts = inputStr.split("\\s+");

        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }

            // 如果词组中包含空格，则直接从原始输入字符串中拷贝
            // 词组包含空格，则只能按词组的方式匹配
            if (word.contains(" ")) {
                // 因为可能会出现多余的空格，所以，可以替换下
                String inputStrNew = inputStr.replaceAll("\\s+", " ");
                String inputStrLowercase = inputStrNew.toLowerCase(Locale.ROOT);
                String wordLowercase = word.replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
                if (inputStrLowercase.contains(wordLowercase)) {
                    if (wordLowercase.equalsIgnoreCase(inputStrLowercase)) {
                        // 完全匹配，不拷贝了，直接加入到list中
                        list.add(inputStrNew);
                    } else {
                        if (inputStrLowercase.startsWith(wordLowercase)) {
                            // 如果禁用词后一个字符是字母就过滤
                            if (isNextCharLetter(inputStrLowercase, wordLowercase)) {
                                continue;
                            } else {
                                // 后面不是字母，提出原始输入到list中
                                String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);

                                if (!TextUtils.isEmpty(inputStrLast)) {
                                    list.add(inputStrLast);
                                }
                            }
                        } else if (inputStrLowercase.endsWith(wordLowercase)) {
                            // 如果禁用词前一个字符是字母就过滤
                            if (isPreviousCharLetter(inputStrLowercase, wordLowercase)) {
                                continue;

                            } else {
                                // 前面不是字母，提出原始输入到list中
                                String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);
                                if (!TextUtils.isEmpty(inputStrLast)) {
                                    list.add(inputStrLast);
                                }
                            }
                        } else {
                            // 既不是开头，也不是结尾的，判断是英文字母相邻的话，过滤掉，不是相邻的，才拷贝
                            if (isNextCharLetter(inputStrLowercase, wordLowercase)) {
                                continue;

                            } else if (isPreviousCharLetter(inputStrLowercase, wordLowercase)) {
                                continue;
                            } else {
                                // 都不被排除，提出原始输入到list中
                                String inputStrLast = getInputStopWordContent(wordLowercase, inputStrNew);
                                if (!TextUtils.isEmpty(inputStrLast)) {
                                    list.add(inputStrLast);
                                }
                            }
                        }

                    }


                }
            } else {
                // 词不含空格，则与输入按空白拆分后的各部分逐个比较
                for (String part : parts) {

                    if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(part)) {
                        if (word.equalsIgnoreCase(part)) {
                            // The duplicate check compares the exact token, so with word "gun",
                            // "Gun gun" adds both spellings but "gun gun" adds one.
                            if (list.contains(part)) {
                                continue;
                            }
                            // 当一个词和输入的词完全一致
                            list.add(part);
                        } else {
                            continue;
                        }


                    }
                }
            }
        }

        return list;
    }

    /**
     * The index found in the lowercased copy is used to cut the original, so stopWord must already
     * be lowercase and lowercasing must keep the length: "big SALE" with "sale" gives index 4 and
     * returns "SALE".
     */
    private static String getInputStopWordContent(String stopWord, String inputStr) {
        String result = "";
        if (TextUtils.isEmpty(stopWord) || TextUtils.isEmpty(inputStr)) {
            return result;
        } else {
            String wordStrLast = inputStr.toLowerCase(Locale.ROOT);
            // 从输入的字符串（小写）中得出了禁用词的位置
            int wordIndex = wordStrLast.indexOf(stopWord);
            if (wordIndex != -1) {
                // 从原始输入的字符串中截取相应组成词组的内容
                result = inputStr.substring(wordIndex, stopWord.length() + wordIndex);
            }
        }
        return result;
    }

    /**
     * 检查前后是否是字母
     *
     * @param input 输入字符串
     * @param word  要查找的单词
     * @return 如果单词存在且前后是字母，则返回 true，否则返回 false
     */
    public static boolean isSurroundedByLetters(String input, String word) {
        // 创建一个正则表达式
        Pattern pattern = Pattern.compile("(?i)[a-z]" + Pattern.quote(word) + "[a-z]");
        // 创建匹配器
        Matcher matcher = pattern.matcher(input);

        // (?i) makes [a-z] cover uppercase too, but only ASCII letters count; one occurrence with
        // a letter directly on both sides is enough for true.
        return matcher.find();
    }

    /**
     * 检查单词后面的一个字符是不是字母
     *
     * @param input 输入字符串
     * @param word  要查找的单词
     * @return 如果单词存在且下一个字符是字母，则返回 true，否则返回 false
     */
    public static boolean isNextCharLetter(String input, String word) {
        // 创建一个正则表达式，查找单词并检查下一个字符是否是字母
        Pattern pattern = Pattern.compile(Pattern.quote(word) + "(?=\\p{L})");
        // 创建匹配器

        Matcher matcher = pattern.matcher(input);

        // \p{L} is any Unicode letter, and find() looks at every occurrence of the word, not only
        // the first.
        return matcher.find();
    }


    /**
     * 检查单词前面的一个字符是不是字母
     *
     * @param input 输入字符串
     * @param word  要查找的单词
     * @return 如果单词存在且前一个字符是字母，则返回 true，否则返回 false
     */
    public static boolean isPreviousCharLetter(String input, String word) {
        // Only the first occurrence is examined, and a word at index 0 has no character before it,
        // so the answer is false.
        int index = input.indexOf(word);

        if (index == -1) return false; // 如果没有找到单词，则返回 false

        // 检查前一个字符是否是字母
        if (index > 0) {
            char prevChar = input.charAt(index - 1);
            return Character.isLetter(prevChar);
        }

        return false; // 如果前面没有字符，则返回 false
    }

    /**
     * originText is used as a format string with one %s that receives the items joined by ", ":
     * ["a","b"] with "Found: %s" gives "Found: a, b". A null or empty list returns originText
     * unformatted, with its %s still in it.
     */
    public static String getStopWordContent(List<String> stopContents, String originText) {
        if (listIsEmpty(stopContents)) {
            return originText;
        }
        StringBuffer stopWordsBuff = new StringBuffer();
        for (int index = 0; index < stopContents.size(); index++) {
            if (index != stopContents.size() - 1) {
                stopWordsBuff.append(stopContents.get(index)).append(", ");
            } else {
                stopWordsBuff.append(stopContents.get(index));

            }
        }
        return String.format(originText, stopWordsBuff.toString());
    }

    /**
     * 是否是本站相关主机
     *
     * @return
     */
    public static boolean bCJHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A bare "host/path" has no scheme and so no host after parsing, so it is parsed again
        // with a leading "//" to read the authority.
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        if (TextUtils.isEmpty(host) && !url.contains("://")) {
            uri = Uri.parse("//" + url.trim());
            host = uri.getHost();
        }
        String authority = uri.getEncodedAuthority();
        // Rejects a url with no host and any authority containing a backslash.
        if (TextUtils.isEmpty(host) || (authority != null && authority.contains("\\"))) {
            return false;
        }
        // Lowercased before the exact comparisons with CJ_DEV_HOST and CJ_HOSTS.
        host = host.toLowerCase(Locale.ROOT);
        if (CJ_DEV_HOST.equals(host)) {
            return uri.getPort() == CJ_DEV_PORT;
        }
        return CJ_HOSTS.contains(host);
    }


    /**
     * 获取那个搜索关键词
     *
     * @return
     */
    public static String getSearchContent(String url) {
        String keyWord = "";
        if (url.toLowerCase(Locale.ROOT).contains("/search/") && url.toLowerCase(Locale.ROOT).contains(".html")) {
            // Takes the third "/"-separated piece and cuts it at its first dot:
            // "/search/shoes.html" splits into "", "search", "shoes.html" and gives "shoes". Both
            // markers are checked ignoring case, but the piece comes from the original url.
            String[] uris = url.split("/");
            if (uris.length > 2) {
                String value = uris[2];
                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split("\\.");
                    if (values.length > 0) {
                        keyWord = values[0];
                    }
                }
            }


        }
        return keyWord;
    }

    /**
     * 是不是原生的商品详情界面地址，返回商品id，不是则返回空
     *
     * @return
     */
    public static String bJumpProductDetailForID(String url) {
        // Only urls on an accepted host are parsed; the three forms below are tried in order, the
        // first that yields an id wins, and otherwise "" is returned.
        if (!bCJHost(url)) {
            return "";
        }

        //e.g: /product/-p-{id}.html
        if (url.contains("/product/") && url.contains("-p-") && url.contains(".html")) {
            // The id is the text after the first "-p-" up to its first dot, so
            // "/product/name-p-123.html" gives "123".
            String[] uris = url.split("-p-");
            if (uris.length > 1) {
                String value = uris[1];
                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split("\\.");
                    if (values.length > 0) {
                        return values[0];
                    }
                }
            }


        }
        //e.g: /product-detail.html?id={id}
        if (url.contains("product-detail.html?") && url.contains("id=")) {
            String[] uris = url.split("\\?");
            if (uris.length > 1) {
                String part = uris[1];
                // A single query parameter is split on "=" and accepted only with exactly two
                // parts; with several parameters the first segment containing "id=" wins, with
                // that text removed.
                if (part.contains("id=") && !part.contains("&")) {
                    String[] results = part.split("=");
                    if ((results.length == 2) && (!TextUtils.isEmpty(results[1]))) {
                        return results[1];
                    }

                } else if (part.contains("id=") && part.contains("&")) {
                    String[] values = part.split("&");
                    for (String value : values) {
                        if (value.contains("id=")) {
                            return value.replace("id=", "");
                        }
                    }
                }
            }

        }
        //e.g: /product/details/{id}
        if (url.contains("/product/details/")) {
            // The id runs from after "/product/details/" up to any "?", so
            // "/product/details/42?x=1" gives "42".
            String[] uris = url.split("/product/details/");
            if (uris.length > 1) {
                String value = uris[1];
                if (!value.contains("?")) {
                    return value;
                }
                String[] values = value.split("\\?");
                if (values.length > 0) {
                    return values[0];
                }
            }
        }


        return "";
    }

    /**
     * 地址 隐藏其中一部分，避免隐私泄露
     *
     * @param email
     * @return
     */
    public static String getEmailToStar(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        } else if (email.startsWith("@")) {
            return email;
        } else if (email.contains("@")) {
            int index = email.indexOf("@");
            // Masks the last ceil(30%) of the characters before "@": a local part of 5 characters
            // gives ceil(1.5) = 2, so its last two become "**" and the domain is kept.
            int startLength = (int) Math.ceil(index * 0.3);
            StringBuilder emailBf = new StringBuilder(email);
            StringBuilder shortBf = new StringBuilder();
            for (int i = 0; i < startLength; i++) {
                shortBf.append("*");
            }
            emailBf.replace(index - startLength, index, shortBf.toString());
            return emailBf.toString();
        }
        return email;
    }

    public static String getValueFromUrl(String url, String key) {
        String value = "";
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return value;
        }

        // With one parameter, the text after "=" is returned when splitting gives exactly two
        // parts; with several, the first segment containing key plus "=" wins, so key "id" on
        // "a=1&id=5" gives "5".
        if (url.contains("?") && url.contains(key)) {
            String[] uris = url.split("\\?");
            if (uris.length > 1) {
                String part = uris[1];
                if (part.contains(key) && !part.contains("&")) {
                    String[] results = part.split("=");
                    if ((results.length == 2) && (!TextUtils.isEmpty(results[1]))) {
                        value = results[1];
                    }

                } else if (part.contains(key) && part.contains("&")) {
                    String[] values = part.split("&");
                    for (String value1 : values) {
                        if (value1.contains(key + "=")) {
                            return value1.replace(key + "=", "");
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * 从string list中获取有分隔符分隔的字符串
     *
     * @param list
     * @param separator
     * @return
     */
    public static String getCombList(List<String> list, String separator) {

        // Empty entries are skipped, and each kept item after the first is preceded by separator
        // plus a space: ["a","","b"] with "," gives "a, b"; a null or empty list gives "".
        if (!listIsEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if(TextUtils.isEmpty(list.get(i))){
                    continue;
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(separator).append(" ");
                }
                stringBuilder.append(list.get(i));
            }
            return stringBuilder.toString();
        }
        return "";
    }

        /**
         * 获取除去数字之后剩下的字符
         *
         * @param emailPassword
         * @return
         */
        public static String getSpecialString (String emailPassword){
            if (!TextUtils.isEmpty(emailPassword)) {
                // Removes the digits 0–9 one at a time. Null or empty input is returned as it is.
                for (int i = 0; i < 10; i++) {
                    // Each digit is a one-character regex that matches only itself, so "ab12#"
                    // becomes "ab#".
                    emailPassword = emailPassword.replaceAll(String.valueOf(i), "");
                }
            }
            return emailPassword;
        }

        public static boolean bPureSpecialString (String password){
            //判断密码是否匹配特殊字符表达式
            boolean bResult = false;
            if (!TextUtils.isEmpty(password)) {
                // The class holds a space and the listed punctuation; "+,-." is read as the range
                // from "+" to ".", which covers those same four characters. Any letter or digit
                // makes matches() fail, and empty input gives false.
                String regExp = "[ !\"#$%&'()*+,-./:;<=>?@\\]\\[^_`|~]+";
                bResult = password.matches(regExp);
            }
            return bResult;
        }


        /**
         * 是否全部由特殊字符或数字组成
         *
         * @param content
         * @return 全部字符都在特殊字符及数字范围内时返回 true
         */
        public static boolean replaceSpecial (String content){
            // Empty content gives true because no character fails; the first character outside
            // PURE_NUMBER_SPECIAL is logged and returns false, while a full pass logs the whole
            // content.
            char[] strChar = content.toCharArray();
            for (Character newChar : strChar) {
                if (!PURE_NUMBER_SPECIAL.contains(newChar.toString())) {
                    Logger.e(newChar.toString());
                    return false;
                }
            }
            Logger.e(content);
            return true;
        }

    /**
     * 处理当前登录状态
     *
     * @param response
     */
    public static void processLoginStatus(Object response) {
        if (response instanceof BaseNoResultResponse) {
            BaseNoResultResponse baseResponse = (BaseNoResultResponse) response;
            // Logged-out is detected by the exact message text or status code 203 or 602, blocked
            // by its exact message or code 8880014; other responses and non-BaseNoResultResponse
            // objects are ignored.
            if ((baseResponse.getMessage() != null && baseResponse.getMessage().equals("Sorry, you are not logged in")) || baseResponse.getStatusCode() == 203 || baseResponse.getStatusCode() == 602) {
                // 登录失效，需要退出重新登录
                EventBus.getDefault().post(new LogOutEvent());
                // LogOutEvent is posted first in both cases; the login screen is skipped while
                // IS_SHOW_BLOCK_REMIND is set, so it does not open on top of a block notice.
                if (Constants.IS_SHOW_BLOCK_REMIND) {
                    return;
                }
                // ARouter's navigation() without a context starts from the application context,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                ARouter.getInstance().build("/account/LoginActivity")
                        .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();

            } else if ((baseResponse.getMessage() != null && baseResponse.getMessage().equals("Unfortunately, your account was blocked, please contact support!")) || baseResponse.getStatusCode() == 8880014) {
                // 封禁中
                Constants.IS_SHOW_BLOCK_REMIND = true;
                // The flag is set before navigating and posting LogOutEvent, so any later
                // logged-out response skips the login screen.
                ARouter.getInstance().build("/account/BlockRemindActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                EventBus.getDefault().post(new LogOutEvent());
            }

        }
    }

    public static String[] getImagePermissions() {
        // TIRAMISU is API 33; from there camera plus media-images is requested, below it camera
        // plus external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PERMISSION_PICTURE_CAMERA;
        } else {
            return PERMISSION_PICTURE_CAMERA_old;
        }
    }

    public static String[] getImageVideoPermissions() {
        // Same split as getImagePermissions; older devices get the picture set, which has no
        // separate video permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PERMISSION_PICTURE_CAMERA_VIDEO;
        } else {
            return PERMISSION_PICTURE_CAMERA_old;
        }

    }

    public static String getHighOssUrl(String url) {
        // Only a url starting with URL_NORMAL is rewritten, and String.replace swaps every literal
        // occurrence in it.
        if (!TextUtils.isEmpty(url) && url.startsWith(URL_NORMAL)) {
            return url.replace(URL_NORMAL, URL_HIGH);
        } else {
            return url;
        }
    }


    public static String getHighOssContent(String content) {
        // Swaps the prefix wherever it appears in content, not only at the start.
        if (!TextUtils.isEmpty(content) && content.contains(URL_NORMAL)) {
            return content.replaceAll(URL_NORMAL, URL_HIGH);
        } else {
            return content;
        }
    }

    public static String convertSecondsToMinutesSeconds(long totalSeconds) {
        // Minutes are not wrapped into hours: 125 -> "02:05", 3725 -> "62:05".
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String[] splitPhoneAtSecondDash(String input) {
        // Splits at the second "-" only: "12-345-678" -> ["12-345", "678"]; with one dash
        // split("-") gives two parts, and with none it returns [input].
        int firstDashIndex = input.indexOf('-');
        int secondDashIndex = input.indexOf('-', firstDashIndex + 1);

        if (secondDashIndex != -1) {
            // 找到第二个连字符
            String part1 = input.substring(0, secondDashIndex);
            String part2 = input.substring(secondDashIndex + 1);
            return new String[]{part1, part2};
        } else {
            // 没有找到第二个连字符，尝试第一个连字符
            return input.split("-");
        }
    }


    /**
     * 是否是支持的区号
     *
     * @param countryCode
     * @return
     */
    public static CountryBean bExistPhoneCode(String countryCode) {
        // Returns the first stored country whose phone code equals countryCode ignoring case, or
        // null when none does or either input is empty.
        List<CountryBean> countryBeans = SPHelper.getSpHelper().getCountryList();
        if (!listIsEmpty(countryBeans) && !TextUtils.isEmpty(countryCode)) {
            for (CountryBean countryBean : countryBeans) {
                if (countryCode.equalsIgnoreCase(countryBean.getPhoneCode())) {
                    return countryBean;
                }
            }
        }
        return null;
    }

    /**
     * Same logic as upperCase: only an ASCII lowercase first letter is raised, and null or ""
     * gives "".
     */
    public static String getFirstUpperCase(String oldTag) {
        if (TextUtils.isEmpty(oldTag)) {
            return "";
        }
        char[] arrays = oldTag.toCharArray();
        if (arrays[0] >= 'a' && arrays[0] <= 'z') {
            arrays[0] = (char) (arrays[0] - 32);
        }

        String showTagName = new String(arrays);
        return showTagName;
    }

    public static int getEstablishmentAtYear(String timeMillis) {
        // Non-numeric text throws NumberFormatException; the value is read as epoch milliseconds
        // in the default time zone.
        long establishedAt = Long.parseLong(timeMillis);
        // 将时间戳转换为 Calendar 对象
        Calendar establishedDate = Calendar.getInstance();
        establishedDate.setTimeInMillis(establishedAt);
        // 获取当前日期
        Calendar currentDate = Calendar.getInstance();

        // 计算年份差
        int yearsSince = currentDate.get(Calendar.YEAR) - establishedDate.get(Calendar.YEAR);

        // 调整年份差以考虑到具体的月份和日期
        if (currentDate.get(Calendar.MONTH) < establishedDate.get(Calendar.MONTH) ||
                (currentDate.get(Calendar.MONTH) == establishedDate.get(Calendar.MONTH) &&
                        currentDate.get(Calendar.DAY_OF_MONTH) < establishedDate.get(Calendar.DAY_OF_MONTH))) {
            // Counts whole years passed, minus one if this year's anniversary is still ahead, then
            // adds one so the current partial year counts: founded 3 years and 11 months ago gives
            // 4 - 1 + 1 = 4, and founded earlier this year gives 1.
            yearsSince--;
        }
        return yearsSince + 1;
    }


}
