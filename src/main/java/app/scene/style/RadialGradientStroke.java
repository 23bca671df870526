/*
 * Circle stroke whose radius moves between radiusRange.first and radiusRange.second as progress
 * runs through rangeStart..rangeEnd, drawn with an optional radial gradient. applyPaint builds
 * this node's own paint from the inherited one and must run before createContent. updateAnimation
 * works out the new radius and either sets it directly or runs the animator. The listener added in
 * attachAnimator copies each frame value into radius and notifies listeners.
 */
package app.scene.style;

import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Pair;

import app.render.tree.Node;
import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import app.render.tree.shape.CircleShape;
import app.render.tree.shape.Shape;

public class RadialGradientStroke extends BaseStroke {

    public PointF center;
    public Pair<Float, Float> radiusRange;
    public float radius;

    @Override
    public void applyPaint(GradientPaint inheritedPaint) {
        paint = new GradientPaint(inheritedPaint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }

    @Override
    public Shape createContent() {
        // 计算颜色信息
        // colors.get(1) is at the center and get(0) at the radius. REPEAT cycles them beyond it. At
        // least two colors are needed.
        if (paint.gradientEnabled) {
            // 简单的两个颜色作为半径间的渐变，然后超出部分重复渐变
            paint.setShader(new RadialGradient(
                    center.x,
                    center.y,
                    radius,
                    paint.colors.get(1),
                    paint.colors.get(0),
                    Shader.TileMode.REPEAT
            ));
        }
        return new CircleShape(paint, center, radius);
    }

    @Override
    public void updateAnimation() {
        // 这个进度是总的动画时间，需要算到这个半径上面
        float rate = progress;
        float radiusSpan = radiusRange.second - radiusRange.first;
        float scale = radiusSpan / (rangeEnd - rangeStart);
        // With radii 10..60, range 0..100 and progress 40, the scale is 0.5 and the offset 20, so
        // the radius is 30, or 40 when reversed.
        float radiusOffset = rate * scale;
        float newRadius = reversed ? radiusRange.second - radiusOffset : radiusRange.first + radiusOffset;

        // NaN from an unset progress or range falls back to the first radius.
        if (Float.isNaN(progress) || Float.isNaN(newRadius)) {
            newRadius = radiusRange.first;
        }
        // An unchanged radius returns early, so no animation run is started.
        if (Float.isNaN(newRadius) || Float.compare(this.radius, newRadius) == 0) {
            return;
        }
        if (animator == null || animator.scheduled) {
            this.radius = newRadius;
        } else {
            // The run starts from the radius last set, so a new value picks up from where the
            // circle currently is.
            animator.addProperty(FrameAnimator.AnimationProperty.NUMBER, this.radius, newRadius);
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
                radius = animator.getValue(FrameAnimator.AnimationProperty.NUMBER);
                notifyListener();
            }
        });
    }

    public RadialGradientStroke(Node host, float cx, float cy, float rs, float re) {
        super(host);
        this.center = new PointF(cx, cy);
        this.radiusRange = new Pair<>(rs, re);
        // The circle starts at the end radius until data arrives.
        this.radius = radiusRange.second;
    }
}
