package com.fenvaro.photos.gallery.simple.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import app.lifecycle.CallbackDispatcher;

import app.util.e0_2;

import java.util.WeakHashMap;

import n0.c1_2;
import n0.i2_2;
import n0.j2_2;
import n0.l2_2;
import n0.q0_2;

/**
 * LinearLayout that lays out behind the system bars and sets an insets listener on itself.
 */
public class FitSystemWindowLinearLayout extends LinearLayout {
    public static final int DEFAULT_STYLE = 0;

    public FitSystemWindowLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);
        setupForInsets(context);
    }

    private final void setupForInsets(Context context) {
        WeakHashMap viewMap = c1_2.a;
        // The listener is set on every release, before the version check.
        q0_2.u(this, new CallbackDispatcher(22, this));
        if (Build.VERSION.SDK_INT < 30) {
            // Lay out behind the system bars on older releases.
            setSystemUiVisibility(1280);
            return;
        }
        // From release 30 on, the window is configured only for an Activity context. Other
        // contexts get only the listener.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // This point is reached only at release 30 or later, so the first branch below is the one
        // used.
        e0_2 windowHelper = new e0_2(this);
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 30 ? new l2_2(window, windowHelper) : sdkInt >= 26 ? new j2_2(window, windowHelper) : new i2_2(window, windowHelper)).M(2);
    }
}
