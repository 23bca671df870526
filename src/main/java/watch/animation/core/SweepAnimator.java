/*
 * Sweeps the ANGLE property over 30 seconds, half a turn on from its end angle, rebuilding
 * keyframes on each start and replaying itself after a reset.
 */
package watch.animation.core;

import android.animation.Keyframe;
import android.util.Log;

@SuppressWarnings("FieldCanBeLocal") public class SweepAnimator extends KeyframeAnimator {


  @Override public boolean canStart() {
    if (!values.containsKey(AnimationProperty.ANGLE)) {
      Log.e("Watch::SweepAnimation", "no angle property");
      return false;
    }
    updateKeyframes();
    return true;
  }

  public SweepAnimator() {
    super(30 * 1000);
  }

  /**
   * The reset jumps to end values and then restarts the sweep; pendingReset is already cleared, so
   * play does not loop back here.
   */
  @Override public void reset() {
    super.reset();
    play();
  }

  @Override public void updateKeyframes() {
    keyframes = new Keyframe[3];
    AnimatedValue angle = values.get(AnimationProperty.ANGLE);
    float end = angle.end;
    if (end > 360) end -= 360;
    float endKey;

    keyframes[0] = Keyframe.ofFloat(0, end);
    if (forward) {
      endKey = end + 180;
      if (end > 180) {
        // When the half turn would pass 360, the middle keyframe sits on 360 at that fraction;
        // e.g. end 270 gives fraction 0.5 and the path 270, 360, 450.
        keyframes[1] = Keyframe.ofFloat((360 - end) / 180f, 360);
      } else {
        keyframes[1] = Keyframe.ofFloat(0.5f, (endKey - end) / 2 + end);
      }
    } else {
      endKey = end - 180;
      if (end < 180) {
        keyframes[1] = Keyframe.ofFloat(1 - (180 - end) / 180f, 0);
      } else {
        keyframes[1] = Keyframe.ofFloat(0.5f, (endKey - end) / 2 + end);
      }
    }

    keyframes[2] = Keyframe.ofFloat(1, endKey);
  }


}
