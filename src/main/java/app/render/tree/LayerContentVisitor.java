/*
 * Drives a layer's stroke nodes during collection. apply casts the node to BaseStroke and hands it
 * the GradientPaint. collect appends the stroke's shape to the shared list and skips a null shape.
 * Any other node or data type fails with a ClassCastException.
 */
package app.render.tree;

import java.util.ArrayList;

import app.render.tree.shape.Shape;
import app.scene.style.BaseStroke;
import app.scene.style.GradientPaint;

/**
 * Collects a layer's shapes: each stroke takes the paint handed down to it, then adds its shape
 * after its children's.
 */
public class LayerContentVisitor implements ContentVisitor {
    public final LayerNode layer;

    public LayerContentVisitor(LayerNode layer) {
        this.layer = layer;
    }

    @Override
    public void apply(Node node, Object data) {
        ((BaseStroke) node).applyPaint((GradientPaint) data);
    }

    @Override
    public Object collect(Node node, Object data) {
        ArrayList<Shape> shapes = (ArrayList<Shape>) data;
        Shape shape = ((BaseStroke) node).createContent();
        if (shape != null) {
            shapes.add(shape);
        }
        return shapes;
    }
}
