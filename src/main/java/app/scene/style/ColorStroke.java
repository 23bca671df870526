/*
 * Color-only style node that adds one color to the paint it inherits; it draws nothing itself, so
 * createContent returns null.
 */
package app.scene.style;

import android.graphics.Color;

import app.render.tree.Node;
import app.render.tree.shape.Shape;

public class ColorStroke extends BaseStroke {

    public int color;

    @Override
    public void applyPaint(GradientPaint inheritedPaint) {
        if (inheritedPaint != null) {
            // Colors build up along the chain. After the first color the paint is a solid of that
            // color. From the second color on, gradientEnabled turns on, and the gradient strokes
            // read colors 0 and 1.
            inheritedPaint.colors.add(color);
            if (inheritedPaint.colors.isEmpty()) {
                inheritedPaint.setColor(Color.WHITE);
            } else if (inheritedPaint.colors.size() == 1) {
                inheritedPaint.setColor(inheritedPaint.colors.get(0));
            } else {
                inheritedPaint.gradientEnabled = true;
            }
        }
    }

    public ColorStroke(Node host, int color) {
        super(host);
        this.color = color;
    }

    @Override
    public Shape createContent() {
        return null;
    }

    @Override
    public void updateAnimation() { }
}
