/*
 * Lifecycle observer that acts only on ON_DESTROY; every other lifecycle event returns from
 * onStateChanged without doing anything.
 */
package com.fenvaro.photos.gallery.common.lib.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KeyboardUtils$monitorKeyboardStateChangeAfter31$1$1 implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw null;
        }
    }
}
