/*
 * Builds two node trees from the model, wires every notifying node to redraw the face, and gathers
 * the main tree's gesture actions into an input handler. draw picks the tree for the current mode,
 * while pause, ambient and release apply to both trees.
 */
package gws.converter.engine.core.scene;

import android.graphics.Canvas;

import java.util.ArrayList;

import app.RenderOptions;
import app.gesture.GestureAction;
import app.render.tree.CanvasNode;
import app.render.tree.ChangeListener;
import app.render.tree.GroupView;
import app.render.tree.Node;
import app.render.tree.NotifyingNode;
import app.resource.ElementFactory;
import app.resource.FontProvider;
import app.resource.ResourceManager;
import app.xml.XmlNode;
import gws.converter.engine.core.WatchFaceEngine;
import gws.converter.engine.core.WatchFaceModel;
import gws.converter.engine.core.input.InputHandler;
import gws.converter.engine.core.input.TouchDispatcher;
import watch.data.DataRouter;

/**
 * The face's node tree, built from the model's elements. Elements inside an "ambient" element
 * make a second tree, drawn instead of the first in ambient mode. Taps reach the first tree's
 * actions only.
 */
public class Scene {
    public final GroupView root = new GroupView(null);
    public final GroupView ambientRoot = new GroupView(null);
    /**
     * Null when the main tree has no gesture actions.
     */
    public InputHandler inputHandler;
    public boolean ambient;

    public Scene(WatchFaceModel model, ResourceManager resourceManager, RenderOptions options, FontProvider fonts,
            DataRouter router, WatchFaceEngine.Invalidator invalidator) {
        ambientRoot.name = "ambient";
        for (XmlNode element : model.root.children) {
            boolean inAmbient = element.tag.equals("ambient");
            // An ambient element contributes its children; any other element is built as itself
            // into the main tree. Several ambient elements all feed the same tree.
            for (XmlNode child : inAmbient ? element.children : java.util.List.of(element)) {
                ElementFactory.build(child, inAmbient ? ambientRoot : root, resourceManager, options, fonts, router, null);
            }
        }
        // A change from any node asks the host for a new frame.
        ChangeListener redraw = node -> invalidator.invalidate();
        ArrayList<GestureAction> actions = new ArrayList<>();
        for (Node tree : new Node[] {root, ambientRoot}) {
            tree.applyToNodes(node -> {
                // A listener that a node already has is kept.
                if (node instanceof NotifyingNode && ((NotifyingNode) node).listener == null) {
                    ((NotifyingNode) node).listener = redraw;
                }
                // Actions inside the ambient tree are wired for redraw but never receive touches.
                if (node instanceof GestureAction && tree == root) {
                    actions.add((GestureAction) node);
                }
            }, node -> true);
        }
        if (!actions.isEmpty()) {
            inputHandler = new InputHandler(new TouchDispatcher(actions, invalidator));
        }
    }

    /**
     * In ambient mode with an empty ambient tree, the main tree is drawn, and setAmbient has
     * already told it the mode.
     */
    public void draw(Canvas canvas) {
        (ambient && !ambientRoot.children.isEmpty() ? ambientRoot : root).draw(canvas);
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        // Both trees get the mode, because the main tree may still be the one drawn in ambient
        // mode.
        root.setAmbient(ambient);
        ambientRoot.setAmbient(ambient);
    }

    public void setPaused(boolean paused) {
        root.setPaused(paused);
        ambientRoot.setPaused(paused);
    }

    public void release() {
        for (Node tree : new Node[] {root, ambientRoot}) {
            tree.applyToNodes(node -> {
                // Recycles the bitmap of every canvas node in both trees; a recycled bitmap can no
                // longer be drawn, so draw must not follow.
                if (node instanceof CanvasNode && ((CanvasNode) node).bitmap != null) {
                    ((CanvasNode) node).bitmap.recycle();
                }
            }, node -> true);
        }
    }
}
