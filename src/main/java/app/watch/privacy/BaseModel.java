/*
 * Base for data models that serve a range of keys. The host calls connect and disconnect for each
 * key, and the subclass's isConnected(key) decides whether onConnected or onDisconnected fires.
 * connectedKeys records keys connected through connect, and the no-argument isConnected reports
 * whether any remain. onDestroy disconnects everything and then marks the model stopped.
 */
package app.watch.privacy;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import watch.data.DataSourceKey;
import watch.data.DataValue;

/**
 * A model serves the keys from getFirstKey to getLastKey. Its host connects a key while the key
 * has listeners; the model starts its readings on the first connected key it needs and reports
 * changes through the host.
 */
public abstract class BaseModel {
    public final Context context;
    public final ModelHost host;
    /** Set once the model is destroyed; a stopped model neither resumes nor reads again. */
    public boolean stopped = false;
    public final Map<DataSourceKey, Boolean> connectedKeys = new HashMap<>();

    public BaseModel(Context context, ModelHost host) {
        this.context = context;
        this.host = host;
    }

    public abstract DataSourceKey getFirstKey();

    public abstract DataSourceKey getLastKey();

    public abstract DataValue getValue(DataSourceKey key);

    public abstract void onConnected(DataSourceKey key);

    public abstract void onDisconnected(DataSourceKey key);

    public abstract boolean isConnected(DataSourceKey key);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onPauseChanged(boolean paused) {
    }

    /** The face's clock entered another second. */
    public void onTimeChanged() {
    }

    public void onDestroy() {
        // Iterates over a copy because disconnect removes entries from connectedKeys; removing
        // them while iterating the live key set would throw ConcurrentModificationException.
        for (DataSourceKey key : new ArrayList<>(connectedKeys.keySet())) {
            disconnect(key);
        }
        stopped = true;
    }

    public final boolean isConnected() {
        return connectedKeys.containsValue(true);
    }

    /** onConnected runs only when the key was not yet connected as far as the model tells. */
    public final void connect(DataSourceKey key) {
        // The state is read before the key is recorded, so connecting an already connected key
        // again does not call onConnected a second time, provided the subclass reports it as
        // connected.
        boolean was = isConnected(key);
        connectedKeys.put(key, true);
        if (!was) {
            onConnected(key);
        }
    }

    public final void disconnect(DataSourceKey key) {
        // onDisconnected fires only for a key that was recorded here and that the subclass no
        // longer reports as connected; disconnecting an unknown key does nothing.
        if (connectedKeys.remove(key) != null && !isConnected(key)) {
            onDisconnected(key);
        }
    }
}
