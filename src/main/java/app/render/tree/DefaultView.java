/*
 * The fallback branch: its constructor calls attach with no expression, so the parent selects
 * again and subscribes its own source if this is the first branch.
 */
package app.render.tree;

import watch.data.DataRouter;

/**
 * The branch of a condition shown when no compare holds.
 */
public class DefaultView extends Node {
    public final DataRouter router;

    public DefaultView(Node parent, DataRouter router) {
        super(parent);
        this.router = router;
        if (parent instanceof ConditionView) {
            ((ConditionView) parent).attach(null, router);
        }
    }
}
