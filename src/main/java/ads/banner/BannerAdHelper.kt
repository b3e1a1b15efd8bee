/*
 * Resolves an ad unit id, prepares a banner view, loads an ad into it and places it centred in a
 * container, optionally wrapped with a clickable icon. initialize picks the id from the
 * application and either reuses the given banner or swaps in a new muted one sized by
 * resolveAdSize_sizeType. getAdView_ starts the load and hands a SlideListener this helper, a weak
 * reference to the container and the styling values. getAdView_adapter and getAdView_viewGroup
 * then lay the ad out, and both rely on createCenteredParams for the container's layout params.
 */
package ads.banner

import adlog.AdLog
import adsdk.AdRequest
import adsdk.BannerAdView
import adsdk.BannerSize
import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import callback.AdsKeyProvider
import app.callback.StateListener
import album.view.ClickHandler
import loader.ViewGroupEntry
import net.fenvaro.android.xmlparser.application.AbstractApplication
import video.VideoController
import ads.wrapper.AdWrapper
import java.lang.ref.WeakReference

abstract class BannerAdHelper : ViewGroupEntry() {
    abstract fun getAdSize(): AdRequest

    /**
     * Does nothing unless adView is a BannerAdView. The container is held weakly, so the listener
     * does not keep the ViewGroup alive.
     */
    final override fun getAdView_(viewGroup: ViewGroup, adView: View,
                                  bgColor: Int, icon: Int, iconSize: Int,
                                  stateListener: StateListener?, callback: ((Boolean) -> Unit)?) {
        if (adView is BannerAdView) {
            adView.loadAd(getAdSize())
            val container = WeakReference(viewGroup)
            adView.setAdListener(
                SlideListener(
                    container,
                    adView,
                    this,
                    bgColor,
                    icon,
                    iconSize,
                    stateListener,
                    callback
                )
            )
        }
    }

    /**
     * The wrapper is reported to the listener before layout, and the ad is placed only if the
     * listener is still active afterwards. With no listener it is always placed.
     */
    fun getAdView_adapter(viewGroup: ViewGroup?, v: View,
                          bgColor: Int, icon: Int, iconSize: Int,
                          adWrapper: AdWrapper?, stateListener: StateListener?) {
        if (stateListener != null) {
            stateListener.onAd(adWrapper)
            if (stateListener.isActive) {
                getAdView_viewGroup(viewGroup, v, bgColor, icon, iconSize, stateListener)
            }
        } else {
            getAdView_viewGroup(viewGroup, v, bgColor, icon, iconSize, null)
        }
    }

    /**
     * viewGroup must be non-null, because the !! throws otherwise. Its old children are always
     * removed before the ad, or its wrapper, is added. A non-zero icon wraps the ad in a vertical
     * LinearLayout whose first child is the icon, padded by iconSize on every side and aligned to
     * the end.
     */
    fun getAdView_viewGroup(viewGroup: ViewGroup?, adView: View, bgColor: Int,
                            icon: Int, iconSize: Int, stateListener: StateListener?) {
        viewGroup!!.setBackgroundColor(bgColor)
        if (icon != 0) {
            val context = adView.context
            var linearLayout: LinearLayout? = LinearLayout(context)
            linearLayout!!.orientation = LinearLayout.VERTICAL
            linearLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
            val imageView = ImageView(context)
            imageView.setImageResource(icon)
            imageView.setPadding(iconSize, iconSize, iconSize, iconSize)
            linearLayout.removeAllViews()
            val argsType = LinearLayout.LayoutParams(-2, -2)
            argsType.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            linearLayout.addView(imageView, argsType)
            imageView.setOnClickListener(ClickHandler(29, stateListener))
            val weakLinearLayout = WeakReference(linearLayout)
            linearLayout = weakLinearLayout.get()
            if (linearLayout != null) {
                val linearLayout2 = linearLayout
                // A View can have only one parent, and addView throws if adView is still attached,
                // so its current parent is emptied first.
                val parent = adView.parent
                val viewGroup2 = if (parent is ViewGroup) parent else null
                viewGroup2?.removeAllViews()
                val infLp = LinearLayout.LayoutParams(-2, -2)
                infLp.gravity = Gravity.CENTER
                linearLayout2.addView(adView, infLp)
                viewGroup.removeAllViews()
                // Containers other than FrameLayout, LinearLayout or RelativeLayout get null here
                // and fall back to addView with default params.
                val centerParams = createCenteredParams(viewGroup)
                if (centerParams != null) {
                    viewGroup.addView(linearLayout, centerParams)
                } else {
                    viewGroup.addView(linearLayout)
                }
            } else {
                viewGroup.removeAllViews()
                val centerParams2 = createCenteredParams(viewGroup)
                if (centerParams2 != null) {
                    viewGroup.addView(adView, centerParams2)
                } else {
                    viewGroup.addView(adView)
                }
            }
        } else {
            viewGroup!!.removeAllViews()
            val centerParams3 = createCenteredParams(viewGroup)
            if (centerParams3 != null) {
                viewGroup.addView(adView, centerParams3)
            } else {
                viewGroup.addView(adView)
            }
        }
    }

    /**
     * Returns the resolved id with the banner to use. The key is looked up by (source, type), and
     * if it is empty it is looked up again with a fallback type: 4328 maps to 4319, 4329 to 4320,
     * and any other type to 4318. For example, type 4328 with no key asks for getAdsKey(source,
     * 4319). If the application is not an AdsKeyProvider, adId stays empty.
     */
    fun initialize(context: Context, view: View, source: Int, type: Int): Pair<String, View> {
        var adId: String = ""
        var appContext = context.applicationContext
        if (appContext is Application) {
            appContext = context.applicationContext
            if (appContext is AdsKeyProvider) {
                val application =
                    appContext as AbstractApplication
                adId = application.getAdsKey(source, type)
            }
            if (TextUtils.isEmpty(adId)) {
                val fallback = when (type) {
                    4328 -> {
                        4319
                    }

                    4329 -> {
                        4320
                    }

                    else -> {
                        4318
                    }
                }
                appContext = context.applicationContext
                if (appContext is AdsKeyProvider) {
                    val application =
                        appContext as AbstractApplication
                    adId = application.getAdsKey(source, fallback)
                }
            }
        }
        // The view must be a BannerAdView, or this cast throws ClassCastException.
        val bannerView = view as BannerAdView

        // A banner that already carries a unit id is released and replaced by a fresh
        // BannerAdView, which gets the new id. A banner without one is reused as it is.
        if (!TextUtils.isEmpty(bannerView.adUnitId)) {
            bannerView.release()
            val newBannerView = BannerAdView(context)
            newBannerView.setAdSize(resolveAdSize_sizeType(context))
            val controller = newBannerView.delegate.controller
            // The video controller is read and muted while holding the controller's lock. A
            // RemoteException is logged and not rethrown, so the new banner is still returned.
            synchronized(controller.lock) {
                val videoController = controller.videoController as VideoController?
                if (videoController != null) {
                    try {
                        videoController.setMuted(true)
                    } catch (e: RemoteException) {
                        AdLog.error("Unable to call mute on video controller.", e)
                    }
                }
            }

            // An empty id is never assigned, so the new banner then has no unit id.
            if (!TextUtils.isEmpty(adId)) {
                newBannerView.adUnitId = adId
            }
            return Pair(adId, newBannerView)
        } else {
            if (!TextUtils.isEmpty(adId)) {
                bannerView.adUnitId = adId
            }
            return Pair(adId, bannerView)
        }
    }

    /**
     * Requires this to be a SizedBannerHelper. sizeType 0 and 1 both use the screen width in dp,
     * so 1080 px at density 2.625 gives 1080 / 2.625 = 411. Type 2 gives 300x100, 3 gives 300x250,
     * 4 gives width -1 with height 250, and any other value gives MEDIUM_RECTANGLE.
     */
    fun resolveAdSize_sizeType(context: Context): BannerSize {
        return when ((this as SizedBannerHelper).sizeType) {
            0 -> {
                val displayMetrics = context.resources.displayMetrics
                val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                BannerSize.getScreenSize(context, adWidth)
            }

            1 -> {
                val metrics = context.resources.displayMetrics
                val maxHeight = (metrics.widthPixels / metrics.density).toInt()
                BannerSize.getScreenSize(context, maxHeight)
            }

            2 -> {
                BannerSize(300, 100)
            }

            3 -> {
                BannerSize(300, 250)
            }

            4 -> {
                BannerSize(-1, 250)
            }

            else -> {
                BannerSize.MEDIUM_RECTANGLE
            }
        }
    }

    companion object {
        /**
         * Builds wrap-content params that centre the child in a FrameLayout or LinearLayout, while
         * a RelativeLayout is centred only horizontally. Any other container, or null, yields
         * null.
         */
        fun createCenteredParams(viewGroup: ViewGroup?): ViewGroup.MarginLayoutParams? {
            var marginLayoutParams: ViewGroup.MarginLayoutParams?

            when (viewGroup) {
                is FrameLayout -> {
                    marginLayoutParams = FrameLayout.LayoutParams(-2, -2)
                    (marginLayoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                }

                is LinearLayout -> {
                    marginLayoutParams = LinearLayout.LayoutParams(-2, -2)
                    (marginLayoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
                }

                is RelativeLayout -> {
                    marginLayoutParams = RelativeLayout.LayoutParams(-2, -2)
                    (marginLayoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
                }

                else -> {
                    marginLayoutParams = null
                }
            }

            return marginLayoutParams
        }
    }
}
