/*
 * Arc stroke whose end angle sweeps through angleRange as progress runs through
 * rangeStart..rangeEnd, drawn with an optional sweep gradient spread over the arc. Angles passed
 * to the constructor are shifted by -90 degrees before use. applyPaint builds this node's own
 * paint from the inherited one and must run before createContent. updateAnimation works out the
 * new end angle and either sets it or runs the animator on the ANGLE property. The animator's
 * listener copies each frame into endAngle and notifies listeners.
 */
package app.scene.style;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.Pair;

import app.render.tree.Node;
import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import app.render.tree.shape.ArcShape;
import app.render.tree.shape.Shape;

public class SweepGradientStroke extends BaseStroke {

    public PointF center;
    public Pair<Float, Float> angleRange;
    public float radius;
    public boolean clockwise;
    public float endAngle;
    public float startAngle;

    @Override
    public void applyPaint(GradientPaint inheritedPaint) {
        paint = new GradientPaint(inheritedPaint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }

    @Override
    public Shape createContent() {
        // When not clockwise, the arc is drawn from endAngle back to startAngle; either way the
        // sweep a is the absolute gap between the two.
        float as = clockwise ? startAngle : endAngle;
        float ae = clockwise ? endAngle : startAngle;
        float a = Math.abs(as - ae);

        // 计算颜色
        int pos = 0;
        if (paint.gradientEnabled) {
            int[] colorArray = new int[paint.colors.size()];
            float[] posArray = new float[paint.colors.size()];
            for (int color : paint.colors) {
                // Colors are spaced evenly over the arc as fractions of a full turn: three colors
                // over a 180-degree arc sit at 0, 0.25 and 0.5.
                posArray[pos] = (a * pos / (colorArray.length - 1)) / 360f;
                colorArray[pos++] = color;
            }
            SweepGradient sweepGradient = new SweepGradient(center.x, center.y, colorArray, posArray);
            Matrix localMatrix = new Matrix();
            // Rotating by as moves gradient position 0 onto the arc's starting angle.
            localMatrix.setRotate(as, center.x, center.y);
            sweepGradient.setLocalMatrix(localMatrix);
            paint.setShader(sweepGradient);
        }

        // 整圆时使用略小于 360 度的角度
        float angle = a;
        // Only an exact 360 is adjusted; other sweeps pass through unchanged.
        if (angle == 360f) {
            angle = 359.9999f;
        }

        return new ArcShape(paint, center, radius, as, angle);
    }

    @Override
    public void updateAnimation() {
        // 这个进度是总的动画时间，需要算到这个角度上面
        float rate = progress;
        float angleSpan = angleRange.second - angleRange.first;
        float scale = angleSpan / (rangeEnd - rangeStart);
        float scaleAngle = rate * scale;
        // With inputs 0..360 (stored as -90..270), range 0..60 and progress 15, the scale is 6, so
        // the end angle is -90 + 90 = 0, or 270 - 90 = 180 when reversed.
        float angle = reversed ? angleRange.second - scaleAngle : angleRange.first + scaleAngle;

        // NaN from an unset progress or range falls back to the first angle, which gives an empty
        // arc.
        if (Float.isNaN(progress) || Float.isNaN(angle)) {
            angle = angleRange.first;
        }
        // An unchanged end angle returns early, so no animation run is started.
        if (Float.isNaN(angle) || Float.compare(endAngle, angle) == 0) {
            return;
        }
        if (animator == null || animator.scheduled) {
            endAngle = angle;
        } else {
            animator.addProperty(FrameAnimator.AnimationProperty.ANGLE, endAngle, angle);
            animator.play();
        }
    }

    @Override
    public void attachAnimator(FrameAnimator animator) {
        this.animator = animator;
        // 重置动画
        if (animated) {
            this.animator.pendingReset = true;
        }
        // 直接把监听放在自己实体里面
        this.animator.listeners.add(new AnimationListenerAdapter() {
            @Override
            public void onUpdate(FrameAnimator animator) {
                endAngle = animator.getValue(FrameAnimator.AnimationProperty.ANGLE);
                notifyListener();
            }
        });
    }

    public SweepGradientStroke(Node host, float cx, float cy, float as, float ae, float r, boolean cw) {
        super(host);
        this.center = new PointF(cx, cy);
        // Inputs 0 and 360 are stored as -90 and 270. endAngle starts at the second angle, so the
        // full arc shows until data arrives.
        this.angleRange = new Pair<>(as - 90, ae - 90);
        this.radius = r;
        this.clockwise = cw;
        endAngle = angleRange.second;
        startAngle = angleRange.first;
    }
}
