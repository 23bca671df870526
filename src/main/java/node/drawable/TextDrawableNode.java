package node.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.render.tree.Node;
import app.resource.ResourceManager;

public class TextDrawableNode extends BaseNode {
    public String text;
    public Drawable drawable = null;
    public final ResourceManager loader;

    public void setText(String text) {
        // Null text is ignored. The old text and drawable stay, and no notification is sent.
        if (text != null) {
            this.text = text;
            // With the cache enabled the drawable is only dropped here, not reloaded.
            if (loader.cacheEnabled)
                drawable = null;
            else {
                String now = this.text;
                Bitmap bmp = loader.loadScaledBitmap(now, bounds.width(), bounds.height());
                drawable = new BitmapDrawable(loader.context.getResources(), bmp);
                drawable.setBounds(bounds);
            }
            notifyListener();
        }
    }

    public TextDrawableNode(Node parent, String text, int x, int y, ResourceManager loader) {
        super(parent);
        // Bounds and loader must be set before setText, because the uncached load reads both.
        setBounds(0, 0, x, y);
        this.loader = loader;
        this.text = text;
        setText(this.text);
    }

}
