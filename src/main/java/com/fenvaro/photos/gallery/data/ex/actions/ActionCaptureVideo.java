/*
 * A lifecycle observer whose only behaviour is detaching itself when the owner is destroyed. Its
 * other callbacks are empty.
 */
package com.fenvaro.photos.gallery.data.ex.actions;

import android.os.Environment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCaptureVideo implements DefaultLifecycleObserver {
    static {
        // Class initialization resolves the public DCIM directory path and checks that its string
        // form is not null, then discards the result.
        Intrinsics.checkNotNullExpressionValue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(), "toString(...)");
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Removing itself on destroy keeps the finished lifecycle from holding this observer any
        // longer.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
