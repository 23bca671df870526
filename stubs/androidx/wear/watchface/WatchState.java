/* Stand-in for the androidx watch-face library (not served by any registry here): WatchState, owned and set by the host. */
package androidx.wear.watchface;

public class WatchState {
    public final ObservableWatchData<Boolean> isAmbient;
    public final ObservableWatchData<Boolean> isVisible;
    public final boolean isHeadless;

    public WatchState(ObservableWatchData<Boolean> isAmbient, ObservableWatchData<Boolean> isVisible, boolean isHeadless) {
        this.isAmbient = isAmbient;
        this.isVisible = isVisible;
        this.isHeadless = isHeadless;
    }
}
