package app.nativead;

import com.google.android.gms.internal.ads.xm;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface MediaContentListener {
    void onMediaContentChanged(xm mediaContent);
}
