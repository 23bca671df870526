/*
 * Moves the ANGLE property from its start to its end in the chosen direction, either straight or
 * overshooting by tickWidth before settling; keyframes are rebuilt on each start.
 */
package watch.animation.core;

import android.animation.Keyframe;
import android.util.Log;

@SuppressWarnings("FieldCanBeLocal") public class TickAnimator extends KeyframeAnimator {

  public float tickWidth;
  public int tickIndex;

  @Override public boolean canStart() {
    if (!values.containsKey(AnimationProperty.ANGLE)) {
      Log.e("Watch::TickAnimation", "no angle property");
      return false;
    }
    updateKeyframes();
    return true;
  }

  public TickAnimator(float tickWidth, int tickIndex) {
    // Duration in milliseconds from tickIndex at 30 steps per second; e.g. tickIndex 4 gives 83 ms
    // with tickWidth 0 and 116 ms otherwise.
    super((int) (tickWidth == 0 ? (tickIndex - 1.5f) / 30 * 1000 : (tickIndex - 0.5f) * 1000f / 30));
    this.tickWidth = tickWidth;
    this.tickIndex = tickIndex;
  }

  @Override public void updateKeyframes() {
    float angleStart = values.get(AnimationProperty.ANGLE).start;
    float angleEnd = values.get(AnimationProperty.ANGLE).end;

    // Unwraps across 0 so the path runs the chosen way; e.g. forward from 350 to 10 becomes -10 to
    // 10.
    if (forward && angleEnd - angleStart < 0) {
      angleStart -= 360;
    } else if (!forward && angleStart - angleEnd < 0) {
      angleEnd -= 360;
    }

    if (tickWidth == 0) {
      // straight move from the start to the end angle
      keyframes = new Keyframe[2];
      keyframes[0] = Keyframe.ofFloat(0, angleStart);
      keyframes[1] = Keyframe.ofFloat(1, angleEnd);

    } else {
      // overshoot by the tick width, then settle on the end angle

      keyframes = new Keyframe[3];

      float overshootAngle = forward ? angleEnd + tickWidth : angleEnd - tickWidth;
      // The overshoot lands two steps before the index; e.g. tickIndex 4 gives 66 ms, a fraction
      // of 66/116, about 0.57.
      int bumpTime = 1000 * (tickIndex > 2 ? tickIndex - 2 : 0) / 30;


      keyframes[0] = Keyframe.ofFloat(0, angleStart);
      keyframes[1] = Keyframe.ofFloat(bumpTime / (float) duration, overshootAngle);
      keyframes[2] = Keyframe.ofFloat(1, angleEnd);
    }
  }
}
