/*
 * Receives the changed NotifyingNode through its single onNodeChanged method.
 */
package app.render.tree;

public interface ChangeListener {
    void onNodeChanged(NotifyingNode node);
}
