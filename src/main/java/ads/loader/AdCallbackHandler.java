/*
 * Routes the outcome of an ad load to one of two receivers, chosen by which constructor built the
 * handler. In mode 0 a success hands the loaded ad to an AdmobLoaderAdapter and notifies an
 * optional reward callback, and a failure passes the error text to an optional error callback. In
 * mode 1 both outcomes go to the kc0 target through U3 or Z3, along with the stored unit id and
 * content URL.
 */
package ads.loader;

import com.google.android.gms.internal.ads.kc0;
import com.google.android.gms.internal.ads.sp;

import app.admob.AdError;

import app.callback.RewardCallback;

import listener.ErrorCallback;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AdCallbackHandler extends app.adbase.AdCallbackBase {


    /**
     * Picks the branch in onSuccess and onFailure; only 0 takes the loader branch, and any other
     * value takes the kc0 branch.
     */
    public final int mode;
    /**
     * The meaning of target, primary and secondary depends on mode, and each branch casts them
     * back, so a mismatched mode throws ClassCastException.
     */
    public final Object target;
    public final Object primary;
    public final Object secondary;

    /**
     * Mode 1: target is the kc0 owner, primary is the unit id and secondary is the content URL.
     */
    public AdCallbackHandler(kc0 owner,
                             String unitId,
                             String contentUrl) {
        super();
        mode = 1;
        target = owner;
        primary = unitId;
        secondary = contentUrl;
    }

    /**
     * Mode 0: target is the error callback, primary is the loader and secondary is the reward
     * callback; either callback may be null.
     */
    public AdCallbackHandler(AdmobLoaderAdapter loader,
                             RewardCallback onRewarded,
                             ErrorCallback onError) {
        super();
        mode = 0;
        target = onError;
        primary = loader;
        secondary = onRewarded;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                sp ad = (sp) result;
                Intrinsics.checkNotNullParameter(ad, "rewarded");
                AdmobLoaderAdapter loader = (AdmobLoaderAdapter) primary;
                // Cleared before setAdLoader and the reward callback run, so both already see the
                // load as finished.
                loader.loading = false;
                loader.setAdLoader(ad);
                RewardCallback callback = (RewardCallback) secondary;
                if (callback != null) callback.onItem(Unit.INSTANCE);
                break;
            }
            default: {
                sp ad = (sp) result;
                String unitId = (String) primary;
                String url = (String) secondary;

                ((kc0) target).U3(ad, unitId, url);
            }
        }
    }

    @Override
    public final void onFailure(AdError error) {
        switch (mode) {
            case 0: {
                ErrorCallback callback = (ErrorCallback) target;
                String msg = error.toString();
                // The message is computed and checked even when no callback is set.
                Intrinsics.checkNotNullExpressionValue(msg, "error.toString()");
                if (callback != null) callback.onError(msg);
                break;
            }
            default: {
                kc0 owner = (kc0) target;
                // On failure only the content URL is passed on; the unit id in primary is not
                // used.
                owner.Z3(kc0.Y3(error),
                        (String) secondary);
            }
        }
    }
}
