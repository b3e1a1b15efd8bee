/*
 * Supplies an ExecutorHolder that wraps one of four qualified Executor bindings, chosen by the
 * integer kind fixed at construction. The four shared constants cover kinds 0 to 3. get, the
 * Provider2 entry point, defers to createExecutor. createExecutor builds a Qualified key from the
 * matching qualifier annotation and Executor.class, passes it to the container's d, rejects a null
 * result and wraps the value. Nothing is cached, so every call yields a new holder.
 */
package app.di2;

import androidx.appcompat.widget.a4_2;

import app.annotations.BlockingQualifier;
import app.annotations.LightweightQualifier;
import app.annotations.PostRunnable;
import app.annotations.UiQualifier;

import app.components.Provider2;
import app.components.Qualified;

import java.util.concurrent.Executor;

import app.concurrent.ExecutorHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutorProvider implements Provider2 {
    /**
     * Kind 2 resolves the executor qualified with PostRunnable; no separate background qualifier
     * is used.
     */
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(2);
    public static final ExecutorProvider BLOCKING = new ExecutorProvider(0);
    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);
    /**
     * Kind 3 has no case of its own; it reaches the default branch, which uses UiQualifier.
     */
    public static final ExecutorProvider UI = new ExecutorProvider(3);
    // Selects which qualified executor is looked up.
    public final int kind;

    public ExecutorProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(a4_2 dependencyContainer) {
        // Every branch makes the same call; the kind only matters inside createExecutor.
        switch (this.kind) {
            case 0:
                return createExecutor(dependencyContainer);
            case 1:
                return createExecutor(dependencyContainer);
            case 2:
                return createExecutor(dependencyContainer);
            default:
                return createExecutor(dependencyContainer);
        }
    }

    public final ExecutorHolder createExecutor(a4_2 dependencyContainer) {
        Object obj;
        switch (this.kind) {
            case 0:
                obj = dependencyContainer.d(new Qualified(BlockingQualifier.class, Executor.class));
                // Throws NullPointerException when d returns null, so a missing binding fails here
                // rather than at the cast or later when the holder is used.
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ExecutorHolder((Executor) obj);
            case 1:
                obj = dependencyContainer.d(new Qualified(LightweightQualifier.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ExecutorHolder((Executor) obj);
            case 2:
                obj = dependencyContainer.d(new Qualified(PostRunnable.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ExecutorHolder((Executor) obj);
            // Any kind outside 0 to 2 lands here, not only 3, and gets the UI executor; for
            // example new ExecutorProvider(9) behaves like UI.
            default:
                obj = dependencyContainer.d(new Qualified(UiQualifier.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ExecutorHolder((Executor) obj);
        }
    }
}
