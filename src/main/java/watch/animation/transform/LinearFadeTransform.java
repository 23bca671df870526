/*
 * When update plays it, opacity goes from 0 to 1, and each animated value is copied into opacity
 * with a change notice.
 */
package watch.animation.transform;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;

public class LinearFadeTransform extends BaseTransform {

  public LinearFadeTransform() {
    // A zero duration means the first computed frame already clamps progress to 1, giving full
    // opacity at once.
    FrameAnimator linearAnimator = new InterpolatedAnimator("linear", 0);
    linearAnimator.addProperty(FrameAnimator.AnimationProperty.OPACITY, opacity, 1);
    AnimationListenerAdapter listenerAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = animator.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }
    };
    linearAnimator.listeners.add(listenerAdapter);
    animators.add(linearAnimator);
  }
}
