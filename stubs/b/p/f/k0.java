/* Stand-in for the androidx watch-face library (not served by any registry here): WatchState, owned and set by the host. */
package b.p.f;

public class k0 {
    /** isAmbient. */
    public final t<Boolean> b;
    /** isVisible. */
    public final t<Boolean> d_4;
    /** isHeadless. */
    public final boolean j;

    public k0(t<Boolean> isAmbient, t<Boolean> isVisible, boolean isHeadless) {
        this.b = isAmbient;
        this.d_4 = isVisible;
        this.j = isHeadless;
    }
}
