/*
 * Runs a deferred check on a TimeScrollView, chosen by kind. Kind 0 only checks that the view is
 * non-null. Any other kind looks for a list that has stopped scrolling, with scrollState 0. If the
 * album fragment behind the view's scroll listener is still in selection mode, it turns that mode
 * off and tells the home screen to deselect its album navigation.
 */
package app.browse;

import com.fenvaro.photos.gallery.widget.TimeScrollView;

import album.ui.AlbumFragment;
import album.ui.AlbumScrollCallback;
import app.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollIdleCheck implements Runnable {
    /**
     * 0 means the run does nothing beyond the null check, and every other value runs the idle
     * check.
     */
    public final int kind;
    public final TimeScrollView scrollView;


    public ScrollIdleCheck(TimeScrollView timeScrollView, int i) {
        this.kind = i;
        this.scrollView = timeScrollView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TimeScrollView timeScrollView = this.scrollView;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(timeScrollView, "this$0");
                return;
            default:
                Intrinsics.checkNotNullParameter(timeScrollView, "this$0");
                long lastScrollTime = timeScrollView.lastScrollTime;
                // The list counts as settled once it has been idle for at least 100 ms
                if (lastScrollTime > 0 && System.currentTimeMillis() - lastScrollTime >= 100) {
                    if (timeScrollView.scrollState == 0) {
                        if (timeScrollView.scrollListener != null) {
                            // The listener is cast to AlbumScrollCallback, so a listener of any
                            // other type throws ClassCastException here.
                            AlbumFragment fragment = ((AlbumScrollCallback) timeScrollView.scrollListener).fragment;
                            if (fragment.mediaListener != null && fragment.selectionMode) {
                                fragment.selectionMode = false;
                                if (fragment.mediaListener != null) {
                                    ((HomeFragment) fragment.mediaListener).setAlbumNavSelected(false);
                                }
                            }
                        }
                    }
                }
        }
    }
}
