/*
 * Adds nothing to Node; drawing and layout come from the base class.
 */
package app.render.tree;

/**
 * A positioned container: its children are drawn in its coordinates.
 */
public class GroupView extends Node {
    public GroupView(Node parent) {
        super(parent);
    }
}
