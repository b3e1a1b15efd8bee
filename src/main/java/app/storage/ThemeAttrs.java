/*
 * Holds two fixed int arrays of theme attribute ids.
 */
package app.storage;

import gallery.photos.quickpic.album.R;

/**
 * Attribute constant arrays used when reading theme attributes.
 */
public abstract class ThemeAttrs {
    /**
     * Four named R.attr ids.
     */
    public static final int[] DIALOG_ATTRS = {
            R.attr.cfvNormalColor,
            R.attr.cfvDisabledColor,
            R.attr.cfvPressedColor,
            R.attr.cfvSelectedColor
    };

    /**
     * Six literal ints instead of R.attr names, in this order.
     */
    public static final int[] CARD_ATTRS = {
            2130968640,
            2130969369,
            2130969419,
            2130969519,
            2130969705,
            2130969790
    };
}
