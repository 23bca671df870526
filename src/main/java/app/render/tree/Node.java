/*
 * Holds the tree structure and the shared state of every render node. A node adds itself to its
 * parent on construction, and setBounds sets frame and bounds and rebuilds the translation. draw
 * walks the renderable children under this node's matrix, while setPaused, setAmbient and
 * deactivate recurse through the subtree. Visibility depends on the whole parent chain, and
 * collectRuns and collectContents return null here for subclasses to override.
 */
package app.render.tree;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.RenderOptions;
import app.format.StylePaint;
import app.format.TemplateValue;
import app.render.tree.shape.Shape;
import app.scene.style.GradientPaint;

/**
 * Base of the render tree. frame is the node's place in its parent, bounds its own (0, 0, w, h);
 * drawMatrix (the same object as transform) maps the node into its parent, matrix into the scene.
 */
public abstract class Node {
    public Node parent;
    public ArrayList<Node> children = new ArrayList<>();
    public String name = "";
    public RenderOptions options;
    public Rect frame = new Rect();
    public Rect bounds = new Rect();
    public Matrix transform = new Matrix();
    /**
     * Because both fields name one object, the translation set by reapplyEffects is what draw
     * concatenates; assigning a new Matrix to either field breaks that link.
     */
    public Matrix drawMatrix = transform;
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public boolean hidden;
    public boolean paused;
    public boolean ambient;
    public boolean animating;
    public ArrayList<StateChangeListener> listeners = new ArrayList<>();

    public Node(Node parent) {
        this.parent = parent;
        if (parent != null) {
            // This runs before a subclass constructor body, so the child is already in children
            // when that body calls into the parent.
            parent.addChild(this);
        }
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void resize(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void setBounds(int x, int y, int width, int height) {
        // For example, setBounds(10, 20, 100, 50) gives frame (10, 20, 110, 70), bounds (0, 0,
        // 100, 50) and a translation by 10, 20.
        frame.set(x, y, x + width, y + height);
        bounds.set(0, 0, width, height);
        reapplyEffects();
    }

    /** Draws the renderable children in this node's coordinates. */
    public void draw(Canvas canvas) {
        // save and restore bracket the concat, so each child's transform stacks on this node's and
        // is undone afterwards.
        canvas.save();
        canvas.concat(drawMatrix);
        for (Node child : children) {
            // Updated for hidden children too, so their scene matrix stays current; the root keeps
            // whatever matrix it holds.
            child.matrix.setConcat(matrix, child.drawMatrix);
            if (child.isRenderable()) {
                child.draw(canvas);
            }
        }
        canvas.restore();
    }

    public void reapplyEffects() {
        transform.setTranslate(frame.left, frame.top);
    }

    public void markEffectsDirty() {
        for (Node child : children) {
            child.markEffectsDirty();
        }
    }

    public void deactivate() {
        for (Node child : children) {
            child.deactivate();
        }
    }

    /** Pauses or resumes this subtree and tells each node's state listeners. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (StateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(this);
        }
        for (Node child : children) {
            child.setPaused(paused);
        }
    }

    public boolean isRenderable() {
        return !hidden;
    }

    public boolean isVisible() {
        // For example, a child with hidden false under a paused parent is not visible.
        return !hidden && !paused && (parent == null || parent.isVisible());
    }

    public boolean isActive() {
        return isVisible();
    }

    public boolean isReady() {
        return true;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        for (Node child : children) {
            child.setAmbient(ambient);
        }
    }

    /** A node that animates on demand (touch feedback) shows only while it animates. */
    public void setAnimating(boolean animating) {
        this.animating = animating;
        hidden = !animating;
    }

    /** Calls the listener on each descendant that the filter passes, walking into those only. */
    public void applyToNodes(NodeEventListener listener, Predicate filter) {
        for (Node child : children) {
            // A rejected child's whole subtree is skipped, even if deeper nodes would pass.
            if (filter.test(child)) {
                listener.update(child);
                child.applyToNodes(listener, filter);
            }
        }
    }

    public void traverse(NodeEventListener listener, Predicate filter) {
        applyToNodes(listener, filter);
    }

    public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> filter, StylePaint paint) {
        // Callers get null rather than an empty list and must check for it.
        return null;
    }

    public ArrayList<Shape> collectContents(ContentVisitor visitor, Predicate<Node> filter, GradientPaint paint) {
        return null;
    }
}
