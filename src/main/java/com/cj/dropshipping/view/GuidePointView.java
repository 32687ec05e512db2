/*
 * Draws a horizontal row of filled circles as a position indicator, with the selected index in the
 * theme colour and the rest in the unselected colour. Circle centres are rebuilt by initPoints on
 * every layout and by refresh after each setter call. refresh also rereads the colours and radius.
 * onDraw logs an error and draws nothing when the point list does not match the current count.
 */
package com.cj.dropshipping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.Point;
import moudle.cj.common.utils.LogHelper;

public class GuidePointView extends View {

    private Paint mPaint;
    private int pointRadius;//小球半径
    private int colorNow;//当前选中的图标
    private int colorPass;//未选中的图标
    private int totPoint = 3;
    private int nowPoint = 0;
    private List<Point> points;

    public GuidePointView(Context context) {
        super(context);
        initView();
    }

    public GuidePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        colorNow = ContextCompat.getColor(getContext(), R.color.colorTheme);
        colorPass = ContextCompat.getColor(getContext(), R.color.color_guide_un_select);

        // The radius is reset to 3dp here so that refresh undoes any earlier shrink before
        // initPoints checks it again.
        pointRadius = getResources().getDimensionPixelOffset(R.dimen.dimen3dp);
        mPaint = new Paint();
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen1dp));
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initPoints();
    }


    private void initPoints() {
        points = new ArrayList<>();//先初始化数据点集合

        // Shrinks the radius to half the height when a circle would not fit vertically; a height
        // of zero, as before the first layout, leaves it unchanged.
        if (pointRadius * 2 > getHeight() && getHeight() != 0) {
            pointRadius = getHeight() / 2;
        }
        // Centres are one diameter plus a 3dp gap apart; with a 6px radius and a 6px gap the
        // interval is 18, giving centres at x = 6, 24 and 42, all at half the height.
        int interval = getResources().getDimensionPixelOffset(R.dimen.dimen3dp) + pointRadius * 2;//小点的中心间距

        for(int x = 0; x < totPoint; x++){
            Point point = Point.createPoint(x * interval + pointRadius, getHeight()/2);
            points.add(point);
        }
    }

    private int getPaintColor(int x){
        if(nowPoint == x){
            return colorNow;
        } else {
            return colorPass;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero, or a point list built for a different count, draws nothing.
        if(totPoint != points.size() || totPoint == 0){
            LogHelper.e("GuidePointView , 初始化异常！");
            return;
        }

        for(int x = 0; x < totPoint; x++){
            mPaint.setColor(getPaintColor(x));
            canvas.drawCircle(points.get(x).getxAxis(), points.get(x).getyAxis(), pointRadius, mPaint);
        }

    }


    public void setTotPoint(int totPoint){
        this.totPoint = totPoint;
        refresh();

    }

    public void setNowPoint(int nowPoint){
        // Values above totPoint are capped at totPoint, which is not a circle index (0 to
        // totPoint-1), so no circle is highlighted; negative values are stored as given.
        if(nowPoint > totPoint){
            this.nowPoint = totPoint;
        } else{
            this.nowPoint = nowPoint;
        }
        refresh();
    }

    public void refresh(){
        initView();
        initPoints();
        invalidate();
    }

    public int getPointRadius(){
        return this.pointRadius;
    }



}
