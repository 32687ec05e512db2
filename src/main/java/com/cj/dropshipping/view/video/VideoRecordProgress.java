/*
 * Draws a round record button: a filled white inner circle, a gray outer ring, and a
 * progress-colored arc on that ring. The arc starts at the top and goes clockwise, and its sweep
 * in degrees is progressCircleValue. start() animates that sweep from 0 to 362 over a given number
 * of milliseconds, 30 s by default, and redraws only while the bStart flag is set. stop() and
 * reset() change only fields and leave the animator running, while detaching from the window
 * cancels it.
 */
package com.cj.dropshipping.view.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;

public class VideoRecordProgress extends View {

    /**
     * Blocks a second start() while a run is active and gates redraws from the animator.
     */
    private boolean bStart;
    private int startTime = 30 * 1000;
    private Paint mPaint;
    private int innerCircleRadius;
    private int outCircleRadius;
    private int innerCircleColor;
    private int outCircleColor;
    private int progressColor;
    // 一个圆形的进度
    private int progressCircleValue = 0;
    ValueAnimator animator;

    public VideoRecordProgress(Context context) {
        super(context);
        initView();
    }

    public VideoRecordProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoRecordProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The dimensions are diameters, so halving gives radii of 27dp and 37dp.
        innerCircleRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen54dp) / 2;
        outCircleRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen74dp) / 2;
        innerCircleColor = 0xFFFFFFFF;
        outCircleColor = Color.parseColor("#DBDBDB");
        progressColor = ContextCompat.getColor(getContext(), R.color.text_label_orange);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画内圆
        mPaint.setStyle(Paint.Style.FILL);
        // 设置颜色
        mPaint.setColor(innerCircleColor);
        // 设置圆心坐标（x，y），设置半径，设置画笔
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerCircleRadius, mPaint);

        // 画空心圆
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen6dp));
        // The shared paint is switched back to FILL at the start of every draw, since it is left
        // in STROKE for the ring and arc. A 6dp stroke is centered on outCircleRadius, so it
        // spreads 3dp either side of it.
        mPaint.setStyle(Paint.Style.STROKE);
        // 设置颜色
        mPaint.setColor(outCircleColor);
        // 设置圆心坐标（x，y），设置半径，设置画笔
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, outCircleRadius, mPaint);

        mPaint.setColor(progressColor);
        // The bounds are the outer circle's square, so the arc is drawn over the gray ring.
        RectF oval = new RectF(getWidth() / 2 - outCircleRadius, getHeight() / 2 - outCircleRadius, getWidth() / 2 + outCircleRadius, getHeight() / 2 + outCircleRadius);
        // -90 starts at twelve o'clock, and a positive sweep goes clockwise: a value of 90 fills
        // the top-right quarter.
        canvas.drawArc(oval, -90, progressCircleValue, false, mPaint);
    }


    public void start() {
        start(30 * 1000);
    }

    /**
     * Ignored while a run is active. Otherwise it restarts from 0, cancelling any animator still
     * running, for example after stop().
     */
    public void start(int startTime) {

        if (bStart) {
            return;
        }

        bStart = true;
        this.startTime = startTime;
        progressCircleValue = 0;

        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }

        animator = ValueAnimator.ofInt(0, 362).setDuration(startTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressCircleValue = (int) animation.getAnimatedValue();
                // After stop() or reset() the value keeps changing but is no longer drawn, so the
                // arc freezes. Reaching the end value clears the flag.
                if (bStart) {
                    invalidate();
                }
                if (progressCircleValue == 362) {
                    bStart = false;
                }
            }
        });
        animator.start();
    }

    public void stop() {
        bStart = false;
    }

    /**
     * Does not invalidate, so the old arc stays on screen until the next redraw, and a
     * still-running animator keeps overwriting the value.
     */
    public void reset() {
        bStart = false;
        progressCircleValue = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Takes a sweep in degrees and redraws at once; a running animation overwrites it on its next
     * update.
     */
    public void setProgressCircleValue(int progressCircleValue) {
        this.progressCircleValue = progressCircleValue;
        invalidate();
    }
}
