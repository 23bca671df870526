/* Stand-in for the androidx watch-face library (not served by any registry here): WatchFace: the renderer and the tap listener the host delivers taps to. */
package b.p.f;

public class a0 {
    public final int watchFaceType;
    public final y renderer;
    public a_2 c_4;

    public a0(int watchFaceType, y renderer) {
        this.watchFaceType = watchFaceType;
        this.renderer = renderer;
    }

    /** WatchFace.TapListener: tapType is 0 for down, 1 for cancel and 2 for up. */
    public interface a_2 {
        void a(int tapType, int x, int y);
    }
}
