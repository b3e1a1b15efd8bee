/*
 * Relays an ad-view load to a wrapped state listener and, on failure, starts another view load
 * through the helper unless the failing position is the last ad source. The constructor keeps
 * every argument the load needs, so onError can call loadViewAd again with the same context,
 * iterator, container, placement, timeout, limits and wrapped listener. That wrapped listener
 * receives either the eventual result or the final error.
 */
package app.ads.consent;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.callback.ItemListener;
import app.callback.StateListener;
import java.util.ListIterator;
import results.AdResult;

public final class AdLoadFallback implements StateListener {
    public final int attempts;

    public final int attemptsLimit;

    public final AdsHelper helper;

    public final Context context;

    public final ListIterator iterator;

    public final ViewGroup parent;

    public final String placementId;

    public final int reloadLimit;

    public final StateListener wrap;

    /**
     * Index of the source being tried, compared against the helper's source count in onError; this
     * class never advances it.
     */
    public final int pos;
    public final int timeout;

    public AdLoadFallback(StateListener stateListener, int n, AdsHelper adsHelper, Context context, ListIterator listIterator, ViewGroup viewGroup, int n2, String string2, int n3, int n4, int n5) {
        this.wrap = stateListener;
        this.pos = n;
        this.helper = adsHelper;
        this.context = context;
        this.iterator = listIterator;
        this.parent = viewGroup;
        this.attempts = n2;
        this.placementId = string2;
        this.timeout = n3;
        this.attemptsLimit = n4;
        this.reloadLimit = n5;
    }

    @Override
    public final boolean isActive() {
        StateListener stateListener = this.wrap;
        // With no wrapped listener, the load is reported as active.
        boolean bl = stateListener != null ? stateListener.isActive() : true;
        return bl;
    }

    @Override
    public final void stop() {
        StateListener stateListener = this.wrap;
        if (stateListener != null) {
            stateListener.stop();
        }
    }

    @Override
    public final void onItem(Object object) {
        // An item that is not an AdResult throws ClassCastException here.
        AdResult adResult = (AdResult) object;
        ItemListener itemListener = this.wrap;
        if (itemListener != null) {
            itemListener.onItem(adResult);
        }
    }

    // Tries the next ad source until the last one has failed.
    @Override
    public final void onError(String errorMsg) {
        // With three sources, pos 2 gives 2 >= 2 and ends the chain, while pos 0 gives 0 >= 2,
        // which is false, and reloads. An empty source list makes the bound -1, so any
        // non-negative pos forwards the error.
        if (this.pos >= this.helper.adSources.size() - 1) {
            ItemListener itemListener = this.wrap;
            if (itemListener != null) {
                itemListener.onError(errorMsg);
                return;
            }
            return;
        }
        this.helper.loadViewAd(this.context, this.iterator, this.parent, this.attempts, this.placementId, this.timeout, this.attemptsLimit, this.reloadLimit, this.wrap);
    }
}
