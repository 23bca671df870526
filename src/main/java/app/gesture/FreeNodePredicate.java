/*
 * Lets a node through only while the owning tap gesture has no target yet and the node is visible.
 */
package app.gesture;

import app.render.tree.Node;

import java.util.function.Predicate;

public class FreeNodePredicate implements Predicate
{
    public final TapGesture owner;

    public FreeNodePredicate(TapGesture tapGesture)
    {
        this.owner = tapGesture;
    }

    @Override
    public boolean test(Object n)
    {
        Node node = (Node)n;
        return owner.target == null && node.isVisible();
    }
}
