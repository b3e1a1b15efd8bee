/*
 * Callbacks for a load: start, each result item, progress counts tagged with an event, and finish.
 */
package app.callback2;

import app.media.clean.MediaItem;

public interface LoadListener {
    void onStart();
    void onResult(MediaItem item, BottomBarEvent event);
    void onProgress(int current, int total, BottomBarEvent event);
    void onFinish();
}
