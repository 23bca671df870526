/*
 * Empty AnimationListener, so anonymous subclasses override only the callback they need, as the
 * transforms do.
 */
package watch.animation.core;

public abstract class AnimationListenerAdapter implements AnimationListener {
  @Override public void onUpdate(FrameAnimator animation) {
  }

  @Override public void onEnd(FrameAnimator animation) {}
}
