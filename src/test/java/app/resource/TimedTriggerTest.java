package app.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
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
        host.visible.c(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(colors[2], host.frame().getPixel(150, 415));
    }
}
