/*
 * Callback through which a Transform reports that its value changed.
 */
package app.animation.transform;

public interface NodeListener
{
  void onTransformChanged(Transform t);
}
