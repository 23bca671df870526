/*
 * Called with a subscribed source and the value just dispatched for it.
 */
package watch.data;

/**
 * Receives the new value of a source it subscribed to through DataRouter or a DataProvider.
 */
public interface DataListener {
    void onData(DataSource source, DataValue value);
}
