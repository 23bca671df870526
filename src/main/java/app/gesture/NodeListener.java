/*
 * Hands the owning tap gesture each visited TintedDrawableNode whose name equals targetName, so
 * the last match seen wins; targetName must not be null.
 */
package app.gesture;

import app.render.tree.Node;
import app.render.tree.NodeEventListener;
import app.render.tree.TintedDrawableNode;

public class NodeListener implements NodeEventListener
{

    public final String targetName;
    public final TapGesture owner;

    @Override
    public void update(Node node)
    {
        if (node instanceof TintedDrawableNode && targetName.equals(node.name))
        {
            owner.target = (TintedDrawableNode)node;
        }

    }

    public NodeListener(TapGesture owner, String targetName)
    {
        this.owner = owner;
        this.targetName = targetName;
    }
}
