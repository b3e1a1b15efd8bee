/*
 * Runs the storage directory set-up once per guard instance. Holder.getInstance lazily creates the
 * single process-wide LaunchGuard. launch checks started, starts StorageDirsSetup in a new
 * MediaCoroutineContext, and then sets started so later calls do nothing.
 */
package app.storage;

import android.content.Context;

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
    /**
     * Stays null until the first getInstance, which creates it with started false.
     */
    public static LaunchGuard instance;
    public static final Holder Companion = new Holder();
    public boolean started;

    public LaunchGuard(boolean started) {
        this.started = started;
    }

    /**
     * Launches the initialization task once if not already started.
     */
    public void launch(Context context, PathProvider pathProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        // started is set right after the launch, not when the set-up finishes, so a later call
        // skips it even while the first run is still going.
        if (!started) {
            BuildersKt.launch(new MediaCoroutineContext(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StorageDirsSetup(context, pathProvider, null));
            started = true;
        }
    }

    /**
     * The process-wide guard, so the set-up runs once whichever entry point comes first.
     */
    public static final class Holder {
        public final LaunchGuard getInstance() {
            LaunchGuard guard = LaunchGuard.instance;
            if (guard == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // creating their own guard.
                synchronized (this) {
                    guard = LaunchGuard.instance;
                    if (guard == null) {
                        guard = new LaunchGuard(false);
                        LaunchGuard.instance = guard;
                    }
                }
            }
            return guard;
        }
    }
}
