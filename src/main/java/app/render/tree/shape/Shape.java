/*
 * Base for the shapes: each holds a gradient paint and draws itself onto a given canvas.
 */
package app.render.tree.shape;

import android.graphics.Canvas;

import app.scene.style.GradientPaint;

public abstract class Shape {
    public GradientPaint paint;

    public Shape(GradientPaint paint) {
        this.paint = paint;
    }

    public abstract void draw(Canvas canvas);
}
