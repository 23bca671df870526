/*
 * Drives only the ANGLE property along a piecewise-linear path through the keyframes array, which
 * subclasses build in updateKeyframes before playing; keyframe fractions, not the interpolator,
 * shape the curve.
 */
package watch.animation.core;

import android.animation.Keyframe;
import android.util.Log;
import android.view.animation.LinearInterpolator;

/**
 * Base frame animation for key frame animators
 */
public abstract class KeyframeAnimator extends FrameAnimator {

  public Keyframe[] keyframes;

  public KeyframeAnimator(int duration) {
    super(new LinearInterpolator(), duration);
  }

  @Override public float computeProgress(long elapsedTime) {
    // Returning 0 keeps progress below 1, so doFrame keeps rescheduling without ever ending.
    if (keyframes == null || keyframes.length < 2) {
      Log.w("Watch::KeyframeAnimation", "No key frames were initialized");
      return 0;
    }

    float progress = (float) elapsedTime / duration;
    if (progress >= 1) progress = 1;

    int current = 0;
    // check for the closest keyframe
    for (Keyframe keyframe : keyframes) {
      // Counts the keyframes whose fraction is below progress, then steps back one to find the
      // segment start. Example: fractions 0, 0.5 and 1 with progress 0.7 count 2, which selects
      // segment 1, from 0.5 to 1.
      if (keyframe.getFraction() < progress) current++;
    }

    if (current > 0) current--;
    float fracStart = keyframes[current].getFraction();
    float fracEnd = keyframes[current + 1].getFraction();
    float fracSpan = fracEnd - fracStart;

    float value = (float) keyframes[current].getValue() * ((fracEnd - progress) / fracSpan)
        + (float) keyframes[current + 1].getValue() * ((progress - fracStart) / fracSpan);
    // ANGLE must be registered, or this throws NullPointerException; subclasses check for it in
    // canStart.
    AnimatedValue angle = values.get(AnimationProperty.ANGLE);
    angle.current = value;

    return progress;
  }

  public abstract void updateKeyframes();

}
