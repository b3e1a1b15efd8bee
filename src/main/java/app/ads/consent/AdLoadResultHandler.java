/*
 * Records each loaded ad on the helper by setting adResult before forwarding it, and passes errors
 * through unchanged. It always reports itself active and ignores stop, so cancellation cannot come
 * through this listener.
 */
package app.ads.consent;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.callback.ItemListener;
import app.callback.StateListener;
import results.AdResult;

public final class AdLoadResultHandler implements StateListener {
    public final AdsHelper helper;

    public final StateListener wrap;

    public AdLoadResultHandler(AdsHelper adsHelper, StateListener stateListener) {
        this.helper = adsHelper;
        this.wrap = stateListener;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void onItem(Object object) {
        AdResult adResult = (AdResult)object;
        // Stored before notifying, so the wrapped listener already sees the helper holding this
        // result.
        this.helper.adResult = adResult;
        ItemListener itemListener = this.wrap;
        if (itemListener != null) {
            itemListener.onItem(adResult);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        ItemListener itemListener = this.wrap;
        if (itemListener != null) {
            itemListener.onError(errorMsg);
        }
    }
}
