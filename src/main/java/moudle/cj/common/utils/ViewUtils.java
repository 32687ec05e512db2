/*
 * Static Android view helpers that change window or view alpha, hide views after a delay, toggle
 * fades, measure text, collapse a TextView to a line limit with a tappable coloured tail and icon,
 * space tab views by reflection, build styled option and time pickers, let an EditText scroll
 * inside a scrolling parent, set up a flexbox layout manager, strike through text and colour
 * status labels. The methods keep no shared state and act only on the views and builders passed
 * in. The three collapse methods wait for a global layout pass because they need the TextView's
 * measured width, and each listener removes itself after one run. Each picker builder method sets
 * the shared styling, and the matching build method adjusts buttons after build().
 */
package moudle.cj.common.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import moudle.cj.common.R;

/**
 * Only static methods and one nested TextWatcher with empty methods; there are no fields.
 */
public class ViewUtils {

    //控制背景透明度(0.0是全透明，1.0是不透明) activity使用
    public static void backgroundAlpha(float alpha, Context context){
        // The context is cast to Activity, so any other Context type throws ClassCastException;
        // the alpha is set on the whole window's attributes.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)context).getWindow().setAttributes(lp);
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);
    }
    //控制背景透明度(0.0是全透明，1.0是不透明) 基于view 通用（不需要context）
    public static void backgroundAlpha(float alpha, View view){
        // Unlike the Activity overload, this changes only the given view's alpha (its children
        // fade with it), not the window.
        view.setAlpha(alpha);
    }

    /**
     * 延时隐藏控件
     * @param view
     * @param delayed
     */
    public static void hideView(View view, int delayed) {
        // delayed is in milliseconds; the runnable runs on the view's UI thread and uses GONE, so
        // the view also gives up its layout space.
        view.postDelayed(new Runnable() {
            @Override public void run() {
                view.setVisibility(View.GONE);
            }
        }, delayed);
    }

    /**
     * view 背景色渐变动画
     * @param fromColor
     * @param toColor
     * @param view
     */
    private static void startViewColorAnimation(int fromColor, int toColor, View view){
        // ArgbEvaluator blends each of the alpha, red, green and blue channels separately, so the
        // colours in between are real colour mixes rather than steps of the packed int.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The background must be a GradientDrawable (for example a shape drawable) or the
                // cast throws; a null background only skips that frame.
                GradientDrawable bg = ((GradientDrawable) view.getBackground());
                if (bg == null) { return; }
                bg.setColor((int) animation.getAnimatedValue());
            }
        });
        // The duration is fixed at 300 ms whatever the colours are.
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }


    /**
     * The current alpha picks the direction: below 0.001 it fades in and above 0.999 it fades out;
     * any alpha in between, such as 0.5 during a running fade, does nothing, so calls made
     * mid-animation are ignored. time is in milliseconds.
     */
    public static void showOrHiddenViewByAlpha(final View lookLayout, int time) {
        if (lookLayout.getAlpha() < 0.001f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lookLayout, "alpha", 0f, 1f);
            animator.setDuration(time);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            // A delay of 0 posts VISIBLE to the next turn of the message loop, after the animator
            // has started from alpha 0.
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.VISIBLE);
                }
            }, 0);
        } else if (lookLayout.getAlpha() > 0.999f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lookLayout, "alpha", 1f, 0f);
            animator.setDuration(time);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            // GONE is posted after the full fade time so the fade-out can be seen before the view
            // leaves the layout.
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.GONE);
                }
            }, time);
        }
    }


    /**
     * Same alpha rule as showOrHiddenViewByAlpha, but the hidden state is INVISIBLE, which keeps
     * the view's layout space, and clickable is switched along with visibility.
     */
    public static void showOrInvisibleViewByAlpha(final View lookLayout, int time) {
        if (lookLayout.getAlpha() < 0.001f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lookLayout, "alpha", 0f, 1f);
            animator.setDuration(time);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.VISIBLE);
                    lookLayout.setClickable(true);
                }
            }, 0);
        } else if (lookLayout.getAlpha() > 0.999f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lookLayout, "alpha", 1f, 0f);
            animator.setDuration(time);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted after time milliseconds, once the fade to 0 has finished.
                    lookLayout.setVisibility(View.INVISIBLE);
                    lookLayout.setClickable(false);
                }
            }, time);
        }
    }


    /**
     * Sums each character's advance rounded up, so the result is at least the summed width: two
     * characters of 5.2 px give 6 + 6 = 12 instead of 10.4. Null or empty input returns 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            // getTextWidths writes one advance per char into an array sized to str.length().
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 按平均字符宽度估算一行可容纳的字符数
     */
    public static int getLineMaxNumber2(String text, TextPaint paint, int viewWidth) {
        int lineMaxNum = 0;
        if (text != null && !"".equals(text)) {
            // Average width per char, cut to an int: 95 px over 10 chars gives 9, and a 300 px
            // view then gives 300 / 9 = 33 chars. An average under 1 px becomes 0 and the next
            // division throws ArithmeticException.
            int totalWidth = ((int) paint.measureText(text)) / text.length();
            int lineMaxNum1 = viewWidth / totalWidth;
            lineMaxNum = lineMaxNum1;
        }
        return lineMaxNum;
    }

    /**
     * Unlike getLineMaxNumber2, this lays the text out at viewWidth with real line breaking and
     * returns how many chars land on the first line; text that CommonUtils.strIsEmpty treats as
     * empty returns 0.
     */
    public static int getLineMaxNumber(String text, TextPaint paint, int viewWidth) {
        if (CommonUtils.strIsEmpty(text)){
            return 0;
        }
        StaticLayout staticLayout = new StaticLayout(text, paint,
                viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineMaxNum = staticLayout.getLineEnd(0);
        return lineMaxNum;
    }


    /**
     * textView展开/收起
     *
     * @param context
     * @param tv
     * @param maxLine
     * @param originText
     * @param endStr
     * @param endColorID
     * @param isExpand
     */
    public static void toggleEllipsize(Context context, TextView tv, int maxLine, String originText, String endStr, int endColorID, boolean isExpand){
        // Empty text returns before any listener is added, so the TextView keeps whatever text it
        // had.
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        // getWidth() is 0 until layout, so the work runs in the first global layout callback; the
        // listener is removed at the end of that callback.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand){
                    tv.setText(originText);
                }else {
                    int padding_start = tv.getPaddingLeft();
                    int padding_end = tv.getPaddingRight();
                    TextPaint paint = tv.getPaint();
                    ImageSpan imgSpan = new ImageSpan(context,R.mipmap.icon_zk);

                    // The tail's width is estimated as (endStr length + 1) × text size, where the
                    // extra char is the icon placeholder; with a 2-char endStr at 42 px this
                    // reserves 126 px.
                    float endTextWidth = ((endStr.length()+1) * tv.getTextSize());

                    // The pixel budget is the content width × maxLine minus the tail: a 600 px
                    // view with 20 px padding on each side and maxLine 2 gives 560 × 2 − 126 = 994
                    // px, measured as one unbroken run without modelling where lines wrap.
                    float getMaxTextLenth = ((tv.getWidth() - padding_start - padding_end) * maxLine) - endTextWidth;
                    // TextUtils.ellipsize returns the text unchanged when it fits and otherwise
                    // cuts it and appends an ellipsis, so a shorter result means it was truncated.
                    String content1 = TextUtils.ellipsize(originText, paint, getMaxTextLenth, TextUtils.TruncateAt.END).toString();
                    if (content1.length() < originText.length()){
                        // "x" is a one-char placeholder that the ImageSpan below draws as the
                        // icon, just before endStr.
                        content1 = content1 + "x" +endStr;

                        SpannableStringBuilder builder = new SpannableStringBuilder(content1);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(endColorID));
                        // The colour span covers only endStr; the image span covers the single
                        // placeholder char right before it.
                        builder.setSpan(redSpan, content1.length() - endStr.length(), content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(imgSpan, content1.length() - endStr.length()-1, content1.length() - endStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Tapping shows the full text without spans; the link movement
                                // method stays set on the view.
                                tv.setText(originText);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Overrides the default link look so the tail keeps the endColorID
                                // colour with no underline or shadow.
                                ds.setColor(context.getResources().getColor(endColorID));    //设置文件颜色
                                ds.setUnderlineText(false);      //去掉下划线
                                ds.clearShadowLayer();
                            }
                        };
                        // The clickable range covers the placeholder and endStr, so tapping either
                        // the icon or the label expands the text.
                        builder.setSpan(clickableSpan, content1.length() - endStr.length() - 1, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(builder);
                        // ClickableSpan only gets taps when the TextView has LinkMovementMethod.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }else {
                        tv.setText(originText);
                    }
                }
                // Removing the listener stops setText's relayout from running the collapse again
                // on every later layout pass.
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }



    /**
     * 把CharSequence截断成多少行
     *
     * @param textPaint  textView的paint
     * @param text       要显示的文字
     * @param maxLine    最大行数
     * @param lineWidth  每行的最大宽度 需要减去padding
     * @return 如果文本显示不全, 返回截断位置
     * 可以使用 substring 截断;
     * 如果文本显示的完整,则返回-1
     */
    public static int ellipsize(TextPaint textPaint, CharSequence text, int maxLine, int lineWidth) {

        // Lays the text out at lineWidth with includepad true so the line count matches what a
        // TextView of that width would wrap to.
        final StaticLayout layout = new StaticLayout(text, textPaint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
        int result = -1;
        // Text that fits in maxLine lines keeps result at -1; maxLine is expected to be at least 1
        // because the last allowed line is maxLine − 1.
        if (layout.getLineCount() > maxLine) {
            // 截取掉空余的行
            int truncateIndex = layout.getLineStart(maxLine - 1);
            //截取最后一行实际显示的文本长度
            final int[] ellipsizedCharCount = {0};


            // Everything from the last allowed line onward is ellipsized into one line's width;
            // the callback gets the start of the cut range, relative to that subsequence.
            TextUtils.ellipsize(text.subSequence(truncateIndex, text.length()), textPaint, lineWidth, TextUtils.TruncateAt.END, false, new TextUtils.EllipsizeCallback() {
                @Override
                public void ellipsized(int start, int end) {
                    ellipsizedCharCount[0] = start;
                }
            });
            // Converts back to an offset in the whole text: if the last line starts at 40 and the
            // cut starts 12 chars in, the result is 52, so text.subSequence(0, 52) is what shows.
            result = truncateIndex + ellipsizedCharCount[0];
        }
        return result;
    }

    /**
     * Takes a CharSequence so styled text can be passed; the full text shown on expand or tap
     * keeps its spans.
     */
    public static void toggleEllipsize2(Context context, TextView tv, int maxLine, CharSequence originText, String endStr, int endColorID, boolean isExpand){
        // Empty text returns without registering a listener, leaving the current text.
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int padding_start = tv.getPaddingLeft();
                int padding_end = tv.getPaddingRight();

                // Line breaks here use the view width minus the padding, the same width as the
                // ellipsis below.
                StaticLayout layout = new StaticLayout(originText, tv.getPaint(),
                        tv.getWidth() - padding_start - padding_end, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

                // Collapses only when not expanded and the text needs more than maxLine lines;
                // every other case shows the full text.
                if (!isExpand && layout.getLineCount() > maxLine){
                    // The "x" placeholder becomes the icon through the ImageSpan and sits in front
                    // of endStr.
                    String endString = "x" + endStr;
                    ImageSpan imgSpan = new ImageSpan(context,R.mipmap.icon_zk);

                    //求最后一行的起点，然后用最后一行画删减号的方法，看str 在哪个点截取。
                    int mostLeft  = layout.getLineStart(maxLine - 1);
                    // Despite its name this is a pixel width, the content width, not a char index.
                    int mostRight  = tv.getWidth()-padding_start-padding_end;
                    int[] ellipsizedCharCount = {0};
                    // The same cut as ellipsize(): the text from the last allowed line is fitted
                    // into one line's width to find where the cut falls.
                    TextUtils.ellipsize(originText.subSequence(mostLeft, originText.length()), tv.getPaint(), mostRight, TextUtils.TruncateAt.END, false, new TextUtils.EllipsizeCallback() {
                        @Override
                        public void ellipsized(int start, int end) {
                            ellipsizedCharCount[0] = start;
                        }
                    });
                    // Offset in the whole text where the cut starts on the last allowed line.
                    int charCount =  mostLeft + ellipsizedCharCount[0];
                    // Backs off by the 3 chars of "..." and the placeholder plus endStr, counting
                    // chars rather than pixels: charCount 80 with a 2-char endStr gives 80 − 3 − 3
                    // = 74. A negative result would make subSequence throw.
                    int finalPoint = charCount - "...".length() - endString.length();

                    // Concatenating with "" turns the kept part into a plain String, so the
                    // collapsed form drops originText's spans while onClick restores them.
                    String content1 = "" + originText.subSequence(0, finalPoint) + "..." + endString;
                    SpannableStringBuilder builder = new SpannableStringBuilder(content1);
                    int color =  context.getResources().getColor(endColorID);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                    // Here the colour covers the placeholder and endStr, not only endStr as in
                    // toggleEllipsize.
                    builder.setSpan(redSpan, builder.length() - endString.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The image replaces only the first char of endString, the "x" placeholder.
                    builder.setSpan(imgSpan, builder.length() - endString.length(), builder.length() - endString.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override public void onClick(View widget) {
                            tv.setText(originText);
                        }

                        @Override public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(endColorID));    //设置文件颜色
                            ds.setUnderlineText(false);      //去掉下划线
                            ds.clearShadowLayer();
                        }
                    };

                    // The whole tail, icon included, is one tap target that sets the full text
                    // back.
                    builder.setSpan(clickableSpan, builder.length() - endString.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(builder);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    tv.setText(originText);
                }

                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public static void addOnTouchViewColorAnimation(View view, Context context){
    }

    /**
     * Same collapse with no empty check, so originText must be non-null for StaticLayout and
     * substring.
     */
    public static void toggleEllipsize4(Context context, TextView tv, int maxLine, String originText, String endStr, int endColorID, boolean isExpand){
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv.getPaddingLeft();
                tv.getPaddingRight();
                // Content width, the view width minus left and right padding, used for line
                // breaking.
                int lineWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                StaticLayout layout = new StaticLayout(originText, tv.getPaint(),
                        lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

                int currentMaxLines = layout.getLineCount();

                // Expanded shows the full text. When not expanded and the text fits, neither
                // branch runs and the TextView keeps its current text.
                if (isExpand){
                    tv.setText(originText);
                } else if (currentMaxLines > maxLine){
                    // getLineStart(maxLine) is the first char of the first line past the limit, so
                    // willCutText is the last char index that is still shown.
                    int lastMaxLineStart = layout.getLineStart(maxLine);
                    int willCutText = lastMaxLineStart - 1;
                    String destinationText = "...x" + endStr;
                    // Keeps enough chars for the original and the tail to end at that index: line
                    // start 90 with a 2-char endStr gives a 6-char tail, willCutText 89 and 83
                    // kept chars; Math.max stops a short result from going negative.
                    String originCutString = originText.substring(0, Math.max(0, willCutText - destinationText.length()));
                    String finalResultText = originCutString + destinationText;
                    SpannableStringBuilder builder = new SpannableStringBuilder(finalResultText);
                    ImageSpan imgSpan = new ImageSpan(context,R.mipmap.icon_zk);

                    ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(endColorID));
                    // builder.length() − endStr.length() − 1 is the index of the "x" placeholder,
                    // so the colour covers the icon and endStr.
                    builder.setSpan(redSpan, builder.length()  - endStr.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The image span covers only that placeholder char.
                    builder.setSpan(imgSpan, builder.length()  - endStr.length() - 1, builder.length() - endStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override public void onClick(View widget) {
                            tv.setText(originText);
                        }

                        @Override public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(context.getResources().getColor(endColorID));    //设置文件颜色
                            ds.setUnderlineText(false);      //去掉下划线
                            ds.clearShadowLayer();
                        }
                    };

                    // The tap target is the placeholder and endStr; the "..." is not clickable.
                    builder.setSpan(clickableSpan, builder.length() - endStr.length()-  1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(builder);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置TabLayout 指示器宽度
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public static void changeTabViewUnderLineWidth(TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField looks only at fields declared by the runtime class itself, so for a
        // subclass of TabLayout, or a class with no field "mTabStrip", it prints the trace and
        // returns without changes.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            // The field is read as a LinearLayout holding one child view per tab.
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        // Converts dp to px with the system display metrics and truncates: 10 dp at density 3
        // gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip, and the
            // margins narrow each tab's bounds by left and right px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * OptionsPickerView 构建通用配置
     * @param context
     * @param decorView
     * @return
     */
    public static OptionsPickerBuilder getCustomPickerViewBuilder(Context context, ViewGroup decorView, OnOptionsSelectListener listener){
        // Returns the builder before build() so callers can add more options; the custom layout is
        // set with a null CustomListener and setDecorView puts the picker inside the given
        // ViewGroup.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.item_picker_options_common, null)
                .setTitleText("")
                .setDividerColor(ContextCompat.getColor(context,R.color.lineColorLight))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_label_black))
                .setCancelText(context.getResources().getString(R.string.label_cancel))
                .setSubmitText(context.getResources().getString(R.string.label_confirm))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white))
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_label_orange7))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_label_gray))
                .setContentTextSize(21)
                .setTypeface(Typeface.DEFAULT)
                .setBgColor(ContextCompat.getColor(context,R.color.color_white))
                .setDecorView(decorView);
        return builder;
    }
    /**
     * Convenience path: shared styling, then build and button adjustment.
     */
    public static OptionsPickerView getCustomPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener){
        OptionsPickerBuilder builder = getCustomPickerViewBuilder(context,decorView,listener);
        return getCustomPickerView(builder);
    }
    public static OptionsPickerView getCustomPickerView(OptionsPickerBuilder builder){
        OptionsPickerView optionsPickerView = builder.build();
        // The buttons are looked up in the built view and may be null, hence the checks;
        // setAllCaps(false) keeps the labels in their given case.
        Button btnCancel = (Button) optionsPickerView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) optionsPickerView.findViewById(R.id.btnSubmit);
        if (btnCancel != null){
            btnCancel.setAllCaps(false);
        }
        if (btnSubmit != null){
            btnSubmit.setAllCaps(false);
        }
        return optionsPickerView;
    }


    /**
     * TimePickerView 构建通用配置
     * @param context
     * @param decorView
     * @return
     */
    public static TimePickerBuilder getTimerPickerViewBuilder(Context context, ViewGroup decorView, OnTimeSelectListener listener){
        // Same styling as the options picker, but with the library's default layout and no
        // typeface call.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, listener)
                .setTitleText("")
                .setDividerColor(ContextCompat.getColor(context,R.color.lineColorLight))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_label_black))
                .setCancelText(context.getResources().getString(R.string.label_cancel))
                .setSubmitText(context.getResources().getString(R.string.label_confirm))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white))
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_label_orange7))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_label_gray))
                .setContentTextSize(21)
                .setBgColor(ContextCompat.getColor(context,R.color.color_white))
                .setDecorView(decorView);
        return timePickerBuilder;
    }
    public static TimePickerView getTimerPickerView(Context context, ViewGroup decorView, OnTimeSelectListener listener){
        TimePickerBuilder timePickerBuilder = getTimerPickerViewBuilder(context,decorView,listener);
        // Builds through the overload below, which also adjusts the buttons and the top bar.
        return getTimerPickerView(timePickerBuilder);
    }
    public static TimePickerView getTimerPickerView(TimePickerBuilder builder){
        TimePickerView timePickerView = builder.build();
        Button btnCancel = (Button) timePickerView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) timePickerView.findViewById(R.id.btnSubmit);
        if (btnCancel != null){
            btnCancel.setAllCaps(false);
        }
        if (btnSubmit != null){
            btnSubmit.setAllCaps(false);
        }
        // The top bar is forced left-to-right so cancel and submit keep their sides under
        // right-to-left locales.
        View rvTopbar = timePickerView.findViewById(R.id.rv_topbar);
        rvTopbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        return timePickerView;
    }

    /**
     * 处理EditText的滑动事件
     * @param editText
     */
    public static void setEditTextAndScrollViewCompatibility(EditText editText) {
        // A null EditText returns without adding a listener.
        if (editText == null) {
            return;
        }
        editText.setOnTouchListener((v, event) -> {
            // The field counts as scrolling only when its text has more lines than its max lines.
            boolean isVerticalScroller = editText.getLineCount() > editText.getMaxLines();
            if (v.getId() == editText.getId() && isVerticalScroller) {
                // Stops the parent, such as a ScrollView, from taking the gesture so the EditText
                // scrolls its own text; ACTION_UP gives interception back.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the touch itself, for example placing
            // the cursor and scrolling.
            return false;
        });
    }

    /**
     * Empty TextWatcher; subclasses override only the callbacks they need.
     */
    public static class SimpleTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Rows run left to right, wrap onto new lines when full, and are packed toward the start.
     */
    public static FlexboxLayoutManager newFlexboxLayoutManager(Context context){
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }


    /**
     * TextView 设置中划线
     * @param textView
     * @param text
     */
    public static void setTextViewCenterLine(TextView textView, String text){
        // A null view or empty text does nothing, and the old text stays.
        if (textView != null && !TextUtils.isEmpty(text)){
            textView.getPaint().setAntiAlias(true);
            // OR-ing keeps the paint's other flags; since the flag is on the view's paint, it also
            // applies to text set later.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(text);
        }
    }



    public static void setCogsStatusTextColor(Context mContext, TextView tvStatus, int auditStatus) {
        // Statuses 1 to 4 each get their own colour; any other value falls to the same green as
        // status 2.
        switch (auditStatus) {
            case 1:
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_label_red));
                break;
            case 2:
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreen));
                break;
            case 3:
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_label_black2));
                break;
            case 4:
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_label_black));
                break;
            default:
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreen));
                break;
        }
    }



}
