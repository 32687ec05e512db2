/*
 * Draws a filled upward triangle with its apex on the top edge and its base on the bottom edge,
 * placed horizontally by a right or left margin. The setters store a margin (and optionally a
 * color resource) and request layout and redraw. onDraw then builds the path from the current
 * width and height, creating the paint on first use if the constructor did not.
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
public class SourcingAddBelowView extends View {
    private float triangleWidth;//三角形的那条宽度
    private Paint mPaint;
    private int marginRightLength = 0;
    private int marginLeftLength = 0;
    /**
     * Holds a color resource id, not a color value; initView reads it, so a color set before the
     * paint exists still takes effect.
     */
    private int color_2 = R.color.bg_color_black;

    public SourcingAddBelowView(Context context) {
        super(context);
        initView();
    }

    // 画笔在 onDraw 中延迟初始化
    public SourcingAddBelowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SourcingAddBelowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen1dp));
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(color_2));
        // Full base width in pixels; half of it lies on each side of the apex.
        triangleWidth = getContext().getResources().getDimension(R.dimen.dimen14dp);
    }

    /**
     * The paint is recolored only if it already exists; otherwise the stored id is applied when
     * initView runs.
     */
    public void setMarginRightLength(int marginRightLength, int color_2) {
        this.marginRightLength = marginRightLength;
        this.color_2 = color_2;
        if (mPaint != null) {
            mPaint.setColor(getResources().getColor(color_2));
        }
        requestLayout();
        invalidate();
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
        // With both margins zero nothing is drawn, and the paint is not created yet.
        if(marginRightLength == 0 && marginLeftLength == 0){
            return;
        }
        if (mPaint == null) {
            initView();
        }
        Path path = new Path();
        // A nonzero right margin wins over the left one. Example: width 300, marginRight 40,
        // triangleWidth 42 gives apex (260, 0) and base from x 239 to 281.
        if(marginRightLength != 0) {
            path.moveTo(getWidth() - marginRightLength, 0);// 此点为多边形的起点
            path.lineTo(getWidth() - marginRightLength - (triangleWidth/2), getHeight());
            path.lineTo(getWidth() - marginRightLength + (triangleWidth/2), getHeight());
        }else if(marginLeftLength != 0){
            path.moveTo(marginLeftLength, 0);
            path.lineTo(marginLeftLength - (triangleWidth/2), getHeight());
            path.lineTo(marginLeftLength + (triangleWidth/2), getHeight());
        }
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);
    }
}
