/*
 * Draws an axis-aligned rectangle from its top-left and bottom-right corners with its gradient
 * paint.
 */
package app.render.tree.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.scene.style.GradientPaint;

public class RectShape extends Shape {
    public PointF topLeft;
    public PointF bottomRight;

    public RectShape(GradientPaint paint, PointF topLeft, PointF bottomRight) {
        super(paint);
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public void draw(Canvas canvas) {
        // The corners are read at each draw, so changing the points moves the rectangle.
        canvas.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, paint);
    }

}
