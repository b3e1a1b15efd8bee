package app.ads.callbacks;

import app.log.AdLog;

import android.os.RemoteException;

import kotlin.jvm.functions.Function2;

import app.ads.error.AdError;
import app.ads.error.AdListener;
import app.ads.error.AdLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that reports load failures and the remaining ad count to the caller.
 */
public final class AdLoadCallback extends AdListener {
    /**
     * counts is shared with the caller. Index 0 counts loaded ads and index 1 holds the unloaded
     * remainder after a failure.
     */
    public final Integer[] counts;
    public final AdMobNativeLoader owner;
    public final int total;
    public final Function2 listener;

    public AdLoadCallback(Integer[] counts, AdMobNativeLoader owner, int total, Function2 listener) {
        this.counts = counts;
        this.owner = owner;
        this.total = total;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(AdError loadAdError) {
        Integer[] counts = this.counts;
        // For example, total 5 with 2 loaded stores 3.
        counts[1] = total - counts[0];
        String name = loadAdError.toString();
        Intrinsics.checkNotNullExpressionValue(name, "error.toString()");
        listener.invoke(name, counts[1]);
    }

    @Override
    public void onAdLoaded() {
        counts[0]++;
        // If the loading state cannot be read, the loader is treated as idle.
        boolean isLoading = false;
        AdLoader adLoader = owner.adLoader;
        if (adLoader != null) {
            try {
                isLoading = adLoader.delegate.isLoading();
            } catch (RemoteException e) {
                AdLog.error("Failed to check if ad is loading.", e);
            }
        }
        if (!isLoading) {
            Integer remaining = total - counts[0];
            // Reported only when the loader is idle, also once all total ads have loaded; the
            // empty string means no error. For example, total 3 with 3 loaded reports 0.
            if (remaining >= 0) {
                listener.invoke("", remaining);
            }
        }
    }
}
