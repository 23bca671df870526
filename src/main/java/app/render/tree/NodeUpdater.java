package app.render.tree;

import android.graphics.drawable.Drawable;

import node.drawable.IndexedNode;
import node.drawable.TextDrawableNode;

public class NodeUpdater implements NodeEventListener {

    public final TintedDrawableNode target;

    public NodeUpdater(TintedDrawableNode bitmap) {
        target = bitmap;
    }

    @Override
    public void update(Node node) {
        // The target is flagged dirty only when the tint or drawable actually changes, so repeated
        // updates keep the cached bitmap.
        if(node instanceof IndexedNode) {
            int index = ((IndexedNode) node).index;
            if(index != target.tint) {
                target.dirty = true;
                target.tint = index;
            }
        }
        else if(node instanceof TextDrawableNode) {
            TextDrawableNode style = (TextDrawableNode) node;
            if(style.drawable ==  null) {
                // The drawable is loaded lazily, once, at the frame's size; if loading fails it
                // stays null and the target keeps its current drawable.
                try {
                    style.drawable = style.loader.getDrawable(
                            style.imagePath, style.frame.width(), style.frame.height());
                    style.drawable.setBounds(style.frame);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            Drawable drawable = style.drawable;
            if(drawable != null && !drawable.equals(target.drawable)) {
                target.dirty = true;
                target.drawable = drawable;
            }
        }
    }

}
