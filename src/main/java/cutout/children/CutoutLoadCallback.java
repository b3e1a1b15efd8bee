/*
 * Receives MediaEventListener events for CutoutChildrenFragment: progress and selection events are
 * ignored, and onLoadFinished asks the fragment to postScrollUpdate once a CacheSyncTask
 * completes.
 */
package cutout.children;

import app.cleanup.MediaEventListener;

public final class CutoutLoadCallback implements MediaEventListener {

    public final CutoutChildrenFragment cutoutFragment;

    public CutoutLoadCallback(CutoutChildrenFragment cutoutFragment) {
        this.cutoutFragment = cutoutFragment;
    }

    @Override
    public final void onProgressChanged(int i) {
        // No-op
    }

    @Override
    public final void onSelectionChanged(int i) {
        // No-op
    }

    @Override
    public final void onLoadFinished() {
        cutoutFragment.postScrollUpdate();
    }
}
