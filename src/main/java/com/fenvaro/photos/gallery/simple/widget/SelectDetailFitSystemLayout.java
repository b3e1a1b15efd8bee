package com.fenvaro.photos.gallery.simple.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.lifecycle.CallbackDispatcher;

import app.util.e0_2;

import gallery.photos.quickpic.album.R;

import java.util.WeakHashMap;

import n0.c1_2;
import n0.i2_2;
import n0.j2_2;
import n0.l2_2;
import n0.o0_2;
import n0.q0_2;

/**
 * FrameLayout with the same inset setup, which also keeps a reference to the detail content child.
 */
public class SelectDetailFitSystemLayout extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;

    public ViewGroup mDetailContentLayout;


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Stays null if no child has detail_content_layout, and nothing here checks it.
        this.mDetailContentLayout = findViewById(R.id.detail_content_layout);
    }

    public SelectDetailFitSystemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);
        setupForInsets(context);
    }

    private final void setupForInsets(Context context) {
        WeakHashMap viewMap = c1_2.a;
        // The listener is set on every release, before the version check.
        q0_2.u(this, new CallbackDispatcher(23, this));
        o0_2.c(this);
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
