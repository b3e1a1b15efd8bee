/*
 * Consent outcome handler for the splash. Success loads ads and starts a countdown of splashDelay,
 * setting shouldCountdown so pauses and resumes are handled; an error finishes the splash at once.
 */
package promotion;

import app.ads.consent.AdListener;

public final class SplashAdListener implements AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentDone() {
        SplashActivity a = this.activity;
        a.loadAds();
        a.startCountdown(a.splashDelay);
        a.shouldCountdown = true;
    }

    @Override
    public final void onConsentError(String error) {
        SplashActivity a = this.activity;
        a.onSplashFinished();
        a.finish();
    }
}
