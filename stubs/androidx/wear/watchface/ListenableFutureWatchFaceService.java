/* Stand-in for the androidx watch-face library (not served by any registry here): ListenableFutureWatchFaceService, the service the Wear OS host binds. Called members only. */
package androidx.wear.watchface;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.SurfaceHolder;

import androidx.wear.watchface.style.CurrentUserStyleRepository;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public abstract class ListenableFutureWatchFaceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, whereas the library's service, a WallpaperService, hands the host its
        // wallpaper engine binder.
        return null;
    }

    /** No slots unless the face overrides it. */
    public ComplicationSlotsManager createComplicationSlotsManager(CurrentUserStyleRepository currentUserStyleRepository) {
        return new ComplicationSlotsManager(new ArrayList<>(), currentUserStyleRepository);
    }

    public abstract ListenableFuture<WatchFace> createWatchFaceFuture(SurfaceHolder surfaceHolder, WatchState watchState, ComplicationSlotsManager complicationSlotsManager,
            CurrentUserStyleRepository currentUserStyleRepository);
}
