package app.storage;

import android.content.Context;

import app.coroutine.CoroutineLauncher;
import app.media2.MediaHelper;
import app.path.PathProvider;
import app.system.MediaCoroutineContext;
import app.util2.Intrinsics;

/**
 * Starts a one-time background initialization task.
 */
public final class LaunchGuard {
    public static LaunchGuard instance;
    public static final MediaHelper DISPATCHER = new MediaHelper();
    public boolean started;

    /**
     * A guard constructed with true never launches anything.
     */
    public LaunchGuard(boolean started) {
        this.started = started;
    }

    /**
     * Launches the initialization task once if not already started.
     */
    public void launch(Context context, PathProvider pathProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        // started is set right after the launch call, so later calls on this instance do nothing.
        if (!started) {
            CoroutineLauncher.launch(new MediaCoroutineContext(), null, 0,
                    new PostRunnable(context, pathProvider, null), 3);
            started = true;
        }
    }
}
