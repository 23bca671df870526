/*
 * Implemented by LayerContentVisitor for shapes, and passed to collectRuns for text.
 */
package app.render.tree;

/**
 * Visits a node before its children (apply) and collects its content after them (collect).
 */
public interface ContentVisitor {
    void apply(Node node, Object data);

    <T> T collect(Node node, Object data);
}
