package app.watch.privacy;

/**
 * HealthModel's poll on the model's main-thread handler: each run reads the heart rate and posts
 * itself again 60 * 1000 ms later, until cancelPending removes it.
 */
public class ValueKind implements Runnable {
    public final HealthModel model;

    public ValueKind(HealthModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        HealthModel.requestHeartRate(model);
        model.mainHandler.postDelayed(this, 60 * 1000);
    }
}
