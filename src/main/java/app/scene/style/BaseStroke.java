/*
 * Base for stroke-style nodes in the render tree. It holds the stroke width, the paint style, the
 * paint handed to children, and the range and progress that data tasks write. collectContents
 * walks this node and then its children, passing this node's own paint field down as the
 * children's inherited paint, so style settings build up level by level. Animated values arrive
 * through setAnimatedValue, which notifies listeners. Subclasses then turn those values into
 * geometry in updateAnimation and into a Shape in createContent.
 */
package app.scene.style;

import android.graphics.Paint;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;
import app.render.tree.NotifyingNode;
import watch.animation.core.FrameAnimator;
import app.render.tree.shape.Shape;

import java.util.ArrayList;
import java.util.function.Predicate;

public abstract class BaseStroke extends NotifyingNode {

    /** 动画中会对应的几个关键字段 */
    public enum ValueProperty {
        SOURCE("source"),
        EXPRESSION("expr"),
        START("start_value"),
        END("end_value");

        public String label;

        ValueProperty(String label) {
            this.label = label;
        }
    }

    public float strokeWidth;
    public Paint.Style style;
    public GradientPaint paint;
    public boolean reversed = false;    // 是否反转动画

    // 动画范围
    public float rangeStart = Float.NaN;
    /**
     * rangeStart, rangeEnd and progress stay NaN until data sets them; the geometric subclasses
     * treat a NaN result as unknown and fall back to their start geometry.
     */
    public float rangeEnd = Float.NaN;
    public float progress = Float.NaN;  // 动画进度

    public FrameAnimator animator = null;
    public boolean animated = false;    // 绑定动画时是否让其重置

    /**
     * Set animated before calling this, because the reset flag is only raised at attach time. The
     * geometric subclasses override this to also register a frame listener.
     */
    public void attachAnimator(FrameAnimator animator) {
        this.animator = animator;
        if (animated) {
            this.animator.pendingReset = true;
        }
    }

    public BaseStroke(Node host) {
        super(host);
    }

    @Override
    public ArrayList<Shape> collectContents(ContentVisitor visitor, Predicate<Node> predicate,
                                            GradientPaint strokePaint) {
        ArrayList<Shape> list = new ArrayList<>();
        // When the predicate rejects this node, an empty list is returned and none of its children
        // are visited.
        if (predicate.test(this)) {

            visitor.apply(this, strokePaint);

            for (Node node : children) {
                // Children get this node's paint field rather than the incoming strokePaint. A
                // null result from a child is skipped.
                ArrayList<Shape> childShapes = node.collectContents(visitor, predicate, paint);
                if (childShapes != null) {
                    list.addAll(childShapes);
                }
            }

            // collect may return a different list, which replaces the collected one.
            list = (ArrayList<Shape>) visitor.collect(this, list);
        }
        return list;
    }

    public abstract void applyPaint(GradientPaint inheritedPaint);

    public void setAnimatedValue(ValueProperty property, float v) {
        switch (property) {
            // SOURCE and EXPRESSION both drive progress, while START and END move the range that
            // progress is measured against.
            case SOURCE:
            case EXPRESSION:
                progress = v;
                break;
            case START:
                rangeStart = v;
                break;
            case END:
                rangeEnd = v;
                break;
        }
        notifyListener();
    }

    public void setPaintStyle(String style) {
        // Only the exact string "fill" selects FILL; any other value, including "Fill", gives
        // STROKE, and a null argument throws.
        this.style = style.equals("fill") ? Paint.Style.FILL : Paint.Style.STROKE;
    }

    public abstract Shape createContent();
    public void updateAnimation() { }
}
