/*
 * A mutable pair of whole-pixel x and y values, built from float coordinates by createPoint.
 */
package moudle.cj.common.custom.view;

/**
 * A point in view coordinates (px).
 */
public class Point {
    private int xAxis;
    private int yAxis;

    public static Point createPoint(float x, float y) {
        Point point = new Point();
        // The cast truncates toward zero: 12.9 gives 12 and -0.7 gives 0.
        point.xAxis = (int) x;
        point.yAxis = (int) y;
        return point;
    }

    public int getxAxis() {
        return xAxis;
    }

    public void setxAxis(int xAxis) {
        this.xAxis = xAxis;
    }

    public int getyAxis() {
        return yAxis;
    }

    public void setyAxis(int yAxis) {
        this.yAxis = yAxis;
    }
}
