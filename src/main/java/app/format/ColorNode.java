/*
 * Carries a color for its text subtree: an active node lets the visitor apply it to a paint, then
 * collects its children with a copy of that paint, and an inactive node yields an empty list.
 */
package app.format;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;

import java.util.ArrayList;
import java.util.function.Predicate;

public class ColorNode extends TextNode {
    public int color;

    public ColorNode(Node parent, int color) {
        super(parent);
        this.color = color;
    }

    @Override
    public void relayout() {

    }

    @Override
    public void applyPaint(StylePaint paint) {
        if(prepared) {
            paint.setColor(color);
        }
    }

    @Override
    public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> active, StylePaint paint) {
        if(active.test(this)) {
            StylePaint childPaint = paint;

            // With a color already set further up, the visitor gets a copy and the caller's paint
            // stays as is; otherwise the caller's own paint is visited first, then copied for the
            // children.
            if(paint.colorSet) {
                childPaint = new StylePaint(paint);
                visitor.apply(this,childPaint);
            }else {
                visitor.apply(this,childPaint);
                childPaint = new StylePaint(paint);
            }

            return collectChildRuns(visitor, active, childPaint);
        }

        return new ArrayList<>();
    }
}
