/*
 * Draws one filled triangle whose apex sits at a chosen horizontal distance from the view's right
 * or left edge. The apex points up or down. The color comes from the XML color attribute and falls
 * back to white; the base width comes from a dimension resource. Each setter stores the distance,
 * and optionally the direction, then requests layout and a redraw. onDraw rebuilds the triangle
 * path on every pass.
 */
package com.cj.dropshipping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cj.dropshipping.R;

public class SourcingAddBelowView extends View {

    private int marginRightLength = 0;
    private int marginLeftLength = 0;
    private Paint mPaint;
    /**
     * When true, the apex touches the top edge and the base lies on the bottom edge; when false,
     * the two are swapped.
     */
    private boolean bTop = true; //default: true;
    private int color = Color.WHITE;//default: white
    private float triangleWidth;//三角形底部的宽

    public SourcingAddBelowView(Context context) {
        super(context);
        color = Color.WHITE;
        initView();
    }

    public SourcingAddBelowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        color = Color.WHITE;//setting default color

        initAttrs(context, attrs);
        initView();
    }

    public SourcingAddBelowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initView();
    }

    /**
     * The color field keeps its white default when attrs is null; the TypedArray is recycled once
     * the color has been read.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SourcingAddBelowView);
            color = attributes.getColor(R.styleable.SourcingAddBelowView_color, Color.WHITE);
            attributes.recycle();
        }
    }

    /**
     * The paint copies color only here, so initAttrs must run before this call, as the
     * constructors arrange.
     */
    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen1dp));
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(color);
        triangleWidth = getContext().getResources().getDimension(R.dimen.dimen14dp);
    }

    public float getTriangleWidth() {
        return triangleWidth;
    }

    /**
     * 参考屏幕右侧的长度
     *
     * @param marginRightLength
     */
    public void setMarginRightLength(int marginRightLength) {
        this.marginRightLength = marginRightLength;
        requestLayout();
        invalidate();
    }

    /**
     * 参考屏幕左侧的长度
     *
     * @param marginLeftLength
     */
    public void setMarginLeftLength(int marginLeftLength) {
        this.marginLeftLength = marginLeftLength;
        requestLayout();
        invalidate();
    }

    /**
     * Besides the distance, this sets the pointing direction used by onDraw.
     */
    public void setMarginRightLength(int marginRightLength, boolean bTop) {
        this.marginRightLength = marginRightLength;
        this.bTop = bTop;
        requestLayout();
        invalidate();
    }

    public void setMarginLeftLength(int marginLeftLength, boolean bTop) {
        this.marginLeftLength = marginLeftLength;
        this.bTop = bTop;
        requestLayout();
        invalidate();
    }

    public int getMarginRightLength() {
        return marginRightLength;
    }

    public int getMarginLeftLength() {
        return marginLeftLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If both distances are zero, the view has no anchor and draws nothing, so zero cannot
        // place the apex exactly at an edge.
        if (marginRightLength == 0 && marginLeftLength == 0) return;
        if (mPaint == null) {
            initView();
        }
        // 绘制三角形，bTop 为 true 时尖端朝上
        Path path = new Path();

        // The right distance takes precedence when both are set. Example: width 300,
        // marginRightLength 50, triangleWidth 28, bTop true gives an apex at (250,0) and a base
        // from (236,h) to (264,h).
        if (marginRightLength != 0) {
            path.moveTo(getWidth() - marginRightLength, bTop ? 0 : getHeight());
            path.lineTo(getWidth() - marginRightLength - triangleWidth / 2, bTop ? getHeight() : 0);
            path.lineTo(getWidth() - marginRightLength + triangleWidth / 2, bTop ? getHeight() : 0);
        } else if (marginLeftLength != 0) {
            path.moveTo(marginLeftLength, bTop ? 0 : getHeight());
            path.lineTo(marginLeftLength - triangleWidth / 2, bTop ? getHeight() : 0);
            path.lineTo(marginLeftLength + triangleWidth / 2, bTop ? getHeight() : 0);
        }

        // Closing the path adds the base-to-apex edge that completes the triangle.
        path.close();

        canvas.drawPath(path, mPaint);
    }
}
