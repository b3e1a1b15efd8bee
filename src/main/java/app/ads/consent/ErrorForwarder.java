/*
 * Turns a failed consent information update into an onConsentError call carrying the form error's
 * message; both modes do the same.
 */
package app.ads.consent;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.FormError;

public final class ErrorForwarder implements OnConsentInfoUpdateFailureListener {
    public final int mode;

    public final AdListener listener;

    public ErrorForwarder(AdListener adListener, int i) {
        this.mode = i;
        this.listener = adListener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError y_2Var) {
        // The message is read before the switch, so a null error throws NullPointerException
        // before the listener is reached.
        String str = y_2Var.getMessage();
        int i = this.mode;
        AdListener adListener = this.listener;
        switch (i) {
            case 0:
                adListener.onConsentError(str);
                return;

            default:
                adListener.onConsentError(str);
                return;

        }
    }
}
