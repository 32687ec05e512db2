/*
 * Static helpers for Android views. They dim a window, fade views in and out, tint a pressed
 * view's background, and measure text. They also cut text to a set number of lines behind a
 * tappable expand marker, adjust tab widths by reflection, and build styled option and time
 * pickers. Other helpers settle scroll conflicts for a multi-line EditText and add strike-through
 * text. The methods share no state; each one works only through the views and listeners it is
 * given. The toggleEllipsize variants do their work in a one-shot global-layout listener, because
 * they need the TextView's laid-out width. For time pickers, getTimerPickerViewBuilder is meant to
 * be followed by getTimerPickerView(builder), which builds the view and adjusts its buttons.
 */
package com.cj.dropshipping.utils;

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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cj.dropshipping.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Holds only static methods and a nested no-op TextWatcher, so there is no instance state to keep
 * in sync.
 */
public class ViewUtils {

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha  透明度0.0f~1.0f
     * @param activity
     */
    public static void backgroundAlpha(float alpha, Context activity) {
        // The Context must really be an Activity, or this cast throws ClassCastException; the
        // alpha applies to the whole window, not to a single view.
        WindowManager.LayoutParams lp = ((Activity)activity).getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        ((Activity)activity).getWindow().setAttributes(lp);
        ((Activity)activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)activity).getWindow().setAttributes(lp);
    }

    /**
     * Changes only the given view's own alpha; unlike the Context overload, it leaves window
     * attributes and dimming alone.
     */
    public static void backgroundAlpha(float alpha, View view) {
        view.setAlpha(alpha);
    }

    /**
     * 延迟隐藏view
     * @param view
     * @param delay
     */
    public static void hideView(final View view,int delay){
        // The delay is in milliseconds, and nothing cancels this runnable, so the view is set GONE
        // when it runs even if it was made visible again in the meantime.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, delay);
    }

    /**
     * The two colours are resolved once, when the listener is attached. Press animates white to
     * gray and release or cancel animates back, while ACTION_MOVE changes nothing.
     */
    public static void addOnTouchViewColorAnimation(View view, Context mContext) {
        final int colorA = ContextCompat.getColor(mContext, R.color.white);
        final int colorB = ContextCompat.getColor(mContext, R.color.text_label_gray);

        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startViewColorAnimation(colorA, colorB, v);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                startViewColorAnimation(colorB, colorA, v);
            }
            // Returning false leaves the event unconsumed, so the view's own click and press
            // handling still runs.
            return false;
        });
    }

    /**
     * Each call starts its own 300 ms animator that blends the two ARGB colours channel by channel
     * and writes every frame into the background.
     */
    private static void startViewColorAnimation(int start_color, int end_color, View view) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), start_color, end_color);
        animator.addUpdateListener(animation -> {
            // The background must be a GradientDrawable, or the cast throws; a view with no
            // background just skips every frame.
            GradientDrawable drawable = (GradientDrawable) view.getBackground();
            if (drawable == null) {
                return;
            }
            drawable.setColor((Integer) animation.getAnimatedValue());
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 渐变显示或隐藏View
     *
     * @param lookLayout
     */
    public static void showOrHiddenViewByAlpha(final View lookLayout, int durationMillis) {
        // Alpha below 0.001 counts as hidden and above 0.999 as shown. A value in between, such as
        // 0.5 halfway through a fade, matches neither branch, so the call does nothing.
        if (lookLayout.getAlpha() < 0.001f) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lookLayout, "alpha", 0f, 1f);
            objectAnimator.setDuration(durationMillis);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();

            // VISIBLE is set on the next message-loop pass. Because the animation starts from
            // alpha 0, the view turns visible while still fully transparent.
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.VISIBLE);
                }
            }, 0);

        } else if (lookLayout.getAlpha() > 0.999f) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lookLayout, "alpha", 1f, 0f);
            objectAnimator.setDuration(durationMillis);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
            // GONE is posted after the full duration, so the fade-out finishes before the view
            // stops taking layout space.
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.GONE);
                }
            }, durationMillis);
        }
    }


    /**
     * 渐变显示（变透明）或隐藏（变不可见）View
     *
     * @param lookLayout
     */
    public static void showOrInvisibleViewByAlpha(final View lookLayout, int durationMillis) {
        // Uses the same alpha thresholds as showOrHiddenViewByAlpha, but it hides with INVISIBLE
        // and switches clickability along with visibility.
        if (lookLayout.getAlpha() < 0.001f) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lookLayout, "alpha", 0f, 1f);
            objectAnimator.setDuration(durationMillis);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();

            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.VISIBLE);
                    lookLayout.setClickable(true);
                }
            }, 0);

        } else if (lookLayout.getAlpha() > 0.999f) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lookLayout, "alpha", 1f, 0f);
            objectAnimator.setDuration(durationMillis);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
            // INVISIBLE keeps the view's layout space; only drawing and clickability are switched
            // off after the fade.
            lookLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lookLayout.setVisibility(View.INVISIBLE);
                    lookLayout.setClickable(false);
                }
            }, durationMillis);
        }
    }

    /**
     * 计算字符串在某textView 下宽度
     *
     * @param p 目标textView的paint（调用 textView.getPaint()获得）
     * @param text 要计算的字符串
     * @return 字符串宽度
     */
    public static int getTextWidth(Paint p, String text) {
        // The result is the sum of each character's advance, with each one rounded up first. For
        // example, widths 5.2 and 6.1 give 6 + 7 = 13. This can be wider than the plain measured
        // width of 11.3.
        int width = 0;
        // A null or empty string gives 0 without touching the paint.
        if (text != null && text.length() >0)
        {
            int len = text.length();
            float[] widths = new float[len];

            p.getTextWidths(text, widths);

            for (int j = 0; j < len; j++)
            {
                width += (int)Math.ceil(widths[j]);
            }
        }
        return width;
    }

    /**
     * 计算某段字符串在textview给定宽度下一行能展示的最大数数量
     *
     * @param text 字符串
     * @param tv  目标textView
     * @param maxWidth 一行最大宽度
     * @return 如果计算出错则会返回0
     */
    public static int getLineMaxNumber2(String text,TextPaint tv,int maxWidth) {
        // Uses an average character width: the measured text width, cut to an int, divided by the
        // character count. For example, 100 px over 10 characters gives 10 px, so maxWidth 250
        // gives 25.
        if (text == null || "".equals(text)) {
            return 0;
        }
        int length = text.length();
        int charWidth = (int)tv.measureText(text) / length;

        return maxWidth / charWidth;
    }

    /**
     * When CommonUtils.strIsEmpty reports the string empty, the result is 0.
     */
    public static int getLineMaxNumber(String str, TextPaint textPaint, int width) {
        if (CommonUtils.strIsEmpty(str)) {
            return 0;
        }
        // Lays the text out at the given width with no line-spacing extras and no font padding.
        StaticLayout staticLayout = new StaticLayout(str, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // getLineEnd(0) is the character offset where the first wrapped line ends, which is the
        // count of characters that fit on one line at that width.
        return staticLayout.getLineEnd(0);
    }

    /**
     * @param maxLine              最大显示行数
     * @param text                 原始的文本
     * @param expandString         展开时显示的文字
     * @param expandStringColor    展开时显示的字符的颜色Id   ----- 收起时显示的文字
     * @param isExpand             当前状态是否是展开的
     */
    public static void toggleEllipsize(final Context context, final TextView expandTextView, final int maxLine, final String text,final String expandString,final int expandStringColor,final boolean isExpand) {
        // Empty text returns at once, so the view keeps whatever text it already had.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The work waits for the next layout pass so getWidth() returns the real width. Nothing is
        // set until that pass happens.
        expandTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    expandTextView.setText(text);
                } else {
                    // When isExpand is false, the text is cut so that it and the expand marker fit
                    // in maxLine lines.
                    final int paddingLeft = expandTextView.getPaddingLeft();
                    final int paddingRight = expandTextView.getPaddingRight();
                    TextPaint textPaint = expandTextView.getPaint();
                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_zk);

                    // Reserves room for the marker by treating each character as one text-size
                    // wide. The +1 is for the placeholder that the icon covers. For example, 40 px
                    // text with a 4-character expandString reserves 200 px.
                    float expandStringWidth = expandTextView.getTextSize() * (expandString.length()+1);

                    // All maxLine lines are treated as one continuous strip, no matter where wraps
                    // fall. For example, width 1000, padding 20 + 20 and maxLine 3 give 960 * 3 -
                    // 200 = 2680 px.
                    float availableTextWidthMax = (expandTextView.getWidth() - paddingLeft - paddingRight)*maxLine- expandStringWidth;

                    CharSequence sb = text;
                    sb = TextUtils.ellipsize(sb, textPaint, availableTextWidthMax, TextUtils.TruncateAt.END);
                    // ellipsize returns a shorter sequence only when the text did not fit; an
                    // equal length means it fit, so the full text is shown.
                    if (sb.length() < text.length()) {
                        // The result reads as the cut text, then one placeholder character, then
                        // expandString. The placeholder's position is what the image span below
                        // relies on.
                        sb = sb + "x"+expandString;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
                        // With sb length 50 and a 4-character expandString, the colour covers
                        // 46–50, the icon covers 45–46, and the click span covers 45–50.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(expandStringColor)), sb.length() - expandString.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        spannableStringBuilder.setSpan(imageSpan,sb.length() - expandString.length()-1,sb.length() - expandString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // A tap shows the full text. No listener is added again, so no
                                // collapse marker appears afterwards.
                                expandTextView.setText(text);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(expandStringColor));
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        };
                        spannableStringBuilder.setSpan(clickableSpan, sb.length() - expandString.length()-1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        expandTextView.setText(spannableStringBuilder);
                        // Without LinkMovementMethod, the TextView would not send taps to the
                        // ClickableSpan.
                        expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        expandTextView.setText(text);
                    }
                }
                // The listener removes itself, so the relayout caused by setText does not run this
                // block again.
                expandTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns the character index in text where an ellipsis would start if text is limited to
     * maxline lines of lineWidth, or -1 when it already fits. maxline must be at least 1, because
     * line maxline - 1 is read.
     */
    public static int ellipsize(final TextPaint paint, final CharSequence text,
                                final int maxline, final int lineWidth)
    {
        int ellipsizeIndex = -1;
        StaticLayout staticLayout = new StaticLayout(text, paint, lineWidth,
                Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
        if (staticLayout.getLineCount()>maxline)
        {
            // Only the last allowed line and everything after it need to be cut; the earlier lines
            // are kept whole.
            int startOffset = staticLayout.getLineStart(maxline - 1);

            // A one-element array lets the anonymous callback hand back a value, since captured
            // locals must be effectively final.
            final int[] ellipsizeStart = { 0 };
            final CharSequence substring = text.subSequence(startOffset, text.length());
            // The tail is ellipsized as a single line of lineWidth. The callback reports where the
            // cut starts inside the tail.
            TextUtils.ellipsize(substring, paint, lineWidth, TextUtils.TruncateAt.END, false, new TextUtils.EllipsizeCallback()
            {
                @Override
                public void ellipsized(int start, int end)
                {
                    ellipsizeStart[0] = start;
                }
            });

            // The tail offset is turned back into an index in the full text. For example, a
            // last-line start of 120 plus a cut at 30 gives 150.
            ellipsizeIndex = startOffset + ellipsizeStart[0];
        }
        return ellipsizeIndex;
    }

    /**
     * @param maxLine              最大显示行数
     * @param text                 原始的文本
     * @param expandString         展开时显示的文字
     * @param expandStringColor    展开时显示的字符的颜色Id   ----- 收起时显示的文字
     * @param isExpand             当前状态是否是展开的
     */
    public static void toggleEllipsize2(final Context context, final TextView expandTextView, final int maxLine, final CharSequence text,final String expandString,final int expandStringColor,final boolean isExpand) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        expandTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int paddingLeft = expandTextView.getPaddingLeft();
                final int paddingRight = expandTextView.getPaddingRight();

                final int width = expandTextView.getWidth();
                CharSequence sb;

                // Laid out at the padded content width, so the line count matches what the
                // TextView will show.
                StaticLayout staticLayout = new StaticLayout(text, expandTextView.getPaint(), width - paddingLeft - paddingRight,
                        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
                // Text of maxLine lines or fewer, or expanded text, is shown unchanged.
                if (!isExpand && staticLayout.getLineCount()>maxLine)
                {
                    String expandText = "x"+expandString;

                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_zk);

                    String ellipsisString = "...";
                    // The start of the last allowed line. The tail from there is cut to one line
                    // width to find where visible text must end.
                    int endStart = staticLayout.getLineStart(maxLine - 1);
                    int availableTextWidth = expandTextView.getWidth() - paddingLeft - paddingRight;

                    final int[] ellipsizeStart = {0};
                    final CharSequence substring = text.subSequence(endStart, text.length());
                    TextUtils.ellipsize(substring, expandTextView.getPaint(), availableTextWidth, TextUtils.TruncateAt.END, false, new TextUtils.EllipsizeCallback() {
                        @Override
                        public void ellipsized(int start, int end) {
                            ellipsizeStart[0] = start;
                        }
                    });

                    // The cut index in the full text. Room for "..." and the expand text is then
                    // taken back by character count, assuming they are about as wide as the text
                    // they replace.
                    int ellipsizeLength = endStart + ellipsizeStart[0];
                    // For example, a cut at 115 with "..." (3) and a 4-character expandString plus
                    // the placeholder (5) keeps characters 0–107.
                    sb = text.subSequence(0, ellipsizeLength - ellipsisString.length() - expandText.length());
                    sb = sb.toString() + ellipsisString + expandText;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
                    // The colour and click spans cover the whole expand text, including the
                    // placeholder. The image span covers only its first character, which is the
                    // placeholder.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(expandStringColor)), spannableStringBuilder.length() - expandText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - expandText.length(), spannableStringBuilder.length() - expandText.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // The tap restores the original CharSequence passed in, not the cut
                            // copy.
                            expandTextView.setText(text);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(expandStringColor));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    };
                    spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - expandText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    expandTextView.setText(spannableStringBuilder);
                    expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else
                {
                    expandTextView.setText(text);
                }

                expandTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Unlike the other two variants, there is no empty-text check. The measurement also runs
     * before isExpand is looked at.
     */
    public static void toggleEllipsize4(final Context context, final TextView expandTextView, final int maxLine, final String str, final String expandString, final int color, final boolean isExpand) {

        expandTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int paddingLeft = expandTextView.getPaddingLeft();
                int paddingRight = expandTextView.getPaddingRight();
                int width = expandTextView.getWidth();

                StaticLayout staticLayout = new StaticLayout(str, expandTextView.getPaint(), width - paddingLeft - paddingRight,
                        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
                int lineCount = staticLayout.getLineCount();
                if (isExpand)
                {
                    expandTextView.setText(str);
                }
                else if(lineCount>maxLine)
                {
                    // getLineStart(maxLine) is the first character of the first hidden line. end
                    // is one before it, and temp's length is taken back so the marker fits.
                    int lineStart = staticLayout.getLineStart(maxLine);
                    String ellipsisString = "...";
                    String temp = ellipsisString+"x" + expandString;
                    int end = lineStart-1;
                    // For example, lineStart 90 and an 8-character temp ("..." plus placeholder
                    // plus 4 characters) keep characters 0–81. Math.max stops a negative end when
                    // the lines are very short.
                    CharSequence sb = str.substring(0, Math.max(0, end-temp.length()));

                    sb = sb + temp;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_zk);
                    // Starting at length - expandString.length() - 1, the colour and click ranges
                    // take in the placeholder as well as expandString. The icon covers just that
                    // one placeholder character.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), spannableStringBuilder.length() - expandString.length()-1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder.setSpan(imageSpan,spannableStringBuilder.length() - expandString.length()-1,spannableStringBuilder.length() - expandString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            expandTextView.setText(str);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(color));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    };
                    spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - expandString.length()-1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    expandTextView.setText(spannableStringBuilder);
                    expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                expandTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Reads TabLayout's private field mTabStrip by reflection. getDeclaredField looks only at the
     * runtime class, so a subclass that does not declare the field prints the exception and
     * changes nothing.
     */
    public static void changeTabViewUnderLineWidth(TabLayout tabLayout, int leftDp, int rightDp) {
        //拿到tabLayout的mTabStrip属性
        LinearLayout mTabStrip;
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field mTabStripField = null;
        try {
            mTabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // The field is private, so access must be opened before get(), or get() throws
        // IllegalAccessException.
        mTabStripField.setAccessible(true);

        try {
            mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        // dp values are turned into pixels with the system display metrics and cut to an int. For
        // example, 10 dp at density 3 gives 30 px.
        final int leftDpF = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, Resources.getSystem().getDisplayMetrics());
        final int rightDpF = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            // Padding is cleared, and every tab gets width 0 with weight 1, so all tabs share the
            // strip equally. The margins then shrink each tab inside its share.
            tabView.setPadding(0,0,0,0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
            params.leftMargin = leftDpF;
            params.rightMargin = rightDpF;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /**
     * Builds an options picker from the common module's custom layout, with an empty title, text
     * size 21, and the app's colours and cancel and confirm labels, shown inside decorView.
     */
    public static OptionsPickerView getCustomPickerView(Context context, ViewGroup decorView, final OnOptionsSelectListener onOptionsSelectListener) {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setLayoutRes(moudle.cj.common.R.layout.item_picker_options_common, null)
                .setTitleText("")
                .setDividerColor(ContextCompat.getColor(context, R.color.lineColorLight))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_label_black)) //设置选中项文字颜色
                .setCancelText(context.getResources().getString(R.string.label_cancel)) //设置取消按钮文字
                .setSubmitText(context.getResources().getString(R.string.label_confirm)) //设置确认按钮文字
                .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white)) //设置标题栏背景色
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_label_orange7)) //设置确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.text_label_gray)) //设置取消按钮文字颜色
                .setContentTextSize(21)
                .setTypeface(Typeface.DEFAULT)
                .setBgColor(ContextCompat.getColor(context, R.color.color_white))
                .setDecorView(decorView)
                .build();

        // The buttons are looked up by id and null-checked, so a layout without them still works.
        // setAllCaps(false) keeps the labels in the case given by the string resources.
        Button btnCancel = (Button) optionsPickerView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) optionsPickerView.findViewById(R.id.btnSubmit);
        if (null != btnCancel) {
            btnCancel.setAllCaps(false);
        }
        if (null != btnSubmit) {
            btnSubmit.setAllCaps(false);
        }
        return optionsPickerView;

    }

    /**
     * Uses the same styling as getCustomPickerView, but for a time picker with the library's
     * default layout and no typeface override.
     */
    public static TimePickerView getTimerPickerView(Context context, ViewGroup decorView, final OnTimeSelectListener onTimeSelectListener) {

        TimePickerView timePickerView = new TimePickerBuilder(context, onTimeSelectListener).
                setTitleText("")
                .setDividerColor(ContextCompat.getColor(context, R.color.lineColorLight))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_label_black)) //设置选中项文字颜色
                .setCancelText(context.getResources().getString(R.string.label_cancel)) //设置取消按钮文字
                .setSubmitText(context.getResources().getString(R.string.label_confirm)) //设置确认按钮文字
                .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white)) //设置标题栏背景色
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_label_orange7)) //设置确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.text_label_gray)) //设置取消按钮文字颜色
                .setContentTextSize(21)
                .setBgColor(ContextCompat.getColor(context, R.color.color_white))
                .setDecorView(decorView).build();

        Button btnCancel = (Button) timePickerView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) timePickerView.findViewById(R.id.btnSubmit);
        if (null != btnCancel) {
            btnCancel.setAllCaps(false);
        }
        if (null != btnSubmit) {
            btnSubmit.setAllCaps(false);
        }
        return timePickerView;
    }

    /**
     * Returns the builder without building it, so callers can set more options before passing it
     * to getTimerPickerView(TimePickerBuilder). Resources come from the common module's R.
     */
    public static TimePickerBuilder getTimerPickerViewBuilder(Context context, ViewGroup decorView, final OnTimeSelectListener onTimeSelectListener) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, onTimeSelectListener).
                setTitleText("")
                .setDividerColor(ContextCompat.getColor(context, moudle.cj.common.R.color.lineColorLight))
                .setTextColorCenter(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_black)) //设置选中项文字颜色
                .setCancelText(context.getResources().getString(moudle.cj.common.R.string.label_cancel)) //设置取消按钮文字
                .setSubmitText(context.getResources().getString(moudle.cj.common.R.string.label_confirm)) //设置确认按钮文字
                .setTitleBgColor(ContextCompat.getColor(context, moudle.cj.common.R.color.color_white)) //设置标题栏背景色
                .setSubmitColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_orange7)) //设置确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_gray)) //设置取消按钮文字颜色
                .setContentTextSize(21)
                .setBgColor(ContextCompat.getColor(context, moudle.cj.common.R.color.color_white))
                .setDecorView(decorView);
        return timePickerBuilder;

    }

    /**
     * The builder's layout must contain rv_topbar, because the top bar is used without a null
     * check.
     */
    public static TimePickerView getTimerPickerView(TimePickerBuilder timePickerBuilder) {


        TimePickerView timePickerView = timePickerBuilder.build();


        Button btnCancel = (Button) timePickerView.findViewById(moudle.cj.common.R.id.btnCancel);
        Button btnSubmit = (Button) timePickerView.findViewById(moudle.cj.common.R.id.btnSubmit);
        if (null != btnCancel) {
            btnCancel.setAllCaps(false);
        }
        if (null != btnSubmit) {
            btnSubmit.setAllCaps(false);
        }

        View topbar = timePickerView.findViewById(moudle.cj.common.R.id.rv_topbar);
        // Forcing left-to-right stops the cancel and confirm buttons from swapping sides under
        // right-to-left locales.
        topbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        return timePickerView;
    }

    /**
     * 兼容EditText超过最大行数自滑动时的滑动冲突问题
     *
     * @param editText
     */
    public static void setEditTextAndScrollViewCompatibility(EditText editText) {
        // A null EditText is ignored, and no listener is attached.
        if (editText == null) {
            return;
        }
        editText.setOnTouchListener((view, motionEvent) -> {
            // This is checked on every touch. It is true only when the text has more lines than
            // maxLines, which is when the EditText scrolls its own content.
            boolean canVertical = editText.getLineCount() > editText.getMaxLines();
            if (view.getId() == editText.getId()) {
                if (canVertical == true) {
                    // Asks the parent, such as a ScrollView, not to intercept this gesture so the
                    // EditText gets the drag. On ACTION_UP the request is released so the parent
                    // can scroll again.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false lets the EditText handle the touch as usual, including cursor
            // placement.
            return false;
        });
    }

    /**
     * 新建一个FlexboxLayoutManager
     * @param context
     * @return
     */
    public static FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        // Items run left to right and wrap onto new rows, packed toward the start of each row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        return manager;
    }

    /**
     * 添加中划线
     * @param tvPrice
     */
    public static void setTextViewCenterLine(TextView tvPrice, String price) {
        // A null view or empty price leaves both the text and the paint unchanged.
        if (tvPrice != null && !TextUtils.isEmpty(price)) {
            tvPrice.getPaint().setAntiAlias(true);//抗锯齿
            // The strike-through flag is OR'd onto this TextView's own paint, so it stays for any
            // text set later until it is cleared.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
            tvPrice.setText(price);
        }
    }


    /**
     * Null entries are skipped, every other view gets the same listener instance, and an empty
     * argument list does nothing.
     */
    public static void setViewsSameOnClickListener(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            if(view!=null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Every TextWatcher callback is empty, so a subclass overrides only the callbacks it needs.
     */
    public static class SimpleTextChangedListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
