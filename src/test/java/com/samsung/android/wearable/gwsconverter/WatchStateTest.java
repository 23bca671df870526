/*
 * Checks how state from WatchFaceHost reaches the renderer and engine. The ambient and visible
 * values switch the drawing, the pausing and the update timer. Time-change and FPS broadcasts are
 * handled while the host idles, and the step text becomes the drawn pedometer value. The @Before
 * step starts the host and draws one frame, so each test begins from a running, drawn face.
 */
package com.samsung.android.wearable.gwsconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.WatchFaceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The host's watch state, broadcasts and step data reach the engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStateTest {
    WatchFaceHost host;

    @Before
    public void start() throws Exception {
        host = new WatchFaceHost().start();
        host.frame();
    }

    boolean timerArmed() {
        // The timer counts as armed only while its task is queued on its handler.
        return host.renderer.updateTimer.handler.hasCallbacks(host.renderer.updateTimer.task);
    }

    @Test
    public void ambientSwitchesTheDrawing() {
        // The interactive pixel is taken first so the test can check that the same corner comes
        // back after ambient ends.
        int interactive = host.frame().getPixel(5, 445);
        host.ambient.setValue(true);
        assertTrue(host.renderer.engine.scene.ambient);
        // In ambient the corner is drawn opaque black and no update task stays queued.
        assertEquals(0xff000000, host.frame().getPixel(5, 445));
        assertFalse(timerArmed());
        host.ambient.setValue(false);
        assertEquals(interactive, host.frame().getPixel(5, 445));
    }

    @Test
    public void hidingPausesTheEngineAndShowingResumesItWithTheTimerArmed() {
        assertTrue(timerArmed());
        host.visible.setValue(false);
        assertTrue(host.renderer.engine.paused);
        // The pause reaches the scene's root node as well as the engine.
        assertTrue(host.renderer.engine.scene.root.paused);
        assertFalse(timerArmed());
        host.visible.setValue(true);
        assertFalse(host.renderer.engine.paused);
        assertTrue(timerArmed());
    }

    @Test
    public void timeSetReArmsTheTimer() {
        // The timer is cancelled first, so only the time-change broadcast can have queued its task
        // again.
        host.renderer.updateTimer.cancel();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        host.idle();
        assertTrue(timerArmed());
    }

    @Test
    public void stepTextBecomesThePedometerValue() {
        host.steps("1,234 steps");
        host.frame();
        assertTrue(host.text("steps").endsWith("1234 steps"));
        // Text with no digits gives 0, so the drawn part then ends with 0 steps.
        host.steps("no data");
        host.frame();
        assertTrue(host.text("steps").endsWith("0 steps"));
    }

    @Test
    public void theFpsBroadcastTurnsTheCounterOnAndOff() {
        Intent fps = new Intent("com.samsung.watchface.debug.ENABLE_FPS");
        // The same intent is reused, and putExtra replaces the enabled value before the second
        // send.
        RuntimeEnvironment.getApplication().sendBroadcast(fps.putExtra("enabled", true));
        host.idle();
        assertNotNull(host.renderer.fpsCounter);
        RuntimeEnvironment.getApplication().sendBroadcast(fps.putExtra("enabled", false));
        host.idle();
        assertNull(host.renderer.fpsCounter);
    }
}
