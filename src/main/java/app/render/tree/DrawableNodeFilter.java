/*
 * Accepts a node only when it is renderable; the constructor argument is ignored.
 */
package app.render.tree;

import java.util.function.Predicate;

public class DrawableNodeFilter implements Predicate {

    public DrawableNodeFilter(TintedDrawableNode node) {}

    public boolean test(Object input) {
        return ((Node) input).isRenderable();
    }

}
