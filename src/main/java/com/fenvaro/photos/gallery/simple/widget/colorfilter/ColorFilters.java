package com.fenvaro.photos.gallery.simple.widget.colorfilter;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** The tint that ColorFilterImageView puts on its icon for one state. */
public final class ColorFilters {
    private ColorFilters() {
    }

    /** -1 is an unset colour in ColorFilterImageView: the icon keeps its own colours. */
    public static ColorFilter fromColor(int color) {
        return color == -1 ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
