/* Stand-in for the androidx watch-face library (not served by any registry here): WatchFace: the renderer and the tap listener the host delivers taps to. */
package androidx.wear.watchface;

public class WatchFace {
    public final int watchFaceType;
    public final Renderer renderer;
    public TapListener tapListener;

    public WatchFace(int watchFaceType, Renderer renderer) {
        this.watchFaceType = watchFaceType;
        this.renderer = renderer;
    }

    /** WatchFace.TapListener: tapType is 0 for down, 1 for cancel and 2 for up. */
    public interface TapListener {
        void onTap(int tapType, int x, int y);
    }
}
