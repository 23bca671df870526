/*
 * The start: does the Wear OS host's part for the watch face, under Robolectric, and no more. It
 * creates the service, asks for its complication slots and its watch face with a watch state that it
 * owns, binds the health provider that the watch has and gives it a heart-rate sample, shows the
 * face, draws frames into PNG files under target/frames/, delivers a tap, switches ambient on and
 * off and destroys the renderer. Tests drive the face through the same calls.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.os.Looper;

import app.render.tree.Node;
import app.render.tree.TextBlockNode;
import androidx.wear.watchface.ComplicationSlotsManager;
import androidx.wear.watchface.ObservableWatchData.MutableObservableWatchData;
import androidx.wear.watchface.WatchFace;
import androidx.wear.watchface.WatchState;
import androidx.wear.watchface.complications.data.ShortTextComplicationData;
import androidx.wear.watchface.style.CurrentUserStyleRepository;
import app.watch.privacy.HealthModel;
import com.google.android.libraries.healthdata.HealthDataService;
import com.google.android.libraries.healthdata.data.InsertDataRequest;
import com.google.android.libraries.healthdata.data.SampleData;
import com.google.android.libraries.healthdata.data.SampleDataTypes;
import com.google.android.libraries.healthdata.internal.ConnectionManagerHolder;
import com.samsung.android.wearable.gwsconverter.GalaxyWatchStudioConverterRuntime;
import healthprovider.StandInHealthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/**
 * Robolectric runs this class as a JUnit test; native graphics mode makes Bitmap and Canvas draw
 * real pixels, which the saved PNG frames need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceHost {
    /**
     * Width and height of every frame in pixels; tap coordinates use the same space, so SIZE / 2
     * is the horizontal middle.
     */
    public static final int SIZE = 450;

    /**
     * Set by start; frame, tap, steps, text and heartRate read these fields and fail if start has
     * not run.
     */
    public GalaxyWatchStudioConverterRuntime service;
    public ComplicationSlotsManager slots;
    /**
     * Host-owned watch data handed to the face in its WatchState; setting ambient or visible here
     * is how the face learns of a mode or visibility change.
     */
    public final MutableObservableWatchData<Boolean> ambient = new MutableObservableWatchData<>();
    public final MutableObservableWatchData<Boolean> visible = new MutableObservableWatchData<>();
    public WatchFace face;
    public GalaxyWatchStudioConverterRuntime.WatchFaceRenderer renderer;
    /**
     * Passed to every render call, so frames show this fixed time rather than the real clock.
     */
    public final Calendar clock = Calendar.getInstance();
    public StandInHealthProvider health;

    /** Creates the service and its watch face, shown and interactive, at 10:08:32 on 2026-12-15. */
    public WatchFaceHost start() throws Exception {
        // The provider is installed, permitted and bound before the service exists; allowed is
        // true, so the face may read heart rate.
        bindHealthProvider(true);
        service = Robolectric.buildService(GalaxyWatchStudioConverterRuntime.class).create().get();
        CurrentUserStyleRepository styles = new CurrentUserStyleRepository();
        slots = service.createComplicationSlotsManager(styles);
        ambient.setValue(false);
        // get() waits for the face future; ambient is already false here, so the WatchState starts
        // interactive.
        face = service.createWatchFaceFuture(null, new WatchState(ambient, visible, false), slots, styles).get();
        // The cast ties the host to the converter's own renderer class, whose engine the text
        // lookups and the test read.
        renderer = (GalaxyWatchStudioConverterRuntime.WatchFaceRenderer) face.renderer;
        clock.set(2026, Calendar.DECEMBER, 15, 10, 8, 32);
        // Visibility is switched on only after the face and its renderer exist.
        visible.setValue(true);
        return this;
    }

    /**
     * The device's health provider app, installed and bound for the client's intent, in a fresh
     * process; allowed: the user has let the face read heart rate on the provider's screen.
     */
    public void bindHealthProvider(boolean allowed) {
        // A connection from an earlier call is shut down and cleared, so the next client opens a
        // new one to this call's provider instead of reusing the old handler thread.
        if (ConnectionManagerHolder.instance != null) {
            ConnectionManagerHolder.instance.handler.getLooper().quit();
            ConnectionManagerHolder.instance = null;
        }
        ShadowBuild.setManufacturer("samsung");
        PackageInfo info = new PackageInfo();
        info.packageName = StandInHealthProvider.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        // Registering the package lets the package manager report the provider as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        health = new StandInHealthProvider(RuntimeEnvironment.getApplication());
        // The answer covers only the heart-rate permission; allowed false records a refusal for
        // it.
        health.answerPermissionScreen(new Intent().putParcelableArrayListExtra("permissions",
                new ArrayList<>(List.of(HealthModel.HEART_RATE_PERMISSION))), allowed);
        // Binds for the provider's action, limited to its package, are answered with the health
        // object itself as the bound service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(StandInHealthProvider.BIND_ACTION).setPackage(StandInHealthProvider.PACKAGE),
                new ComponentName(StandInHealthProvider.PACKAGE, "StandInHealthProvider"), health);
        // As on a device, an unbind is not answered with onServiceDisconnected.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The provider gets a heart-rate sample taken now, as the watch's sensor app stores it. */
    public void heartRate(long bpm) throws Exception {
        // insertData returns a Future that completes off the main thread, so the main looper is
        // idled until it is done rather than blocking on get.
        Future<?> insert = HealthDataService.getClient(service).insertData(InsertDataRequest.builder().addSampleData(
                SampleData.builder(SampleDataTypes.HEART_RATE).setTime(Instant.now()).setLongValue(bpm).build()).build());
        idleUntil(insert::isDone);
    }

    public Bitmap frame() {
        // ARGB_8888 uses 4 bytes per pixel, so each 450 by 450 frame takes 810,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // A new bitmap on each call keeps earlier frames from being drawn over.
        renderer.render(new Canvas(bitmap), new Rect(0, 0, SIZE, SIZE), clock);
        return bitmap;
    }

    /** A tap at screen pixels: down, then up. */
    public void tap(int x, int y) {
        face.tapListener.onTap(0, x, y);
        face.tapListener.onTap(2, x, y);
        // Runs the work that the taps posted to the main looper, so the next frame shows their
        // effect.
        idle();
    }

    /** The steps slot's data, as the health provider's complication sends it. */
    public void steps(String text) {
        // The first slot serves as the steps slot; each call creates a new complication renderer
        // and loads the text into it, with false loading any drawables synchronously.
        slots.slots.get(0).factory.create(null, null).loadData(new ShortTextComplicationData(text), false);
    }

    /** The text of the shown text part with that id. */
    public String text(String id) {
        return text(renderer.engine.scene.root, id);
    }

    /**
     * Searches depth-first in child order: the first matching TextBlockNode wins, hidden children
     * and their subtrees are skipped, and null means no match. The node passed in is checked even
     * if it is hidden.
     */
    static String text(Node node, String id) {
        if (node instanceof TextBlockNode && node.name.equals(id)) {
            return ((TextBlockNode) node).text;
        }
        for (Node child : node.children) {
            String text = child.hidden ? null : text(child, id);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, while the health client's binder thread works. */
    public void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of about 5 ms each, roughly five seconds; it then returns quietly
        // whether or not done holds, so callers that need the condition must check it themselves.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(5);
        }
    }

    public static void save(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory; mkdirs creates target/frames on first
        // use.
        File file = new File("target/frames", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    @Test
    public void run() throws Exception {
        start();
        heartRate(72);
        // This first frame is drawn and thrown away before the wait for the heart rate.
        frame();
        // Waits until the renderer's stored latest heart rate equals the inserted 72; if it never
        // does, the bound of idleUntil applies.
        idleUntil(() -> renderer.engine.router.storage.health.latestHeartRate == 72);
        save(frame(), "interactive.png");
        steps("1,234 steps");
        // A tap in the horizontal middle, 115 pixels from the top.
        tap(SIZE / 2, 115);
        save(frame(), "after-tap.png");
        ambient.setValue(true);
        save(frame(), "ambient.png");
        // Ambient is turned off again before the renderer is destroyed.
        ambient.setValue(false);
        renderer.onDestroy();
    }
}
