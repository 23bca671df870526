/*
 * Tracks the lock-screen private-content setting. refreshState reads the setting on the executor,
 * stores the mapped state, then posts the callback to the main thread. The content observer calls
 * refreshState on every change. The executor must be assigned before refreshState runs or any
 * change arrives.
 */
package watch.data;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Follows the system setting that allows private content on the lock screen: when it is off,
 * information is hidden. The setting is read on the executor and the callback runs on the main
 * thread.
 */
public class HideInformationObserver {
    public static final String HIDE_INFORMATION_SETTING = "lock_screen_allow_private_notifications";
    public static final Uri HIDE_INFORMATION_URI = Settings.Secure.getUriFor(HIDE_INFORMATION_SETTING);

    public final Context context;
    public final Runnable callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean registered = false;
    /**
     * Never assigned in this class; it must be assigned from outside before the first refresh.
     */
    public ThreadPoolExecutor executor;
    /**
     * Volatile because it is written on an executor thread and read from other threads.
     */
    public volatile HideInformationState state = HideInformationState.UNKNOWN;
    /**
     * onChange runs on the main-looper handler and only hands the read to the executor, so the
     * main thread never blocks on the settings provider.
     */
    public final ContentObserver contentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            refreshState();
        }
    };

    public HideInformationObserver(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    public void refreshState() {
        executor.execute(() -> {
            // -1 is returned when the setting is absent and maps to UNKNOWN. 0 maps to HIDE, and
            // any other value maps to SHOW.
            int allowed = Settings.Secure.getInt(context.getContentResolver(), HIDE_INFORMATION_SETTING, -1);
            state = allowed < 0 ? HideInformationState.UNKNOWN
                    : allowed == 0 ? HideInformationState.HIDE : HideInformationState.SHOW;
            // The callback is posted after state is written, so it sees the new state.
            handler.post(callback);
        });
    }

    /** PrivacyModel hides on HIDE, shows on SHOW, and keeps the current value on UNKNOWN. */
    public enum HideInformationState {
        UNKNOWN,
        HIDE,
        SHOW
    }
}
