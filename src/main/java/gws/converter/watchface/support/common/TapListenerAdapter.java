/*
 * Forwards each host tap to a TapListener with its type and coordinates unchanged; the listener
 * turns the raw types into press, release, tap and double tap.
 */
package gws.converter.watchface.support.common;

import androidx.wear.watchface.WatchFace;
import gws.converter.watchface.support.common.tap.TapListener;

/**
 * Hands the host's taps to a TapListener.
 */
public class TapListenerAdapter implements WatchFace.TapListener {
    public final TapListener listener;

    public TapListenerAdapter(TapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTap(int tapType, int x, int y) {
        listener.onTapEvent(tapType, x, y);
    }
}
