/*
 * Records ad load outcomes in a shared PendingResults: each success appends its AdResult and
 * increments successCount, and each error increments errorCount. Only the first outcome of either
 * kind clears loading, sets ready and passes the results list to liveResults.j; later outcomes
 * change the counts and the list without calling j again. cancel and start do nothing, and
 * isRunning always returns true.
 */
package app.pending;

import app.ads.AdResult;

import app.callback.ExtendedListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CollectingCallback implements ExtendedListener {
    /**
     * The shared PendingResults that every outcome updates.
     */
    public final PendingResults isEnabled;

    public CollectingCallback(PendingResults pendingResults) {
        this.isEnabled = pendingResults;
    }

    @Override
    public final void onItem(Object obj) {
        AdResult result = (AdResult) obj;

        PendingResults pendingResults = this.isEnabled;
        pendingResults.successCount++;
        ArrayList<AdResult> results = pendingResults.results;
        results.add(result);
        // Example: the first success makes the sum 1 and calls j; a second success makes it 2 and
        // is only appended to the same list object.
        if (pendingResults.successCount + pendingResults.errorCount == 1) {
            pendingResults.loading = false;
            pendingResults.ready = true;
            pendingResults.liveResults.j(results);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        // errorMsg must be non-null; otherwise its text is not used.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        PendingResults pendingResults = this.isEnabled;
        pendingResults.errorCount++;
        // If an error arrives first, the list passed to j is still empty.
        if (pendingResults.successCount + pendingResults.errorCount == 1) {
            pendingResults.loading = false;
            pendingResults.ready = true;
            ArrayList<AdResult> results = pendingResults.results;
            pendingResults.liveResults.j(results);
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean isRunning() {
        return true;
    }

    @Override
    public final void start() {
    }

}
