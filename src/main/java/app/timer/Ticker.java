/*
 * Runs onTick repeatedly on the main thread. start posts the shared tick runnable after delay, and
 * each run reposts itself interval ms later before calling onTick, so a slow onTick does not push
 * later ticks back.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick on the main thread every interval milliseconds, the first time after delay, until
 * stopped.
 */
public abstract class Ticker {
    public final long delay;
    public final int interval;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                handler.postDelayed(this, interval);
                onTick();
            }
        }
    };

    public Ticker(long delay, int interval) {
        this.delay = delay;
        this.interval = interval;
    }

    public abstract void onTick();

    public void start() {
        // Stopping first clears any pending tick, so repeated start calls never run two chains.
        stop();
        running = true;
        handler.postDelayed(tick, delay);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
