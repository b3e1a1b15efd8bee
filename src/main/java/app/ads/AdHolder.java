/*
 * Creates one shared di1 client on first request, under a lock on the singleton, so every later
 * caller gets that same cached instance.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.di1;

public final class AdHolder {
    public static final AdHolder INSTANCE = new AdHolder();
    public di1 adClient = null;

    public static di1 getAdClient(Context context) {
        AdHolder adHolder = INSTANCE;
        di1 client;
        synchronized (adHolder) {
            if (adHolder.adClient == null) {
                // Prefers the application context, so the cached client keeps that rather than the
                // caller's own Context.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                adHolder.adClient = new di1(context);
            }
            client = adHolder.adClient;
        }
        return client;
    }
}
