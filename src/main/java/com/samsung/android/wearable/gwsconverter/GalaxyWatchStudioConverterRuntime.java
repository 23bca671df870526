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

import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.ComplicationSlot;
import androidx.wear.watchface.ComplicationSlotsManager;
import androidx.wear.watchface.ListenableFutureWatchFaceService;
import androidx.wear.watchface.Observer;
import androidx.wear.watchface.RenderParameters;
import androidx.wear.watchface.Renderer;
import androidx.wear.watchface.WatchFace;
import androidx.wear.watchface.WatchState;
import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.DefaultComplicationDataSourcePolicy;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationType;
import androidx.wear.watchface.complications.data.ShortTextComplicationData;
import androidx.wear.watchface.style.CurrentUserStyleRepository;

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

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GalaxyWatchStudioConverterRuntime extends ListenableFutureWatchFaceService {

    /**
     * Log tag shared by every log call in the runtime, its renderer and the step parser.
     */
    private static final String TAG = "GWSConverterRuntime";

    /**
     * Holds the last complication data received for a slot.
     */
    public static class PendingComplicationData {
        /**
         * The complication data exactly as passed to loadData; the constructor reads nothing else
         * from it.
         */
        public final ComplicationData data;

        /**
         * loadDrawablesAsynchronous is accepted but not stored.
         */
        public PendingComplicationData(ComplicationData data, boolean loadDrawablesAsynchronous) {
            this.data = data;
        }
    }

    /**
     * Bridges the watch face library to the engine: render delegates to the engine, while the
     * observers, receivers and tap listener below turn system events into engine state changes.
     */
    public class WatchFaceRenderer extends Renderer.CanvasRenderer {

        public Context context;
        public WatchState watchState;
        public WatchFaceEngine engine;

        /**
         * Calls invalidate when it fires; updateState and the time-change receiver schedule it
         * with a 60000 ms delay and cancel it when hidden or ambient.
         */
        public UpdateTimer updateTimer;

        /**
         * Boxed so the observers can compare it with equals against the observed value; it starts
         * false, so the first observed false causes no update.
         */
        public Boolean ambient = false;

        public Boolean visible = false;

        public long updateTime;

        /**
         * Null means no FPS overlay; debugReceiver sets or clears it and render draws it only when
         * set.
         */
        public FpsCounter fpsCounter;

        /**
         * Acts only on an actual change, first refreshing the timer and pause state, then
         * mirroring the flag into the engine.
         */
        public final Observer<Boolean> ambientObserver =
                inAmbientMode -> {
                    if (!ambient.equals(inAmbientMode)) {
                        ambient = inAmbientMode;
                        updateState();
                        WatchFaceEngine watchFaceEngine = engine;
                        watchFaceEngine.ambient = ambient;
                        // The scene and resource manager are only touched once the engine reports
                        // itself initialized; before that only the engine flag is updated.
                        if (watchFaceEngine.initialized) {
                            watchFaceEngine.scene.setAmbient(watchFaceEngine.ambient);
                            watchFaceEngine.resourceManager.setAmbient(watchFaceEngine.ambient);
                            // Requests a redraw so the new mode shows without waiting for the
                            // timer.
                            watchFaceEngine.invalidator.invalidate();
                        }
                    }
                };

        public final Observer<Boolean> visibleObserver =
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
                        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                            // Only for a non-headless instance, and only while the visibility
                            // value reads true and not in ambient mode, where updateState keeps
                            // the timer stopped; requireNonNull throws if that value is unset.
                            if (!watchState.isHeadless) {
                                Boolean isVisible = watchState.isVisible.value;
                                Objects.requireNonNull(isVisible);
                                if (isVisible && !ambient) {
                                    updateTimer.schedule(updateTimer.task, 60000L);
                                }
                            }
                        }
                    }
                };
        /**
         * Drops all taps while ambient or before the engine is initialized, since the scene is
         * only read after that check.
         */
        public final TapListener tapListener =
                new TapListener(
                        (eventType, x, y) -> {
                            if (ambient) {
                                return;
                            }

                            WatchFaceEngine watchFaceEngine = engine;
                            if (!watchFaceEngine.initialized) {
                                return;
                            }

                            Scene scene = watchFaceEngine.scene;
                            // Stays NONE for any event type not matched below, and is still posted
                            // to the dispatcher.
                            GestureType type = GestureType.NONE;
                            // Maps the tap event to the engine's touch type.
                            switch (eventType) {
                                case PRESS:
                                    type = GestureType.PRESS;
                                    break;
                                case RELEASE:
                                    type = GestureType.RELEASE;
                                    break;
                                case TAP:
                                    type = GestureType.TAP;
                                    break;
                                case DOUBLE_TAP:
                                    type = GestureType.DOUBLE_TAP;
                                    break;
                            }
                            // Divides by the engine scale to turn screen pixels into model
                            // coordinates; for example x = 300 with scaleX = 1.5 gives 200, and
                            // the int cast truncates any fraction.
                            int engineX = (int) (x / watchFaceEngine.scaleX);
                            int engineY = (int) (y / watchFaceEngine.scaleY);

                            InputHandler inputHandler = scene.inputHandler;
                            // A scene without an input handler silently ignores the touch.
                            if (inputHandler != null) {
                                TouchDispatcher dispatcher = inputHandler.dispatcher;
                                // Cleared before posting so the flag reflects only this touch; the
                                // done task is posted right after the touch task.
                                dispatcher.handled = false;
                                dispatcher.post(
                                        new TouchTask(dispatcher, type, engineX, engineY),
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
                        // Without extras the broadcast is ignored and the current overlay state is
                        // kept.
                        Bundle extras = intent.getExtras();
                        if (extras == null) {
                            return;
                        }
                        boolean enabled = extras.getBoolean("enabled", false);
                        Log.i(TAG, "Show fps : " + enabled);
                        // Each enable creates a fresh counter, so previous counts are discarded;
                        // disabling drops it.
                        fpsCounter = enabled ? new FpsCounter() : null;
                        break;
                }
            }
        };

        /**
         * Builds the engine and timer, then, only for non-headless instances, subscribes to
         * ambient and visibility changes and registers both broadcast receivers.
         */
        public WatchFaceRenderer(
                Context context,
                SurfaceHolder surfaceHolder,
                CurrentUserStyleRepository currentUserStyleRepository,
                WatchState watchState,
                int canvasType,
                long interactiveDrawModeUpdateDelayMillis) {
            super(
                    surfaceHolder,
                    currentUserStyleRepository,
                    watchState,
                    canvasType,
                    interactiveDrawModeUpdateDelayMillis);
            this.context = context;
            this.watchState = watchState;
            // The engine requests redraws through this renderer's invalidate.
            engine = new WatchFaceEngine(context, watchFaceModel, this::invalidate);
            engine.headless = watchState.isHeadless;
            updateTimer = new UpdateTimer(this::invalidate);
            // onDestroy checks the same headless condition before removing observers and
            // unregistering receivers, keeping registration and unregistration paired.
            if (!watchState.isHeadless) {
                watchState.isAmbient.addObserver(ambientObserver);
                watchState.isVisible.addObserver(visibleObserver);
                registerReceiver(timeSetReceiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));
                // Exported so the FPS toggle broadcast can be sent from outside this app.
                registerReceiver(debugReceiver, new IntentFilter("com.samsung.watchface.debug.ENABLE_FPS"), RECEIVER_EXPORTED);
            }
            // Applies step data that loadData stored before this renderer existed; an entry that
            // fails validation sets the count to -1.
            PendingComplicationData pending = pendingComplicationData.get(0);
            if (pending != null) {
                engine.setStepCount(getStepCountFromComplicationData(0, pending.data));
            }

            Log.i(TAG, String.format("WatchFaceRenderer create: headless(%s), runtime: %s", watchState.isHeadless, GalaxyWatchStudioConverterRuntime.this));
        }

        @Override
        public void render(Canvas canvas, Rect bounds, Calendar calendar) {
            // The engine draws first so the FPS overlay sits on top.
            engine.draw(canvas, bounds, calendar);
            if (fpsCounter != null) {
                fpsCounter.draw(canvas, bounds);
            }
        }

        @Override
        public void onRenderParametersChanged(RenderParameters renderParameters) {
            super.onRenderParametersChanged(renderParameters);
        }

        @Override
        public void onDestroy() {
            Log.i(TAG, String.format("WatchFaceRenderer onDestroy: headless(%s), runtime: %s", this.watchState.isHeadless, GalaxyWatchStudioConverterRuntime.this));
            // Tears down in order: observers and receivers, the timer so no further invalidate
            // fires, each resource and then the loader, the scene if one was built, and finally
            // the bitmap cache.
            if (engine != null) {

                if (watchState != null && !watchState.isHeadless) {
                    watchState.isAmbient.removeObserver(ambientObserver);
                    watchState.isVisible.removeObserver(visibleObserver);

                    unregisterReceiver(timeSetReceiver);
                    unregisterReceiver(debugReceiver);
                }

                updateTimer.cancel();

                WatchFaceEngine watchFaceEngine = engine;
                ResourceManager resourceManager = watchFaceEngine.resourceManager;
                for (Resource resource : resourceManager.resources.values()) {
                    resource.release();
                }
                resourceManager.loader.release();
                if (watchFaceEngine.initialized) {
                    watchFaceEngine.scene.release();
                }

                // bitmapCache is static on ResourceManager, so this eviction also affects any
                // other renderer instance in the same process.
                ResourceManager.bitmapCache.evictAll();
            }
            super.onDestroy();
        }

        /**
         * Visible and interactive schedules the timer and resumes; visible and ambient cancels the
         * timer but still resumes the engine; not visible cancels the timer and pauses.
         */
        public final void updateState() {
            Log.i(
                    TAG,
                    new StringBuilder("State changed visible [ ") .append(visible) .append(" ] ambient [ ") .append(ambient) .append(" ]") .toString());
            if (visible) {
                if (ambient) {
                    updateTimer.cancel();
                } else {
                    updateTimer.schedule(updateTimer.task, 60000L);
                }
                engine.resume();
            } else {
                updateTimer.cancel();
                engine.pause();
            }
        }
    }

    @Override
    public ComplicationSlotsManager createComplicationSlotsManager(CurrentUserStyleRepository currentUserStyleRepository) {

        Log.i(TAG, String.format( "createComplicationSlotsManager: runtime: %s", GalaxyWatchStudioConverterRuntime.this));

        // Either entry point may run first, so both create the model on demand and reuse it
        // afterwards.
        if (watchFaceModel == null) {
            watchFaceModel = new WatchFaceModel(GalaxyWatchStudioConverterRuntime.this, "asset://");
        }
        // The "use-steps" attribute must be present and parse as true, which Boolean.parseBoolean
        // accepts case-insensitively; otherwise the superclass default manager is returned.
        if (
            watchFaceModel.attributes.containsKey("use-steps") && Boolean.parseBoolean(watchFaceModel.attributes.get("use-steps")) ) {

            // Slot 0 is the only id that getStepCountFromComplicationData accepts and the key
            // loadData stores under; the empty RectF gives it no area, and only SHORT_TEXT data is
            // supported, defaulting to the steps provider service.
            ComplicationSlot stepsComplication =
                    new ComplicationSlot(
                            0,
                            0,
                            0,
                            new ComplicationSlotBounds(new RectF()),
                            (watchState, invalidateCallback) -> new CanvasComplicationWithTapFilter(0),
                            Arrays.asList(ComplicationType.SHORT_TEXT),
                            new DefaultComplicationDataSourcePolicy(
                                    new ComponentName(
                                            "com.samsung.android.wear.shealth",
                                            "com.samsung.android.wear.shealth.complications.steps.StepsComplicationProviderService"),
                                    4),
                            ComplicationType.SHORT_TEXT,
                            true,
                            Bundle.EMPTY,
                            false,
                            DefaultTapFilter.INSTANCE
                    );

            List<ComplicationSlot> complications = Arrays.asList(
                    stepsComplication
            );

            return new ComplicationSlotsManager(complications, currentUserStyleRepository);
        } else {
            return super.createComplicationSlotsManager(currentUserStyleRepository);
        }
    }

    /**
     * Set in createWatchFaceFuture; loadData reads it and checks for null because complication
     * data may arrive before the renderer exists.
     */
    public WatchFaceRenderer renderer;

    @Override
    public ListenableFuture<WatchFace> createWatchFaceFuture(
            SurfaceHolder surfaceHolder,
            WatchState watchState,
            ComplicationSlotsManager complicationSlotsManager,
            CurrentUserStyleRepository currentUserStyleRepository) {

        Trace.beginSection(
                GalaxyWatchStudioConverterRuntime.class.getSimpleName() + "::createWatchFaceFuture");

        Log.i(TAG, String.format("createWatchFaceFuture: headless(%s), runtime: %s", watchState.isHeadless, GalaxyWatchStudioConverterRuntime.this));

        if (watchFaceModel == null) {
            watchFaceModel = new WatchFaceModel(GalaxyWatchStudioConverterRuntime.this, "asset://");
        }

        // Uses a 60000 ms interactive update delay, the same interval as the update timer.
        renderer = new WatchFaceRenderer(
                        GalaxyWatchStudioConverterRuntime.this,
                        surfaceHolder,
                        currentUserStyleRepository,
                        watchState,
                        1,
                        60000L);

        WatchFace watchFace = new WatchFace(0, renderer);

        // Routes tap events to the renderer's listener, which forwards them to the engine.
        watchFace.tapListener = new TapListenerAdapter(renderer.tapListener);

        // Everything is built synchronously, so the future is already complete when returned.
        ListenableFuture<WatchFace> future = Futures.immediateFuture(watchFace);

        Trace.endSection();
        return future;
    }

    public WatchFaceModel watchFaceModel;

    /**
     * Reports no hit for any slot or point, whatever the arguments.
     */
    public static boolean hitTest(ComplicationSlot complication, Rect screenBounds, int x, int y) {
        return false;
    }

    /**
     * Holds at most one entry, under key 0, since loadData always stores there; each load replaces
     * the previous one.
     */
    public Map<Integer, PendingComplicationData> pendingComplicationData = new HashMap<>();
    /**
     * Draws nothing and is never highlighted; its only role is to receive step data and hand it to
     * the map and the engine.
     */
    public class CanvasComplicationWithTapFilter implements CanvasComplication {

        public int id;
        public ComplicationData data;

        public CanvasComplicationWithTapFilter(int id) {
            this.id = id;
        }

        @Override
        public void onRendererCreated(Renderer renderer) {
            // do nothing
        }

        @Override
        public void setIsHighlighted(boolean highlighted) {
            // do nothing
        }

        @Override
        public boolean isHighlighted() {
            return false;
        }

        /**
         * Empty on purpose: any step value is drawn by the engine, not by the slot.
         */
        @Override
        public void render(Canvas canvas, Rect bounds, Calendar now, RenderParameters renderParameters) {
        }

        @Override
        public void loadData(ComplicationData complicationData, boolean loadDrawablesAsynchronous) {
            String.format("CanvasComplication loadData: runtime: %s", GalaxyWatchStudioConverterRuntime.this);

            // Null data is kept in this field but leaves the stored entry and the engine's step
            // count unchanged.
            this.data = complicationData;

            if (data != null) {
                Map<Integer, PendingComplicationData> pending = pendingComplicationData;
                if (pending != null) {
                    // Stored under 0 whatever this instance's id is, matching the key the renderer
                    // constructor reads.
                    pending.put(0, new PendingComplicationData(data, loadDrawablesAsynchronous));
                }
                // A non-zero id or non-SHORT_TEXT data yields -1, which is still passed to the
                // engine.
                int stepCount = getStepCountFromComplicationData(id, complicationData);

                WatchFaceRenderer watchFaceRenderer = renderer;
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
    public final int getStepCountFromComplicationData(int complicationId, ComplicationData complicationData) {

        // Any of the three conditions rejects the data with -1, so callers can tell invalid input
        // apart from a parsed 0.
        if (complicationData == null || complicationData.type != ComplicationType.SHORT_TEXT || complicationId != 0) {
            Log.i(TAG, "getStepCountFromComplicationData: invalid data(" + complicationId + ")");
            return -1;
        }

        ShortTextComplicationData shortText = (ShortTextComplicationData) complicationData;
        // Evaluates the text at the current time; a null CharSequence becomes "null", which has no
        // digits and so ends up returning 0.
        String text = String.valueOf(shortText.text.getTextAt(getResources(), System.currentTimeMillis()));
        // Empty text counts as zero steps rather than invalid data.
        if (text.isEmpty()) return 0;

        // Concatenates every run of digits, so separators are dropped: "1,234 steps" becomes
        // "1234" and returns 1234, and "12.5" becomes 125.
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        try {
            // Text with no digits leaves the builder empty, and a digit string past the int range
            // overflows; both throw here and fall through to 0.
            return Integer.parseInt(sb.toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "fail to parse step count: " + text);
            return 0;
        }
    }


}
