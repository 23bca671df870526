/*
 * The callback through which a BaseModel reports changed keys, plus the clock whose time the face
 * displays.
 */
package app.watch.privacy;

import java.util.List;

import watch.data.DataSourceKey;

/**
 * Receives a model's changed keys and hands their new values on to the listeners, and tells the
 * time the face shows.
 */
public interface ModelHost {
    void notifyChanged(List<DataSourceKey> keys);

    long currentTimeMillis();
}
