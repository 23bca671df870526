/*
 * Keeps one branch of a condition visible by toggling hidden on its children. Each ComparisonView
 * or DefaultView child calls attach from its constructor. The first call takes that child's router
 * and subscribes to the condition's own source. Every call subscribes to the new expression's
 * source keys and runs select again, and onData reruns select on each update from any subscribed
 * source.
 */
package app.render.tree;

import java.util.HashMap;
import java.util.Map;

import watch.data.DataListener;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataValue;
import watch.time.expression.ExpressionParser;

/**
 * Shows the first compare child whose expression holds, else its default child, and chooses again
 * whenever its source or a source of a compare changes.
 */
public class ConditionView extends Node implements DataListener {
    public final DataSource source;
    public int index;
    public Map<String, ExpressionParser> expressions = new HashMap<>();
    public DataRouter router;

    public ConditionView(Node parent, DataSource source) {
        super(parent);
        this.source = source;
    }

    public ExpressionParser parseExpression(String expression) {
        return new ExpressionParser(expression, options.router, null);
    }

    /** Called by each compare or default child once it is built. */
    public void attach(ExpressionParser expression, DataRouter router) {
        // Only the first router is kept; later calls subscribe their keys through the router they
        // pass in.
        if (this.router == null) {
            this.router = router;
            router.subscribe(source, this);
        }
        if (expression != null) {
            for (DataSource key : expression.dataSourceKeys) {
                router.subscribe(key, this);
            }
        }
        select();
    }

    public void select() {
        Node shown = null;
        // The first holding compare wins by child order: if the second and third both hold, only
        // the second shows.
        for (Node child : children) {
            if (child instanceof ComparisonView && ((ComparisonView) child).holds()) {
                shown = child;
                break;
            }
        }
        for (Node child : children) {
            if (child instanceof ComparisonView) {
                child.hidden = child != shown;
            } else if (child instanceof DefaultView) {
                child.hidden = shown != null;
            }
        }
    }

    @Override
    public void onData(DataSource source, DataValue value) {
        select();
    }
}
