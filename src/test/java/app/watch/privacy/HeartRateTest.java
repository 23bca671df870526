/*
 * Drives the face through WatchFaceHost and checks the heart-rate text it draws against what the
 * health provider reports. Each test starts the host, feeds a heart-rate value and draws a frame
 * so the data starts. It then waits with idleUntil on the HealthModel, reached through the
 * renderer's engine, router and storage, before reading the drawn text. The first test runs a poll
 * task directly rather than waiting for the model's timer. The second binds a provider without the
 * grant and refuses on the permission screen.
 */
package app.watch.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.libraries.healthdata.impl.permission.ProviderPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import host.WatchFaceHost;

/** The face's heart text, [heartrate.recent], read by HealthModel from the bound provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeartRateTest {
    final Application app = RuntimeEnvironment.getApplication();
    final WatchFaceHost host = new WatchFaceHost();

    /** The text of the face's heart part, [heartrate.recent] bpm, as drawn. */
    String heartText() {
        // Drawing a frame before reading makes the text show the model's current value, not
        // whatever the previous frame drew.
        host.frame();
        return host.text("bpm");
    }

    @Test
    public void faceShowsTheLastSampleOfTodayAndPollsEveryMinute() throws Exception {
        host.start();
        host.heartRate(72);
        host.frame();
        HealthModel model = host.renderer.engine.router.storage.health;
        host.idleUntil(() -> model.latestHeartRate == 72);
        assertEquals("72 bpm", heartText());
        // Resumed (screen off and on), the model reads at once, then every 60 s.
        host.heartRate(80);
        host.visible.setValue(false);
        host.visible.setValue(true);
        host.idleUntil(() -> model.latestHeartRate == 80);
        // 90 is fed before the assertion, but the text still reads 80 because the model has not
        // read again; only the explicit poll below picks it up.
        host.heartRate(90);
        assertEquals("80 bpm", heartText());
        // The minute's poll: what the model's timer runs every 60 s.
        new HeartRatePollTask(model).run();
        host.idleUntil(() -> model.latestHeartRate == 90);
        assertEquals("90 bpm", heartText());
    }

    @Test
    public void deniedHeartRateKeepsDataSetsValue() throws Exception {
        host.start();
        host.bindHealthProvider(false);
        host.heartRate(72);
        host.frame();
        // Not granted: the model asks, and the user says no on the provider's screen.
        host.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity trampoline = Robolectric.buildActivity(ProviderPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent screen = shadowOf(trampoline).getNextStartedActivityForResult().intent;
        shadowOf(trampoline).receiveResult(screen, Activity.RESULT_OK, host.health.answerPermissionScreen(screen, false));
        SharedPreferences preferences = app.getSharedPreferences("model_health_legacy", 0);
        // The model counts the refused request in these preferences. Waiting on the count keeps
        // the text check until after the refusal is handled, and the text stays at 0 bpm.
        host.idleUntil(() -> preferences.getInt("count_request_hda_permission", 0) == 1);
        assertEquals(1, preferences.getInt("count_request_hda_permission", 0));
        assertEquals("0 bpm", heartText());
    }
}
