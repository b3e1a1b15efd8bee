package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for UMP's entry point (see ConsentInformation): one consent state per process, and a
 * form that is never required, so the dismissal callback runs at once without an error.
 */
public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
