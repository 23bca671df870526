/*
 * Sends taps through the host on the sample face and checks the screen colors and started
 * activities they cause. The choreographer is paused so animation frames follow the looper clock,
 * and waitMillis advances that clock in 16 ms steps. dots reads the pixel at (75, 415), whose
 * color shows which image of a tap-stepped set is visible.
 */
package app.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import host.WatchFaceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Taps from the host reach the face's actions (the face's touch groups, on a 450 screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchTest {
    static final int RED = Color.rgb(220, 40, 40);
    static final int GREEN = Color.rgb(40, 200, 60);
    static final int BLUE = Color.rgb(50, 90, 230);
    static final int BACKGROUND = Color.rgb(16, 40, 96);

    WatchFaceHost host;

    @Before
    public void start() throws Exception {
        // Animation frames then come with the looper's clock.
        ShadowChoreographer.setPaused(true);
        host = new WatchFaceHost().start();
        host.frame();
    }

    int dots() {
        // Draws a fresh frame first, so the color reflects every tap so far.
        return host.frame().getPixel(75, 415);
    }

    /** Lets the looper's clock run, a frame at a time. */
    void waitMillis(long millis) {
        // The steps are whole 16 ms frames, so 1000 ms runs 63 steps, 1008 ms in all.
        for (long waited = 0; waited < millis; waited += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void aTapShowsTheNextImageAndADoubleTapDoesNot() {
        assertEquals(RED, dots());
        host.tap(75, 415);
        assertEquals(GREEN, dots());
        // This tap comes within the double-tap timeout, so it becomes a double tap and the set
        // does not advance.
        host.tap(75, 415);
        assertEquals(GREEN, dots());
        // A second of looper time lets the timeout pass, so the next tap is a single tap again.
        waitMillis(1000);
        host.tap(75, 415);
        assertEquals(BLUE, dots());
    }

    @Test
    public void tapsOutsideAnyActionOrInAmbientDoNothing() {
        // (20, 420) lies outside every action.
        host.tap(20, 420);
        // Only the ambient face has an action at (10, 10).
        host.tap(10, 10);
        host.ambient.setValue(true);
        host.frame();
        // In ambient, neither the dots action nor the launch action responds.
        host.tap(75, 415);
        host.tap(375, 415);
        host.ambient.setValue(false);
        host.tap(10, 10);
        assertEquals(RED, dots());
        // Nothing was launched by any of these taps.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPressPlaysTheTouchFeedback() {
        assertEquals(BACKGROUND, host.frame().getPixel(225, 415));
        // Tap type 0 is a down, which becomes a press. No up follows, so the feedback comes from
        // the press alone.
        host.face.tapListener.onTap(0, 225, 415);
        host.idle();
        // Idling first runs the posted work; then 150 ms of frames lets the feedback draw over the
        // background.
        waitMillis(150);
        assertNotEquals(BACKGROUND, host.frame().getPixel(225, 415));
    }

    @Test
    public void aTapOnALaunchActionSendsItsIntent() {
        host.tap(375, 415);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The launch action at (375, 415) starts the alarms screen.
        assertEquals("android.intent.action.SHOW_ALARMS", started.getAction());
    }
}
