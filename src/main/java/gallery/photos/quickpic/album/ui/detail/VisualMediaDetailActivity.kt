/*
 * Activity that shows one shared media item full screen and hands the item back as its result when
 * it finishes. onCreate must pick the theme, from the intent's viewing mode and the
 * NightModeChecker singleton, before super.onCreate so the layout inflates with it. It then draws
 * edge to edge and tints the bar icons. On first creation it stores the shared item in the view
 * model and saved state and adds VisualMediaDetailFragment. Finally it registers the back handler
 * and starts collecting UI state. Password reads and writes for LockHost go to the AppSettings
 * singleton.
 */
package gallery.photos.quickpic.album.ui.detail

import app.ads.AdController
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import databinding.ActivityVisualMediaDetailBinding
import app.media.detail.BaseHiltActivity
import app.media.detail.collectDetailUiState
import app.media.detail.DetailBackCallback
import app.media.detail.VisualMediaDetailFragment
import gallery.photos.quickpic.album.R
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import app.lock.LockHost
import app.media.clean.MediaItem
import mode.BrowseMode
import app.settings2.AppSettings
import wallpaper.NightModeChecker
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class VisualMediaDetailActivity : BaseHiltActivity(0), LockHost {
    val viewModel: UiStateViewModel by viewModels()
    lateinit var adController: AdController
    lateinit var windowInsetsController: WindowInsetsControllerCompat
    /**
     * Browse until onCreate replaces it with the intent's mode.
     */
    var viewingMode = BrowseMode.Browse

    /**
     * Re-read on each access, so it follows the current configuration.
     */
    val isLandscape
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun getPassword(): String? {
        return AppSettings.Companion.getInstance(this).getPassword()
    }

    override fun finishAfterTransition() {
        // Same extra key that onCreate reads, so the caller gets the current item back under the
        // key it used to send one.
        val intent = Intent().also { it.putExtra("extra_shared_media_item", viewModel.currentMediaItem) }
        setResult(RESULT_OK, intent)
        // The result is already set, so an exception from the transition is swallowed without
        // losing it.
        try {
            super.finishAfterTransition()
        } catch (e: Exception) {
        }
    }

    fun isFullscreenSupported(): Boolean {
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // True only on API 26 exactly, so this block runs on no other level.
        if (isAndroidO) {
            // Translucent or floating windows must not keep a fixed orientation here; clear it reflectively.
            var isTranslucentOrFloating = false
            try {
                // If any reflective lookup fails, isTranslucentOrFloating stays false and the
                // orientation is left alone.
                val style =
                    Class.forName("com.android.internal.R\$styleable")
                        .getField(
                            "Window",
                        )
                        .get(null)
                val ta = obtainStyledAttributes(style as IntArray)
                val m1 =
                    ActivityInfo::class
                        .java
                        .getMethod(
                            "isTranslucentOrFloating",
                            TypedArray::class.java,
                        )
                m1.isAccessible = true
                // The method is static, so it is invoked with a null receiver.
                isTranslucentOrFloating =
                    m1.invoke(null, ta) as Boolean
                m1.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isTranslucentOrFloating) {
                try {
                    // Overwrites this activity's own ActivityInfo, which has to happen before
                    // super.onCreate.
                    val f = Activity::class.java.getDeclaredField("mActivityInfo")
                    f.isAccessible = true
                    val o = f.get(this) as ActivityInfo
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    f.isAccessible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A missing extra gives Browse; a name BrowseMode does not define makes valueOf throw.
        viewingMode = intent.getStringExtra("extra_viewing_mode")?.let(BrowseMode::valueOf) ?: BrowseMode.Browse
        // Selection always uses the dark theme; other modes use it only when the checker reports
        // night mode.
        if (viewingMode != BrowseMode.Selection) {
            val checker = NightModeChecker.instance
            // Creates the singleton lazily, otherwise points it at this activity. The
            // WeakReference keeps the singleton from holding the activity alive.
            if (checker == null) {
                NightModeChecker.instance = NightModeChecker().also {
                    val settings = AppSettings.Companion.getInstance(this)
                    it.settings = settings
                    it.themeMode = settings.themeMode
                    it.contextRef = WeakReference(this)
                }
            } else {
                checker.contextRef = WeakReference(this)
            }
            if (NightModeChecker.instance!!.isNightMode()) {
                setTheme(R.style.Theme_MediaDetailActivity_Dark)
            }
        } else setTheme(R.style.Theme_MediaDetailActivity_Dark)
        super.onCreate(savedInstanceState)
        // Both branches draw content behind the system bars.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)

        // Night mode is resolved again to tint the bar icons, and Selection counts as night.
        val isNightMode =
            if (viewingMode == BrowseMode.Selection) {
                true
            } else {
                val checker = NightModeChecker.instance
                if (checker == null) {
                    NightModeChecker.instance = NightModeChecker().also {
                        val settings = AppSettings.Companion.getInstance(this)
                        it.settings = settings
                        it.themeMode = settings.themeMode
                        it.contextRef = WeakReference(this)
                    }
                } else {
                    checker.contextRef = WeakReference(this)
                }
                NightModeChecker.instance!!.isNightMode()
            }
        // Night mode gives false, so the icons are drawn light for dark bars.
        windowInsetsController.isAppearanceLightStatusBars = !isNightMode
        windowInsetsController.isAppearanceLightNavigationBars = !isNightMode

        // Applied only if the activity is created in landscape.
        if (isLandscape)
            windowInsetsController.systemBarsBehavior = 1

        setContentView(
            ActivityVisualMediaDetailBinding.inflate(layoutInflater, null, false).root
        )

        // On recreation the saved state keeps the item and the fragment manager restores the
        // fragment, so both steps run only on first creation.
        if (savedInstanceState == null) {
            // Null if the intent carries no item.
            val item = IntentCompat.getParcelableExtra(intent, "extra_shared_media_item", MediaItem::class.java) as MediaItem?
            viewModel.sharedMediaItem = item
            viewModel.savedStateHandle["key_shared_media_item"] = item
        }
        // allowStateLoss lets the commit proceed even if state has already been saved.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(
                R.id.fragment_container,
                VisualMediaDetailFragment(viewingMode)
            )
        }

        onBackPressedDispatcher.addCallback(DetailBackCallback(this, 5))

        // Collection is tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            collectDetailUiState()
        }
    }

    override fun onLockChanged() {
    }

    override fun setPassword(key: String?) {
        // A null key is ignored, so the stored password stays unchanged.
        key?.let { AppSettings.Companion.getInstance(this).setPassword(it) }
    }

    companion object {
        /**
         * Evaluated once, when the class loads.
         */
        val isAndroidO = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
    }
}
