/*
 * Maps elapsed time linearly to progress, eases it through an interpolator picked by name, and
 * blends every registered property between its start and end values on each computed frame.
 */
package watch.animation.core;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Animator that interpolates its properties with an interpolator chosen by name.
 */
public class InterpolatedAnimator extends FrameAnimator {

  public InterpolatedAnimator(String interpolator, int duration) {
    super(interpolatorFor(interpolator), duration);
  }

  /**
   * Any other name, including "linear", falls back to LinearInterpolator; a null name throws
   * NullPointerException from the string switch.
   */
  protected static Interpolator interpolatorFor(String name) {
    switch (name) {
      case "sineEaseOut":
        return new AccelerateDecelerateInterpolator();
      case "glideEaseOut":
        return new DecelerateInterpolator();
      default:
        return new LinearInterpolator();
    }
  }

  @Override public float computeProgress(long elapsedTime) {
    // With duration 0, any positive elapsed time gives Infinity, which the clamp turns into 1, so
    // the animation ends on its first computed frame.
    float progress = (float) elapsedTime / duration;
    if (progress >= 1) progress = 1;
    // interpolate every property between its start and end value
    for (AnimatedValue value : values.values()) {
      // Example: start 0, end 1 and interpolated value 0.25 give current 0.25.
      value.current =
          value.start * (1 - interpolator.getInterpolation(progress)) + value.end * interpolator.getInterpolation(progress);
    }

    return progress;
  }
}
