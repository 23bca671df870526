/*
 * Repeats an update on the main looper. The wrapped task runs the update and then reposts itself
 * with the delay last passed to schedule, so each schedule call also sets the period of every
 * later run.
 */
package gws.converter.watchface.support.common.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an update on the main thread when its countdown ends, then counts down again. schedule
 * restarts the countdown and cancel stops it; both may be called any number of times.
 */
public class UpdateTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;
    public long delay;

    public UpdateTimer(Runnable update) {
        task = new Runnable() {
            @Override
            public void run() {
                update.run();
                schedule(this, delay);
            }
        };
    }

    public void schedule(Runnable task, long delay) {
        this.delay = delay;
        // Removing first leaves at most one pending post of the task. Repeated schedule calls
        // restart the countdown instead of stacking runs.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
