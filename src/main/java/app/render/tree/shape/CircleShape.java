/*
 * Draws a circle at a center point with a radius using its gradient paint; the paint's style
 * decides fill or stroke.
 */
package app.render.tree.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.scene.style.GradientPaint;

public class CircleShape extends Shape {
    public PointF center;
    public float radius;

    public CircleShape(GradientPaint paint, PointF center, float radius) {
        super(paint);
        this.center = center;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

}
