/*
 * Runs on its Timer's thread and hands each heart-rate request to the model's main handler, so the
 * read itself happens on the main thread.
 */
package app.watch.privacy;

import java.util.TimerTask;

/**
 * HealthModel's poll: each run posts a heart-rate read to the model's main-thread handler.
 */
public class HeartRatePollTask extends TimerTask {
    public final HealthModel model;

    public HeartRatePollTask(HealthModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.mainHandler.post(() -> HealthModel.requestHeartRate(model));
    }
}
