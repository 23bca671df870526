/*
 * Sets an angle keyframe pair on a SweepAnimator, rebuilds its keyframes, computes progress at
 * 22500 and checks the angle modulo 360, so whole turns added by the forward sweep do not matter.
 */
package watch.animation.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SweepAnimatorTest {
    @Test
    public void forwardSweepFromPastHalfTurnKeepsTurningForward() {
        SweepAnimator sweep = new SweepAnimator();
        sweep.addProperty(FrameAnimator.AnimationProperty.ANGLE, 0, 270);
        sweep.updateKeyframes();
        sweep.computeProgress(22500);
        // Three quarters of the way from 270 to 270 + 180 is 405, i.e. 45 on the dial.
        assertEquals(45, sweep.getValue(FrameAnimator.AnimationProperty.ANGLE) % 360, 0.01);
    }
}
