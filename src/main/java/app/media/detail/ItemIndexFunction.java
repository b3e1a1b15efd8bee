/*
 * Wraps a MediaItem as a one-argument Kotlin lambda that takes another MediaItem and returns the
 * Integer result of calling indexOf on the held item with it. Both kinds behave the same way.
 */
package app.media.detail;

import app.media.clean.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIndexFunction extends Lambda implements Function1 {
    public final int kind;
    public final MediaItem item;

    public ItemIndexFunction(int i, MediaItem mediaItem) {
        // Arity 1 for the Lambda base, matching Function1.
        super(1);
        this.kind = i;
        this.item = mediaItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to MediaItem; any other type throws ClassCastException.
                return indexOfItem((MediaItem) obj);
            default:
                return indexOfItem((MediaItem) obj);
        }
    }

    public final Integer indexOfItem(MediaItem mediaItem) {
        MediaItem mediaItem2 = mediaItem;
        switch (this.kind) {
            case 0:
                // A null argument throws NullPointerException here, before indexOf runs.
                Intrinsics.checkNotNullParameter(mediaItem2, "item");
                return this.item.indexOf(mediaItem2);
            default:
                Intrinsics.checkNotNullParameter(mediaItem2, "item");
                return this.item.indexOf(mediaItem2);
        }
    }
}
