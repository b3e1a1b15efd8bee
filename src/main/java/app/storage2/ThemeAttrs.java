/*
 * Holds two theme attribute ids in a fixed order: photosCleanIcon at index 0, photosCleanTitle at
 * index 1.
 */
package app.storage2;

import gallery.photos.quickpic.album.R;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {R.attr.photosCleanIcon, R.attr.photosCleanTitle};
}
