/*
 * Turns media loader callbacks into progress posts. onProgressChanged must come first because it
 * creates the ProgressEvent. The other two callbacks only change fields on that object and throw
 * UninitializedPropertyAccessException if it is still null. Every callback ends in launchUpdate,
 * and the launched ProgressUpdateCoroutine reads progressData when it runs, not when it is
 * launched.
 */
package app.ads.loader;

import app.cleanup.MediaEventListener;
import app.event.ProgressEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives media loader progress callbacks and publishes them via the view model's live data.
 */
public final class ProgressListener implements MediaEventListener {
    public final BaseViewModel owner;
    /**
     * Null until the first onProgressChanged; it is replaced on each such call and changed in
     * place by the other callbacks.
     */
    public ProgressEvent progressData;

    public ProgressListener(BaseViewModel owner) {
        this.owner = owner;
    }

    /**
     * Each callback mutates the shared ProgressEvent, then launches a publish on the owner's scope.
     */
    public final void launchUpdate() {
        BaseViewModel baseViewModel = owner;
        BuildersKt.launch(baseViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ProgressUpdateCoroutine(baseViewModel, this, null));
    }

    @Override
    public void onLoadFinished() {
        ProgressEvent data = progressData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        // Marks the run as finished and not started; for example, a run started with 5 now posts
        // finished true and started false.
        data.finished = true;
        ProgressEvent data2 = progressData;
        if (data2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        data2.started = false;
        launchUpdate();
    }

    @Override
    public void onProgressChanged(int value) {
        // A fresh event each time, so an earlier posted object is not changed by the rest of this
        // run.
        progressData = new ProgressEvent(value);
        progressData.started = true;
        launchUpdate();
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        ProgressEvent data = progressData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        // Writes selectedCount into progress and clears both flags.
        data.progress = selectedCount;
        ProgressEvent data2 = progressData;
        if (data2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        data2.started = false;
        ProgressEvent data3 = progressData;
        if (data3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        data3.finished = false;
        launchUpdate();
    }
}
