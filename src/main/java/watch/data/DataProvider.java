/*
 * Base for a provider that owns every key beginning with its prefix, keeps listeners per key and
 * delivers values to them. Subclasses call dispatch when a value changes, and delivery needs
 * activate to have set ready. While the provider is paused or in the PAUSED state, only the key is
 * remembered. flushPending then re-fetches that key and forces it out, on resume or on unpausing.
 * reset drops listeners and pending keys, so activate is needed again.
 */
package watch.data;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DataProvider {
    public Context context;
    public ProviderState state = ProviderState.UNKNOWN;
    /**
     * Maps each key string to its listeners; removeListener deletes an entry once its list becomes
     * empty.
     */
    public Map<String, List<DataListener>> listenersByKey = new HashMap<>();
    /**
     * Keys whose updates were held back during a pause. Because this is a set, several updates to
     * one key collapse into a single later fetch.
     */
    public Set<String> pendingKeys = new HashSet<>();
    public boolean paused = false;
    public boolean ready = false;
    public abstract void onSuspend();
    public abstract void onResume();
    public abstract void onPauseChanged(boolean isPaused);
    public abstract DataValue fetch(DataSource source);
    public abstract String prefix();
    public void onSourceRemoved(String key) {}

    public DataProvider(Context context) {
        this.context = context;
    }
    public final boolean dispatchData(String key, DataValue value, boolean force) {
        if (!isOwnSource(key)) {
            Log.i("Watch:DataProvider", String.format("wrong source[%s]", key));
            return false;
        }
        // Before activate, values are dropped rather than queued.
        if (!ready) {
            return false;
        }
        List<DataListener> listeners = listenersByKey.get(key);
        if (listeners == null) {
            return false;
        }
        boolean hasListener = listeners.size() > 0;
        if (hasListener) {
            // While paused, updates are queued and delivered later by flushPending
            if (force || !paused && state != ProviderState.PAUSED) {
                // Iterates over a copy so that listeners can subscribe or unsubscribe during
                // delivery without a concurrent modification error.
                for (DataListener listener : new ArrayList<>(listeners)) {
                    listener.onData(DataSourceUtils.createSourceFromKey(key), value);
                }
            } else {
                // Only the key is kept, and flushPending fetches the current value, so any values
                // in between are lost.
                pendingKeys.add(key);
            }
        }
        return hasListener;
    }
    public void flushPending() {
        // A forced dispatch skips the pause check, so this delivers even if it is called while
        // still paused.
        for (String key : pendingKeys) {
            dispatchData(key, fetch(DataSourceUtils.createSourceFromKey(key)), true);
        }
        pendingKeys.clear();
    }
    public final void resume() {
        if (state == ProviderState.RESUMED) return;
        state = ProviderState.RESUMED;
        // For example, if paused is true, resume changes the state but leaves pending keys queued
        // until setPaused(false).
        if (!paused) flushPending();
        onResume();
    }
    public final DataValue fetchByKey(String key) {
        return fetch(DataSourceUtils.createSourceFromKey(key));
    }
    public void reset() {
        listenersByKey.clear();
        pendingKeys.clear();
        ready = false;
    }
    public final boolean addListener(DataSource source, DataListener listener) {
        String key = source.getKey();
        // Only extended sources are checked against the prefix; a plain source is accepted under
        // any key.
        if (source instanceof ExtendedSource && !isOwnSource(key)) {
            Log.i("Watch:DataProvider", String.format("wrong source[%s]", key));
            return false;
        }
        List<DataListener> listeners = listenersByKey.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByKey.put(key, listeners);
        }
        // Duplicates are not checked, so a listener added twice gets each update twice.
        return listeners.add(listener);
    }
    public final boolean dispatch(String key, DataValue value) {
        return dispatchData(key, value, false);
    }
    public final void setPaused(boolean paused) {
        if(this.paused != paused) {
            this.paused = paused;
            // Unpausing flushes only when the state is not PAUSED; in that case a later resume
            // does the flush.
            if (!this.paused && this.state != ProviderState.PAUSED) {
                flushPending();
            }
            onPauseChanged(this.paused);
        }
    }
    public final boolean removeListener(DataSource source, DataListener listener) {
        String key = source.getKey();
        if (source instanceof ExtendedSource && !isOwnSource(key)) {
            Log.i("Watch:DataProvider", String.format("wrong source[%s]", key));
            return false;
        }
        boolean success = false;
        List<DataListener> listeners = listenersByKey.get(key);
        if (listeners != null) {
            success = listeners.remove(listener);
            // Removing the last listener drops the key and tells the subclass through
            // onSourceRemoved.
            if (listeners.size() == 0) {
                listenersByKey.remove(key);
                onSourceRemoved(key);
            }
        }
        return success;
    }
    public final boolean isOwnSource(String key) {
        return key != null && key.startsWith(prefix());
    }
    public void activate() {
        ready = true;
    }

    public enum ProviderState {
        UNKNOWN,
        PAUSED,
        RESUMED
    }
}
