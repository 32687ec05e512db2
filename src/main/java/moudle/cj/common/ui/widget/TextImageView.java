/*
 * Draws a circular badge: a disc in a fixed fill colour, a ring in a resource colour, then a
 * centred label. Each constructor runs initView, whose setDefault call replaces the ring and text
 * field initializers with resource values before the paints are built. A missing textSize
 * attribute leaves -1, which onDraw replaces with a size derived from the width.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import moudle.cj.common.R;

public class TextImageView extends View {
    private int circleWidth = 4;
    private int circleColor = Color.GRAY;
    private int textColor = Color.RED;
    /**
     * Stays 20 with the code-only constructor, which passes null attrs; from XML it becomes the
     * attribute's pixel dimension, or -1 when the attribute is absent.
     */
    private float textSize = 20;
    private String stringLabel = "";

    private Paint circlePaint;
    private TextPaint textPaint;

    public TextImageView(Context context) {
        super(context);
        initView(null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextImageView);
            textSize = a.getDimension(R.styleable.TextImageView_textSize, -1);
            a.recycle();
        }

        setDefault();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(circleWidth);

        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void setDefault() {
        circleColor = getResources().getColor(R.color.text_label_orange30);
        circleWidth = getResources().getDimensionPixelOffset(R.dimen.dimen1dp);
        textColor = getResources().getColor(R.color.text_label_orange);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a measured width of 100 px gives a text size of 60. Afterwards the value is no
        // longer -1, so later width changes do not rescale the text.
        if (-1 == textSize) {
            textSize = getMeasuredWidth() * 0.6F;
            textPaint.setTextSize(textSize);
        }

        circlePaint.setColor(Color.parseColor("#FFF1E5"));
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getRadius(), circlePaint);
        if (circleWidth > 0) {
            circlePaint.setColor(circleColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(circleWidth);
        }
        // Inset by half the stroke because a stroke is centred on its path: radius 50 and width 2
        // put the path at 49, so the ring covers 48 to 50 and stays inside the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getRadius() - circleWidth / 2, circlePaint);

        // Baseline is the centre minus (top + bottom) / 2 of the font metrics; with top -20 and
        // bottom 5 that is -15 / 2 = -7, so the baseline sits 7 px below the centre.
        canvas.drawText(stringLabel, getWidth() / 2, getHeight() / 2 - (textPaint.getFontMetricsInt().bottom + textPaint.getFontMetricsInt().top) / 2, textPaint);
    }

    /**
     * Half the shorter side, so the circle fits both dimensions: 120 x 80 gives 40.
     */
    private int getRadius() {
        int shortLength = getWidth();
        if (shortLength > getHeight()) {
            shortLength = getHeight();
        }

        return shortLength / 2;
    }

    /**
     * initView(null) keeps the current textSize, including one already derived in onDraw.
     */
    public void setStringLabel(String stringLabel) {
        this.stringLabel = stringLabel;
        initView(null);
        invalidate();
    }
}
