/*
 * Fades out over 300 ms with a named interpolator, clamping the animated opacity to 0..1 before
 * notifying listeners.
 */
package watch.animation.transform;

import app.util.MatrixUtils;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;

public class InterpolatedTransform extends BaseTransform {

  public FrameAnimator animator;

  public InterpolatedTransform(String name) {
    super();
    opacity = 2;
    animator = new InterpolatedAnimator(name, 300);
    // Animating from 2 to -1 and clamping holds opacity at 1 for the first third of the
    // interpolated progress and at 0 for the last third.
    animator.addProperty(FrameAnimator.AnimationProperty.OPACITY, opacity, -1);
    AnimationListenerAdapter listenerAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = MatrixUtils.clamp(animator.getValue(FrameAnimator.AnimationProperty.OPACITY), 0, 1);
        notifyChanged();
      }
    };
    animator.listeners.add(listenerAdapter);
    animators.add(animator);
  }
}
