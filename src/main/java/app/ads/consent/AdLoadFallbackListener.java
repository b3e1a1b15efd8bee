/*
 * Chains plain ad loads. Success reaches the wrapped listener as Unit, so callers learn only that
 * an ad loaded. An error calls loadAd again with the stored context, iterator and retry count,
 * unless pos is already the last source index.
 */
package app.ads.consent;

import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.callback.ItemListener;
import java.util.ListIterator;
import kotlin.Unit;

public final class AdLoadFallbackListener implements ItemListener {
    public final int pos;

    public final AdsHelper adsHelper;

    public final Context context;

    public final ItemListener itemListener;

    public final ListIterator listIterator;

    public final int retries;

    public AdLoadFallbackListener(ItemListener itemListener, int n, AdsHelper adsHelper, Context context, ListIterator listIterator, int n2) {
        this.itemListener = itemListener;
        this.pos = n;
        this.adsHelper = adsHelper;
        this.context = context;
        this.listIterator = listIterator;
        this.retries = n2;
    }

    @Override
    public final void onItem(Object object) {
        Unit unit = Unit.INSTANCE;
        ItemListener itemListener = this.itemListener;
        if (itemListener != null) {
            itemListener.onItem(unit);
        }
    }

    // Tries the next ad source until the last one has failed.
    @Override
    public final void onError(String errorMsg) {
        if (this.pos >= this.adsHelper.adSources.size() - 1) {
            ItemListener itemListener = this.itemListener;
            if (itemListener != null) {
                itemListener.onError(errorMsg);
                return;
            }
            return;
        }
        // The same wrapped listener is handed on, so a later success or the final error reaches
        // the original caller. With pos 1 of two sources the bound is 1, so the error is forwarded
        // instead of reaching this call.
        this.adsHelper.loadAd(this.context, this.listIterator, this.retries, this.itemListener);
    }
}
