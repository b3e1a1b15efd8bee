/*
 * Wraps one of two ad objects behind the AdResult API and records which kind it holds in type, so
 * destroy and getWrapped can cast and dispatch on it. The g_2 constructor sets type 0 and the xm
 * constructor sets type 1.
 */
package ads.wrapper;

import ab.i0_2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.xm;

import app.nativead.d_2;

import la.AdResult;

import kotlin.jvm.internal.Intrinsics;

import ra.g_2;

public final class AdWrapper extends AdResult {

    public final int type;

    public final Object wrapped;

    public AdWrapper(xm nativeAd) {
        type = 1;
        wrapped = nativeAd;
    }

    public AdWrapper(g_2 adView) {
        type = 0;
        Intrinsics.checkNotNullParameter(adView, "adView");
        this.wrapped = adView;
    }

    @Override
    public void destroy() {
        int currentType = this.type;
        Object obj = this.wrapped;
        // Only type 0 takes the g_2 branch; every other value, including 1, falls to default.
        switch (currentType) {
            case 0:
                ((g_2) obj).a();
                return;
            default:
                ((d_2) obj).getClass();
                try {
                    ((xm) obj).a.u();
                } catch (RemoteException e) {
                    // A RemoteException from the call is logged, not rethrown, so destroy still
                    // returns normally.
                    i0_2.h("", e);
                }
                return;
        }
    }

    @Override
    public Object getWrapped() {
        int currentType = this.type;
        Object obj = this.wrapped;
        switch (currentType) {
            case 0:
                return (g_2) obj;
            default:
                return (d_2) obj;
        }
    }
}
