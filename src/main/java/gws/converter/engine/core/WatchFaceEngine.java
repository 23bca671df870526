/*
 * Owns the runtime of one face. The constructor loads resources, builds the data router with the
 * face's custom expressions, and registers the data models for release. The first draw then fits
 * the design size to the screen and creates the scene. Pause and ambient flags set before that
 * first draw are kept and handed to the scene when it is created.
 */
package gws.converter.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.util.Calendar;

import app.RenderOptions;
import app.resource.AssetFontProvider;
import app.watch.privacy.BaseModel;
import app.resource.FontProvider;
import app.resource.ResourceManager;
import app.xml.XmlNode;
import gws.converter.engine.core.scene.Scene;
import support.util.XmlNodeUtils;
import watch.data.CustomSourceProvider;
import watch.data.DataRouter;
import watch.data.DataSourceKey;
import watch.time.expression.ExpressionParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one watch face: its resources, its data and, from the first frame on, its scene, drawn
 * scaled from the face's design size (root width and height, 360 by default) to the screen. The
 * face's own sources (custom.NAME) are the named expressions of its root exprs element.
 */
public class WatchFaceEngine {
    /**
     * Implemented by the host to request a new frame; nodes and handled touches call it.
     */
    public interface Invalidator {
        void invalidate();
    }

    public final Context context;
    public final WatchFaceModel model;
    public final Invalidator invalidator;
    public final ResourceManager resourceManager;
    public final DataRouter router;
    public final FontProvider fontProvider;
    public final RenderOptions options = new RenderOptions();
    public Scene scene;
    public boolean ambient;
    public boolean initialized;
    /**
     * Starts paused; the scene takes this value on the first draw.
     */
    public boolean paused = true;
    /** A headless face (a preview) is drawn at the face's preview_time. */
    public boolean headless;
    /**
     * Screen pixels per design unit, fixed on the first draw.
     */
    public float scaleX = 1;
    public float scaleY = 1;

    public WatchFaceEngine(Context context, WatchFaceModel model, Invalidator invalidator) {
        this.context = context;
        this.model = model;
        this.invalidator = invalidator;
        resourceManager = new ResourceManager(context, model.path, true);
        fontProvider = new AssetFontProvider(resourceManager);
        router = new DataRouter(context);
        options.router = router;
        Map<String, ExpressionParser> custom = new HashMap<>();
        for (XmlNode exprs : XmlNodeUtils.findChildren(model.root, "exprs")) {
            for (XmlNode expr : exprs.children) {
                // Each child of an exprs element is keyed by its name attribute and parses the
                // expression at index 0; if a name repeats, the last one is kept.
                custom.put(expr.attribute("name").stringValue(),
                        new ExpressionParser(XmlNodeUtils.expressionAt(expr, 0), router, null));
            }
        }
        router.register(new CustomSourceProvider(context, custom, router));
        // The models hold sensors, receivers and threads: the renderer releases them on destroy.
        for (BaseModel dataModel : router.storage.models) {
            resourceManager.resources.put(dataModel.getClass().getSimpleName(), dataModel::onDestroy);
        }
    }

    public void draw(Canvas canvas, Rect bounds, Calendar calendar) {
        if (headless) {
            // A clone keeps the caller's calendar unchanged.
            calendar = (Calendar) calendar.clone();
            // preview_time must hold three colon-separated integers, such as 10:08:30; the date
            // stays the caller's.
            String[] time = model.metadata.find("preview_time").split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            calendar.set(Calendar.SECOND, Integer.parseInt(time[2]));
        }
        // The router gets the time before the scene is built, so the first frame already sees it.
        router.setTime(calendar.getTimeInMillis());
        if (!initialized) {
            // Computed once from the first bounds. A 454-pixel-wide screen with no width attribute
            // gives 454/360, about 1.26.
            scaleX = bounds.width() / (float) model.root.attribute("width").intOr(360);
            scaleY = bounds.height() / (float) model.root.attribute("height").intOr(360);
            scene = new Scene(model, resourceManager, options, fontProvider, router, invalidator);
            // Flags set before this first frame carry over into the new scene.
            scene.setAmbient(ambient);
            scene.setPaused(paused);
            // Called only once, right after the scene exists.
            router.activate();
            initialized = true;
        }
        // The whole canvas is cleared to black, including any area outside the bounds.
        canvas.drawColor(Color.BLACK);
        canvas.save();
        // Translating before scaling maps the design point (0,0) to the top-left corner of the
        // bounds; save and restore return the canvas to the caller unchanged.
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(scaleX, scaleY);
        scene.draw(canvas);
        canvas.restore();
    }

    public void resume() {
        setPaused(false);
    }

    public void pause() {
        setPaused(true);
    }

    /** Pauses or resumes the face's data and, once it exists, its scene. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // The router is paused even before the scene exists.
        router.pauseAll(paused);
        if (initialized) {
            scene.setPaused(paused);
        }
    }

    /** The step count reaches faces as pedometer.step. */
    public void setStepCount(int steps) {
        router.storage.health.stepCount = steps;
        // The change is announced for that single key.
        router.storage.notifyChanged(Collections.singletonList(DataSourceKey.SHEALTH_PEDOMETER_STEP));
    }
}
