package com.google.android.ump;

/**
 * Stand-in for UMP's consent form (see ConsentInformation): only its dismissal callback is used;
 * no form is ever shown.
 */
public final class ConsentForm {
    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        /** error is null when the form closed without an error, or when none was required. */
        void onConsentFormDismissed(FormError error);
    }
}
