package node.drawable;

import app.render.tree.Node;

public class IndexedNode extends BaseNode {
    /**
     * Fixed at construction.
     */
    public final int index;
    public IndexedNode(Node parent, int index) {
        super(parent);
        this.index = index;
    }

}
