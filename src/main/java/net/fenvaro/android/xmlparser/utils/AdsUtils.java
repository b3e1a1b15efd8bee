/*
 * Static helpers for the app shell: two checks for whether the application is an
 * AbstractApplication, a right-to-left locale test, and a banner container setup. That setup adds
 * a layout listener sized from two dimension resources and removes it when the given lifecycle is
 * destroyed.
 */
package net.fenvaro.android.xmlparser.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import gallery.photos.quickpic.album.R;

import java.util.Locale;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public abstract class AdsUtils {
    public static boolean hasAbstractApplication() {
        // Any exception while fetching the application is printed and reported as false, so
        // callers always get a plain boolean.
        try {
            Application application = AbstractApplication.getApplication();
            if (application instanceof AbstractApplication) {
                ((AbstractApplication) application).getClass();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isAbstractApplication(Application application) {
        if (application instanceof AbstractApplication) {
            ((AbstractApplication) application).getClass();
            return true;
        }
        return false;
    }

    public static boolean isRtlLocale(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // A layout direction of 1 is the platform's right-to-left value, so left-to-right locales
        // return false.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    public static void attachBannerResizer(Lifecycle lifecycle, FrameLayout frameLayout) {
        // The maximum and regular collapsible banner sizes are read in pixels and passed to
        // BannerLayoutListener together with the frame, with the maximum first.
        int dimensionPixelOffset = frameLayout.getResources().getDimensionPixelOffset(R.dimen.promotion_ads_collapsible_banner_max_size);
        int dimensionPixelOffset2 = frameLayout.getResources().getDimensionPixelOffset(R.dimen.promotion_ads_collapsible_banner_size);
        BannerLayoutListener listener = new BannerLayoutListener(dimensionPixelOffset, frameLayout, dimensionPixelOffset2);
        frameLayout.addOnLayoutChangeListener(listener);
        // The layout listener is removed again once the lifecycle is destroyed
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public final void onCreate(LifecycleOwner owner) {
            }

            @Override
            public final void onResume(LifecycleOwner owner) {
            }

            @Override
            public final void onPause(LifecycleOwner owner) {
            }

            @Override
            public final void onDestroy(LifecycleOwner owner) {
                frameLayout.removeOnLayoutChangeListener(listener);
            }

            @Override
            public final void onStart(LifecycleOwner owner) {
            }

            @Override
            public final void onStop(LifecycleOwner owner) {
            }
        });
    }
}
