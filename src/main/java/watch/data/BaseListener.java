/*
 * Base for listeners that follow an expression over data sources. bind moves the subscriptions
 * from the old sources to the expression's keys. Each update is then replaced by a fresh
 * evaluation of the bound expression before the subclass's handleData sees it.
 */
package watch.data;

import java.util.ArrayList;

import watch.time.expression.ExpressionParser;

public abstract class BaseListener implements DataListener {
    public final DataRouter router;
    public ArrayList<DataSource> sources = new ArrayList<>();
    public DataValue result = null;
    public ExpressionParser boundExpression = null;
    public BaseListener(DataRouter router) {
        this.router = router;
    }

    @Override
    public final void onData(DataSource source, DataValue value) {
        result = boundExpression != null ? boundExpression.evaluate() : value;
        handleData(source, result);
    }

    public abstract void handleData(DataSource source, DataValue value);

    public void bind(ExpressionParser expression) {
        for (DataSource source : sources) {
            // Old subscriptions are dropped first, so that after a rebind the listener stops
            // getting updates from keys the new expression no longer uses.
            router.providerFor(source).removeListener(source, this);
        }
        sources.clear();
        for (DataSource source : expression.dataSourceKeys) {
            router.subscribe(source, this);
            sources.add(source);
        }
        this.boundExpression = expression;
        this.result = expression.evaluate();
    }

    public void bindSource(DataSource source, Binding binding) {
        bind(new ExpressionParser("[" + source.getKey() + "]", router, binding));
    }
}
