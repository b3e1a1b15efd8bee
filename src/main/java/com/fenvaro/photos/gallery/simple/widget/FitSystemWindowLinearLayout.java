/*
 * LinearLayout that lets content extend behind the system bars and handles window insets itself.
 * The constructor registers an insets listener, then sets legacy system-UI flags on releases
 * before API 30. From API 30, and only when the context is an Activity, it turns off decor fitting
 * for the window and makes the bars reappear on swipe.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import app.app.lifecycle.CallbackDispatcher;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;


public class FitSystemWindowLinearLayout extends LinearLayout {
    public static final int DEFAULT_STYLE = 0;

    public FitSystemWindowLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);
        setupForInsets(context);
    }

    private final void setupForInsets(Context context) {
        ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackDispatcher(22, this));
        if (Build.VERSION.SDK_INT < 30) {
            // Lay out behind the system bars on older releases.
            setSystemUiVisibility(1280);
            return;
        }
        // Only an Activity gives a window here; with any other context, API 30 and later keep just
        // the insets listener.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        window.setDecorFitsSystemWindows(false);
        SoftwareKeyboardControllerCompat windowHelper = new SoftwareKeyboardControllerCompat(this);
        int sdkInt = Build.VERSION.SDK_INT;
        // The compat controller picks the implementation for sdkInt itself. 2 is
        // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        new WindowInsetsControllerCompat(window, this).setSystemBarsBehavior(2);
    }
}
