/*
 * Gives a scene node its own ARGB bitmap and canvas, which are rebuilt on each resize, plus a list
 * of transforms. Each transform is concatenated into the node's transform matrix and may also set
 * a multiply color filter on the paint. Adding a transform applies it at once. A change callback
 * reapplies every transform after the base reapply, then notifies the listener.
 */
package app.render.tree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.ArrayList;

import app.animation.transform.NodeListener;
import app.animation.transform.Transform;
import node.drawable.BaseNode;

public abstract class CanvasNode extends BaseNode implements NodeListener {

    public Canvas canvas = null;
    public Bitmap bitmap = null;
    public ArrayList<Transform> effects = new ArrayList();
    public Point origin = null;

    public CanvasNode(Node parent) {
        super(parent);
    }

    public void resize(int x, int y, int width, int height) {
        super.resize(x, y, width, height);
        // The old bitmap is recycled before it is replaced. The new size is read from frame after
        // super.resize, so that call must run first.
        if(bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public void onTransformChanged(Transform effect) {
        reapplyEffects();
        notifyListener();
    }

    @Override
    public void markEffectsDirty() {
        // Effects with an animator get a pending reset; effects without one are marked started
        // instead.
        for(Transform effect : effects) {
            if(effect.animator != null) {
                effect.animator.pendingReset = true;
            }
            else {
                effect.started = true;
            }
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        for(Transform effect : effects) {
            if(effect.animator != null) {
                // Only effects that have an animator are stopped here.
                effect.animator.stop(false);
            }
        }
    }

    public void addEffect(Transform effect) {
        effects.add(effect);
        applyEffect(effect);
    }

    public final void applyEffect(Transform effect) {
        // Concatenates onto the current matrix, so effects stack in list order.
        transform.setConcat(transform, effect.createMatrix());
        Object payload = effect.getValue();
        // Only a Color payload sets a filter, multiplying the paint by that color; a later Color
        // effect replaces an earlier filter.
        if(payload instanceof Color) {
            paint.setColorFilter(new PorterDuffColorFilter(((Color) payload).toArgb(), PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public void reapplyEffects() {
        // The base call runs first, then every effect is concatenated again in list order.
        super.reapplyEffects();
        for(Transform effect : effects) {
            applyEffect(effect);
        }
    }

    public boolean isAmbient() {
        // Walks parent links up to the root, so parent must not be null; true only when the root
        // is named "ambient".
        Node current = parent;
        while(current.parent != null) {
            current = current.parent;
        }
        return (current.name.equals("ambient"));
    }
}
