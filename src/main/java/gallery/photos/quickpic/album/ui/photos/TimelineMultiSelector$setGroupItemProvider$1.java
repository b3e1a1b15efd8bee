/*
 * Clears the MultiSelector's index field to null when the owning lifecycle is destroyed, so the
 * selector no longer holds what the screen gave it. The other callbacks, onStop included, do
 * nothing.
 */
package gallery.photos.quickpic.album.ui.photos;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import timeline.MultiSelector;

public final class TimelineMultiSelector$setGroupItemProvider$1
implements DefaultLifecycleObserver {
    public final MultiSelector selector;

    public TimelineMultiSelector$setGroupItemProvider$1(MultiSelector multiSelector) {
        this.selector = multiSelector;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Code that reads selector.index after the owner is destroyed has to handle null.
        this.selector.index = null;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
