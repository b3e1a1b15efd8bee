/*
 * Shows one radio-button dialog that edits one of three settings, chosen by kind: 0 theme, 1
 * screen orientation, 2 timeline grouping. The constructor reads the current values from
 * AppSettings, sets the labels, and checks the radio that matches. It styles the inflated view
 * dark or light to follow NightModeChecker. On OK, onClick maps the checked radio back to a stored
 * integer and writes it only when it differs. It then pushes the value to the listener, which is
 * cast to SettingsFragment. Cancel only closes the dialog.
 */
package app.browse

import album.GalleryStore
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import callback.CGalleryCallback
import androidx.appcompat.app.AppCompatDialog
import app.settings.SettingsFragment
import app.settings2.AppSettings
import app.settings2.TimeLineTypeSaver
import app.lifecycle2.BaseGalleryActivity
import contracts.SettingsListener
import gallery.photos.quickpic.album.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallpaper.NightModeChecker

/**
 * timeLineType is only a fallback, because init replaces it with the stored key-time-line-type
 * value when one exists.
 */
class SettingsDialogController @JvmOverloads constructor(
    private val context: Context,
    private val kind: Int,
    private val settings: AppSettings,
    private val listener: SettingsListener,
    private var timeLineType: Int = 1
) :
    View.OnClickListener {
    @JvmField val dialog: AppCompatDialog

    /**
     * Stored theme values are -1 for follow system, 0 for light and 1 for dark. It is read in init
     * and replaced on OK.
     */
    private var theme: Int = -1
    /**
     * A value of -1 or 2 shows as follow system and 0 as fixed vertical. OK writes 0 or 2, or -1
     * when neither radio is checked.
     */
    private var screenFlip: Int = -1

    lateinit var mRadioButton1: AppCompatRadioButton
    lateinit var mRadioButton2: AppCompatRadioButton
    lateinit var mRadioButton3: AppCompatRadioButton

    init {
        val checker = NightModeChecker.getInstance(context)
        val themeRes = if (checker.isNightMode()) R.style.CGallery_Dialog_Setting_Dark else R.style.CGallery_Dialog_Setting_Light
        // cloneInContext with a ContextThemeWrapper applies the dialog style only to the inflated
        // views, while the dialog itself is built on the plain context.
        val view = LayoutInflater.from(context).cloneInContext(ContextThemeWrapper(context, themeRes))
            .inflate(R.layout.dialog_setting_layout, null, false)
        dialog = AppCompatDialog(context)
        dialog.setCanceledOnTouchOutside(true)
        theme = settings.themeMode
        screenFlip = settings.screenFlip
        timeLineType = settings.sharedPreferences.getInt("key-time-line-type", timeLineType)
        val appCompatTextView: AppCompatTextView =
            view.findViewById(R.id.dialog_setting_title) as AppCompatTextView
        mRadioButton1 =
            view.findViewById(R.id.dialog_setting_radio1) as AppCompatRadioButton
        mRadioButton2 =
            view.findViewById(R.id.dialog_setting_radio2) as AppCompatRadioButton
        mRadioButton3 =
            view.findViewById<View>(R.id.dialog_setting_radio3) as AppCompatRadioButton
        view.findViewById<View>(R.id.dialog_setting_ok).setOnClickListener(this)
        view.findViewById<View>(R.id.dialog_setting_cancel).setOnClickListener(this)
        if (kind == 0) {
            // 0 is View.VISIBLE. The third radio is shared by all kinds, so each branch sets its
            // visibility.
            mRadioButton3.visibility = 0
            appCompatTextView.setText(R.string.fenvaro_themes)
            mRadioButton1.setText(R.string.follow_system)
            mRadioButton2.setText(R.string.rte_swatch_button_white)
            mRadioButton3.setText(R.string.rte_swatch_button_black)
            if (theme == -1) {
                mRadioButton1.isChecked = true
            } else if (theme == 0) {
                mRadioButton2.isChecked = true
            } else if (theme == 1) {
                mRadioButton3.isChecked = true
            }
        } else if (kind == 1) {
            // 8 is View.GONE, because screen flip offers only two choices.
            mRadioButton3.visibility = 8
            appCompatTextView.setText(R.string.cgallery_setting_screen_flip)
            mRadioButton1.setText(R.string.setting_screen_fixed_vertical)
            mRadioButton2.setText(R.string.follow_system)
            if (screenFlip == 0) {
                mRadioButton1.isChecked = true
            } else if (screenFlip == -1 || screenFlip == 2) {
                mRadioButton2.isChecked = true
            }
        } else if (kind == 2) {
            mRadioButton3.setVisibility(0)
            appCompatTextView.setText(R.string.setting_view)
            mRadioButton1.setText(R.string.setting_view_day)
            mRadioButton2.setText(R.string.setting_view_month)
            mRadioButton3.setText(R.string.setting_view_year)
            // The radios run day, month, year, but the stored types run the other way: 2 is day, 1
            // is month and 0 is year.
            if (timeLineType == 0) {
                mRadioButton3.isChecked = true
            } else if (timeLineType == 1) {
                mRadioButton2.isChecked = true
            } else if (timeLineType == 2) {
                mRadioButton1.isChecked = true
            }
        }
        dialog.setContentView(view)
    }

    private fun notifyScreenFlipChanged() {
        val screenFlip = screenFlip
        // This cast throws if the listener is not a SettingsFragment.
        val settingsFragment = listener as SettingsFragment
        settingsFragment.updateScreenFlipText(screenFlip)
        // Only a BaseGalleryActivity host applies the new orientation at once; with any other host
        // only the label text changes.
        if (settingsFragment.activity is BaseGalleryActivity) {
            (settingsFragment.activity as BaseGalleryActivity).applyScreenFlip(screenFlip)
        }
    }

    private fun updateTimeLineType() {
        // For example, month checked gives 1 and year gives 0. Nothing happens when the result
        // equals the current type.
        var type = 2
        if (!mRadioButton1.isChecked) {
            type = if (mRadioButton2.isChecked) 1 else 0
        }
        if (timeLineType != type) {
            timeLineType = type
            // Saving runs on the IO dispatcher in a new scope. GalleryStore and the fragment text
            // are updated at once, without waiting for it.
            CoroutineScope(Dispatchers.IO).launch(block = TimeLineTypeSaver(settings, type, null))
            GalleryStore.setTimeLineType(timeLineType)
            (listener as SettingsFragment).updateViewText(timeLineType)
        }
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        // A click on anything other than OK saves nothing. It closes the dialog only for Cancel
        // and only while it is showing.
        if (id != R.id.dialog_setting_ok) {
            if (id == R.id.dialog_setting_cancel && dialog.isShowing) {
                dialog.cancel()
                return
            }
            return
        }
        // The dialog is closed before the choice is applied.
        if (dialog.isShowing) {
            dialog.cancel()
        }
        if (kind == 0) {
            // If no radio is checked, the previous theme is kept.
            theme =
                if (mRadioButton1.isChecked) -1 else if (mRadioButton2.isChecked) 0 else if (mRadioButton3.isChecked) 1 else theme
            val checker: NightModeChecker = NightModeChecker.getInstance(context)
            // the activity is recreated by hand below only when this is false
            var skipRecreate = true
            // 48 is Configuration.UI_MODE_NIGHT_MASK, and 16 and 32 are its NO and YES values.
            val uiMode: Int = context.resources.configuration.uiMode and 48
            val currentMode = checker.themeMode
            if (currentMode != theme) {
                // A manual recreate is wanted only when the old mode is dark (1) under a day
                // configuration, or light (0) under a night configuration. For example, current 1
                // with uiMode 16 gives false.
                skipRecreate = (currentMode != 1 || uiMode != 16) && (currentMode != 0 || uiMode != 32)
                when (theme) {
                    -1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                // The new mode is kept in the checker and, when the checker has settings,
                // persisted under key_theme.
                checker.themeMode = theme
                val checkerSettings = checker.settings
                if (checkerSettings != null) {
                    val editor = checkerSettings.sharedPreferences.edit()
                    editor.putInt("key_theme", theme)
                    editor.apply()
                }
            }
            val themeMode = theme
            val settingsFragment = listener as SettingsFragment
            settingsFragment.updateThemeText(themeMode)
            // The activity is recreated only if the fragment's recorded mode still differs; that
            // mode is updated right after.
            if (!skipRecreate && settingsFragment.mThemeMode != themeMode) {
                settingsFragment.activity?.recreate()
            }
            settingsFragment.mThemeMode = themeMode
            if (settingsFragment.context != null) {
                val galleryConfig = CGalleryCallback.getInstance()
                if (galleryConfig != null) {
                    val galleryCallback: Any = galleryConfig.cGalleryCallback
                }
            }
            return
        }
        if (kind == 1) {
            var flip = 0
            if (!mRadioButton1.isChecked) {
                // 2 means follow system, and -1 results only when neither radio is checked.
                flip = if (mRadioButton2.isChecked) 2 else -1
            }
            if (screenFlip != flip) {
                screenFlip = flip
                // The same value is written to two keys, key_screen_flip and
                // key-detail-screen-flip, through two separate edits.
                val editor = settings.sharedPreferences.edit()
                editor.putInt("key_screen_flip", flip)
                editor.apply()
                val detailEditor = settings.sharedPreferences.edit()
                detailEditor.putInt("key-detail-screen-flip", screenFlip)
                detailEditor.apply()
                notifyScreenFlipChanged()
            }
        } else if (kind == 2) {
            updateTimeLineType()
        }
    }
}
