/*
 * Answers reads for keys no other provider takes by asking the first model whose key range holds
 * the key, and falls back to the DataSet default. Models report changed keys back through
 * notifyChanged, which re-fetches and dispatches them. Activation connects the keys already being
 * listened to, removing a source disconnects its key, and pause changes go to every model in list
 * order.
 */
package watch.data;

import android.content.Context;
import android.icu.util.Calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.watch.privacy.BaseModel;
import app.watch.privacy.HealthModel;
import app.watch.privacy.LanguageModel;
import app.watch.privacy.ModelHost;
import app.watch.privacy.MoonphaseModel;
import app.watch.privacy.PrivacyModel;
import app.watch.privacy.SensorModel;

/**
 * Provider of every key that no prefix provider claims. A key in a model's range is read from that
 * model, which is connected while the key has listeners; any other key keeps its DataSet default.
 * It creates the models and hosts them: their changes go out to the listeners from here, and the
 * provider's pause and resume pause and resume them.
 */
public class LocalStorage extends DataProvider implements ModelHost {
    public final List<BaseModel> models = new ArrayList<>();
    /**
     * Kept as a field as well as in the list. It is last in the list, so an earlier model wins any
     * overlapping range.
     */
    public final HealthModel health;
    /** The face's clock; DataRouter sets it to its own. */
    public Calendar calendar = Calendar.getInstance();

    public LocalStorage(Context context) {
        super(context);
        health = new HealthModel(context, this);
        models.addAll(Arrays.asList(new SensorModel(context, this), new LanguageModel(context, this),
                new PrivacyModel(context, this), new MoonphaseModel(context, this), health));
    }

    @Override
    public String prefix() {
        // An empty prefix, which every key starts with.
        return "";
    }

    public final BaseModel modelFor(DataSourceKey key) {
        for (BaseModel model : models) {
            // Models are tried in list order and the first range holding the key wins. null means
            // the key belongs to no model.
            if (DataSourceUtils.isInRange(key, model.getFirstKey(), model.getLastKey())) {
                return model;
            }
        }
        return null;
    }

    @Override
    public DataValue fetch(DataSource source) {
        DataSourceKey key = source.getType();
        BaseModel model = modelFor(key);
        DataValue value = model != null ? model.getValue(key) : null;
        // A model that has no value for a key in its range also falls back to the DataSet default,
        // so a model's null is never returned.
        return value != null ? value : DataSet.getValue(key, false);
    }

    @Override
    public long currentTimeMillis() {
        // Models read the time through their host, so they follow this calendar rather than the
        // system clock.
        return calendar.getTimeInMillis();
    }

    @Override
    public void notifyChanged(List<DataSourceKey> keys) {
        for (DataSourceKey key : keys) {
            // Each key is fetched again rather than taken from the model's report, so listeners
            // get exactly what a fresh fetch gives, including the DataSet fallback.
            dispatch(key.getKey(), fetch(new DataSource(key)));
        }
    }

    /**
     * Connects the model keys that have listeners by now, so their models start reading.
     */
    @Override
    public void activate() {
        super.activate();
        // The key set is copied so the loop doesn't walk the live map while models connect.
        for (String name : new ArrayList<>(listenersByKey.keySet())) {
            DataSourceKey key = DataSourceUtils.fromKey(name);
            BaseModel model = modelFor(key);
            if (model != null) {
                model.connect(key);
            }
        }
    }

    @Override
    public void onSourceRemoved(String key) {
        DataSourceKey type = DataSourceUtils.fromKey(key);
        BaseModel model = modelFor(type);
        if (model != null) {
            // Only the model owning the removed key is disconnected; a key outside every range has
            // nothing to undo.
            model.disconnect(type);
        }
    }

    @Override
    public void onSuspend() {
        onPauseChanged(true);
    }

    @Override
    public void onResume() {
        onPauseChanged(false);
    }

    @Override
    public void onPauseChanged(boolean isPaused) {
        for (BaseModel model : models) {
            if (isPaused) {
                model.onPause();
            } else {
                model.onResume();
            }
            // Each model gets both hooks: onPause or onResume first, then onPauseChanged with the
            // same flag.
            model.onPauseChanged(isPaused);
        }
    }
}
