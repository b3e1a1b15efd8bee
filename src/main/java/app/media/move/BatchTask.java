/*
 * Runs a list of media items through a subclass's process step in list order, then calls its
 * finish step, reporting to an optional listener that is held only weakly. The listener gets the
 * item count first, then the zero-based index after each processed item, then onLoadFinished. An
 * exception from process ends the loop, but finish and onLoadFinished still run. An empty list
 * returns at once, so neither finish nor any listener call happens.
 */
package app.media.move;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cleanup.MediaEventListener;

import app.media.clean.MediaItem;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BatchTask implements Runnable {

    @NonNull
    public final List<? extends MediaItem> mediaItems;

    @NonNull
    public final WeakReference<MediaEventListener> weakReference;

    public BatchTask(@NonNull List<? extends MediaItem> mUpdatedMediaItems, @Nullable MediaEventListener mediaEventListener) {
        this.mediaItems = mUpdatedMediaItems;
        this.weakReference = new WeakReference<>(mediaEventListener);
    }

    public abstract void finish();

    public abstract void process(@NonNull MediaItem mediaItem);

    @Override // java.lang.Runnable
    public final void run() {
        List<? extends MediaItem> list = this.mediaItems;
        if (list.isEmpty()) {
            return;
        }
        int size = list.size();
        // Read once into a local, so the listener cannot be cleared partway through the run.
        MediaEventListener mediaEventListener = this.weakReference.get();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(size);
        }
        try {
            for (int i = 0; i < size; i++) {
                process(list.get(i));
                if (mediaEventListener != null) {
                    mediaEventListener.onSelectionChanged(i);
                }
            }
        } catch (Exception e) {
            // the first failing item ends the batch
            e.printStackTrace();
        } finally {
            finish();
            if (mediaEventListener != null) {
                mediaEventListener.onLoadFinished();
            }
        }
    }
}
