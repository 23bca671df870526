/*
 * Called by Node.setPaused with the node each time its paused state is set.
 */
package app.render.tree;

public interface StateChangeListener {
    void onStateChanged(Node node);
}
