/*
 * Renders a layer through a cached bitmap. When dirty, it clears the shared gradient cache,
 * collects shapes from each child through a visitor and a renderable filter, and repaints its own
 * bitmap with those shapes. Every draw then blits that bitmap with the draw matrix. A child change
 * notice only marks the layer dirty and passes the notice upward.
 */
package app.render.tree;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.render.tree.shape.Shape;
import app.scene.style.GradientPaint;
import app.scene.style.PointGradientStroke;
import app.scene.style.RadialGradientStroke;
import app.scene.style.RectGradientStroke;
import app.scene.style.SweepGradientStroke;

public class LayerNode extends CanvasNode implements ChangeListener {
    public GradientPaint cache = new GradientPaint(paint);
    public boolean dirty = true;

    public LayerNode(Node parent) {
        super(parent);
    }

    @Override
    public void draw(Canvas canvas) {
        if(dirty) {
            cache.colors.clear();
            cache.dashIntervals.clear();

            LayerContentVisitor worker = new LayerContentVisitor(this);
            Predicate filter = new RenderableNodeFilter(this);
            ArrayList<Shape> paths = new ArrayList<>();

            // Shapes are drawn in child order, so shapes from earlier children end up underneath.
            for(Node child : children) {
                ArrayList<Shape> childShapes = child.collectContents(worker, filter, cache);
                paths.addAll(childShapes);
            }

            Canvas local = this.canvas;
            // Clearing first drops the shapes left from the previous pass.
            local.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Shape shape : paths) {
                shape.draw(local);
            }
            dirty = false;
        }

        // Runs on every call; the repaint above runs only while dirty.
        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }

    @Override
    public void addChild(Node child) {
        // gradient strokes are appended once there are children; everything else goes first
        if(children.size() > 0 && (
                child instanceof SweepGradientStroke
                || child instanceof RadialGradientStroke
                || child instanceof RectGradientStroke
                || child instanceof PointGradientStroke)) {
            children.add(child);
            return;
        }
        // Non-gradient children, and a gradient stroke added to an empty layer, go to index 0, so
        // the newest comes first. Example: adding A, B, then a sweep stroke gives [B, A, stroke].
        children.add(0, child);
    }

    @Override
    public void onNodeChanged(NotifyingNode node) {
        // Only flags a repaint; the bitmap is rebuilt on the next draw.
        dirty = true;
        notifyListener();
    }

}
