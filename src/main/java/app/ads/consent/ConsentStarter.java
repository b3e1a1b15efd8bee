package app.ads.consent;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import common.LoadFlags;
import consentform.ConsentFormListener;
import flows.ConsentCallback;
import forms.ConsentFormHelper;
import promotion.SplashAdListener;
import utils.ResultKt;

/**
 * Runs one of two consent flows, chosen by the constructor: the SplashAdListener constructor sets
 * mode 0 and the ConsentCallback constructor sets mode 1.
 */
public final class ConsentStarter implements ConsentFormListener {
    // Selects which of the two consent flows run() performs.
    public final int mode;

    public final AdsHelper helper;

    public final LoadFlags mainlandStore;

    public final Activity activity;

    public final AdListener listener;

    public ConsentStarter(LoadFlags loadFlags, AdsHelper adsHelper, Activity activity, ConsentCallback consentCallback) {
        this.mode = 1;
        this.mainlandStore = loadFlags;
        this.helper = adsHelper;
        this.activity = activity;
        this.listener = consentCallback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AdListener adListener = this.listener;
        Activity activity = this.activity;
        LoadFlags loadFlags = this.mainlandStore;
        AdsHelper adsHelper = this.helper;
        switch (i) {
            case 0:
                // This is set before the skip check, so it is true even when no form is shown.
                adsHelper.consentRequested = true;
                if (loadFlags.value || ResultKt.shouldSkipConsent(adsHelper.application)) {
                    adsHelper.initializeAds();
                    adListener.onConsentDone();
                    return;

                }
                ConsentFormHelper.showIfRequired(activity, new ConsentDismissHandler(adsHelper, adListener, 0));
                return;

            // Mode 1 never initializes ads itself, and when consent is skipped it returns without
            // calling the listener.
            default:
                if (!loadFlags.value && !ResultKt.shouldSkipConsent(adsHelper.application)) {
                    ConsentFormHelper.showIfRequired(activity, new ConsentDismissHandler(adsHelper, adListener, 1));
                    return;

                }
                return;

        }
    }

    public ConsentStarter(AdsHelper adsHelper, LoadFlags loadFlags, Activity activity, SplashAdListener splashAdListener) {
        this.mode = 0;
        this.helper = adsHelper;
        this.mainlandStore = loadFlags;
        this.activity = activity;
        this.listener = splashAdListener;
    }
}
