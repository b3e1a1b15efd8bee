package app.storage;

import android.content.Context;

import app.media2.MediaHelper;
import app.path.PathProvider;
import app.system.MediaCoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
            BuildersKt.launch(new MediaCoroutineContext(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new PostRunnable(context, pathProvider, null));
            started = true;
        }
    }
}
