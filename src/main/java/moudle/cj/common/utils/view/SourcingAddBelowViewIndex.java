/*
 * Draws a filled upward triangle with its apex on the top edge and its base on the bottom edge,
 * positioned by a right or left margin. Its color is fixed by a resource and no setter changes it.
 * Setting a margin requests layout and redraw, and onDraw builds the path from the current size,
 * creating the paint lazily when needed.
 */
package moudle.cj.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import moudle.cj.common.R;

/**
 * @describe 添加在控件的下面的三角形的View.
 */
public class SourcingAddBelowViewIndex extends View {
    private float triangleWidth;//三角形的那条宽度
    private Paint mPaint;
    private int marginRightLength = 0;
    private int marginLeftLength = 0;

    public SourcingAddBelowViewIndex(Context context) {
        super(context);
        initView();
    }

    // 画笔在 onDraw 中延迟初始化
    public SourcingAddBelowViewIndex(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SourcingAddBelowViewIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen1dp));
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.bg_color_black_index));
        // Base width in pixels, split evenly on both sides of the apex.
        triangleWidth = getContext().getResources().getDimension(R.dimen.dimen14dp);
    }

    public void setMarginRightLength(int marginRightLength) {
        this.marginRightLength = marginRightLength;
        requestLayout();
        invalidate();
    }

    public void setMarginLeftLength(int marginLeftLength) {
        this.marginLeftLength = marginLeftLength;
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
        // Zero on both margins means no triangle, so the paint is not created.
        if(marginRightLength == 0 && marginLeftLength == 0){
            return;
        }
        if (mPaint == null) {
            initView();
        }
        Path path = new Path();
        // The right margin takes precedence; the left one is used only when the right is zero.
        if(marginRightLength != 0) {
            path.moveTo(getWidth() - marginRightLength, 0);// 此点为多边形的起点
            path.lineTo(getWidth() - marginRightLength - (triangleWidth/2), getHeight());
            path.lineTo(getWidth() - marginRightLength + (triangleWidth/2), getHeight());
        }else if(marginLeftLength != 0){
            // Example: marginLeft 20, triangleWidth 42 gives apex (20, 0) and base from x -1 to
            // 41, so a margin below half the base width puts part of the base at negative x.
            path.moveTo(marginLeftLength, 0);
            path.lineTo(marginLeftLength - (triangleWidth/2), getHeight());
            path.lineTo(marginLeftLength + (triangleWidth/2), getHeight());
        }
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);
    }
}
