/*
 * Drawable node that carries only a fixed tint color given at construction.
 */
package node.drawable;

import app.render.tree.Node;

public class IndexedNode extends BaseNode {
    public final int tintColor;
    public IndexedNode(Node parent, int tintColor) {
        super(parent);
        this.tintColor = tintColor;
    }

}
