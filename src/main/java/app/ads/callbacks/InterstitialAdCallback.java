/*
 * Ad listener that forwards the failure text with its own ad type, and cancels its loader once an
 * ad loads.
 */
package app.ads.callbacks;

import kotlin.jvm.functions.Function2;

import app.ads.error.AdError;
import app.ads.error.AdListener;
import app.callback.ExtendedListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that reports load failures to the caller and notifies the handler when an ad loads.
 */
public final class InterstitialAdCallback extends AdListener {
    public final ExtendedListener loader;
    public final Function2 listener;
    /**
     * Passed back unchanged as the second listener argument, so the caller can tell which ad
     * failed.
     */
    public final int adType;

    public InterstitialAdCallback(ExtendedListener loader, Function2 listener, int adType) {
        this.loader = loader;
        this.listener = listener;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        String name = error.toString();
        Intrinsics.checkNotNullExpressionValue(name, "error.toString()");
        listener.invoke(name, adType);
    }

    @Override
    public void onAdLoaded() {
        ExtendedListener handler = loader;
        // loader may be null; in that case a successful load triggers nothing.
        if (handler != null) {
            handler.cancel();
        }
    }
}
