/*
 * FrameLayout for the selection detail screen that handles window insets itself and finds its
 * content area after inflation. The constructor registers an insets listener and asks for insets
 * at once. It then sets legacy system-UI flags below API 30, or from API 30 with an Activity
 * context makes the bars reappear on swipe. The window's decor-fitting setting is not changed
 * here.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.app.lifecycle.CallbackDispatcher;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import gallery.photos.quickpic.album.R;


public class SelectDetailFitSystemLayout extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;

    public ViewGroup mDetailContentLayout;


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // No null check: the field stays null if the inflated children lack detail_content_layout.
        this.mDetailContentLayout = findViewById(R.id.detail_content_layout);
    }

    public SelectDetailFitSystemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);
        setupForInsets(context);
    }

    private final void setupForInsets(Context context) {
        ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackDispatcher(23, this));
        // Requests a fresh insets pass, so the listener just set receives insets even if the
        // window has already dispatched them.
        ViewCompat.requestApplyInsets(this);
        if (Build.VERSION.SDK_INT < 30) {
            // Lay out behind the system bars on older releases.
            setSystemUiVisibility(1280);
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        SoftwareKeyboardControllerCompat windowHelper = new SoftwareKeyboardControllerCompat(this);
        int sdkInt = Build.VERSION.SDK_INT;
        // The compat controller picks the implementation for sdkInt itself. 2 is
        // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        new WindowInsetsControllerCompat(window, this).setSystemBarsBehavior(2);
    }
}
