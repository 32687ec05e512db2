/*
 * Text helpers for an Android app. They turn HTML-like message markup into plain text, or into a
 * spannable with image spans. They also detect emoji, build InputFilter chains for TextView and
 * EditText input (emoji blocking, no spaces, money amounts with two decimals, length caps with a
 * toast), capitalize a first letter and color a substring. The markup helpers first turn &lt; and
 * &gt; into real brackets, so escaped tags are stripped or converted like real ones. The
 * array-returning filter builders copy the view's current filters, append one new filter and leave
 * applying the array to the caller, while addFilter and setEditTextInhibitInputSpace set filters
 * on the view themselves.
 */
package moudle.cj.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.app.CommonModule;
import moudle.cj.common.function.ForumImageSpan;

public class WordUtils {

    /**
     * Is the regular expression used to parse and remove msg_content text style encoding<p>...</p> the regular expression used to exclude encoding
     */
    public static final String REGEX_TRANSLATE_FORMAT = "&lt;|&gt;|&nbsp;";

    /**
     * Remove all the labels inside msg_content in the form of <label>
     */
    public static final String REGEX_ALL_LABEL = "<[^>]*>|\\n";

    public static final String REGEX_BR = "<br/>|<br>|<Br>|\n";
    public static final String REGEX_HTTP = "((?i)(http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";

    /**
     * 去掉html等格式
     *
     * @param string
     * @return
     */
    public static String extractAllWordFromHtml(String string) {
        // The entities are unescaped before stripping, so after the first two replacements only
        // &nbsp; is left for REGEX_TRANSLATE_FORMAT to remove; for example
        // "&lt;b&gt;Hi&lt;/b&gt;\n" becomes "Hi", with the newline dropped by REGEX_ALL_LABEL.
        return string.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll(REGEX_TRANSLATE_FORMAT, "").replaceAll(REGEX_ALL_LABEL, "");
    }

    /**
     * 去掉html等格式
     *
     * @param string
     * @return
     */
    public static String extractAllWordFromHtml3(String string) {
        // Same steps as extractAllWordFromHtml, but the tag pattern has no newline alternative, so
        // line breaks in the input survive.
        return string.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll(REGEX_TRANSLATE_FORMAT, "").replaceAll("<[^>]*>", "");
    }

    /**
     * 去掉html等格式
     *
     * @param string
     * @return
     */
    @Deprecated
    public static String extractAllWordFromHtml2(String string) {
        // Line breaks are removed first so that the non-greedy <p> pattern can match paragraphs
        // whose content spans several lines.
        String inputString = string.replaceAll("[\r|\n]", "");
        final String P_TAG = "<p.*?>(.*?)</p>";

        Pattern p = Pattern.compile(P_TAG);
        Matcher m = p.matcher(inputString);
        List<String> listSample = new ArrayList<String>();
        // m.group() keeps the whole paragraph including its tags, because the next pattern needs
        // the > and < around each text run.
        while (m.find()) {
            listSample.add(m.group());
        }
        StringBuilder sb = new StringBuilder();
        // 接着过滤掉标签之间的空格，完美。
        p = Pattern.compile("(?<=>)([^><]+)(?=<)");//<a>ddd</a><这个结构能匹配到ddd
        Matcher mTrip;
        for (String s : listSample) {
            mTrip = p.matcher(s);
            while (mTrip.find()) {
                sb.append(mTrip.group().replaceAll(REGEX_TRANSLATE_FORMAT, "").replaceAll("<img.*?(.*?)/>", ""));
            }
        }
        // When no <p> block yields text, the fallback returns the whole flattened input with only
        // entities and img tags removed, so other tags stay in it.
        if (sb.length() <= 0) {
            return inputString.replaceAll(REGEX_TRANSLATE_FORMAT, "").replaceAll("<img.*?(.*?)/>", "");
        }
        return sb.toString();
    }

    public static String transformIframeToHttp(String string) {
        String string1 = string.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        StringBuilder stringBuilder = new StringBuilder(string1);

        int start;
        int end;
        String findStr;
        Pattern pattern = Pattern.compile("<iframe[^<>]*>");
        Matcher matcher = pattern.matcher(stringBuilder.toString());
        // Each opening iframe tag is swapped for its src value, or for nothing when it has none;
        // for example &lt;iframe src="v.mp4"&gt;&lt;/iframe&gt; ends as v.mp4 once the closing
        // tags are removed on return.
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            findStr = matcher.group();
            String resultStr = "";
            Pattern srcPattern = Pattern.compile("(?<=src=\")[^\"]+(?=\")");
            Matcher srcMatcher = srcPattern.matcher(findStr);
            if (srcMatcher.find()) {
                resultStr = srcMatcher.group();
            }
            stringBuilder.replace(start, end, resultStr);
            // The builder's length and offsets changed, so a fresh matcher is made over the new
            // text; it searches from the start again, and the loop ends because every replaced tag
            // is gone.
            pattern = Pattern.compile("<iframe[^<>]*>");
            matcher = pattern.matcher(stringBuilder.toString());
        }
        return stringBuilder.toString().replaceAll("</iframe>", "");
    }

    public static SpannableStringBuilder doHtmlToSpannable(Context mContext, String oldstring, TextView mTextView) {
        String newstring = transformIframeToHttp(oldstring);
        // Order matters: iframes become plain src text first, then breaks become newlines, and
        // every tag except img is stripped, so that only img tags are left for the loop below.
        newstring = newstring.replaceAll(REGEX_BR, "\n").replaceAll("<(?!img)[^>]*>", "").replaceAll(REGEX_TRANSLATE_FORMAT, "");
        Pattern pictureP = Pattern.compile("<img.*?(.*?)/>");

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(newstring);
        Matcher pictureM = pictureP.matcher(stringBuilder);
        while (pictureM.find()) {
            int start = pictureM.start();
            int end = pictureM.end();
            String groupString = pictureM.group();
            // Each img tag collapses to one placeholder character "X"; the image span is drawn
            // over it, and without a src attribute the X stays as plain text.
            stringBuilder.replace(start, end, "X");
            //匹配xml img标签
            Pattern urlP = Pattern.compile("(?<=src=\")(.*?)(?=\")");
            Matcher urlM = urlP.matcher(groupString);
            if (urlM.find()) {
                String imgUrl = urlM.group();
                ForumImageSpan imageSpan = new ForumImageSpan(mContext, imgUrl, mTextView);
                stringBuilder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The newline goes after the placeholder so that text following an image starts on
                // its own line; the span covers only start to start + 1.
                stringBuilder.insert(start + 1, "\n");
            }
            // the text changed, so search again from the beginning
            pictureM = pictureP.matcher(stringBuilder);
        }
        return stringBuilder;
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    public static boolean isEmojiCharSequence(CharSequence source) {
        // Empty input is never an emoji, and a high surrogate with no second char returns false
        // too.
        if (source.length() <= 0) {
            return false;
        }
        char hs = source.charAt(0);
        if (0xd800 <= hs && hs <= 0xdbff) {
            if (source.length() <= 1) return false;
            // Decodes the UTF-16 surrogate pair into one code point, for example 0xd83d,0xde00
            // gives 0x10000 + 0x3d*1024 + 0x200 = 0x1f600, which falls inside 0x1d000..0x1f9ff, so
            // the result is true.
            int uc = 0x10000 + (hs - 0xd800) * 1024 + (source.charAt(1) - 0xdc00);
            return 0x1d000 <= uc && uc <= 0x1f9ff;
        } else if (source.length() > 1) {
            char ls = source.charAt(1);
            return (ls == 0x20e3 || ls == 0xfe0f);
        } else {
            return (0x2100 <= hs && hs <= 0x27ff && hs != 0x263b)
                    || (0x2b05 <= hs && hs <= 0x2b07)
                    || (0x2934 <= hs && hs <= 0x2935)
                    || (0x3297 <= hs && hs <= 0x3299)
                    || hs == 0xa9 || hs == 0xae || hs == 0x303d
                    || hs == 0x3030 || hs == 0x2b55 || hs == 0x2b1c
                    || hs == 0x2b1b || hs == 0x2b50;
        }
    }
    /**
     * Java regex reads the surrogate pairs in these classes as whole code points, so the first two
     * classes are ranges of supplementary characters.
     */
    public static Pattern CHECK_EMOJI = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * 检查是否是EMOJI表情
     *
     * @param s
     * @return
     */
    public static boolean isEmoji(String s) {
        // find() searches the whole string, so a single matching character anywhere makes the
        // result true.
        return CHECK_EMOJI.matcher(s).find();
    }


    public static InputFilter getFilterEmojiCharacter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops the whole insertion when any position of the inserted range holds an emoji.
                for (int i = start; i < end; i++) {
                    // Both a one-char window and, when another char follows, a two-char window are
                    // tested, because isEmojiCharSequence needs two chars to judge surrogate pairs
                    // and combining marks.
                    if (isEmojiCharSequence(source.subSequence(i, i + 1))
                            || (i + 1 < end && isEmojiCharSequence(source.subSequence(i, i + 2)))) {
                        return "";
                    }
                }
                // Returning source unchanged, rather than null, keeps the insertion as typed.
                return source;
            }
        };
    }

    /**
     * Returns true only for chars outside every listed range: NUL, tab, LF and CR count as normal,
     * while other control chars, the surrogate halves 0xD800..0xDFFF, 0xFFFE, 0xFFFF and '☺' give
     * true.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && codePoint != '☺') ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));//返回false就不会替换emoji表情
    }

    /**
     * EditText 设置过滤Emoji
     * 示例：editText.setFilters(setEmojiFilterToTextView(editText));
     *
     * @param editText
     * @return
     */
    public static InputFilter[] setEmojiFilterToTextView(TextView editText) {
        // Existing filters such as a max length are kept ahead of the emoji filter; the view is
        // not changed, so the caller must pass the result to setFilters, and calling this again on
        // the updated view adds another emoji filter.
        InputFilter[] inFilters = editText.getFilters();
        List<InputFilter> list = new ArrayList<>();
        if (inFilters != null && inFilters.length > 0) {
            list.addAll(Arrays.asList(inFilters));
        }
        list.add(getFilterEmojiCharacter());
        InputFilter[] newFilters = new InputFilter[list.size()];
        list.toArray(newFilters);
        return newFilters;
    }

    /**
     * 设置禁止输入空格
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        //不能输入空格
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only an insertion equal to exactly one space is refused, so pasted text like "a
                // b" passes; returning null keeps the input unchanged.
                if (source.equals(" ")) {
                    ToastHelper.normal("Invalid user name. Remove the space.");
                    return "";
                } else {
                    return null;
                }
            }
        };
        // This replaces every filter already on the view, including any length limit, with the
        // space filter alone.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 输入限制和去除0
     * @param editText
     * @param canFirstZero 是否可以输入0  false不可以 ture可以
     * @param noBlank 是否可以空格 false可以 ture不可以
     * @param maxLength 最大长度   0不限制
     * @return
     */
    public static InputFilter[] limitFirstZeroBlankByMoney(TextView editText, final boolean canFirstZero,
                                                           final boolean noBlank, final int maxLength) {
        InputFilter[] inFilters = editText.getFilters();
        List<InputFilter> list = new ArrayList<>();
        if (inFilters != null && inFilters.length > 0) {
            list.addAll(Arrays.asList(inFilters));
        }
        list.add(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // When the field is blank, blank input is refused and, unless canFirstZero is set,
                // so is a lone "0" as the first character; a longer source such as "05" is not
                // caught here.
                if (StringUtil.isEmpty(dest.toString().trim())) {
                    if (StringUtil.isEmpty(source.toString().trim())) {
                        return "";
                    }
                    if (!canFirstZero && source.toString().equals("0")) {
                        return "";
                    }
                } else {
                    if (noBlank && StringUtil.isEmpty(source.toString().trim())) {
                        return "";
                    }
                }
                if (maxLength > 0) {
                    // Chars allowed besides the text kept outside the replaced range. With
                    // maxLength 6 and 4 chars kept only 2 more fit. At 0 or below nothing fits.
                    int keep = maxLength - (dest.length() - (dend - dstart));
                    if (keep <= 0) {
                        return "";
                    } else if (keep < end - start) {
                        // Pasted text is cut rather than refused: with maxLength 6, four chars
                        // kept and "abc" pasted, keep is 2 and "ab" is inserted.
                        return source.subSequence(start, start + keep);
                    } else {
                        return source;
                    }
                }
                return source;
            }
        });
        InputFilter[] newFilters = new InputFilter[list.size()];
        list.toArray(newFilters);
        return newFilters;
    }

    /**
     * 设置numInteger位 不能输入0<保留两は小数点的金额数 noBlank不让输入空格
     * @param editText
     * @return
     */
    public static InputFilter[] setLimit2DotByMoney(final boolean noBlank, TextView editText) {
        // Passing 0 as the integer limit leaves the number of integer digits unbounded.
        return setLimit2DotNumber(0, noBlank, editText);
    }

    /**
     * Accepts an empty string, "0", "0." with up to two decimals, or a number not starting with 0
     * with an optional dot and up to two decimals; "012" and "1.234" fail.
     */
    public static String regex = "(([0]|(0[.]\\d{0,2}))|([1-9]\\d*(([.]\\d{0,2})?)))?";

    /**
     * 设置最大  保留两は小数点的数
     * @param maxNumInteger 整數位的最大长度 可0 不限制 不能小于0
     * @param noBlank 是否可以空格 false可以 ture不可以
     * @param editText
     */
    public static InputFilter[] setLimit2DotNumber(final int maxNumInteger, final boolean noBlank, TextView editText) {
        if (maxNumInteger > 0) {
            // With maxNumInteger 3 the integer part becomes [1-9]\d{0,2}, so "999.99" passes and
            // "1234" fails. Each call overwrites the shared static regex.
            regex = "(([0]|(0[.]\\d{0,2}))|([1-9]\\d{0," + (maxNumInteger - 1) +
                    "}(([.]\\d{0,2})?)))?";
        } else {
            regex = "(([0]|(0[.]\\d{0,2}))|([1-9]\\d*(([.]\\d{0,2})?)))?";
        }
        // The lambda captures this local copy, so a later call that rewrites regex does not change
        // filters already built.
        final String numRegex = regex;

        InputFilter[] inFilters = editText.getFilters();
        List<InputFilter> list = new ArrayList<>();
        if (inFilters != null && inFilters.length > 0) {
            list.addAll(Arrays.asList(inFilters));
        }
        list.add((source, start, end, dest, dstart, dend) -> {
            if (StringUtil.isEmpty(dest.toString().trim())) {
                // A blank field refuses a leading "." as well as blank input, so an amount cannot
                // start with the dot.
                if (StringUtil.isEmpty(source.toString().trim()) || source.toString().equals(".")) {
                    return "";
                }
            } else {
                if (noBlank && StringUtil.isEmpty(source.toString().trim())) {
                    return "";
                }
            }
            Pattern numPattern = Pattern.compile(numRegex);
            // Builds the would-be text by putting source in place of the replaced range, then
            // checks it against the whole pattern.
            StringBuffer sb = new StringBuffer(dest);
            // For dest "12", a caret at 2 and source "3", the candidate is "123"; for dest "0" and
            // source "5" the candidate is "05", which does not match the pattern and is refused.
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            Matcher matcher = numPattern.matcher(sb);
            if (!matcher.matches()) {
                return "";
            } else {
                // Typing after an existing dot is refused once two decimals remain outside the
                // replaced range. For "1.23" the dot is at 1, so 4 - 2 = 2 and the input is rejected.
                if (!CommonUtils.strIsEmpty(dest) && dest.toString().contains(".") && dstart > dest.toString().indexOf(".")) {
                    if (dest.length() - (dend - dstart) - (dest.toString().indexOf(".")+1) >= 2) {
                        return "";
                    } else {
                        return source;
                    }
                } else {
                    return source;
                }
            }
        });
        InputFilter[] newFilters = new InputFilter[list.size()];
        list.toArray(newFilters);
        return newFilters;
    }



    /**
     * Unlike the builders above, this applies the combined array to the view directly; a null view
     * is ignored and new filters go after existing ones.
     */
    public static void addFilter(TextView editText, InputFilter ... newFilters) {
        if (editText != null) {
            InputFilter[] inFilters = editText.getFilters();
            List<InputFilter> list = new ArrayList<>();
            if (inFilters != null && inFilters.length > 0) {
                list.addAll(Arrays.asList(inFilters));
            }
            list.addAll(Arrays.asList(newFilters));
            InputFilter[] resFilters = new InputFilter[list.size()];
            list.toArray(resFilters);
            editText.setFilters(resFilters);
        }
    }


    /**
     * 字母大写
     * @param str
     * @return
     */
    public static String upperFirstLetter(String str) {
        // Empty input, as judged by CommonUtils.strIsEmpty, is returned unchanged before chars[0]
        // is read.
        if (CommonUtils.strIsEmpty(str)) return str;
        char[] chars = str.toCharArray();
        if ((chars[0] >= 'a') && (chars[0] <= 'z')) {
            // Only ASCII a to z are changed: subtracting 32 maps 'a' (97) to 'A' (65), and other
            // first chars are left as they are.
            chars[0] = (char) (chars[0] - 32);
        }
        // Any casing of "ebay" is returned as the fixed spelling "eBay" instead of the capitalized
        // form.
        if (TextUtils.equals(String.valueOf(chars).toLowerCase(Locale.ROOT), "ebay")) {
            return "eBay"; //ebay特殊处理
        } else {
            return String.valueOf(chars);
        }
    }

    /**
     * 限制输入框字数，并添加toast提示
     * @param maxSize
     * @param showToast
     * @return
     */
    public static InputFilter createMaxLengthFilterAndToast(final int maxSize, final boolean showToast, String toastTip) {
        return (source, start, end, dest, dstart, dend) -> {
            /*
            处理几种场景：
             1.source为字符输入
             2.dend - dstart大于0为选中的内容长度大于零则为，删除或替换操作，替换操作是先删除再输入。
             3.先处理删除与替换case。
            */
            int keepLength = maxSize - (dest.length() - (dend - dstart));//保留长度 总长度 ： dest.length() - 替换操作要删除的长度
            CharSequence resultSequence;
            if (keepLength <= 0) {
                resultSequence = "";
            } else if (keepLength >= end - start) {
                // Null tells the framework to keep the source as typed, and the toast check below
                // skips it.
                resultSequence = null; // keep original
            } else {
                // keepLength is turned from a count into an end offset within source, since source
                // may start at a nonzero index.
                keepLength = keepLength + start;

                //Character.isHighSurrogate是高位代理项字符
                if (Character.isHighSurrogate(source.charAt(keepLength - 1)) && --keepLength == start) {
                    resultSequence = "";
                } else {
                    resultSequence = source.subSequence(start, keepLength);
                }
            }

            // The toast is shown when input is refused or cut short; comparing with "" relies on
            // the literal assigned above being the same interned object.
            if ((resultSequence == "" || resultSequence != null && source != null && resultSequence.length() < source.length())
                    && showToast && toastTip != null && toastTip.length() > 0) {
                ToastHelper.normal(toastTip);
            }

            return resultSequence;
        };
    }

    /**
     * 富文本 单个颜色
     * @param allStr
     * @param subStr
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder getSingleColorSpanableSB(String allStr, String subStr, int colorId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        // Only the first occurrence of subStr is colored; if it is absent, the text is returned
        // without a span.
        int start = allStr.indexOf(subStr);
        // colorId is a color resource resolved through the application context, and
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the color too.
        if (start >= 0)
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonModule.getCommonApplication(),
                            colorId)), start, start + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
}
