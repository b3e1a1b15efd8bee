/*
 * Loads ads through AdManager with a config built from RequestBuilder(28), passing results to an
 * AdLoadCallback that holds the caller's callback, this holder and the listener; ad keys come from
 * the application only when it implements AdsKeyProvider.
 */
package ads

import admanager.AdManager
import adrequest.AdRequestConfig
import adsapi.AdListener
import adsapi.AdsKeyProvider
import android.app.Application
import android.content.Context
import base.HolderItem
import builder.RequestBuilder

abstract class AdsApplication : HolderItem() {
    lateinit var adManager: AdManager

    override fun loadAd(context: Context, id: String?, listener: AdListener?, callback: ((Any?) -> Unit)?) {
        val builder = RequestBuilder(28)
        AdManager.load(context, id, AdRequestConfig(builder), AdLoadCallback(callback, this, listener))
    }

    /**
     * Returns an empty string when the application context is not an AdsKeyProvider.
     */
    fun getAdsKey(context: Context, source: Int, type: Int): String {
        var key = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsKeyProvider) {
                key = application.getAdsKey(source, type)
            }
        }
        return key
    }
}
