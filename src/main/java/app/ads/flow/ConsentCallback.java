package app.ads.flow;

import android.app.Activity;
import android.util.Log;

import app.ads.AdUtils;
import app.ads.consent.AdListener;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * The home screen's end of the consent flow: once consent is gathered (or not required) the
 * home's ads load, at most once per screen (proceeded); an error is only logged.
 */
public final class ConsentCallback implements AdListener {
    public final Activity activity;
    public final BooleanRef proceeded;

    public ConsentCallback(Activity activity, BooleanRef proceeded) {
        this.activity = activity;
        this.proceeded = proceeded;
    }

    @Override
    public void onConsentDone() {
        proceed();
    }

    @Override
    public void onConsentError(String message) {
        Log.e("UMP", "consent: " + message);
    }

    /** Loads the home screen's interstitial, which shows when an album opens. */
    public void proceed() {
        if (proceeded.element) {
            return;
        }
        proceeded.element = true;
        AdUtils.adsLoaded = true;
        AdsHelper.loadInterstitialAd(AdsHelper.getInstance(activity.getApplication()));
    }
}
