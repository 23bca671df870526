/* Stand-in for the androidx watch-face library (not served by any registry here): ListenableFutureWatchFaceService, the service the Wear OS host binds. Called members only. */
package b.p.f;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public abstract class q extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** createComplicationSlotsManager: no slots unless the face overrides it. */
    public j a(b.p.f.n0.a_2 currentUserStyleRepository) {
        return new j(new ArrayList<>(), currentUserStyleRepository);
    }

    /** createWatchFaceFuture. */
    public abstract c.b.b.a.a.b_2<a0> a(SurfaceHolder surfaceHolder, k0 watchState, j complicationSlotsManager,
            b.p.f.n0.a_2 currentUserStyleRepository);
}
