/*
 * Maps the host's tap types to callback events and keeps the uptime of the last unpaired tap to
 * spot double taps. The callback runs synchronously inside onTapEvent, and any tap type other than
 * the three constants is ignored.
 */
package gws.converter.watchface.support.common.tap;

import android.os.SystemClock;
import android.view.ViewConfiguration;

/**
 * Turns the host's tap events (down, cancel, up) into press, release, tap and double tap: a down is
 * a press, a cancel a release, and an up a release and then a tap, or a double tap when it comes
 * within the double-tap timeout of the last tap.
 */
public class TapListener {
    public static final int TAP_TYPE_DOWN = 0;
    public static final int TAP_TYPE_CANCEL = 1;
    public static final int TAP_TYPE_UP = 2;

    public enum EventType {
        PRESS, RELEASE, TAP, DOUBLE_TAP
    }

    public interface Callback {
        void onEvent(EventType eventType, int x, int y);
    }

    public final Callback callback;
    /**
     * -1 means no tap is waiting for a partner; uptime is never negative, so no real time can be
     * mistaken for it.
     */
    public long lastTapTime = -1;

    public TapListener(Callback callback) {
        this.callback = callback;
    }

    public void onTapEvent(int tapType, int x, int y) {
        switch (tapType) {
            case TAP_TYPE_DOWN:
                callback.onEvent(EventType.PRESS, x, y);
                break;
            case TAP_TYPE_CANCEL:
                callback.onEvent(EventType.RELEASE, x, y);
                break;
            case TAP_TYPE_UP:
                // For an up, the release is always sent before the tap or double tap of the same
                // touch.
                callback.onEvent(EventType.RELEASE, x, y);
                long now = SystemClock.uptimeMillis();
                // With a 300 ms timeout, ups at 1000 and 1250 give TAP then DOUBLE_TAP. A further
                // up at 1400 finds -1 and is a new TAP that opens the next pair.
                boolean second = lastTapTime >= 0 && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                // A double tap ends the pair, so a third tap starts a new one.
                lastTapTime = second ? -1 : now;
                callback.onEvent(second ? EventType.DOUBLE_TAP : EventType.TAP, x, y);
                break;
        }
    }
}
