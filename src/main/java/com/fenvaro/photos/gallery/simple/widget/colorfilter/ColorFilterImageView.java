/*
 * Tints the image to match the view's state by applying a color filter built from one of four
 * colors read from layout attributes. The constructor reads the colors and applies normalColor.
 * The pressed, selected and enabled hooks each rerun their own priority check and replace the
 * filter, so the most recent state change decides the tint.
 */
package com.fenvaro.photos.gallery.simple.widget.colorfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.storage.ThemeAttrs;

import kotlin.jvm.internal.Intrinsics;


@SuppressLint("CustomViewStyleable")
public final class ColorFilterImageView extends AppCompatImageView {
    /**
     * Each of the four colors stays -1 when its attribute is missing from the layout.
     */
    public int normalColor;
    public int pressedColor;
    public int selectedColor;
    public int disabledColor;

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        normalColor = -1;
        pressedColor = -1;
        selectedColor = -1;
        disabledColor = -1;
        // Attribute indices 0, 3, 1 and 2 of DIALOG_ATTRS fill normalColor, pressedColor,
        // selectedColor and disabledColor. The array is recycled only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.DIALOG_ATTRS);
        normalColor = typedArray.getColor(0, -1);
        pressedColor = typedArray.getColor(3, -1);
        selectedColor = typedArray.getColor(1, -1);
        disabledColor = typedArray.getColor(2, -1);
        typedArray.recycle();
        setColorFilter(ColorFilters.fromColor(normalColor));
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Checked in this order: enabled and pressed uses disabledColor, disabled uses
        // selectedColor, enabled, released and selected uses pressedColor, and anything else uses
        // normalColor.
        if (isEnabled() && pressed) {
            setColorFilter(ColorFilters.fromColor(disabledColor));
        } else if (!isEnabled()) {
            setColorFilter(ColorFilters.fromColor(selectedColor));
        } else if (!pressed && isSelected()) {
            setColorFilter(ColorFilters.fromColor(pressedColor));
        } else {
            setColorFilter(ColorFilters.fromColor(normalColor));
        }
    }

    @Override
    public final void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Same mapping without the pressed case: enabled and selected uses pressedColor, and
        // disabled uses selectedColor.
        if (isEnabled() && selected) {
            setColorFilter(ColorFilters.fromColor(pressedColor));
        } else if (!isEnabled()) {
            setColorFilter(ColorFilters.fromColor(selectedColor));
        } else {
            setColorFilter(ColorFilters.fromColor(normalColor));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Pressed state is not consulted here. Only enabled and selected choose the filter.
        if (!isEnabled()) {
            setColorFilter(ColorFilters.fromColor(selectedColor));
        } else if (isSelected()) {
            setColorFilter(ColorFilters.fromColor(pressedColor));
        } else {
            setColorFilter(ColorFilters.fromColor(normalColor));
        }
    }
}
