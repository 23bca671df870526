/*
 * Adds nothing to TextBlockNode beyond its own type.
 */
package app.render.tree;

/**
 * The text block of the number part types (circular-number, counting-number).
 */
public class NumberView extends TextBlockNode {
    public NumberView(Node parent) {
        super(parent);
    }
}
