package app.render.tree;

import java.util.HashMap;
import java.util.Map;

import watch.data.DataSource;
import watch.time.expression.ExpressionParser;

/**
 * Shows the first compare child whose expression holds, else its default child.
 */
public class ConditionView extends Node {
    public final DataSource source;
    public int index;
    public Map<String, ExpressionParser> expressions = new HashMap<>();

    public ConditionView(Node parent, DataSource source) {
        super(parent);
        this.source = source;
    }

    public ExpressionParser parseExpression(String expression) {
        return new ExpressionParser(expression, options.router, null);
    }
}
