package com.samsung.android.wearable.gwsconverter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.SurfaceHolder;

import b.p.c.e.o;
import b.p.f.a0;
import b.p.f.f;
import b.p.f.h;
import b.p.f.j;
import b.p.f.k0;
import b.p.f.q;
import b.p.f.t;
import b.p.f.u;
import b.p.f.w;
import b.p.f.y;

import app.GestureType;
import gws.converter.engine.core.WatchFaceEngine;
import gws.converter.engine.core.WatchFaceModel;
import gws.converter.engine.core.input.InputHandler;
import gws.converter.engine.core.input.TouchDispatcher;
import gws.converter.engine.core.input.TouchDoneTask;
import gws.converter.engine.core.input.TouchTask;
import gws.converter.engine.core.resource.Resource;
import app.resource.ResourceManager;
import gws.converter.engine.core.scene.Scene;
import gws.converter.watchface.support.common.DefaultTapFilter;
import gws.converter.watchface.support.common.TapListenerAdapter;
import gws.converter.watchface.support.common.fps.FpsCounter;
import gws.converter.watchface.support.common.tap.TapListener;
import gws.converter.watchface.support.common.timer.UpdateTimer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GalaxyWatchStudioConverterRuntime extends q {

    private static final String TAG = "GWSConverterRuntime";

    /**
     * Holds the last complication data received for a slot.
     */
    public static class PendingComplicationData {
        public final b.p.c.e.a_2 data;

        /**
         * inAmbientMode is accepted but not stored.
         */
        public PendingComplicationData(b.p.c.e.a_2 data, boolean inAmbientMode) {
            this.data = data;
        }
    }

    public class WatchFaceRenderer extends y.a_2 {

        public Context context;
        public k0 watchState;
        public WatchFaceEngine engine;

        public UpdateTimer updateTimer;

        public Boolean ambient = false;

        public Boolean visible = false;

        public long updateTime;

        public FpsCounter fpsCounter;

        public final u<Boolean> ambientObserver =
                inAmbientMode -> {
                    // Acts only on a real change; the engine flag is always stored, but the scene
                    // and resource manager are touched only once the engine is initialized.
                    if (!ambient.equals(inAmbientMode)) {
                        ambient = inAmbientMode;
                        updateState();
                        WatchFaceEngine watchFaceEngine = engine;
                        watchFaceEngine.ambient = ambient;
                        if (watchFaceEngine.initialized) {
                            watchFaceEngine.scene.setAmbient(watchFaceEngine.ambient);
                            watchFaceEngine.resourceManager.setAmbient(watchFaceEngine.ambient);
                            watchFaceEngine.invalidator.invalidate();
                        }
                    }
                };

        public final u<Boolean> visibleObserver =
                isVisible -> {
                    if (!visible.equals(isVisible)) {
                        visible = isVisible;
                        updateState();
                    }
                };

        // Restarts the update timer when the system time changes while the watch face is visible.
        public final BroadcastReceiver timeSetReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if ("android.intent.action.TIME_SET".equals(intent.getAction())) {
                            // Only for a non-headless instance, and only while the visibility
                            // value reads true and not in ambient mode, where updateState keeps
                            // the timer stopped; requireNonNull throws if that value is unset.
                            if (!watchState.j) {
                                Boolean bool = (Boolean) ((t.a_2) watchState.d_4).a;
                                Objects.requireNonNull(bool);
                                if (bool && !ambient) {
                                    UpdateTimer timer = updateTimer;
                                    // Restarts the one-minute (60000 ms) update countdown after
                                    // the clock jumps.
                                    timer.schedule(timer.task, 60000L);
                                }
                            }
                        }
                    }
                };
        public final TapListener tapListener =
                new TapListener(
                        (eventType, x, y) -> {
                            // Taps are ignored in ambient mode and until the engine has a scene.
                            if (ambient) {
                                return;
                            }

                            WatchFaceEngine watchFaceEngine = engine;
                            if (!watchFaceEngine.initialized) {
                                return;
                            }

                            Scene scene = watchFaceEngine.scene;
                            GestureType type = GestureType.NONE;
                            // Maps the tap event to the engine's touch type.
                            switch (eventType.ordinal()) {
                                case 0:
                                    type = GestureType.PRESS;
                                    break;
                                case 1:
                                    type = GestureType.RELEASE;
                                    break;
                                case 2:
                                    type = GestureType.TAP;
                                    break;
                                case 3:
                                    type = GestureType.DOUBLE_TAP;
                                    break;
                            }
                            // Converts surface pixels to engine coordinates, e.g. x 300 with
                            // scaleX 1.5 gives 200.
                            int type2 = (int) (x / watchFaceEngine.scaleX);
                            int action = (int) (y / watchFaceEngine.scaleY);

                            InputHandler watchInputHandler = scene.inputHandler;
                            if (watchInputHandler != null) {
                                TouchDispatcher dispatcher = watchInputHandler.dispatcher;
                                // Cleared before posting each touch.
                                dispatcher.handled = false;
                                dispatcher.post(
                                        new TouchTask(dispatcher, type, type2, action),
                                        new TouchDoneTask(dispatcher));
                            }
                        });

        // Toggles the FPS counter for debugging.
        public final BroadcastReceiver debugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                switch (action) {
                    case "com.samsung.watchface.debug.ENABLE_FPS":
                        Bundle extras = intent.getExtras();
                        // An intent without extras leaves the counter unchanged; a missing
                        // "enabled" flag turns it off.
                        if (extras == null) {
                            return;
                        }
                        boolean enabled = extras.getBoolean("enabled", false);
                        Log.i(TAG, "Show fps : " + enabled);
                        // A null counter means FPS display is off.
                        fpsCounter = enabled ? new FpsCounter() : null;
                        break;
                    default:
                        String message = "no action: " + action;
                }
            }
        };

        public WatchFaceRenderer(
                Context context,
                SurfaceHolder watchFaceHost,
                b.p.f.n0.a_2 watchState2,
                k0 imageComponent,
                int tapEventLowLatency,
                long watchFaceFileVersionMismatchTimeOut) {
            super(
                    watchFaceHost,
                    watchState2,
                    imageComponent,
                    tapEventLowLatency,
                    watchFaceFileVersionMismatchTimeOut);
            this.context = context;
            this.watchState = imageComponent;
            engine = new WatchFaceEngine(context, watchFaceModel, this::g);
            engine.headless = imageComponent.j;
            updateTimer = new UpdateTimer(this::g);
            if (!imageComponent.j) {
                imageComponent.b.a(ambientObserver);
                imageComponent.d_4.a(visibleObserver);
                registerReceiver(timeSetReceiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));
                registerReceiver(debugReceiver, new IntentFilter("com.samsung.watchface.debug.ENABLE_FPS"), RECEIVER_EXPORTED);
            }
            PendingComplicationData pending = pendingComplicationData.get(0);
            if (pending != null) {
                engine.setStepCount(getStepCountFromComplicationData(0, pending.data));
            }

            Log.i(TAG, String.format("WatchFaceRenderer create: headless(%s), runtime: %s", imageComponent.j, GalaxyWatchStudioConverterRuntime.this));
        }

        @Override
        public void a(Canvas canvas, Rect bounds, Calendar calendar) {
            engine.draw(canvas, bounds, calendar);
            if (fpsCounter != null) {
                fpsCounter.draw(canvas, bounds);
            }
        }

        @Override
        public void a(w zonedDateTime) {
            super.a(zonedDateTime);
        }

        @Override
        public void h() {
            Log.i(TAG, String.format("WatchFaceRenderer onDestroy: headless(%s), runtime: %s", this.watchState.j, GalaxyWatchStudioConverterRuntime.this));
            if (engine != null) {

                // Observers and the time-set receiver are detached only for a non-headless
                // instance.
                if (watchState != null && !watchState.j) {
                    watchState.b.b(ambientObserver);
                    watchState.d_4.b(visibleObserver);

                    unregisterReceiver(timeSetReceiver);
                    unregisterReceiver(debugReceiver);
                }

                updateTimer.cancel();

                WatchFaceEngine watchFaceEngine = engine;
                ResourceManager resourceManager = watchFaceEngine.resourceManager;
                // Every resource is released before the loader.
                for (Resource resource : resourceManager.resources.values()) {
                    resource.release();
                }
                resourceManager.loader.release();
                if (watchFaceEngine.initialized) {
                    // The scene is released only if the engine got far enough to build it.
                    watchFaceEngine.scene.release();
                }

                // The image cache is static, so this clears it for every renderer in the process.
                ResourceManager.bitmapCache.evictAll();
            }
            // Runs even when no engine was ever set.
            super.h();
        }

        public final void updateState() {
            Log.i(
                    TAG,
                    new StringBuilder("State changed visible [ ") .append(visible) .append(" ] ambient [ ") .append(ambient) .append(" ]") .toString());
            // Visible and interactive: timer armed for 60000 ms. Visible and ambient: timer
            // stopped but engine still resumed. Hidden: timer stopped and engine paused.
            if (visible) {
                if (ambient) {
                    updateTimer.cancel();
                } else {
                    UpdateTimer timer = updateTimer;
                    timer.schedule(timer.task, 60000L);
                }
                engine.resume();
            } else {
                updateTimer.cancel();
                engine.pause();
            }
        }
    }

    @Override
    public j a(b.p.f.n0.a_2 watchState) {

        Log.i(TAG, String.format( "createComplicationSlotsManager: runtime: %s", GalaxyWatchStudioConverterRuntime.this));

        // Created lazily here or in createWatchFaceFuture, whichever runs first; both share the
        // same instance.
        if (watchFaceModel == null) {
            watchFaceModel = new WatchFaceModel(GalaxyWatchStudioConverterRuntime.this, "asset://");
        }
        if (
            watchFaceModel.attributes.containsKey("use-steps") && Boolean.parseBoolean(watchFaceModel.attributes.get("use-steps")) ) {

            h StepsComplication =
                    new h(
                            0,
                            0,
                            0,
                            new b.p.c.a_2(new RectF()),
                            (data, fe) -> new CanvasComplicationWithTapFilter(0),
                            Arrays.asList(b.p.c.e.c_2.SHORT_TEXT),
                            new b.p.c.b_2(
                                    new ComponentName(
                                            "com.samsung.android.wear.shealth",
                                            "com.samsung.android.wear.shealth.complications.steps.StepsComplicationProviderService"),
                                    4),
                            b.p.c.e.c_2.SHORT_TEXT,
                            true,
                            Bundle.EMPTY,
                            false,
                            DefaultTapFilter.INSTANCE
                    );

            List<h> complications = Arrays.asList(
                    StepsComplication
            );

            j ComplicationSlotsManager = new j(complications, watchState);
            return ComplicationSlotsManager;
        } else {
            return super.a(watchState);
        }
    }

    public WatchFaceRenderer renderer;

    @Override
    public c.b.b.a.a.b_2<a0> a(
            SurfaceHolder surfaceHolder,
            k0 imageComponent,
            j complicationSlotsManager,
            b.p.f.n0.a_2 watchState2) {

        Trace.beginSection(
                GalaxyWatchStudioConverterRuntime.class.getSimpleName() + "::createWatchFaceFuture");

        Log.i(TAG, String.format("createWatchFaceFuture: headless(%s), runtime: %s", imageComponent.j, GalaxyWatchStudioConverterRuntime.this));

        if (watchFaceModel == null) {
            watchFaceModel = new WatchFaceModel(GalaxyWatchStudioConverterRuntime.this, "asset://");
        }

        // Kept in a field so complication callbacks can reach the engine; the argument 1 and the
        // 60000 ms value are passed straight to the superclass.
        renderer = new WatchFaceRenderer(
                        GalaxyWatchStudioConverterRuntime.this,
                        surfaceHolder,
                        watchState2,
                        imageComponent,
                        1,
                        60000L);

        a0 x = new a0(0, renderer);

        TapListener tapListener = renderer.tapListener;
        // Routes framework taps into the renderer's TapListener.
        x.c_4 = new TapListenerAdapter(tapListener);

        c.b.b.a.a.a_2.a_3 aVar = new c.b.b.a.a.a_2.a_3<>(x);

        // Closes the section opened at the start of this method.
        android.os.Trace.endSection();
        return aVar;
    }

    public WatchFaceModel watchFaceModel;

    public static boolean hitTest(h complication, Rect dirtyRect, int left, int top) {
        // Always reports no hit.
        return false;
    }

    public Map<Integer, PendingComplicationData> pendingComplicationData = new HashMap<>();
    public class CanvasComplicationWithTapFilter implements f {

        public int id;
        public b.p.c.e.a_2 data;

        public CanvasComplicationWithTapFilter(int id) {
            this.id = id;
        }

        @Override
        public void a(y watchFaceRenderer) {
            // do nothing
        }

        @Override
        public void a(boolean ambientMode) {
            // do nothing
        }

        @Override
        public boolean a() {
            return false;
        }

        @Override
        public void a(Canvas canvas, Rect bounds, Calendar now, w parameters) {
        }

        @Override
        public void a(b.p.c.e.a_2 complicationData, boolean inAmbientMode) {
            String.format("CanvasComplication loadData: runtime: %s", GalaxyWatchStudioConverterRuntime.this);

            // Stored even when null; a null value is otherwise ignored.
            this.data = complicationData;

            if (data != null) {
                Map<Integer, PendingComplicationData> pending = pendingComplicationData;
                if (pending != null) {
                    // Always keyed by 0, so each new value replaces the previous one for the
                    // single steps slot.
                    pending.put(0, new PendingComplicationData(data, inAmbientMode));
                }
                // A -1 from invalid data is still passed to the engine.
                int stepCount = getStepCountFromComplicationData(id, complicationData);

                WatchFaceRenderer watchFaceRenderer = renderer;
                // Data can arrive before the renderer or its engine exists; the step count is then
                // dropped, and only the pending entry keeps it.
                if (watchFaceRenderer != null) {
                    WatchFaceEngine watchFaceEngine = watchFaceRenderer.engine;
                    if (watchFaceEngine != null) {
                        watchFaceEngine.setStepCount(stepCount);
                    }
                }
            }
        }
    }

    /**
     * Returns the step count parsed from the complication's text, or {@code -1} for invalid data.
     */
    public final int getStepCountFromComplicationData(int stepType, b.p.c.e.a_2 complicationData) {

        // Returns -1 for null data, any type other than SHORT_TEXT, or any id other than 0, the
        // only slot id this runtime creates.
        if (complicationData == null || complicationData.a_5 != b.p.c.e.c_2.SHORT_TEXT || stepType != 0) {
            Log.i(TAG, "getStepCountFromComplicationData: invalid data(" + stepType + ")");
            return -1;
        }

        o shortText = (o) complicationData;
        // String.valueOf turns a null text into "null", which holds no digits and so ends up as 0
        // below.
        String str = String.valueOf(shortText.e.getTextAt(getResources(), System.currentTimeMillis()));
        if (str.isEmpty()) return 0;

        // All digit runs are joined before parsing, so "1,234 steps" gives 1234, but "1.2k" gives
        // 12.
        Matcher matcher = Pattern.compile("\\d+").matcher(str);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        try {
            // Text with no digits leaves an empty builder, and more digits than an int can hold
            // also throws; both fall through to 0.
            return Integer.parseInt(sb.toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "fail to parse step count: " + str);
            return 0;
        }
    }


}
