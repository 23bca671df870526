/*
 * Serves derived values under the "custom." prefix. Each named expression gets a listener, and
 * activate subscribes that listener to the expression's input sources. When any input updates, the
 * listener re-evaluates the expression and dispatches the result under its own custom key. fetch
 * answers direct reads by evaluating the matching expression on demand.
 */
package watch.data;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import watch.time.expression.ExpressionParser;

public class CustomSourceProvider extends DataProvider {
    public List<CustomSourceListener> listeners = new ArrayList<>();

    public CustomSourceProvider(Context context, Map<String, ExpressionParser> sources, DataRouter router) {
        super(context);
        for (Map.Entry<String, ExpressionParser> entry : sources.entrySet()) {
            listeners.add(new CustomSourceListener(entry.getKey(), entry.getValue(), router));
        }
    }

    @Override
    public String prefix() {
        return "custom.";
    }

    @Override
    public void onSuspend() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPauseChanged(boolean paused) {

    }

    @Override
    public DataValue fetch(DataSource source) {
        String key = source.getKey();
        if (!isOwnSource(key)) {
            Log.i("Watch:CustomSourceProvider", String.format("wrong source[%s]", source));
            // Keys outside this provider's prefix read as zero rather than failing.
            return new DataValue(0);
        }
        for (CustomSourceListener listener : listeners) {
            if (listener.key.equals(key)) {
                return listener.expression.evaluate();
            }
        }
        // A key with the right prefix but no matching expression also reads as zero.
        return new DataValue(0);
    }

    @Override
    public void activate() {
        ready = true;
        for (CustomSourceListener listener : listeners) {
            for (DataSource source : listener.expression.getDataSourceKeys()) {
                // Subscribing through the router registers each input with whichever provider owns
                // that input's prefix.
                listener.router.subscribe(source, listener);
            }
        }
    }

    public class CustomSourceListener implements DataListener {
        public String key;
        public ExpressionParser expression;
        public DataRouter router;

        public CustomSourceListener(String key, ExpressionParser expression, DataRouter router) {
            // Custom keys are always stored with the provider's prefix
            this.key = !key.startsWith("custom.") ? "custom." + key : key;
            this.expression = expression;
            this.router = router;
        }

        @Override
        public void onData(DataSource source, DataValue value) {
            // The incoming value itself is ignored: the expression is evaluated again, and the
            // result goes out under this listener's key.
            dispatch(key, expression.evaluate());
        }
    }
}
