/*
 * Draws an unfilled arc of the circle given by center and radius, with angles in degrees as
 * Canvas.drawArc takes them.
 */
package app.render.tree.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import app.scene.style.GradientPaint;

public class ArcShape extends Shape {
    public PointF center;
    public float radius;
    public float startAngle;
    public float sweepAngle;

    public ArcShape(GradientPaint paint, PointF center, float radius, float startAngle, float sweepAngle) {
        super(paint);
        this.center = center;
        this.radius = radius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: center (50,50) and radius 20 give the bounding oval 30,30 to 70,70.
        RectF oval = new RectF(center.x - radius, center.y - radius,
                center.x + radius, center.y + radius);
        // false keeps the arc from joining its ends to the center.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }
}
