/*
 * Proxy that forwards IObjectWrapper calls to a remote binder under that interface descriptor.
 */
package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseRemoteProxy;

public final class ObjectWrapperStub extends BaseRemoteProxy implements IObjectWrapper {
    public ObjectWrapperStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
