/*
 * Line stroke that grows from startPoint toward endPoint as progress moves through
 * rangeStart..rangeEnd, drawn with a linear gradient from the start to the moving currentPoint.
 * applyPaint builds this node's own paint from the inherited one and must run before
 * createContent, which reads it. updateAnimation computes a target point and either moves
 * currentPoint at once or starts the attached animator. The animator's listener, added in
 * attachAnimator, interpolates between animFrom and animTo on each frame.
 */
package app.scene.style;

import android.graphics.PointF;

import app.render.tree.Node;
import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import app.render.tree.shape.LineShape;
import app.render.tree.shape.Shape;

public class PointGradientStroke extends BaseStroke {

    public PointF animFrom;
    public PointF animTo;
    public PointF startPoint;
    public PointF endPoint;
    public PointF currentPoint;

    @Override
    public void applyPaint(GradientPaint inheritedPaint) {
        paint = new GradientPaint(inheritedPaint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }

    @Override
    public void updateAnimation() {
        // 这个进度是整体动画的长度，需要换算成当前绘制的线条长度，有一个完整的线条绘制动画的时效
        PointF end = new PointF(endPoint.x, endPoint.y);
        float span = end.x - startPoint.x;
        float rangeLength = rangeEnd - rangeStart;
        // Each axis is mapped on its own: with start (0, 0), end (100, 50), range 0..10 and
        // progress 4, the target is (40, 20), or (60, 30) when reversed and measured back from the
        // end.
        float offset = span / rangeLength * progress;
        float sx = reversed ? end.x - offset : (offset + startPoint.x);

        span = end.y - startPoint.y;
        rangeLength = rangeEnd - rangeStart;
        offset = span / rangeLength * progress;
        float sy = reversed ? end.y - offset : (offset + startPoint.y);
        PointF target = new PointF(sx, sy);

        // NaN from an unset progress or range puts the target back at startPoint, which gives a
        // zero-length line.
        if (Float.isNaN(progress) || Float.isNaN(target.x) || Float.isNaN(target.y)) {
            target.x = startPoint.x;
            target.y = startPoint.y;
        }
        // The target can still be NaN here only if startPoint itself holds NaN.
        if (Float.isNaN(target.x) || Float.isNaN(target.y)) {
            return;
        }
        if (target.x != currentPoint.x || target.y != currentPoint.y) {
            // With no animator, or one already scheduled, the point jumps straight to the target.
            // Otherwise a 0..1 run starts, and animFrom and animTo are set before play so the
            // frame listener has both ends.
            if (animator == null || animator.scheduled) {
                currentPoint.x = target.x;
                currentPoint.y = target.y;
            } else {
                animator.addProperty(FrameAnimator.AnimationProperty.NUMBER, 0, 1);
                animFrom = new PointF(currentPoint.x, currentPoint.y);
                animTo = new PointF(target.x, target.y);
                animator.play();
            }
        }
    }

    @Override
    public void attachAnimator(FrameAnimator animator) {
        this.animator = animator;
        // 重置动画
        if (animated) {
            this.animator.pendingReset = true;
        }
        // Each call adds another listener to the animator.
        this.animator.listeners.add(new AnimationListenerAdapter() {
            @Override
            public void onUpdate(FrameAnimator animator) {
                float frac = animator.getValue(FrameAnimator.AnimationProperty.NUMBER);
                // With frac 0.5 from (100, 50) to (40, 20), the point is (70, 35).
                currentPoint.x = animFrom.x + (animTo.x - animFrom.x) * frac;
                currentPoint.y = animFrom.y + (animTo.y - animFrom.y) * frac;
                notifyListener();
            }
        });
    }

    /**
     * currentPoint starts as a copy of endPoint, so the full line shows until data arrives.
     */
    public PointGradientStroke(Node host, float sx, float sy, float ex, float ey) {
        super(host);
        startPoint = new PointF(sx, sy);
        endPoint = new PointF(ex, ey);
        // 当前点初始为终点
        currentPoint = new PointF(endPoint.x, endPoint.y);
    }

    @Override
    public Shape createContent() {
        paint.setLinearGradient(startPoint.x, startPoint.y, currentPoint.x, currentPoint.y);
        return new LineShape(paint, startPoint, currentPoint);
    }
}
