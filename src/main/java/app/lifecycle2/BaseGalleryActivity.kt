package app.lifecycle2

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Base activity of the gallery's own screens (pickers, clean-up, cutouts, detail viewers), which
 * other apps may also open directly. A subclass calls onSetupFinished at the end of its onCreate,
 * which makes sure the gallery repository is set up, and applies the screen-flip setting with
 * applyScreenFlip.
 */
abstract class BaseGalleryActivity : AppCompatActivity() {
    /** Passed by the detail screens to DbQuery.setupSystemBars: true draws behind the status bar. */
    @JvmField
    var systemBarsCallback: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCallback()
    }

    /** Called from onCreate, once the activity exists; subclasses hook their callbacks here. */
    open fun setupCallback() {
    }

    fun onSetupFinished() {
        lifecycleScope.launch { appContextLoader() }
    }

    /** The screen-flip setting (key_screen_flip): 0 keeps the screen upright, any other value follows the system. */
    fun applyScreenFlip(screenFlip: Int) {
        requestedOrientation = if (screenFlip == 0) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
