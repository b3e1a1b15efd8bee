package com.fenvaro.photos.gallery.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    // Measures the height with the width spec so the layout stays square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped entirely, so any fixed or bounded height has no
        // effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
