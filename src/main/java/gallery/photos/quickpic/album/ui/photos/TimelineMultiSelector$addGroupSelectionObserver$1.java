/*
 * Detaches one listener from a MultiSelector's observers when the owning lifecycle is destroyed,
 * so the selector stops calling back into a finished screen. Every other lifecycle callback is
 * empty.
 */
package gallery.photos.quickpic.album.ui.photos;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callback2.SuccessListener;

import timeline.MultiSelector;

public final class TimelineMultiSelector$addGroupSelectionObserver$1
implements DefaultLifecycleObserver {
    public final MultiSelector selector;
    /**
     * Listener removed on destroy. The same instance must be the one registered on the selector,
     * or the removal finds nothing.
     */
    public final SuccessListener observer;

    public TimelineMultiSelector$addGroupSelectionObserver$1(MultiSelector multiSelector, SuccessListener successListener) {
        this.selector = multiSelector;
        this.observer = successListener;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Removes only the listener passed to the constructor.
        this.selector.observers.remove(this.observer);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}
