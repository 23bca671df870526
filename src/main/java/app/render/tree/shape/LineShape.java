/*
 * Draws a straight segment from start to end with its gradient paint.
 */
package app.render.tree.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.scene.style.GradientPaint;

public class LineShape extends Shape {
    public PointF start;
    public PointF end;

    public LineShape(GradientPaint paint, PointF start, PointF end) {
        super(paint);
        this.start = start;
        this.end = end;
    }

    @Override
    public void draw(Canvas canvas) {
        // The points are read at each draw, so moving them moves the line.
        canvas.drawLine(start.x, start.y,
                end.x, end.y,
                paint);
    }

}
