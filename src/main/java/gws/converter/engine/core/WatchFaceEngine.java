package gws.converter.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.util.Calendar;

import app.RenderOptions;
import app.resource.ResourceManager;
import gws.converter.engine.core.scene.Scene;
import watch.data.DataRouter;

/**
 * Runs one watch face: its resources, its data and, from the first frame on, its scene, drawn
 * scaled from the face's design size (root width and height, 360 by default) to the screen.
 */
public class WatchFaceEngine {
    public interface Invalidator {
        void invalidate();
    }

    public final Context context;
    public final WatchFaceModel model;
    public final Invalidator invalidator;
    public final ResourceManager resourceManager;
    public final DataRouter router;
    public final RenderOptions options = new RenderOptions();
    public Scene scene;
    public boolean ambient;
    public boolean initialized;
    public boolean paused = true;
    public float scaleX = 1;
    public float scaleY = 1;

    public WatchFaceEngine(Context context, WatchFaceModel model, Invalidator invalidator) {
        this.context = context;
        this.model = model;
        this.invalidator = invalidator;
        resourceManager = new ResourceManager(context, model.path, true);
        router = new DataRouter(context);
        options.router = router;
    }

    public void draw(Canvas canvas, Rect bounds, Calendar calendar) {
        router.calendar.setTimeInMillis(calendar.getTimeInMillis());
        if (!initialized) {
            scaleX = bounds.width() / (float) model.root.attribute("width").intOr(360);
            scaleY = bounds.height() / (float) model.root.attribute("height").intOr(360);
            scene = new Scene(model, resourceManager, options, router, invalidator);
            scene.setAmbient(ambient);
            scene.setPaused(paused);
            initialized = true;
        }
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(scaleX, scaleY);
        scene.draw(canvas);
        canvas.restore();
    }

    public void resume() {
        paused = false;
        router.pauseAll(false);
        if (initialized) {
            scene.setPaused(false);
        }
    }

    public void pause() {
        paused = true;
        router.pauseAll(true);
        if (initialized) {
            scene.setPaused(true);
        }
    }

    public void setStepCount(int steps) {
    }
}
