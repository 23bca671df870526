package node.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.render.tree.Node;
import app.resource.ResourceManager;

public class TextDrawableNode extends BaseNode {
    public String imagePath;
    public Drawable drawable = null;
    public final ResourceManager loader;

    public void setImagePath(String imagePath) {
        // A null path is ignored. The old path and drawable stay, and no notification is sent.
        if (imagePath != null) {
            this.imagePath = imagePath;
            // With the cache enabled the drawable is only dropped here, not reloaded.
            if (loader.cacheEnabled)
                drawable = null;
            else {
                Bitmap bmp = loader.loadScaledBitmap(this.imagePath, bounds.width(), bounds.height());
                drawable = new BitmapDrawable(loader.context.getResources(), bmp);
                drawable.setBounds(bounds);
            }
            notifyListener();
        }
    }

    public TextDrawableNode(Node parent, String imagePath, int width, int height, ResourceManager loader) {
        super(parent);
        // Bounds and loader must be set before setImagePath, because the uncached load reads both.
        setBounds(0, 0, width, height);
        this.loader = loader;
        this.imagePath = imagePath;
        setImagePath(this.imagePath);
    }

}
