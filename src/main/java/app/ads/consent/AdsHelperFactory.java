/*
 * Singleton function reference of arity one that builds an AdsHelper from an Application; the
 * super call records the AdsHelper constructor that takes an Application.
 */
package app.ads.consent;

import android.app.Application;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import common.FunctionReferenceBase;
import functions.ErrorCallback;

public final class AdsHelperFactory extends FunctionReferenceBase implements ErrorCallback {
    public static final AdsHelperFactory INSTANCE;

    static {
        AdsHelperFactory adsHelperFactory = new AdsHelperFactory();
        INSTANCE = adsHelperFactory;
    }

    public AdsHelperFactory() {
        super(1, AdsHelper.class, "<init>", "<init>(Landroid/app/Application;)V", 0);
    }

    @Override
    public final Object create(Object object) {
        // An argument that is not an Application throws ClassCastException.
        return new AdsHelper((Application) object);
    }
}
