package app.scene.style;

import android.graphics.DashPathEffect;

import app.render.tree.Node;
import app.render.tree.shape.Shape;

/** 虚线效果 */
public class DashStroke extends BaseStroke {

    public float dashLength;

    @Override
    public void applyPaint(GradientPaint inheritedPaint) {
        if (inheritedPaint != null) {
            inheritedPaint.dashIntervals.add(dashLength);
            // A DashPathEffect needs an even count of at least two intervals, alternating on and
            // off. For example, 10 then 5 gives [10, 5]. An odd count, such as a lone first length,
            // is only stored.
            if (inheritedPaint.dashIntervals.size() % 2 == 0) {
                float[] intervals = new float[inheritedPaint.dashIntervals.size()];
                int pos = 0;
                for (float f : inheritedPaint.dashIntervals) {
                    intervals[pos++] = f;
                }
                DashPathEffect effect = new DashPathEffect(intervals, 0);
                inheritedPaint.setPathEffect(effect);
            }
        }
    }

    public DashStroke(Node host, float dashLength) {
        super(host);
        this.dashLength = dashLength;
    }

    @Override
    public Shape createContent() {
        return null;
    }

    @Override
    public void updateAnimation() { }
}
