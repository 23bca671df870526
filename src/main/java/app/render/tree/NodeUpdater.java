/*
 * Syncs a tinted drawable node from the nodes it visits. An indexed node supplies the tint color.
 * A text drawable node supplies a drawable that is loaded lazily at its frame size. The target is
 * marked dirty only when either value actually changes.
 */
package app.render.tree;

import android.graphics.drawable.Drawable;

import node.drawable.IndexedNode;
import node.drawable.TextDrawableNode;

public class NodeUpdater implements NodeEventListener {

    public final TintedDrawableNode target;

    public NodeUpdater(TintedDrawableNode target) {
        this.target = target;
    }

    @Override
    public void update(Node node) {
        if(node instanceof IndexedNode) {
            int tintColor = ((IndexedNode) node).tintColor;
            if(tintColor != target.tint) {
                target.dirty = true;
                target.tint = tintColor;
            }
        }
        else if(node instanceof TextDrawableNode) {
            TextDrawableNode imageNode = (TextDrawableNode) node;
            // Loads only once; a failed load is printed and leaves drawable null, so that node is
            // skipped and tried again on the next update.
            if(imageNode.drawable ==  null) {
                try {
                    imageNode.drawable = imageNode.loader.getDrawable(
                            imageNode.imagePath, imageNode.frame.width(), imageNode.frame.height());
                    imageNode.drawable.setBounds(imageNode.frame);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            Drawable drawable = imageNode.drawable;
            // Compared with equals, so getting the same drawable again does not force a repaint.
            if(drawable != null && !drawable.equals(target.drawable)) {
                target.dirty = true;
                target.drawable = drawable;
            }
        }
    }

}
