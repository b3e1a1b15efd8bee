package app.handler;

import android.os.Handler;
import android.os.Message;

import app.media.DataSourceObserver;

/**
 * The main-thread side of DataSourceObserver (kind 1): its debounced message 134 tells the data
 * source that MediaStore changed.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final DataSourceObserver observer;

    public MessageCallback(int kind, DataSourceObserver observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (kind == 1 && msg.what == 134) {
            observer.dataSource.onDataChanged();
            return true;
        }
        return false;
    }
}
