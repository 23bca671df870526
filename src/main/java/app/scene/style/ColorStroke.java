package app.scene.style;

import android.graphics.Color;

import app.render.tree.Node;
import app.render.tree.shape.Shape;

public class ColorStroke extends BaseStroke {

    public int color;

    @Override
    public void applyPaint(GradientPaint bkpPaint) {
        // A null paint is ignored.
        if (bkpPaint != null) {
            // Each ColorStroke appends one color. The first sets a plain color. From the second
            // on, the paint switches to a gradient and setColor is no longer called.
            bkpPaint.colors.add(color);
            if (bkpPaint.colors.isEmpty()) {
                bkpPaint.setColor(Color.WHITE);
            } else if (bkpPaint.colors.size() == 1) {
                bkpPaint.setColor(bkpPaint.colors.get(0));
            } else {
                bkpPaint.gradientEnabled = true;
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
