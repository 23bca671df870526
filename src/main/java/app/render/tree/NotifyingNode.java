/*
 * Holds at most one change listener and forwards change notices to it; with no listener set,
 * notices are dropped.
 */
package app.render.tree;

public abstract class NotifyingNode extends Node {
    public ChangeListener listener;

    public NotifyingNode(Node parent) {
        super(parent);
    }

    public void refresh() {
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) listener.onNodeChanged(this);
    }
}
