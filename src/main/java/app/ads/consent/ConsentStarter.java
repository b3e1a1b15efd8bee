/*
 * Runs after consent information updates successfully and decides whether to show the consent
 * form. The constructor taking a SplashAdListener sets mode 0, and the one taking a
 * ConsentCallback sets mode 1; their arguments come in different orders. Both modes skip the form
 * when the shared flag is set or PromotionUtils says consent should be skipped. Otherwise they
 * show it with a ConsentDismissHandler of the same mode, which later initializes ads.
 */
package app.ads.consent;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.ads.flow.ConsentCallback;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.UserMessagingPlatform;
import kotlin.jvm.internal.Ref.BooleanRef;
import promo.PromotionUtils;
import promotion.SplashAdListener;

public final class ConsentStarter implements OnConsentInfoUpdateSuccessListener {
    // Selects which of the two consent flows run() performs.
    public final int mode;

    public final AdsHelper helper;

    /**
     * Read at callback time, not at construction, so any change made to element in between is
     * honored.
     */
    public final BooleanRef mainlandStore;

    public final Activity activity;

    public final AdListener listener;

    public ConsentStarter(BooleanRef loadFlags, AdsHelper adsHelper, Activity activity, ConsentCallback consentCallback) {
        this.mode = 1;
        this.mainlandStore = loadFlags;
        this.helper = adsHelper;
        this.activity = activity;
        this.listener = consentCallback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        int i = this.mode;
        AdListener adListener = this.listener;
        Activity activity = this.activity;
        BooleanRef loadFlags = this.mainlandStore;
        AdsHelper adsHelper = this.helper;
        switch (i) {
            case 0:
                // Set before any branch, so the helper records that consent was requested even
                // when the form is skipped.
                adsHelper.consentRequested = true;
                if (loadFlags.element || PromotionUtils.shouldSkipConsent(adsHelper.application)) {
                    adsHelper.initializeAds();
                    adListener.onConsentDone();
                    return;

                }
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissHandler(adsHelper, adListener, 0));
                return;

            default:
                if (!loadFlags.element && !PromotionUtils.shouldSkipConsent(adsHelper.application)) {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissHandler(adsHelper, adListener, 1));
                    return;

                }
                // When the form is skipped, mode 1 neither initializes ads nor notifies the
                // listener.
                return;

        }
    }

    public ConsentStarter(AdsHelper adsHelper, BooleanRef loadFlags, Activity activity, SplashAdListener splashAdListener) {
        this.mode = 0;
        this.helper = adsHelper;
        this.mainlandStore = loadFlags;
        this.activity = activity;
        this.listener = splashAdListener;
    }
}
