/*
 * Heart-shaped favourite button drawn in one of four states: a gray heart, a red heart, a red
 * heart growing with two rings of yellow dots moving outward, or a red heart shrinking over a gray
 * one. setStatus is the entry point. It stores the state, requests a redraw, and starts or pauses
 * two AnimatorSets whose listeners write scaleSize, pointDistance, pointDeepRadius and dieScale,
 * which onDraw reads. The heart bitmaps are decoded on first use in onMeasure, onDraw or
 * startCollect. The view always measures itself to the red heart plus padding. The animators
 * repeat forever until the status changes or the view is detached.
 */
package com.cj.videoplayer.view.collect;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.view.Point;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;

/**
 * 收藏心形与圆点动画
 */
public class CollectAnimalView extends View {
    private Paint mPaint;
    /**
     * Read by onDraw and changed only through setStatus; a value outside the four constants draws
     * nothing.
     */
    private int status = STATUS_UN_COLLECT;
    //未收藏
    public static final int STATUS_UN_COLLECT = 0;
    //喜爱正在增长（收藏中）
    public static final int STATUS_COLLECTING = 1;
    //已喜爱
    public static final int STATUS_COLLECTED = 2;
    //不喜爱正在死亡（取消收藏中）
    public static final int STATUS_UN_COLLECTING = 3;


    /**
     * Decoded on first need and kept for the life of the view.
     */
    private Bitmap redHeartBitmap;
    private Bitmap grayHeartBitmap;

    //位图缩放大小
    private float scaleSize = 1f;
    //小圆点的外环
    private List<Point> pointList = new ArrayList<>();
    //深色圆点的外环
    private List<Point> pointDeepList = new ArrayList<>();
    //外环半径
    private int pointDistance = 0;
    //浅色小圆点半径
    private int pointLightRadius = 0;
    //深色小圆点半径
    private int pointDeepRadius = 0;
    //浅，深份圆点数量
    private int circleAmount = 7;
    //收藏动画时长（圆点闪烁 & 心变大 ）
    private int collectDuration = 700;
    /**
     * Built on the first startCollect and reused after that; setStatus pauses it whenever the
     * state leaves STATUS_COLLECTING.
     */
    private AnimatorSet collectAnimatorSet;
    //取消收藏动画时长（心变小）
    private int dieCollectDuration = 500;
    private AnimatorSet dieCollectAnimatorSet;
    private int colorYellowLight;
    private int colorYellowDeep;
    /**
     * Scale of the red heart while uncollecting: 1 draws it at full size, 0 draws nothing.
     */
    private float dieScale = 1;

    public CollectAnimalView(Context context) {
        super(context);
        init();
    }

    public CollectAnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectAnimalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CollectAnimalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        colorYellowLight = ContextCompat.getColor(getContext(), R.color.text_label_orange23);
        colorYellowDeep = ContextCompat.getColor(getContext(), R.color.text_label_orange24);
        pointLightRadius = DpPxUtils.dip2px(getContext(), 4);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Decoded lazily here, as in onDraw and startCollect.
        if (redHeartBitmap == null) {
            redHeartBitmap = BitmapFactory.decodeResource(getResources(), com.cj.videoplayer.R.mipmap.btn_tab_video_play_heart_selected);
        }
        // The size ignores the measure specs; e.g. a 60×54 px bitmap with 8 px padding on each
        // side measures 76×70.
        setMeasuredDimension(redHeartBitmap.getWidth() + getPaddingLeft() + getPaddingRight(), redHeartBitmap.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (redHeartBitmap == null) {
            redHeartBitmap = BitmapFactory.decodeResource(getResources(), com.cj.videoplayer.R.mipmap.btn_tab_video_play_heart_selected);
        }
        if (grayHeartBitmap == null) {
            grayHeartBitmap = BitmapFactory.decodeResource(getResources(), com.cj.videoplayer.R.mipmap.btn_tab_video_play_heart_normal);
        }

        // Only logs; drawing continues with negative offsets, so the heart is clipped.
        if (getWidth() < redHeartBitmap.getWidth() || getHeight() < redHeartBitmap.getHeight()) {
            MineLogUtils.e("CollectAnimalView", "绘制的长宽太小");
        }

        // Offsets that centre the unscaled red heart bitmap in the view.
        int startLeft = (getWidth() - redHeartBitmap.getWidth()) / 2;
        int startTop = (getHeight() - redHeartBitmap.getHeight()) / 2;
        switch (status) {
            case STATUS_UN_COLLECT:
                canvas.drawBitmap(grayHeartBitmap, startLeft, startTop, mPaint);
                break;
            case STATUS_COLLECTING:
                drawGrowing(canvas);
                break;
            case STATUS_COLLECTED:
                canvas.drawBitmap(redHeartBitmap, startLeft, startTop, mPaint);
                break;
            case STATUS_UN_COLLECTING:
                dieCollect(canvas);
                break;

        }

    }

    /**
     * Draws the full gray heart first, then the red heart scaled by dieScale on top, so as
     * dieScale falls from 1 to 0 the red shrinks and uncovers the gray.
     */
    private void dieCollect(Canvas canvas) {
        //底层灰色心
        int startLeft = (getWidth() - grayHeartBitmap.getWidth()) / 2;
        int startTop = (getHeight() - grayHeartBitmap.getHeight()) / 2;
        canvas.drawBitmap(grayHeartBitmap, startLeft, startTop, mPaint);
        //消失的变化心, 抽象一下专门看就是把dieScale变成0的红
        int dieLeft = (int) ((getWidth() - redHeartBitmap.getWidth() * dieScale) / 2);
        int dieTop = (int) ((getHeight() - redHeartBitmap.getHeight() * dieScale) / 2);
        Matrix matrixDie = new Matrix();
        matrixDie.setScale(dieScale, dieScale);
        // The scale is applied about the origin first and the translation after; the other order
        // would also scale the offset.
        matrixDie.postTranslate(dieLeft, dieTop);
        canvas.drawBitmap(redHeartBitmap, matrixDie, mPaint);

    }

    /**
     * Draws the heart at scaleSize, then rebuilds both dot rings on every frame from scaleSize and
     * pointDistance.
     */
    private void drawGrowing(Canvas canvas) {

        //正在扩大的心
        int startLeft = (int) ((getWidth() - redHeartBitmap.getWidth() * scaleSize) / 2);
        int startTop = (int) ((getHeight() - redHeartBitmap.getHeight() * scaleSize) / 2);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleSize, scaleSize);
        matrix.postTranslate(startLeft, startTop);
        canvas.drawBitmap(redHeartBitmap, matrix, mPaint);


        //点列表初始化
        pointList = new ArrayList<>();
        pointDeepList = new ArrayList<>();
        //点间隔度数
        int angleInterval = 360 / circleAmount;
        for (int i = 0; i < circleAmount; i++) {
            //计算点列表，与正在扩大的心同时增加动画
            Point point = new Point();
            float angle = angleInterval * i;
            // Angles run clockwise from the top (sin gives x; cos is subtracted from the centre
            // for y), and the scaleSize × 20 term turns the ring as the heart grows: 6 degrees at
            // scale 0.3, 20 at 1.0.
            point.setxAxis((int) (Math.sin((scaleSize * 20 + angle) * Math.PI / 180) * pointDistance) + getWidth() / 2);
            point.setyAxis(getHeight() / 2 - (int) (Math.cos((scaleSize * 20 + angle) * Math.PI / 180) * pointDistance));
            pointList.add(point);

            //深色点也计算点列表，与正在扩大的心同时增加动画
            //加点错开的数值，错开大点
            Point pointDeep = new Point();
            // Each deep dot trails its light dot by 15 degrees and sits 1.1 times as far out.
            pointDeep.setxAxis((int) (Math.sin((scaleSize * 20 + angle - 15) * Math.PI / 180) * pointDistance * 1.1) + getWidth() / 2);
            pointDeep.setyAxis(getHeight() / 2 - (int) (Math.cos((angle + scaleSize * 20 - 15) * Math.PI / 180) * pointDistance * 1.1));
            pointDeepList.add(pointDeep);
        }
        //绘制浅色点的点
        mPaint.setColor(colorYellowLight);
        for (Point point : pointList) {
            // Light dots shrink as the heart grows, with a floor of 0.2: at scaleSize 0.3 the
            // radius is 0.7 × 4 dp; at 0.9 the factor 0.1 is raised to 0.2.
            float pointLightScale = 1 - scaleSize;
            pointLightScale = pointLightScale < 0.2 ? 0.2f : pointLightScale;
            canvas.drawCircle(point.getxAxis(), point.getyAxis(), pointLightRadius * pointLightScale, mPaint);
        }

        //绘制深色点的点
        mPaint.setColor(colorYellowDeep);
        for (Point point : pointDeepList) {
            // pointDeepRadius comes from the third collect animator and reaches 0 late in each
            // cycle, which hides the deep dots.
            canvas.drawCircle(point.getxAxis(), point.getyAxis(), pointDeepRadius, mPaint);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both sets, so their infinite animators stop posting redraws once the view is
        // gone.
        if (collectAnimatorSet != null) {
            collectAnimatorSet.cancel();
        }
        if (dieCollectAnimatorSet != null) {
            dieCollectAnimatorSet.cancel();
        }
    }

    /**
     * The first call builds three infinitely repeating animators and plays them together; later
     * calls only restart the set. Only the scale animator posts a redraw; the other two update
     * fields that this redraw reads.
     */
    private void startCollect() {
        if (collectAnimatorSet == null) {
            collectAnimatorSet = new AnimatorSet();
            ValueAnimator animator1 = ValueAnimator.ofFloat(0.3f, 0.7f, 1.0f);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.setInterpolator(new AccelerateInterpolator());
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    scaleSize = (float) animator.getAnimatedValue();
                    postInvalidate();
                }
            });

            if (redHeartBitmap == null) {
                redHeartBitmap = BitmapFactory.decodeResource(getResources(), com.cj.videoplayer.R.mipmap.btn_tab_video_play_heart_selected);
            }
            int distance = DpPxUtils.dip2px(getContext(), 70);
            // The ring radius goes from half the heart's width out to 70 dp, passing half of 70 dp
            // on the way.
            ValueAnimator animator2 = ValueAnimator.ofInt(redHeartBitmap.getWidth() / 2, distance / 2, distance);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setInterpolator(new AccelerateInterpolator());
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    pointDistance = (int) animator.getAnimatedValue();
                }
            });
            float maxCircleRadius = DpPxUtils.dip2px(getContext(), 3);
            // The deep dot radius rises from 0.8 to 1.2 times 3 dp, holds at 3 dp, then drops to 0
            // for the last part of the cycle.
            ValueAnimator animator3 = ValueAnimator.ofFloat(maxCircleRadius * 0.8f, maxCircleRadius * 0.9f, maxCircleRadius, maxCircleRadius * 1.1f, maxCircleRadius * 1.2f, maxCircleRadius, maxCircleRadius, maxCircleRadius, 0f, 0f);
            animator3.setRepeatCount(ValueAnimator.INFINITE);
            animator3.setInterpolator(new AccelerateInterpolator());
            animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float radius = (float) animator.getAnimatedValue();
                    pointDeepRadius = (int) radius;
                }
            });

            collectAnimatorSet.play(animator1).with(animator2).with(animator3);
            // Setting the duration on the set applies it to every child, so all three share one
            // 700 ms cycle.
            collectAnimatorSet.setDuration(collectDuration);
            collectAnimatorSet.start();
        } else {
            collectAnimatorSet.start();
        }
    }

    private void stopCollect() {
        if (collectAnimatorSet != null) {
            // Pausing leaves scaleSize and the dot values where they stopped.
            collectAnimatorSet.pause();
        }
    }

    private void startDieCollect() {
        if (dieCollectAnimatorSet == null) {
            dieCollectAnimatorSet = new AnimatorSet();
            // The heart scale goes 1 → 0.7 → 0.3 → 0 over 500 ms and repeats until the status
            // changes.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.7f, 0.3f, 0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    dieScale = (float) animator.getAnimatedValue();

                    postInvalidate();
                }
            });
            dieCollectAnimatorSet.setDuration(dieCollectDuration);
            dieCollectAnimatorSet.play(animator);
            dieCollectAnimatorSet.start();
        } else {
            dieCollectAnimatorSet.start();
        }

    }

    private void stopDieCollect() {
        if (dieCollectAnimatorSet != null) {
            dieCollectAnimatorSet.pause();
        }
    }

    /**
     * Each call pauses whichever animation does not match the new state, so at most one set runs
     * at a time; the redraw is posted before the animators change.
     */
    public void setStatus(int status) {
        this.status = status;
        postInvalidate();
        if (status == STATUS_COLLECTING) {
            startCollect();
        } else {
            stopCollect();
        }
        if (status == STATUS_UN_COLLECTING) {
            startDieCollect();
        } else {
            stopDieCollect();
        }
    }
}
