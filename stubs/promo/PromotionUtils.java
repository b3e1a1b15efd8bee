package promo;

import android.app.Application;

import com.google.android.ump.ConsentRequestParameters;

/**
 * Stand-in for the consent helpers of the maker's promotion library (com.fenvaro.promotion), which
 * no registry serves: the parameters of a consent request (see the UMP stand-in,
 * com.google.android.ump) and whether this app skips consent (it doesn't: consent runs through UMP).
 */
public final class PromotionUtils {
    private PromotionUtils() {
    }

    public static ConsentRequestParameters consentExecutorFor(Application application) {
        return new ConsentRequestParameters();
    }

    public static boolean shouldSkipConsent(Application application) {
        return false;
    }
}
