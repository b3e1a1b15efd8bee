/*
 * Collapses every fine-grained adapter change (insert, remove, range change, move) into one
 * onChanged() call, so a subclass implements that single method and handles all changes alike; the
 * position and count arguments are dropped.
 */
package androidx.viewpager2.adapter;

import recycler.AdapterDataObserver;

/**
 * A {@link AdapterDataObserver} that forwards all callbacks to {@link #onChanged()}.
 */
public abstract class AllChangesObserver extends AdapterDataObserver {
    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, Object payload, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }
}
