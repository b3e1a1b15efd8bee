/*
 * Watches a content provider and turns bursts of change notifications into one delayed message on
 * the main thread. The handler passed to the constructor only controls where onChange is
 * delivered. The messages go to a separate main-looper handler, whose callback receives this
 * observer.
 */
package app.media;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import app.cleanup.MediaCallback;
import app.handler.MessageCallback;

public final class DataSourceObserver extends ContentObserver {
    public final MediaCallback dataSource;
    public final Handler handler;
    public static boolean selfChange;

    public DataSourceObserver(MediaCallback contract, Handler handler) {
        super(handler);
        this.dataSource = contract;
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback(1, this));
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Debug message; it is not written anywhere.
        String msg = "onChange: selfChange = " + DataSourceObserver.selfChange + ", uri = " + uri;
        // Coalesces bursts of changes into one delayed message.
        this.handler.removeMessages(134);
        // Each change restarts a one-second wait, so changes at 0, 400 and 900 ms give a single
        // message 134 at about 1900 ms.
        this.handler.sendEmptyMessageDelayed(134, 1000L);
    }
}
