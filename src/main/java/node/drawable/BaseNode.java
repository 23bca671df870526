/*
 * Common drawable-node base that only passes the parent on to NotifyingNode.
 */
package node.drawable;

import app.render.tree.Node;
import app.render.tree.NotifyingNode;

public abstract class BaseNode extends NotifyingNode {
    public BaseNode(Node parent) {
        super(parent);
    }
}
