package gws.converter.watchface.support.common;

import b.p.f.a0;
import gws.converter.watchface.support.common.tap.TapListener;

/**
 * Hands the host's taps to a TapListener.
 */
public class TapListenerAdapter implements a0.a_2 {
    public final TapListener listener;

    public TapListenerAdapter(TapListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(int tapType, int x, int y) {
        listener.onTapEvent(tapType, x, y);
    }
}
