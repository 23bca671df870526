/*
 * Accepts a node only when it is renderable; the layer argument is ignored.
 */
package app.render.tree;

import java.util.function.Predicate;

public class RenderableNodeFilter implements Predicate {

    public RenderableNodeFilter(LayerNode layer) {}

    public boolean test(Object input) {
        return ((Node) input).isRenderable();
    }

}
