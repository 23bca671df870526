/*
 * Starts the face through WatchFaceHost, subscribes listeners to data keys on the engine's router,
 * and checks the values the models publish. Robolectric supplies the sensor, broadcast, settings
 * and clock events that reach them. start fixes the host clock, records every published value in
 * seen by key, and draws one frame, which starts the models. Tests then feed events and idle the
 * host before reading seen. model finds a running model by type in the storage's list, so tests
 * can inspect its sensor listener or settings monitor directly.
 */
package app.watch.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import host.WatchFaceHost;
import watch.data.DataSourceUtils;
import watch.data.DataValue;
import watch.data.HideInformationObserver;
import watch.data.LocalStorage;

/** The models as the face's engine creates and runs them, with listeners on their keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = app.getSystemService(SensorManager.class);
    final WatchFaceHost host = new WatchFaceHost();
    final Map<String, DataValue> seen = new HashMap<>();
    /**
     * Set by start and null until then, so model() works only after start.
     */
    LocalStorage storage;

    /**
     * Starts the face at 2026-12-15 10:08:32 UTC (new moon was on the 9th, 00:52), subscribes to
     * the keys and draws the first frame, which starts the data.
     */
    void start(String... keys) throws Exception {
        host.start();
        // The clock is set before the frame below starts the data, so the very first values
        // already use this time.
        host.clock.setTimeInMillis(1797329312000L);
        storage = host.renderer.engine.router.storage;
        for (String key : keys) {
            // Each callback overwrites the entry for its key, so seen holds only the latest value
            // per key.
            host.renderer.engine.router.subscribe(DataSourceUtils.createSourceFromKey(key), (source, value) -> seen.put(source.getKey(), value));
        }
        host.frame();
        host.idle();
    }

    <T> T model(Class<T> type) {
        // Takes the first match; get() throws NoSuchElementException when storage has no model of
        // that type.
        return type.cast(storage.models.stream().filter(type::isInstance).findFirst().get());
    }

    Sensor sensor(int type) {
        // Each test adds its sensors before start, so they already exist when the first frame
        // starts the models.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    void send(Sensor sensor, float... values) {
        // The event goes to every registered listener with a fixed timestamp of 1, and the values
        // keep their order, e.g. x, y, z for the accelerometer.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
    }

    @Test
    public void sensorKeysFollowSensorEvents() throws Exception {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor barometer = sensor(Sensor.TYPE_PRESSURE);
        start("accelerometer.x", "tilt.roll", "barometer.pressure");
        send(accelerometer, 2f, 4.9f, 8.5f);
        send(magnetometer, 0f, 20f, -40f);
        send(barometer, 1000f);
        assertEquals(2f, seen.get("accelerometer.x").getFloat(), 0);
        assertNotEquals(0f, seen.get("tilt.roll").getFloat(), 0);
        assertEquals(1000f, seen.get("barometer.pressure").getFloat(), 0);
    }

    @Test
    public void hidingTheFacePausesTheModels() throws Exception {
        sensor(Sensor.TYPE_ACCELEROMETER);
        start("accelerometer.x");
        SensorModel model = model(SensorModel.class);
        host.visible.setValue(false);
        // The model itself is the SensorManager listener, so hiding the face must unregister it
        // and showing it must register it again.
        assertFalse(shadowOf(sensors).hasListener(model));
        host.visible.setValue(true);
        assertTrue(shadowOf(sensors).hasListener(model));
    }

    @Test
    public void languageKeysFollowTheLocale() throws Exception {
        start("language.localeName");
        Locale.setDefault(Locale.FRANCE);
        // The default locale changes before the broadcast, so the model reads the new one when it
        // handles ACTION_LOCALE_CHANGED during idle.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        host.idle();
        assertEquals("fr_FR", seen.get("language.localeName").getString());
    }

    @Test
    public void privacyKeysFollowTheKeyguardAndTheSetting() throws Exception {
        start("privacy.isDeviceLocked", "privacy.hideInformation");
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        // After the lock flag is set, the screen-off broadcast is what this test relies on to make
        // the model read the keyguard again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.idle();
        assertTrue(seen.get("privacy.isDeviceLocked").getBoolean());
        PrivacyModel model = model(PrivacyModel.class);
        Settings.Secure.putInt(model.context.getContentResolver(), HideInformationObserver.HIDE_INFORMATION_SETTING, 1);
        model.context.getContentResolver().notifyChange(HideInformationObserver.HIDE_INFORMATION_URI, null);
        host.idle();
        // Waiting on an empty task submitted to the monitor's executor lets the settings read
        // queued before it finish; the following idle delivers the result on the main looper.
        model.hideInformationMonitor.executor.submit(() -> { }).get();
        host.idle();
        assertFalse(seen.get("privacy.hideInformation").getBoolean());
    }

    @Test
    public void moonPhaseFollowsTheFaceDateWhileShown() throws Exception {
        start("moonphase.position", "moonphase.type", "moonphase.typeString");
        // From the new moon to the start time is about 6 days 9 hours, which gives position 6 and
        // type 1.
        assertEquals(6, seen.get("moonphase.position").getInt());
        assertEquals(1, seen.get("moonphase.type").getInt());
        host.clock.setTimeInMillis(1798078112000L); // 2026-12-24 02:08:32 UTC, after the full moon
        host.frame();
        // About 15 days after the new moon, past full, gives position 15 and type 4.
        assertEquals(15, seen.get("moonphase.position").getInt());
        assertEquals(4, seen.get("moonphase.type").getInt());
        // 2026-10-11 03:00 UTC, 11 hours after a new moon that came before its mean time.
        host.clock.setTimeInMillis(1791687600000L);
        host.frame();
        assertEquals(0, seen.get("moonphase.position").getInt());
        assertEquals("Waxing Crescent", seen.get("moonphase.typeString").getString());
    }

    @Test
    public void stepDataSetsPedometerStep() throws Exception {
        start("pedometer.step");
        // The host's step text is read with its thousands separator dropped, so "1,234 steps"
        // becomes 1234.
        host.steps("1,234 steps");
        assertEquals(1234, seen.get("pedometer.step").getInt());
    }
}
