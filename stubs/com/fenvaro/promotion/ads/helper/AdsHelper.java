package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdsConfig;
import app.ads.AdResult;
import app.callback.Callback;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import loader.AdsLoader;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Stand-in for the maker's ad helper (com.fenvaro.promotion ads library), which no registry
 * serves. It loads no ad: app-open, interstitial, banner and native ads are never ready, show
 * calls show nothing and answer false, banner containers stay empty. Consent goes through the
 * UMP stand-in (com.google.android.ump). One helper per process.
 */
public final class AdsHelper {
    public static final AdsConfig Companion = new AdsConfig();
    public static final AdsConfig CONFIG = Companion;
    public static final AdsConfig config = Companion;

    private static AdsHelper instance;

    public final Application application;
    public final ConsentInformation consentInformation;
    /** Set once consent has been asked for in this process. */
    public boolean consentRequested;
    /** Set by the home screen the first time it initializes the ads. */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /** Native ad units to fill; none. */
    public final ArrayList<String> nativeAdSources = new ArrayList<>();
    /** Ad network loaders and their caches; none. */
    public final List<AdsLoader> loaders = new ArrayList<>();
    /** Activities over which no app-open ad is shown: the application's managed activities. */
    public final List<Class<?>> excludedActivities = new ArrayList<>();
    public WeakReference<Activity> currentActivityRef;
    public boolean reloadOnForeground;
    public boolean skipNextAppOpenAd;

    public AdsHelper(Application application) {
        this.application = application;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(application);
        if (application instanceof AbstractApplication) {
            excludedActivities.addAll(((AbstractApplication) application).getManagedActivities());
        }
    }

    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdsHelper(application);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean canShowAds() {
        return canRequestAds();
    }

    /** The ads SDK would start here; there is none. */
    public void initializeAds() {
    }

    public boolean isAppOpenAdEnabled() {
        return false;
    }

    public boolean isAppOpenAdAvailable(Activity activity) {
        return false;
    }

    public boolean isAppOpenAdLoading() {
        return false;
    }

    public boolean isInterstitialAdReady() {
        return false;
    }

    public static void loadAppOpenAd(AdsHelper helper, Activity activity) {
    }

    public static void loadInterstitialAd(AdsHelper helper) {
    }

    public static void reloadAds(AdsHelper helper) {
    }

    public static void showAppOpenAd(AdsHelper helper, Activity activity) {
    }

    /** No interstitial is ever ready: answers false and never calls back. */
    public boolean showInterstitial(Activity activity, String placement, boolean countShow, Callback callback) {
        return false;
    }

    /** Tracks the activity an app-open ad would be shown over. */
    public static void handleActivity(AdsHelper helper, Activity activity) {
        helper.currentActivityRef = new WeakReference<>(activity);
    }

    public static void showBannerAd(AdsHelper helper, Context context, ViewGroup container) {
        helper.showBannerAd(context, container);
    }

    public void showBannerAd(Context context, ViewGroup container) {
    }

    public static void showCollapsibleBannerAd(AdsHelper helper, Context context, ViewGroup container) {
        helper.showCollapsibleBannerAd(context, container);
    }

    public void showCollapsibleBannerAd(Context context, ViewGroup container) {
    }

    public void destroyBannerAd(ViewGroup container) {
        container.removeAllViews();
    }

    public void destroyCollapsibleBannerAd(ViewGroup container, int slot) {
        container.removeAllViews();
    }

    public void showNativeAd(ListIterator<String> sources, AdResult ad, ViewGroup adView) {
    }

    public void destroy() {
        currentActivityRef = null;
    }
}
