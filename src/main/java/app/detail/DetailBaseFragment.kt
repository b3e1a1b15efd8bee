/*
 * Base of the media detail screens: a ViewPager2 pages through the shared items list while two
 * banner layouts hold ads below it. onAttach rates the device once from total memory and top CPU
 * frequency and copies the rating into performanceLevel. onCreate reads the argument item and any
 * saved index and item, and postpones the activity's enter transition. onViewCreated then picks
 * the banner kind, builds the adapter, and calls the subclass hooks setupViews and
 * observeLiveData. currentIndex, set on every page scroll, links the pager to currentItem,
 * currentFragment and the saved state, and onDestroyView cancels pending retries and destroys both
 * banners.
 */
package app.detail

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.camera.detail.CameraSimpleDetailFragment
import androidx.core.app.ActivityCompat
import androidx.viewpager2.adapter.CallbackDispatcher
import app.livedata.GalleryLiveData
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import app.transition.DetailTransition
import app.context.ContextUtils
import app.util.DevicePerformance
import com.fenvaro.promotion.ads.helper.AdsHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import net.fenvaro.android.xmlparser.utils.AdsUtils
import app.ads.AdUtils

/**
 * Subclasses supply setupViews, getAdContainer and bindItem. The init block sets DetailTransition
 * for both shared element directions and lets the enter and return transitions overlap.
 */
abstract class DetailBaseFragment : Fragment() {
    init {
        sharedElementEnterTransition = DetailTransition()
        sharedElementReturnTransition = DetailTransition()
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var mainView: View
    lateinit var viewPager: ViewPager2

    /**
     * Assigned in onViewCreated; currentFragment reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: DetailPagerAdapter

    @JvmField
    var argItem: MediaItem? = null
    @JvmField
    val items = ArrayList<MediaItem>()
    @JvmField
    var isRestored = false
    @JvmField
    var savedItem: MediaItem? = null
    @JvmField
    var currentIndex = 0
    /**
     * Main-thread handler that carries the prepareRetry polling.
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var performanceLevel = 1

    lateinit var audioManager: AudioManager
    /** True while the screen is full screen: the chrome is hidden. */
    @JvmField
    var isReady = false
    @JvmField
    val pagerListener = DetailController(this)
    val itemListener = DragDismissListener(1, this)
    /** True while the page is dragged down or up (paging is locked meanwhile). */
    @JvmField
    var isLoadingAd = false
    open fun isSwipeEnabled(): Boolean = false
    /** The play button's last click paused the video (ActionClickListener kind 1). */
    @JvmField
    var toggledOff = false

    lateinit var bannerAdLayout: FrameLayout
    lateinit var collapsibleBannerAdLayout: FrameLayout

    companion object {
        /**
         * Companion fields are shared by every detail fragment, so the count runs across detail
         * screens for the life of the process.
         */
        @JvmField
        var adCounter = 0

        /**
         * Worked case with adInterval 4: the fourth screen shows the collapsible banner, the
         * counter resets to 0 and the interval becomes 5, so the next collapsible banner comes
         * five screens later.
         */
        @JvmField
        var adInterval = 4
    }

    open fun getLayoutRes(): Int =
        gallery.photos.quickpic.album.R.layout.fragment_detail_base

    /**
     * When this returns false, onViewCreated shows the ad container and overlay at full alpha at
     * once and registers no enter callback.
     */
    open fun shouldShowAds(): Boolean {
        return this !is CameraSimpleDetailFragment
    }

    abstract fun getAdContainer(): ViewGroup?
    open fun getOverlayView(): ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Rate the device once from its total memory and CPU frequency; the result is cached
        if (!DevicePerformance.initialized) {
            DevicePerformance.level = -1
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // Bytes to MiB. For example, a totalMem of 4,294,967,296 gives 4096, which falls in
            // the 4000 to 6000 band, so memoryLevel is 3.
            val totalMemoryMb = memoryInfo.totalMem / 1048576L
            // Keeps 3 when the top frequency is above 2500 MHz.
            var cpuLevel = 3
            val memoryLevel = if (totalMemoryMb <= 2000L) {
                0
            } else if (totalMemoryMb <= 3000L) {
                1
            } else if (totalMemoryMb <= 4000L) {
                2
            } else if (totalMemoryMb <= 6000L) {
                3
            } else {
                4
            }

            // Hardware name lookup; the value is not used further
            run hardware@{
                try {
                    val reader = BufferedReader(FileReader("/proc/cpuinfo"))
                    var lastLine = ""
                    try {
                        while (true) {
                            lastLine = reader.readLine() ?: break
                        }
                    } finally {
                        reader.close()
                    }
                    if (lastLine.contains("Hardware")) {
                        val hardware = lastLine.split(Regex(":\\s+"), 2)[1]
                        return@hardware
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val hardware = Build.HARDWARE
            }

            // Kept in kHz, the unit of cpuinfo_max_freq; -1 means the frequency is unknown.
            var maxFrequency = -1
            try {
                maxFrequency = -1
                var cpuIndex = 0
                // Each pass recounts the cores, reads one core's cpufreq maximum and continues.
                // Once cpuIndex reaches the count, control falls through to the fallback and the
                // final break. A count of -1, from a SecurityException or a null listing, skips
                // the per-core reads.
                while (true) {
                    val cpuCount = try {
                        var count = DevicePerformance.readCpuCount("/sys/devices/system/cpu/possible")
                        // The core count is tried from "possible", then "present", then the number
                        // of directory entries that match CPU_FILTER.
                        if (count == -1) {
                            count = DevicePerformance.readCpuCount("/sys/devices/system/cpu/present")
                        }
                        if (count == -1) {
                            count = File("/sys/devices/system/cpu/").listFiles(DevicePerformance.CPU_FILTER)!!.size
                        }
                        count
                    } catch (e: SecurityException) {
                        -1
                    } catch (e: NullPointerException) {
                        -1
                    }
                    if (cpuIndex < cpuCount) {
                        val file = File("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq")
                        if (file.exists() && file.canRead()) {
                            // Up to 128 bytes are read and the leading digits parsed; for example
                            // "2841600\n" gives 2841600.
                            val buffer = ByteArray(128)
                            val stream = FileInputStream(file)
                            try {
                                stream.read(buffer)
                                var length = 0
                                while (Character.isDigit(buffer[length].toInt()) && length < 128) {
                                    length++
                                }
                                val frequency = Integer.parseInt(String(buffer, 0, length))
                                // Keeps the highest maximum across all cores.
                                if (frequency > maxFrequency) {
                                    maxFrequency = frequency
                                }
                            } catch (e: NumberFormatException) {
                                // Unreadable frequency: skip this core
                            } finally {
                                stream.close()
                            }
                        }
                        cpuIndex++
                        continue
                    }
                    if (maxFrequency == -1) {
                        // Fall back to the "cpu MHz" entry of /proc/cpuinfo
                        val stream = FileInputStream("/proc/cpuinfo")
                        var mhz = -1
                        try {
                            val buffer = ByteArray(1024)
                            try {
                                val read = stream.read(buffer)
                                var i = 0
                                // At each line start, either offset 0 or just after a newline byte
                                // (10), the bytes are compared with "cpu MHz". Reaching offset 6
                                // means all seven characters matched, so parseValueAt reads the
                                // value from j and the scan stops at the first match.
                                scan@ while (i < read) {
                                    val b = buffer[i].toInt()
                                    if (b == 10 || i == 0) {
                                        if (b == 10) {
                                            i++
                                        }
                                        var j = i
                                        while (j < read) {
                                            val offset = j - i
                                            if (buffer[j].toInt() != "cpu MHz"[offset].code) {
                                                break
                                            }
                                            if (offset == 6) {
                                                mhz = DevicePerformance.parseValueAt(j, buffer)
                                                break@scan
                                            }
                                            j++
                                        }
                                    }
                                    i++
                                }
                            } catch (e: IOException) {
                            } catch (e: NumberFormatException) {
                            }
                        } catch (e: Throwable) {
                            stream.close()
                            throw e
                        }
                        // MHz to kHz, to match the sysfs unit. If no entry was found, mhz stays -1
                        // and gives -1000, which does not beat -1.
                        val frequency = mhz * 1000
                        if (frequency > maxFrequency) {
                            maxFrequency = frequency
                        }
                        stream.close()
                    }
                    break
                }
            } catch (e: IOException) {
                // Any IOException in the probing leaves the frequency unknown.
                maxFrequency = -1
            }

            // kHz to MHz. An unknown -1 becomes 0, which gives cpuLevel 0. For example, 2841600
            // kHz is 2841 MHz, which is above 2500, so cpuLevel stays 3.
            val frequencyMhz = maxFrequency / 1000
            if (frequencyMhz <= 1600) {
                cpuLevel = 0
            } else if (frequencyMhz <= 2000) {
                cpuLevel = 1
            } else if (frequencyMhz <= 2500) {
                cpuLevel = 2
            }
            // Memory up to 3000 MB or CPU up to 1600 MHz gives 0. Memory band 2 gives 1. Above
            // 4000 MB, the result is 2 when the CPU is over 2000 MHz and 1 otherwise. Worked case:
            // 4096 MB (band 3) with 2841 MHz (level 3) gives 2.
            if (memoryLevel != 0 && memoryLevel != 1 && cpuLevel != 0) {
                if (memoryLevel == 2 && cpuLevel >= 1) {
                    DevicePerformance.level = 1
                } else if (memoryLevel > 2) {
                    if (cpuLevel > 1) {
                        DevicePerformance.level = 2
                    } else {
                        DevicePerformance.level = 1
                    }
                }
            } else {
                DevicePerformance.level = 0
            }
        }
        // Set outside the block, so every later attach only copies the cached level.
        DevicePerformance.initialized = true
        performanceLevel = DevicePerformance.level
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result coming back from a started activity marks the next app-open ad to be skipped.
        activity?.let { AdsHelper.getInstance(it.application).skipNextAppOpenAd = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argItem = it.getParcelable("args-items")
        }

        activity?.let { act ->
            ActivityCompat.postponeEnterTransition(act)
            act.window.sharedElementEnterTransition?.addListener(DetailTransitionListener(0, this))
        }

        isRestored = savedInstanceState != null
        savedInstanceState?.let { bundle ->
            val key = javaClass.simpleName
            // Keys carry the class's simple name as a prefix and must match the ones written in
            // onSaveInstanceState.
            currentIndex = bundle.getInt(key + "key-detail-index")
            savedItem = bundle.getParcelable(key + "key-detail-item")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching; the framework adds the returned view to
        // container.
        val view = getLayoutRes().let { inflater.inflate(it, container, false) }
        mainView = view
        // requireViewById throws if the layout lacks detail_pager, so every layout returned by
        // getLayoutRes must contain it.
        viewPager = view.requireViewById(gallery.photos.quickpic.album.R.id.detail_pager) as ViewPager2
        return mainView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bannerAdLayout = view.requireViewById(gallery.photos.quickpic.album.R.id.detail_banner_ad_layout)
        collapsibleBannerAdLayout = view.requireViewById(gallery.photos.quickpic.album.R.id.detail_collapsible_banner_ad_layout)
        // A banner is requested only when the application can be resolved; the visibility below is
        // set in either case.
        ContextUtils.getApplication(view.context)?.let { application ->
            adCounter++
            // Every adInterval-th detail screen shows the collapsible banner, then the interval grows
            if (adCounter % adInterval == 0) {
                adCounter = 0
                adInterval++

                AdsHelper.getInstance(application).showCollapsibleBannerAd(view.context, collapsibleBannerAdLayout)
                AdsUtils.attachBannerResizer(lifecycle, collapsibleBannerAdLayout)
            } else {
                AdsHelper.getInstance(application).showBannerAd(view.context, bannerAdLayout)
            }
        }
        // Unless the app is ad-free, both layouts become visible, even though only one of them
        // received an ad above.
        bannerAdLayout.visibility = if (!AdUtils.isAdFree(view.context)) View.VISIBLE else View.GONE
        collapsibleBannerAdLayout.visibility = if (!AdUtils.isAdFree(view.context)) View.VISIBLE else View.GONE

        pagerAdapter = DetailPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            items,
            pagerListener,
            itemListener
        )

        viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(CallbackDispatcher(2, this))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // ViewPager2 reports the page at the left edge here. During a drag toward the next
                // page, currentIndex therefore keeps the earlier index until the scroll settles.
                currentIndex = position
            }
        })

        // Runs after the adapter is attached, so subclasses can rely on viewPager and pagerAdapter
        // in setupViews.
        setupViews(view)

        observeLiveData()

        if (shouldShowAds()) {
            // When ads are shown, the ad container and overlay start at alpha 0, which keeps their
            // layout space but draws nothing.
            getAdContainer()?.alpha = 0f
            getOverlayView()?.alpha = 0f
            activity?.window?.statusBarColor = android.graphics.Color.TRANSPARENT

            activity?.let {
                ActivityCompat.setEnterSharedElementCallback(it, SharedElementHelper(0, this))
            }
        } else {
            getAdContainer()?.alpha = 1f
            getOverlayView()?.alpha = 1f
        }
    }

    abstract fun setupViews(view: View)

    open fun observeLiveData() {
        // Both observers are bound to viewLifecycleOwner and are removed when the view is
        // destroyed. The first callback kind handles the item list and the second handles the
        // position.
        GalleryLiveData.detailItems.observe(
            viewLifecycleOwner,
            FunctionObserver(0, DetailListCallback(this, 0))
        )

        GalleryLiveData.detailPosition.observe(
            viewLifecycleOwner,
            FunctionObserver(0, DetailListCallback(this, 1))
        )
    }

    open fun isTransitionEnabled(): Boolean {
        return false
    }

    open fun isCustomTransition(): Boolean {
        return false
    }

    val currentFragment: DetailItemFragment?
        get() {
            // Returns null before the fragment is added or while it is hidden.
            if (!isAdded || isHidden) {
                return null
            }
            // ViewPager2 tags its fragments with "f" + item id
            val fragmentTag = "f" + pagerAdapter.getItemId(currentIndex)
            val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
            // An offscreen or hidden cached page does not count, so this returns null until the
            // current page is shown.
            if (fragment is DetailItemFragment && !fragment.isHidden && fragment.isVisible) {
                return fragment
            }
            return null
        }

    abstract fun bindItem(item: MediaItem?)

    open fun onBackPressed(): Boolean = false

    /**
     * Kept as a single Runnable so that onDestroyView can remove exactly this callback.
     */
    private val prepareRetry = Runnable { prepareCurrentItem() }

    fun prepareCurrentItem() {
        val fragment = currentFragment
        if (fragment == null) {
            // Polls every 100 ms until the current page fragment is visible. The number of retries
            // has no cap; polling ends when the view is destroyed.
            handler.postDelayed(prepareRetry, 100)
        } else {
            val mediaItem = fragment.mediaItem
            // For a video, the pending-play flag is set and the video opened. The video loops only
            // when the page's callback belongs to a SelectDetailFragment.
            if (mediaItem is VideoItem) {
                fragment.pausedForActivity = false
                mediaItem.uri?.let { uri ->
                    fragment.pendingPlay = true
                    fragment.imageView.visibility = View.VISIBLE
                    fragment.videoView?.let { videoView ->
                        videoView.videoUri = uri
                        val isActivity = fragment.pagerCallback?.fragment is SelectDetailFragment
                        videoView.looping = isActivity
                        videoView.openVideo()
                    }
                }
            } else if (mediaItem is ImageItem) {
                // Marks the image page ready 500 ms later, posted through the image view's own
                // queue.
                fragment.imageView.postDelayed({
                    fragment.isReady = true
                }, 500)

                // Reports the drawable's intrinsic size to the page's owner; if no drawable is
                // loaded yet, nothing is reported.
                fragment.imageView.drawable?.let { drawable ->
                    fragment.pagerCallback?.let { callback ->
                        callback.fragment.onImageSizeChanged(drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                }
            }
        }
    }

    val currentItem: MediaItem?
        get() {
            // Returns null for an empty list or for an index left over from a saved state or a
            // stale scroll.
            return if (currentIndex < 0 || currentIndex >= items.size) {
                null
            } else {
                items[currentIndex]
            }
        }

    open fun isPlaybackAllowed(): Boolean {
        return false
    }

    open fun onImageSizeChanged(width: Int, height: Int) {
        // Default implementation - do nothing
    }

    open fun setBackgroundAlpha(alpha: Float) {
        // Default implementation - do nothing
    }

    open fun getBackgroundAlpha(): Float {
        return 0f
    }

    open fun applyWindowMode(isFullscreen: Boolean) {
        val bgColor = if (isFullscreen) {
            android.graphics.Color.BLACK
        } else {
            // Reads the theme's detailWindowBg attribute; magenta is the fallback when the theme
            // lacks it.
            val typedArray = viewPager.context.obtainStyledAttributes(intArrayOf(gallery.photos.quickpic.album.R.attr.detailWindowBg))
            val color = typedArray.getColor(0, android.graphics.Color.MAGENTA)
            typedArray.recycle()
            color
        }

        view?.setBackgroundColor(bgColor)
        viewPager.setBackgroundColor(bgColor)

        // Visibility first follows full-screen mode, then the ad-free check below hides both
        // banner layouts in any mode.
        bannerAdLayout.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        collapsibleBannerAdLayout.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        getOverlayView()?.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        getAdContainer()?.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        if (AdUtils.isAdFree(bannerAdLayout.context)) {
            bannerAdLayout.visibility = View.GONE
            collapsibleBannerAdLayout.visibility = View.GONE
        }
    }

    open fun onProgress(currentTime: Long, totalTime: Long) {
        // Default implementation - do nothing
    }

    open fun onPrepareExit() {
        // Default implementation - do nothing
    }

    open fun onResumeDetail() {
        // Default implementation - do nothing
    }

    open fun onPauseDetail() {
        // Default implementation - do nothing
    }

    open fun onStopDetail() {
        // Default implementation - do nothing
    }

    open fun onVideoPrepared() {
        // Default implementation - do nothing
    }

    open fun onVideoStarted() {
        // Default implementation - do nothing
    }

    open fun onVideoPaused() {
        // Default implementation - do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same prefixed keys that onCreate reads. The item is written only when
        // currentIndex is inside items.
        val key = javaClass.simpleName
        outState.putInt(key + "key-detail-index", currentIndex)
        val item = currentItem
        if (item != null) {
            outState.putParcelable(key + "key-detail-item", item)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending prepareCurrentItem retry so that it cannot run against a destroyed
        // view.
        handler.removeCallbacks(prepareRetry)
        context?.let { ctx ->
            ContextUtils.getApplication(ctx)?.let { application ->
                val helper = AdsHelper.getInstance(application)
                // Both banners are destroyed, whichever of them was shown in onViewCreated.
                helper.destroyCollapsibleBannerAd(collapsibleBannerAdLayout, 206)
                helper.destroyBannerAd(bannerAdLayout)
            }
        }
    }

    open fun onEnterComplete() {
        // Default implementation - do nothing
    }

    // Hooks of the swipe gestures (DragDismissListener kind 1), the page and the video; the
    // subclasses that show an info panel or video controls override them.
    open fun onPageScrolled(offset: Float) {}

    open fun onPageReady() {}

    open fun onDragStarted() {}

    open fun onDragCancelled() {}


    open fun onPlaybackCompleted() {}

    open fun onDetailShown() {}


    open fun isCutoutMode(): Boolean = false

    /**
     * Defaults to true; subclasses may return false to keep video from starting when the page
     * becomes active.
     */
    open fun shouldPlayVideoWhenActive(): Boolean = true
}
