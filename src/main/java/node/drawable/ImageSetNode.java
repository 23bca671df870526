/*
 * Holds a list of image names with a current position that can be set directly or stepped forward,
 * with an option to wrap back to the start.
 */
package node.drawable;

import android.util.Log;

import app.render.tree.Navigable;
import app.render.tree.Node;
import app.resource.ResourceManager;

import java.util.ArrayList;

public class ImageSetNode extends TextDrawableNode implements Navigable {
    public ArrayList<String> items = new ArrayList<>();
    public int index = 0;
    public ImageSetNode(Node parent, int width, int height, ResourceManager loader) {
        // A null path, so no image is loaded at construction.
        super(parent, null, width, height, loader);
    }

    @Override
    public boolean setIndex(int index) {
        // Out-of-range values are logged and rejected, and the position stays unchanged.
        if (index >= 0 && index < items.size()) {
            this.index = index;
            return true;
        }
        Log.e("Watch::ImageSetProperty", "setIndex : wrong index " + index + " / " + items.size());
        return false;
    }

    @Override
    public boolean moveNext(boolean wrap) {
        // At the last item, or with an empty list where size minus one is -1, a step wraps to 0
        // when wrapping is allowed and otherwise fails.
        if (this.index >= items.size() - 1) {
            if (wrap) {
                index = 0;
                return true;
            }
            return false;
        }
        this.index++;
        return true;
    }

}
