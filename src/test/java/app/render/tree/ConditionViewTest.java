/*
 * Checks that condition branches and computed text follow the host clock: AM at 10:08 and PM at
 * 15:08. It also checks a Tokyo time nine hours ahead, 19:08, and sums whose first figure moves by
 * 300 when the hour moves by five.
 */
package app.render.tree;

import static org.junit.Assert.assertEquals;

import android.icu.util.Calendar;

import host.WatchFaceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConditionViewTest {
    @Test
    public void theFaceShowsTheBranchWhoseCompareHoldsAndFollowsTheClock() throws Exception {
        WatchFaceHost host = new WatchFaceHost().start();
        host.frame();
        assertEquals("AM", host.text("half_day"));
        assertEquals("608 108 11", host.text("sums"));
        assertEquals("TYO 19:08", host.text("tokyo_time"));

        // Only the hour is moved; the minute and the other two sums stay as they were.
        host.clock.set(Calendar.HOUR_OF_DAY, 15);
        host.frame();
        assertEquals("PM", host.text("half_day"));
        assertEquals("908 108 11", host.text("sums"));
    }
}
