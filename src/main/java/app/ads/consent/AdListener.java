package app.ads.consent;

/**
 * Hears how the consent flow ended: consent gathered or not required, or an error message.
 */
public interface AdListener {
    void onConsentDone();

    void onConsentError(String message);
}
