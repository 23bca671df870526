package app.format;

import android.graphics.Paint;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * A TextNode that underlines all runs collected below it. relayout does nothing.
 */
public class UnderlinedTextNode extends TextNode {

    public UnderlinedTextNode(Node parent) {
        super(parent);
    }

    @Override
    public void relayout() {
        return;
    }

    /**
     * Collects runs like {@link TextNode#collectRuns(ContentVisitor, Predicate, StylePaint)}, with
     * underlining added to the paint handed to the children.
     * @param visitor Visitor wrapping child iteration and state injection
     * @param filter filter deciding whether this node is collected
     * @param parentPaint Paint to inject into TemplateValue for rendering
     * @return list of TemplateValues representing content
     */
    @Override
    public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> filter, StylePaint parentPaint) {
        if (!filter.test(this)) {
            return new ArrayList<>();
        }
        visitor.apply(this, parentPaint);
        // The flag is ORed into a copy, so the children keep the parent's other flags while
        // parentPaint and sibling nodes stay un-underlined.
        StylePaint copy = new StylePaint(parentPaint);
        copy.setFlags(copy.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return collectChildRuns(visitor, filter, copy);
    }
}
