/*
 * Draws one drawable, tinted by multiplication, into its own bitmap. Each draw first pulls the
 * current tint and drawable from renderable nodes through a NodeUpdater. It repaints the bitmap
 * only when that marked it dirty, runs the bitmap effects over the result, and blits it with the
 * draw matrix.
 */
package app.render.tree;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import shape.effects.BaseEffect;
import shape.effects.EffectOwner;

public class TintedDrawableNode extends CanvasNode implements ChangeListener, EffectOwner {

    /**
     * White leaves the drawable's colors unchanged under multiply.
     */
    public int tint = Color.WHITE;
    public Drawable drawable = null;
    public boolean dirty = true;
    public Navigable imageSet;
    public ArrayList<BaseEffect> bitmapEffects = new ArrayList<>();

    public TintedDrawableNode(Node parent) {
        super(parent);
    }

    @Override
    public void draw(Canvas canvas) {
        this.applyToNodes(new NodeUpdater(this), new DrawableNodeFilter(this));

        if(drawable == null) {
            // With no drawable yet, nothing is drawn, not even the cached bitmap.
            return;
        }

        if(dirty) {
            dirty = false;
            Canvas local = this.canvas;
            local.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawable.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY));
            drawable.draw(local);
            if (!bitmapEffects.isEmpty()) {
                // Effects run in list order on the finished, tinted bitmap.
                for(BaseEffect effect : bitmapEffects) {
                    effect.applyToBitmap(bitmap);
                }
            }
        }

        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }

    @Override
    public void onNodeChanged(NotifyingNode node) {
        notifyListener();
    }

}
