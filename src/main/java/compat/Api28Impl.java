package compat;

import android.view.WindowManager;

/**
 * API 28 window settings: the splash draws into the display cutout on the short edges.
 */
public final class Api28Impl {
    private Api28Impl() {
    }

    public static void adjustAttributes(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
