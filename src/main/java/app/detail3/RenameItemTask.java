/*
 * Two-argument callback that, given a new name and a new path, passes them with the captured item
 * and fragment to BaseGalleryDetailFragment.startAddItem. Both branches take the same path.
 */
package app.detail3;

import app.media.clean.MediaItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class RenameItemTask extends Lambda implements Function2 {
    public final int branch;
    /**
     * Captured at construction, so the rename targets this item even if the fragment's current
     * item has changed since.
     */
    public final MediaItem item;
    public final BaseGalleryDetailFragment owner;

    public RenameItemTask(BaseGalleryDetailFragment baseGalleryDetailFragment, MediaItem mediaItem, int branch) {
        super(2);
        this.branch = branch;
        this.owner = baseGalleryDetailFragment;
        this.item = mediaItem;
    }

    public final void rename(String newName, String newPath) {
        int branch = this.branch;
        MediaItem mediaItem = this.item;
        BaseGalleryDetailFragment baseGalleryDetailFragment = this.owner;
        switch (branch) {
            case 0:
                // A null name or path throws here, before startAddItem is reached.
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                BaseGalleryDetailFragment.startAddItem(baseGalleryDetailFragment, mediaItem, newName, newPath);
                return;
            default:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                BaseGalleryDetailFragment.startAddItem(baseGalleryDetailFragment, mediaItem, newName, newPath);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                // The untyped arguments are cast to String, so any other type throws
                // ClassCastException.
                rename((String) obj, (String) obj2);
                return unit;
            default:
                rename((String) obj, (String) obj2);
                return unit;
        }
    }
}
