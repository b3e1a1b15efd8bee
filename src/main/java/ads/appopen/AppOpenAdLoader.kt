/*
 * Decides whether an app-open ad can be shown and starts loading one. isAvailable needs ads
 * allowed by the application, a non-null ad and an ad younger than four hours. load must run on
 * the main thread. It either hands a DialogBinder to pr.b or builds an AdManagerClient, sets a
 * callback wrapping a PostRunnable that holds this loader, then asks the client to load. getAdKey
 * reads a key from the application context.
 */
package ads.appopen

import adbase.ItemHolder
import adclient.AdManagerClient
import adclient.AdSizeInfo
import adclient.ClientRegistry
import adclient.FlagRegistry
import adclient.ManagerBuilder
import android.app.Application
import android.content.Context
import android.os.RemoteException
import builders.RequestBuilder
import app.callback.DataSource
import app.callback.ItemListener
import checks.ThreadChecks
import com.google.android.gms.internal.ads.gf_2
import com.google.android.gms.internal.ads.he_2
import com.google.android.gms.internal.ads.pr
import com.google.android.gms.internal.ads.ta
import com.google.android.gms.internal.ads.ua_2
import com.google.android.gms.internal.ads.zk
import errors.ErrorCallback
import logging.AdLog
import net.fenvaro.android.xmlparser.application.AbstractApplication
import parcel.ParcelFactory
import requests.LoadRequest
import tasks.DialogBinder
import java.util.Date

class AppOpenAdLoader : ItemHolder() {

    /**
     * Loaded ad; isAvailable reports false while this is null.
     */
    @JvmField
    var ad: ua_2? = null

    /**
     * Load time in epoch milliseconds, since isAvailable subtracts it from Date().time.
     */
    @JvmField
    var loadTime: Long = 0L

    /**
     * The age check is strict less-than, so an ad exactly 4 * 3600000 = 14,400,000 ms old is
     * already unavailable.
     */
    override fun isAvailable(context: Context): Boolean {
        var canHaveAd = true;
        val application = context.applicationContext
        // Ads are blocked only when the application context is both an Application and a
        // DataSource and canShowAds returns false; any other context leaves canHaveAd true.
        if (application is Application && application is DataSource && !(application as AbstractApplication).canShowAds()) {
            canHaveAd = false
        }
        // A loaded ad is only used for four hours
        return canHaveAd && ad != null && Date().time - loadTime < 4 * 3600000L
    }

    override fun load(
        context: Context,
        adUnitId: String?,
        listener: ItemListener?,
        errorCallback: ErrorCallback?
    ) {
        val adRequest =
            LoadRequest(RequestBuilder(28))
        // The same PostRunnable goes to the DialogBinder path and, wrapped in ta, to the client
        // path.
        val loadCallback = PostRunnable(this, context, listener, errorCallback)
        ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.")
        he_2.a(context)
        // Both flags must be true to take the early-return path; otherwise control falls through
        // to the direct client load.
        if (gf_2.d.m() as Boolean) {
            // When the flag is on, the load runs on a background executor
            if ((FlagRegistry.instance.flags.getValue(he_2.x9) as Boolean)) {
                pr.b.execute(
                    DialogBinder(
                        context,
                        adUnitId,
                        adRequest,
                        loadCallback,
                        3,
                        0
                    )
                )
                return
            }
        }
        // If build returns null, apply is skipped and nothing loads. A RemoteException is only
        // logged, and in neither case does this method call listener or errorCallback itself.
        try {
            (ManagerBuilder(
                ClientRegistry.instance.bindingHolder,
                context,
                AdSizeInfo.defaultSize(),
                adUnitId,
                zk()
            ).build(context, false) as AdManagerClient?)
                ?.apply {
                    // The callback is set before loadAd is called.
                    setAppOpenCallback(ta(loadCallback, adUnitId))
                    loadAd(ParcelFactory.create(context, adRequest.data))
                }
        } catch (e: RemoteException) {
            AdLog.error("#007 Could not call remote method.", e)
        }
    }

    fun getAdKey(context: Context, source: Int, tag: Int): String {
        // Stays empty unless the application context is both an Application and a DataSource;
        // source and tag pass unchanged to getAdsKey.
        var adKey = ""
        val application = context.applicationContext
        if (application is Application && application is DataSource) {
            adKey = (application as AbstractApplication).getAdsKey(source, tag)
        }
        return adKey
    }

}
