/*
 * Hit-tests a named tinted drawable beneath the parent and, on a matching gesture, advances that
 * drawable's image set.
 */
package app.gesture;

import java.util.function.Predicate;

import app.GestureType;
import app.render.tree.Navigable;
import app.render.tree.Node;
import app.render.tree.NodeEventListener;
import app.render.tree.TintedDrawableNode;
import node.drawable.ImageSetNode;

public class TapGesture extends GestureAction
{

    public String targetName;
    public TintedDrawableNode target = null;

    public TapGesture(Node parent, String gesture)
    {
        super(parent, gesture);
    }

    @Override
    public boolean perform(GestureType gesture, int x, int y)
    {
        // Cleared on each call so a target from an earlier call is never hit-tested; the predicate
        // also needs it null to let nodes through.
        target = null;

        NodeEventListener listener = new NodeListener(this, targetName);
        Predicate predicate = new FreeNodePredicate(this);
        parent.traverse(listener, predicate);

        boolean ret = containsPoint(target, x, y);
        if (ret)
        {
            if (super.gestureType == gesture)
            {
                Navigable nav = target.imageSet;
                if (nav != null)
                {
                    ImageSetNode imgNav = (ImageSetNode)nav;
                    // Advances the index first, then loads the item at the new index.
                    imgNav.moveNext(true);
                    imgNav.setImagePath(imgNav.items.get(imgNav.index));
                }
            }
        }
        // Reports the hit even when the gesture type did not match.
        return ret;
    }

}
