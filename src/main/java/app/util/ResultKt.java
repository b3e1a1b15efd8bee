/*
 * Decides whether the user counts as being in the EU by taking one country code, the first
 * non-empty of three sources, and looking it up in a string array resource.
 */
package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import gallery.photos.quickpic.album.R;

import java.util.Arrays;
import java.util.Locale;

public final class ResultKt {
    private ResultKt() {
    }

    /**
     * Whether the user is in the EU (R.array.eu_country): by the SIM's country, else the network's,
     * else the locale's.
     */
    public static boolean isEuUser(Context context) {
        String country = null;
        // With no telephony service both telephony sources are skipped and the locale decides.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-cased with Locale.ROOT so the default locale cannot change the letters; contains
        // uses equals, so array entries match only if upper case.
        return Arrays.asList(context.getResources().getStringArray(R.array.eu_country)).contains(country.toUpperCase(Locale.ROOT));
    }
}
