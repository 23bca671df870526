/*
 * Checks that image sets run on timers. The set at (150, 415) steps green, blue, red once per
 * second of looper time while shown, and wraps around. The set at (300, 415) plays a single run
 * only when the clock's minute changes.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.icu.util.Calendar;
import android.os.Looper;

import host.WatchFaceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimedTriggerTest {
    @Test
    public void anImageSetStepsOnItsTimerWhileShownAndWrapsAround() throws Exception {
        WatchFaceHost host = new WatchFaceHost().start();
        int[] colors = {Color.rgb(40, 200, 60), Color.rgb(50, 90, 230), Color.rgb(220, 40, 40)};
        host.frame();
        for (int color : colors) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(color, host.frame().getPixel(150, 415));
        }
        // After three more seconds hidden, the pixel must still read red, the color last shown.
        host.visible.setValue(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(colors[2], host.frame().getPixel(150, 415));
    }

    @Test
    public void aMinuteBoundSetPlaysItsRunOnlyWhenTheMinuteChanges() throws Exception {
        WatchFaceHost host = new WatchFaceHost().start();
        host.frame();
        // 10:08:33 and 10:08:34: the minute stays, the set stays on its first image.
        for (int i = 0; i < 2; i++) {
            // The clock moves one second and a frame is drawn before timers run, so the set sees
            // the new time without a minute change.
            host.clock.add(Calendar.SECOND, 1);
            host.frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(Color.rgb(220, 40, 40), host.frame().getPixel(300, 415));
        }
        // 10:09:04: one run, red, green, then blue.
        host.clock.add(Calendar.SECOND, 30);
        host.frame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Color.rgb(50, 90, 230), host.frame().getPixel(300, 415));
    }
}
