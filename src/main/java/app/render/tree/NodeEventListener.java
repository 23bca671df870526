/*
 * Called once for each accepted node by applyToNodes and traverse.
 */
package app.render.tree;

public interface NodeEventListener {
    void update(Node node);
}
