/*
 * Fades opacity from 0 to 1 when update plays it, copying each animated value into opacity and
 * notifying listeners.
 */
package watch.animation.transform;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;

public class FadeInTransform extends BaseTransform {

  public FadeInTransform() {
    // Duration 0 clamps progress to 1 on the first computed frame, so opacity jumps straight to 1.
    FrameAnimator fadeinAnimator = new InterpolatedAnimator("linear", 0);
    fadeinAnimator.addProperty(FrameAnimator.AnimationProperty.OPACITY, opacity, 1);
    AnimationListenerAdapter listenerAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = animator.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }
    };
    fadeinAnimator.listeners.add(listenerAdapter);
    animators.add(fadeinAnimator);
  }
}
