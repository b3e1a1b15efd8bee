/*
 * Handles dismissal of the consent form. Any form error is logged under the UMP tag without
 * stopping the flow. Ads are initialized and the listener is told consent is done only if consent
 * information now allows ad requests. Mode 0 initializes on every such dismissal; any other mode
 * initializes at most once per helper.
 */
package app.ads.consent;

import android.util.Log;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

public final class ConsentDismissHandler implements OnConsentFormDismissedListener {
    public final int mode;

    public final AdsHelper helper;

    public final AdListener listener;

    public ConsentDismissHandler(AdsHelper adsHelper, AdListener adListener, int i) {
        this.mode = i;
        this.helper = adsHelper;
        this.listener = adListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError y_2Var) {
        int i = this.mode;
        AdListener adListener = this.listener;
        AdsHelper adsHelper = this.helper;
        switch (i) {
            case 0:
                if (y_2Var != null) {
                    Log.e("UMP", "onConsentFormDismissed: " + y_2Var.getMessage());
                }
                if (adsHelper.consentInformation.canRequestAds()) {
                    adsHelper.initializeAds();
                    adListener.onConsentDone();
                    return;

                }
                // When ads cannot be requested, the listener is never notified.
                return;

            default:
                if (y_2Var != null) {
                    Log.e("UMP", "onConsentFormDismissed: " + y_2Var.getMessage());
                }
                if (adsHelper.consentInformation.canRequestAds()) {
                    // Only the first dismissal initializes the ads.
                    if (!adsHelper.adsInitialized.getAndSet(true)) {
                        adsHelper.initializeAds();
                        adListener.onConsentDone();
                        return;

                    }
                    return;

                }
                return;

        }
    }
}
