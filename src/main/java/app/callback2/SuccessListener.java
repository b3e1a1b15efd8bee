/*
 * Extends the load callbacks with a success call that carries a MediaItem2 and an event.
 */
package app.callback2;

import app.media.clean.MediaItem2;

public interface SuccessListener extends LoadListener {
    void onSuccess(MediaItem2 item, BottomBarEvent event);
}
