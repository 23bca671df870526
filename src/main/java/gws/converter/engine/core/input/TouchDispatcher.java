/*
 * Runs touches on the main looper. post queues a TouchTask and then its TouchDoneTask, and since
 * one Handler keeps the order of posts, the done step sees the handled flag its task set.
 */
package gws.converter.engine.core.input;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.gesture.GestureAction;
import gws.converter.engine.core.WatchFaceEngine;

/**
 * Runs each touch on the main thread against the scene's gesture actions, then its done step.
 */
public class TouchDispatcher {
    public final List<GestureAction> actions;
    public final WatchFaceEngine.Invalidator invalidator;
    /**
     * Bound to the main looper, so touch work runs on the main thread whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Set when an action took the current touch. */
    public boolean handled;

    public TouchDispatcher(List<GestureAction> actions, WatchFaceEngine.Invalidator invalidator) {
        this.actions = actions;
        this.invalidator = invalidator;
    }

    public void post(TouchTask task, TouchDoneTask done) {
        handler.post(task);
        handler.post(done);
    }
}
