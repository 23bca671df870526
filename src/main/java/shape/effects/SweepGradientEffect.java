/*
 * Fills the bounds through SRC_IN, so color shows only where the target already has pixels. The
 * fill uses the paint's plain color, or a sweep gradient when useSweep is set. The colors are
 * spread evenly from startAngle to endAngle, and the gradient is rotated by startAngle about the
 * center so its first stop sits at the start. onTransformChanged moves only the end angle, then
 * marks the owner dirty and notifies it.
 */
package shape.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import app.animation.transform.Transform;
import app.render.tree.TintedDrawableNode;

import java.util.ArrayList;

public class SweepGradientEffect extends BaseEffect {
    public float startAngle;
    public float endAngle;
    public RectF bounds;
    public Point center;
    public boolean useSweep = false;
    public ArrayList<Integer> colors = new ArrayList<>();

    @Override
    public void applyEffect(Canvas canvas, android.graphics.Bitmap bitmap) {
        if (useSweep) {
            int stepSize = colors.size();
            int[] localColors = new int[stepSize];
            float[] localColorPositions = new float[stepSize];
            int colorIndex = 0;
            for (int color : colors) {
                // Positions are fractions of a full turn. For example, start -90, end 90 and three
                // colors give 0, 0.25 and 0.5.
                float position = (endAngle - startAngle) * colorIndex / (stepSize - 1) / 360;
                localColorPositions[colorIndex] = position;
                localColors[colorIndex] = color;
                colorIndex++;
            }
            SweepGradient gradient = new SweepGradient(center.x, center.y, localColors, localColorPositions);
            Matrix gradientRotation = new Matrix();
            gradientRotation.setRotate(this.startAngle, this.center.x, this.center.y);
            gradient.setLocalMatrix(gradientRotation);
            // The shader stays on the shared paint, so later draws reuse it until it is replaced.
            paint.setShader(gradient);
        }

        canvas.drawRect(bounds, paint);
    }

    @Override
    public void onTransformChanged(Transform transform) {
        float angle = (float) transform.getValue();
        this.endAngle = -90.f + angle;
        TintedDrawableNode owner = (TintedDrawableNode) this.owner;
        owner.dirty = true;
        owner.notifyListener();
    }

    public SweepGradientEffect(Rect bounds, int cx, int cy, float startAngle, float endAngle, EffectOwner owner) {
        super(bounds, owner);
        this.bounds = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Input angles count from the top, and adding -90 converts them to the canvas convention
        // where 0 points right.
        this.startAngle = -90.f + startAngle;
        this.endAngle = -90.f + endAngle;
        this.center = new Point(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }
}
