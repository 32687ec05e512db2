/*
 * Draws a chat bubble behind the text. onDraw fills a rounded path sized to messageWidth, white
 * with a gray outline for left style or an orange gradient otherwise, and then lets the TextView
 * draw the text on top. init sizes the bubble from the widest text line, capped at 62% of the
 * screen width. setBuilder copies the builder's style and history flags, then reruns init and
 * requests layout. onMeasure adds or removes 35dp of height based on those flags, and onTouchEvent
 * shades the clickable span under the finger.
 */
package com.cj.dropshipping.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.custom.view.Point;
import moudle.cj.common.utils.DpPxUtils;

public class ChatMessageTextView extends AppCompatTextView {

    /**
     * Text area width: the bubble cap minus horizontal padding on both sides. getWriteStringList
     * wraps lines against it.
     */
    private int maxMessageTextWidth;
    /**
     * Bubble width in px. It is passed to setWidth, and both background paths use it as their
     * right edge. init replaces the 500 default.
     */
    private int messageWidth = 500;
    private int paddingLeftRight;
    private int paddingTopBottom;

    private TextPaint mTextPaint;
    private List<String> textList;

    private float textPadding = 0;
    private int textSize = 15;
    private float textDistance = 0;
    private Paint bgPaint;

    private boolean bLeftStyle = true;//文本样式   true 左框样式
    private boolean bHistory = false;//是否是 历史消息 针对 机器人是否评价的字段的显示

    private ChatMessageTextBuilder builder;
    private BackgroundColorSpan backgroundColorSpan;
    /**
     * Tracks whether backgroundColorSpan is currently attached, so it is only added or removed
     * once.
     */
    private boolean hasSpan;

    public ChatMessageTextView(Context context) {
        super(context);
        init();
    }

    public ChatMessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs here while builder is still null, so the width comes from the text alone and
        // the untrimmed text is measured before trimming.
        init();
        setText(getText().toString().trim());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Left-style, non-history bubbles get 35dp (via DpPxUtils.dip2px) of extra height when the
        // builder allows access, unless the text already ends with two newlines. History bubbles
        // lose the same amount instead.
        if (bLeftStyle && !bHistory && builder != null && builder.isbCanAccess() && !getText().toString().endsWith("\n\n")) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + DpPxUtils.dip2px(getContext(), 35f));
        } else if (bHistory) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - DpPxUtils.dip2px(getContext(), 35f));
        }
    }

    /**
     * 初始化画笔、内边距与消息框宽度
     */
    private void init() {
        // String.split drops trailing empty strings, so "a\n\n" gives ["a"] and "\n" gives an
        // empty list, which leaves messageWidth at 0.
        textList = Arrays.asList(getText().toString().split("\\n"));
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_x14sp);
        mTextPaint.setTextSize(textSize);
        // Uses whatever bLeftStyle holds at call time: the default true in the constructor, or the
        // builder's value once refresh reruns init.
        if (bLeftStyle) {
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_label_black));
        } else {
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white));
        }

        paddingTopBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen14dp);
        paddingLeftRight = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen18dp);
        // Example: a 1080px screen gives (int) 669.6 = 669.
        int maxWidth = (int) (DpPxUtils.getWidth(getContext()) * 0.62);
        maxMessageTextWidth = maxWidth - paddingLeftRight * 2;
        int currentMaxWidth = 0;
        for (int i = 0; i < textList.size(); i++) {
            int width = ViewUtils.getTextWidth(mTextPaint, textList.get(i));
            // Each line is measured with padding on both sides and capped at maxWidth. With 54px
            // padding, a 300px line becomes 408, a 600px line hits the cap of 669, and the widest
            // result becomes the bubble width.
            if (maxWidth > width + paddingLeftRight * 2) {
                width = width + paddingLeftRight * 2;
            } else {
                width = maxWidth;
            }
            if (width > currentMaxWidth) {
                currentMaxWidth = width;
            }
        }
        messageWidth = currentMaxWidth + DpPxUtils.dip2px(getContext(), 0f);

        textPadding = textSize * 0.2f;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//基线到字体下边框的距离
        // Distance from the vertical centre of the font box to the baseline. With top -20 and
        // bottom 5, this is 25/2 - 5 = 7.5.
        textDistance = ((bottom - top) / 2) - bottom;

        //书写 左框样式 ，允许使用 客服系统 的 未使用按钮情况
        if (builder != null && bLeftStyle && builder.isbCanAccess()) {
            messageWidth = maxWidth;
        }
        setWidth(messageWidth);
        // Makes ClickableSpans respond to taps. onTouchEvent calls super first so this handling
        // runs before the highlight logic.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A single span instance is reused, so removeSpan finds exactly the one that was set.
        backgroundColorSpan = new BackgroundColorSpan(getContext().getResources().getColor(R.color.text_label_gray7));
    }

    public void setBuilder(ChatMessageTextBuilder builder) {
        this.builder = builder;
        // initBuilder must run first so that init sees the builder's style for the paint colour
        // and the width rule.
        initBuilder();
        refresh();
    }

    private void initBuilder() {
        if (builder == null) return;
        this.bLeftStyle = builder.isbLeftStyle();
        this.bHistory = builder.isbHistory();
        if (bLeftStyle) {
            // Sets the colour the TextView itself draws text with, separately from mTextPaint.
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_label_black));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_label_white));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (bLeftStyle) {
            drawLeftBg(canvas);
        } else {
            drawRightBg(canvas);
        }
        // The background is painted first so the text drawn by super lands on top of it.
        super.onDraw(canvas);
    }

    /**
     * 绘制消息框（右侧）
     * 逻辑顺时针
     */
    private void drawRightBg(Canvas canvas) {
        // Path runs from (radius,0) through rounded top-left, bottom-left and bottom-right
        // corners, each a quadratic curve with its control point at the true corner. It goes
        // straight up to (messageWidth,0), leaving the top-right corner square.
        int height = getMeasuredHeight();
        float radius = DpPxUtils.dip2px(16f);
        Point valuePoint = Point.createPoint(radius, 0f);
        Point valuePoint2 = Point.createPoint(0f, radius);
        Point valuePoint3 = Point.createPoint(0f, height - radius);
        Point valuePoint4 = Point.createPoint(radius, (float) height);
        Point valuePoint5 = Point.createPoint(messageWidth - radius, (float) height);
        Point valuePoint6 = Point.createPoint(messageWidth, height - radius);
        Point valuePoint7 = Point.createPoint(messageWidth, 0);

        Path path = new Path();

        //左斜切角
        path.moveTo(valuePoint.getxAxis(), valuePoint.getyAxis());
        path.quadTo(0, 0, valuePoint2.getxAxis(), valuePoint2.getyAxis());
        path.lineTo(valuePoint3.getxAxis(), valuePoint3.getyAxis());
        path.quadTo(0, height, valuePoint4.getxAxis(), valuePoint4.getyAxis());
        path.lineTo(valuePoint5.getxAxis(), valuePoint5.getyAxis());
        path.quadTo(messageWidth, height, valuePoint6.getxAxis(), valuePoint6.getyAxis());
        path.lineTo(valuePoint7.getxAxis(), valuePoint7.getyAxis());
        path.lineTo(valuePoint.getxAxis(), valuePoint.getyAxis()); // 最后一个点
        // Horizontal gradient across the bubble width from the first colour at the left to the
        // second at the right. MIRROR only matters outside that span.
        LinearGradient shader = new LinearGradient(0, 0, messageWidth, 0, Color.parseColor("#FFB519"), Color.parseColor("#FF7A01"), Shader.TileMode.MIRROR);
        bgPaint.setShader(shader);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * 绘制消息框（左侧）
     * 逻辑顺时针
     */
    private void drawLeftBg(Canvas canvas) {
        // Mirror of the right shape: the top-left corner (0,0) stays square and the other three
        // corners are rounded by 16dp.
        int height = getHeight();
        float radius = DpPxUtils.dip2px(16f);
        Point valuePoint = Point.createPoint(0, 0);
        Point valuePoint2 = Point.createPoint(0f, height - radius);
        Point valuePoint3 = Point.createPoint(radius, (float) height);
        Point valuePoint4 = Point.createPoint(messageWidth - radius, (float) height);
        Point valuePoint5 = Point.createPoint(messageWidth, height - radius);
        Point valuePoint6 = Point.createPoint(messageWidth, radius);
        Point valuePoint7 = Point.createPoint(messageWidth - radius, 0f);

        Path path = new Path();

        //左斜切角
        path.moveTo(valuePoint.getxAxis(), valuePoint.getyAxis());
        path.lineTo(valuePoint2.getxAxis(), valuePoint2.getyAxis());
        path.quadTo(0, height, valuePoint3.getxAxis(), valuePoint3.getyAxis());
        path.lineTo(valuePoint4.getxAxis(), valuePoint4.getyAxis());
        path.quadTo(messageWidth, height, valuePoint5.getxAxis(), valuePoint5.getyAxis());
        path.lineTo(valuePoint6.getxAxis(), valuePoint6.getyAxis());

        path.quadTo(messageWidth, 0, valuePoint7.getxAxis(), valuePoint7.getyAxis());
        path.lineTo(valuePoint.getxAxis(), valuePoint.getyAxis());

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white));
        canvas.drawPath(path, bgPaint);

        // The same path is stroked after the fill with a 1dp light gray line, so the border sits
        // on top of the white fill.
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dimen1dp));
        bgPaint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawPath(path, bgPaint);
    }

    /**
     * 获取文字，方便换行
     */
    private List<String> getWriteStringList() {
        List<String> list = new ArrayList<>();
        for (String text : textList) {
            if (text.equals("")) {
                list.add("");
                continue;
            }
            char[] chars = text.toCharArray();
            String string = "";
            // Adds characters one at a time and emits a piece once it is wider than
            // maxMessageTextWidth or the line ends. The overflowing character stays in that piece:
            // if "abc" is 90px and "abcd" 110px with a 100px limit, "abcd" is emitted. Empty lines
            // are kept as "".
            for (int i = 0; i < chars.length; i++) {
                string += chars[i];
                //换行
                if (ViewUtils.getTextWidth(mTextPaint, string) > maxMessageTextWidth || i == chars.length - 1) {
                    list.add(string);
                    string = "";
                }
            }
        }
        return list;
    }

    private void refresh() {
        // Recomputes textList and the widths with the current builder, then remeasures so the
        // onMeasure height rules apply.
        init();
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        int action = event.getAction();
        // MOVE events return super's result untouched.
        if (action != MotionEvent.ACTION_MOVE) {
            if (!(getText() instanceof Spannable)) {
                return ret;
            }

            Spannable buffer = (Spannable) getText();
            // Any action other than down or up, such as cancel, clears the highlight.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                if (hasSpan) {
                    buffer.removeSpan(backgroundColorSpan);
                    hasSpan = false;
                }
                return ret;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point into layout coordinates by removing the total padding and
            // adding the scroll offset.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A touch past the last character clamps off to the text length. If moving one text
            // size to the left gives the same offset, the touch lies beyond the text and no link
            // lookup is done.
            if (off >= getText().length()) {
                int offT = layout.getOffsetForHorizontal(line, x - getTextSize());
                if (off == offT) {
                    return ret;
                }
            }
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                ClickableSpan clickableSpan = link[0];
                int start = buffer.getSpanStart(clickableSpan);
                int end = buffer.getSpanEnd(clickableSpan);
                // A down event toggles the gray highlight over the link's range. A second down
                // while it is set removes it, and up always clears it.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (!hasSpan) {
                        buffer.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        hasSpan = true;
                    } else {
                        buffer.removeSpan(backgroundColorSpan);
                        hasSpan = false;
                    }
                } else {
                    if (hasSpan) {
                        buffer.removeSpan(backgroundColorSpan);
                        hasSpan = false;
                    }
                }
            }
            // Touches that miss every link report false whatever super returned, and touches on a
            // link report true.
            if (link.length == 0) {
                return false;
            }
            return true;
        }
        return ret;
    }

}
