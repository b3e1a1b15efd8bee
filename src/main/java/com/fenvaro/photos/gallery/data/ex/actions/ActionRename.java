/*
 * A lifecycle observer that removes itself from its owner's lifecycle on destroy and does nothing
 * in the other callbacks.
 */
package com.fenvaro.photos.gallery.data.ex.actions;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActionRename implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Detaching here means the observer stays registered only while its owner is alive.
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
