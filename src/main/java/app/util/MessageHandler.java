/*
 * Dispatches Android Handler messages to one of several behaviours chosen by the kind given at
 * construction, with target holding the object each behaviour acts on. Kind 0 forwards dialog
 * button clicks and dismissals. Kinds 2 and 3 queue pending input buffers on the handler's looper
 * and return the buffer holders for reuse. Kind 4 or above, or any negative kind, hands a loaded
 * bitmap result to its callback. Each kind must be paired with the target type and message.obj
 * type its branch casts to, or a ClassCastException follows.
 */
package app.util;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.pm1;
import com.google.android.gms.internal.ads.qm1;

import codec.BufferQueue;
import codec.PendingBuffer;
import paths.PathUtils;
import bitmaps.BitmapCallback;
import bitmaps.BitmapRequest;
import app.storage3.ToastThrottle;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class MessageHandler extends Handler {
    /**
     * Selects the branch of handleMessage: 0 is the dialog branch, 2 and 3 are the codec-input
     * branches, and 4 or above, or any negative value, is bitmap delivery.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: a WeakReference to the dialog for 0, a BufferQueue for 2
     * and a qm1 for 3.
     */
    public final Object target;

    /**
     * Binds the handler to the given looper, so every message is handled on that looper's thread.
     */
    public MessageHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind-3 path: message.what 0 queues a plain input buffer and 1 a secure one from the pm1 in
     * message.obj, 2 calls b.e.j(), and any other value is reported through ToastThrottle as an
     * IllegalStateException naming the code.
     */
    private final void handleQueuedMessage(Message message) {
        qm1 b = (qm1) this.target;
        ArrayDeque g = qm1.g;
        int i = message.what;
        pm1 pending = null;
        if (i != 0) {
            if (i == 1) {
                pending = (pm1) message.obj;
                int i2 = pending.a;
                MediaCodec.CryptoInfo cryptoInfo = pending.c;
                long j = pending.d;
                int i3 = pending.e;
                try {
                    // Serializes this secure queue call with any other code that synchronizes on
                    // qm1.h.
                    synchronized (qm1.h) {
                        b.a.queueSecureInputBuffer(i2, 0, cryptoInfo, j, i3);
                    }
                } catch (RuntimeException e) {
                    // A failing queue call is reported instead of thrown, so the pm1 is still
                    // returned to the deque below.
                    ToastThrottle.report(b.d, e);
                }
            } else if (i != 2) {
                ToastThrottle.report(b.d, new IllegalStateException(String.valueOf(message.what)));
            } else {
                b.e.j();
            }
        } else {
            pm1 pendingInput = (pm1) message.obj;
            int i4 = pendingInput.a;
            int i5 = pendingInput.b;
            long j2 = pendingInput.d;
            int i6 = pendingInput.e;
            try {
                // The offset is 0 here; the size comes from the pm1's b field.
                b.a.queueInputBuffer(i4, 0, i5, j2, i6);
            } catch (RuntimeException e2) {
                ToastThrottle.report(b.d, e2);
            }
            pending = pendingInput;
        }
        // Only codes 0 and 1 carry a pm1, and it goes back into the shared qm1.g deque under that
        // deque's own lock.
        if (pending != null) {
            ArrayDeque arrayDeque = qm1.g;
            synchronized (arrayDeque) {
                arrayDeque.add(pending);
            }
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = this.kind;
        PendingBuffer pendingBuffer = null;
        switch (i) {
            case 0:
                // The three negative codes are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE. The listener gets the dialog from the weak reference, which is
                // null once the dialog has been collected.
                int i2 = message.what;
                if (i2 == -3 || i2 == -2 || i2 == -1) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    return;
                } else if (i2 != 1) {
                    return;
                } else {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                }
            case 1:
                int i3 = message.what;
                Object obj = this.target;
                if (i3 == 1) {
                    PathUtils.fail(obj);
                    throw null;
                } else if (i3 == 2) {
                    PathUtils.fail(obj);
                    throw null;
                } else if (i3 == 3) {
                    PathUtils.fail(obj);
                    throw null;
                } else {
                    throw new RuntimeException("Unknown message " + message);
                }
            case 2:
                BufferQueue bufferQueue = (BufferQueue) this.target;
                ArrayDeque arrayDeque = BufferQueue.pool;
                bufferQueue.getClass();
                // what 0 queues a plain input buffer with its stored offset, 1 queues a secure
                // one, 2 signals end of stream, and anything else records an IllegalStateException
                // naming the code.
                int i4 = message.what;
                if (i4 == 0) {
                    pendingBuffer = (PendingBuffer) message.obj;
                    int i5 = pendingBuffer.index;
                    int i6 = pendingBuffer.offset;
                    int i7 = pendingBuffer.size;
                    long j = pendingBuffer.presentationTimeUs;
                    int i8 = pendingBuffer.flags;
                    try {
                        bufferQueue.codec.queueInputBuffer(i5, i6, i7, j, i8);
                    } catch (RuntimeException e) {
                        AtomicReference errorRef = bufferQueue.errorRef;
                        // keep the first recorded error
                        while (!errorRef.compareAndSet(null, e) && errorRef.get() == null) {
                        }
                    }
                } else if (i4 != 1) {
                    if (i4 != 2) {
                        // The same first-error rule as above applies: the unknown code is recorded
                        // only when no earlier error is stored.
                        AtomicReference errorRef = bufferQueue.errorRef;
                        IllegalStateException unknownMessage = new IllegalStateException(String.valueOf(message.what));
                        while (!errorRef.compareAndSet(null, unknownMessage) && errorRef.get() == null) {
                        }
                    } else {
                        bufferQueue.owner.signalEndOfStream();
                    }
                } else {
                    pendingBuffer = (PendingBuffer) message.obj;
                    int i9 = pendingBuffer.index;
                    int i10 = pendingBuffer.offset;
                    MediaCodec.CryptoInfo cryptoInfo = pendingBuffer.cryptoInfo;
                    long j2 = pendingBuffer.presentationTimeUs;
                    int i11 = pendingBuffer.flags;
                    try {
                        // Secure queueing holds the static BufferQueue.lock, which is shared by
                        // every BufferQueue.
                        synchronized (BufferQueue.lock) {
                            bufferQueue.codec.queueSecureInputBuffer(i9, i10, cryptoInfo, j2, i11);
                        }
                    } catch (RuntimeException e2) {
                        AtomicReference errorRef = bufferQueue.errorRef;
                        while (!errorRef.compareAndSet(null, e2) && errorRef.get() == null) {
                        }
                    }
                }
                // Only codes 0 and 1 set pendingBuffer. It is recycled even when the queue call
                // failed, because that failure was only recorded.
                if (pendingBuffer != null) {
                    BufferQueue.recycle(pendingBuffer);
                    return;
                }
                return;
            case 3:
                handleQueuedMessage(message);
                return;
            default:
                // Only what 0 is handled. The callback gets bitmapRequest.result, a null callback
                // skips delivery, and any exception, including one from a wrong obj type, is
                // printed instead of thrown.
                int i12 = message.what;
                if (i12 == 0) {
                    try {
                        BitmapRequest bitmapRequest = (BitmapRequest) message.obj;
                        BitmapCallback bitmapCallback = bitmapRequest.callback;
                        if (bitmapCallback != null) {
                            bitmapCallback.onLoaded(bitmapRequest.result);
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * The no-argument Handler constructor ties this handler to the calling thread's looper. The
     * dialog is held only weakly, so pending messages don't keep it alive.
     */
    public MessageHandler(DialogInterface dialogInterface) {
        super();
        this.kind = 0;
        this.target = new WeakReference(dialogInterface);
    }
}
