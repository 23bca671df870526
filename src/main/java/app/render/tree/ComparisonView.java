/*
 * A branch under a ConditionView. Building it registers its expression with the parent, which
 * subscribes to the expression's sources and selects again. holds evaluates the expression and is
 * false when there is none.
 */
package app.render.tree;

import watch.data.DataRouter;
import watch.time.expression.ExpressionParser;

/**
 * One branch of a condition, shown while its expression holds.
 */
public class ComparisonView extends Node {
    public final ExpressionParser expression;
    public final DataRouter router;

    public ComparisonView(Node parent, ExpressionParser expression, DataRouter router) {
        super(parent);
        this.expression = expression;
        this.router = router;
        // Node's constructor has already added this child, so the parent's select sees it.
        if (parent instanceof ConditionView) {
            ((ConditionView) parent).attach(expression, router);
        }
    }

    public boolean holds() {
        return expression != null && expression.evaluate().getBoolean();
    }
}
