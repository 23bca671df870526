/*
 * Drives a DataRouter directly, without the face. listen subscribes a callback that keeps the
 * latest value per key, activate starts delivery, and setTime moves the router's clock.
 * Expressions are evaluated through ExpressionParser against the router, with a Binding for a
 * world-clock zone, or null for the default zone.
 */
package watch.data;

import static org.junit.Assert.assertEquals;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import watch.time.expression.ExpressionParser;

@RunWith(RobolectricTestRunner.class)
public class DataRouterTest {
    final DataRouter router = new DataRouter(RuntimeEnvironment.getApplication());
    final Map<String, DataValue> seen = new HashMap<>();

    void listen(String key) {
        router.subscribe(DataSourceUtils.createSourceFromKey(key), (source, value) -> seen.put(source.getKey(), value));
    }

    int hourIn(String zone, long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void timeKeysMoveWithTheClockAndWorldClocksReadTheirZone() {
        listen("second");
        router.activate();
        long millis = 1797329312000L;
        router.setTime(millis);
        // Two ticks one second apart: the start time is 32 seconds into its minute, so the second
        // tick reports 33.
        router.setTime(millis + 1000);
        assertEquals(33, seen.get("second").getInt());
        Binding seoul = new Binding(1, "Asia/Seoul", "", "");
        assertEquals(hourIn("Asia/Seoul", millis), new ExpressionParser("[hour0-23]", router, seoul).evaluate().getInt());
        assertEquals(hourIn(TimeZone.getDefault().getID(), millis), new ExpressionParser("[hour0-23]", router, null).evaluate().getInt());
    }

    @Test
    public void customSourceNamedWithAnUnderscoreIsRecomputedWhenAnInputMoves() {
        Map<String, ExpressionParser> sources = new HashMap<>();
        // The source name contains an underscore; it is reached both by subscribing to
        // custom.the_clock and by writing [custom.the_clock] in an expression.
        sources.put("the_clock", new ExpressionParser("[minute] * 60 + [second]", router, null));
        router.register(new CustomSourceProvider(RuntimeEnvironment.getApplication(), sources, router));
        listen("custom.the_clock");
        router.activate();
        router.setTime(1797329312000L);
        int minute = router.calendar.get(Calendar.MINUTE);
        // At 32 seconds past the minute the custom value is minute × 60 + 32, and an expression
        // reading it adds 1 to that recomputed value.
        assertEquals(minute * 60 + 32, seen.get("custom.the_clock").getInt());
        assertEquals(minute * 60 + 33, new ExpressionParser("[custom.the_clock] + 1", router, null).evaluate().getInt());
    }
}
