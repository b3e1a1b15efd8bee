/*
 * Value object pairing a media item with a browse mode. VisualMediaDetailContract reads both
 * fields to build the detail intent's extras. Both fields are checked non-null at construction,
 * and equals, hashCode and toString are all defined over the two fields.
 */
package app.media.detail;

import mode.BrowseMode;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class SharedDetailParameters {
    public final MediaItem sharedMediaItem;
    public final BrowseMode viewingMode;

    public SharedDetailParameters(MediaItem sharedMediaItem, BrowseMode viewingMode) {
        Intrinsics.checkNotNullParameter(sharedMediaItem, "sharedMediaItem");
        Intrinsics.checkNotNullParameter(viewingMode, "viewingMode");
        this.sharedMediaItem = sharedMediaItem;
        this.viewingMode = viewingMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SharedDetailParameters)) {
                return false;
            }
            SharedDetailParameters other_i = (SharedDetailParameters) other;
            MediaItem mediaItem2 = other_i.sharedMediaItem;
            // Items are compared with Intrinsics.areEqual, modes by identity.
            if (!Intrinsics.areEqual(this.sharedMediaItem, mediaItem2)) {
                return false;
            }
            // Modes are compared by reference, so two modes match only when they are the same
            // instance.
            if (this.viewingMode != other_i.viewingMode) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Item hash times 31 plus mode hash. Objects that are equal under equals have equal
        // fields, so their hashes agree.
        return this.viewingMode.hashCode() + (this.sharedMediaItem.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = "Parameters(sharedMediaItem=" + this.sharedMediaItem + ", viewingMode=" + this.viewingMode + ")";
        return str;
    }
}
