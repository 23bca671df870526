/*
 * Flushes a transform's deferred change when its node leaves the paused state. notifyChanged only
 * marks the transform dirty while the node is paused, and this listener re-notifies once the node
 * is unpaused and active.
 */
package app.animation.transform;

import app.render.tree.Node;
import app.render.tree.StateChangeListener;

public class StateListener implements StateChangeListener
{
  public final Transform transform;

  public StateListener(Transform transform)
  {
    this.transform = transform;
  }

  @Override
  public void onStateChanged(Node node)
  {
    // wasPaused holds the previous paused flag; the first call only records it.
    if (transform.wasPaused == null)
    {
      transform.wasPaused = node.paused;
    }
    else
    {
      boolean justActivated = transform.wasPaused && !node.paused;

      transform.wasPaused = node.paused;

      if (justActivated && transform.dirty && node.isActive())
      {
        transform.notifyChanged();
        transform.dirty = false;
      }
    }
  }
}
