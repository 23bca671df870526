package watch.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.watch.privacy.BaseModel;
import app.watch.privacy.ModelHost;

/**
 * Provider of every key that no prefix provider claims. A key in a model's range is read from that
 * model, which is connected while the key has listeners; any other key keeps its DataSet default.
 * It is the host of the models: their changes go out to the listeners from here.
 */
public class LocalStorage extends DataProvider implements ModelHost {
    public final List<BaseModel> models = new ArrayList<>();

    public LocalStorage(Context context) {
        super(context);
    }

    @Override
    public String prefix() {
        return "";
    }

    public final BaseModel modelFor(DataSourceKey key) {
        for (BaseModel model : models) {
            if (DataSourceUtils.isInRange(key, model.getFirstKey(), model.getLastKey())) {
                return model;
            }
        }
        return null;
    }

    @Override
    public DataValue fetch(DataSource source) {
        DataSourceKey key = source.getType();
        if (key == DataSourceKey.UTC_TIMESTAMP) {
            return new DataValue(DataSet.currentTimeSeconds());
        }
        BaseModel model = modelFor(key);
        DataValue value = model != null ? model.getValue(key) : null;
        return value != null ? value : DataSet.getValue(key, false);
    }

    @Override
    public void notifyChanged(List<DataSourceKey> keys) {
        for (DataSourceKey key : keys) {
            dispatch(key.getKey(), fetch(new DataSource(key)));
        }
    }

    /**
     * Connects the model keys that have listeners by now, so their models start reading.
     */
    @Override
    public void activate() {
        super.activate();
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
            model.disconnect(type);
        }
    }

    @Override
    public void onSuspend() {
        for (BaseModel model : models) {
            model.onPause();
        }
    }

    @Override
    public void onResume() {
        for (BaseModel model : models) {
            model.onResume();
        }
    }

    @Override
    public void onPauseChanged(boolean isPaused) {
        for (BaseModel model : models) {
            model.onPauseChanged(isPaused);
        }
    }
}
