/*
 * Loads an ad by passing the context, key and a callback handler to a static call, and looks up an
 * ad key from the application object. The key is only read from the application when it is both an
 * Application and a DataSource.
 */
package ads.loader

import android.app.Application
import android.content.Context
import app.callback.DataSource
import app.callback.RewardCallback
import com.google.android.gms.internal.ads.sp
import listener.ErrorCallback
import model.ImageItem
import net.fenvaro.android.xmlparser.application.AbstractApplication
import slide.SlideListener
import player.MuteClickListener

class AdmobLoaderAdapter : ImageItem() {
    var adLoader: sp? = null

    override fun loadAd(
        context: Context,
        key: String?,
        listener: RewardCallback?,
        loadFailedCallback: ErrorCallback?
    ) {
        // The reward and failure callbacks are wrapped in an AdCallbackHandler together with this
        // instance.
        sp.a(context, key, MuteClickListener(SlideListener(28)),
           AdCallbackHandler(this, listener, loadFailedCallback))
    }

    fun getAdKey(context: Context, source: Int, type: Int): String = context.applicationContext.let {
            // When the application context fails either type check, the key is an empty string.
            if (it is Application && it is DataSource) {
                (it as AbstractApplication).getAdsKey(source, type)
            } else "" }
}
