/*
 * Callbacks FrameAnimator fires: onUpdate after each computed frame or reset, onEnd once progress
 * reaches 1.
 */
package watch.animation.core;

public interface AnimationListener {
  void onUpdate(FrameAnimator animation);

  void onEnd(FrameAnimator animation);
}
