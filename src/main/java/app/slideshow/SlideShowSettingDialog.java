/*
 * Builds and runs the slide-show settings dialog: five check rows, an interval field and confirm
 * and cancel buttons, all wired back to this object. The constructor themes the layout by night
 * mode, then fills the controls from default SharedPreferences. While the user types,
 * beforeTextChanged remembers the last non-empty text, and onTextChanged keeps the interval within
 * 1..100 and enables confirm only for a non-empty value. Confirm writes the values to preferences
 * and copies them into the shared SlideShowSettings instance. It then closes the dialog and, when
 * callback is set, updates that SettingsFragment's summary.
 */
package app.slideshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatDialog;

import app.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

import wallpaper.NightModeChecker;

import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingView;

import app.settings2.AppSettings;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

import android.view.ContextThemeWrapper;

public final class SlideShowSettingDialog implements View.OnClickListener, TextWatcher, CheckChangeListener {
    public SlideShowSettingView containImageView;
    public SlideShowSettingView containVideoView;
    /**
     * Optional; when set, confirm writes the new interval into its slide-show summary text.
     */
    public SettingsFragment callback;
    public AppCompatTextView confirmButton;
    public final AppCompatDialog dialog;
    public final boolean backEnabled;
    /**
     * Interval in seconds: it starts at 3, is replaced by the stored value in the constructor, and
     * then by the parsed field on confirm.
     */
    public int intervalValue;
    /**
     * Most recent non-empty field text seen before an edit; onTextChanged restores it when a value
     * over 100 is typed.
     */
    public String lastText;
    public SlideShowSettingView loopView;
    public SlideShowSettingView randomOrderView;
    public SlideShowSettingView reversePlaybackView;
    public AppCompatEditText timeInput;
    /**
     * Default preferences; the keys used here must match the ones SlideShowSettings.getInstance
     * reads.
     */
    public final SharedPreferences prefs;
    /**
     * Shared singleton from SlideShowSettings.getInstance, updated in memory on confirm.
     */
    public SlideShowSettings settings;
    public final boolean touchEnabled;

    public SlideShowSettingDialog(Context context) {
        this.touchEnabled = true;
        this.backEnabled = true;
        this.intervalValue = 3;
        // Create the shared night-mode state on first use, otherwise just point it at this context.
        NightModeChecker existing = NightModeChecker.instance;
        if (existing == null) {
            NightModeChecker created = new NightModeChecker();
            // The theme mode is captured only when the shared checker is first created. Later
            // dialogs only swap the weak context reference, so the checker never keeps an old
            // context alive.
            created.themeMode = (created.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            created.contextRef = new WeakReference<>(context);
            NightModeChecker.instance = created;
        } else {
            existing.contextRef = new WeakReference<>(context);
        }
        NightModeChecker navigationBarColor = NightModeChecker.instance;
        // The style is picked from the shared checker. The inflater is cloned into a themed
        // context so that only this layout gets the dark or light style.
        int themeRes = navigationBarColor.isNightMode() ? R.style.CGallery_Dialog_Slide_Setting_Dark : R.style.CGallery_Dialog_Slide_Setting_Light;
        LayoutInflater from = LayoutInflater.from(context);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeRes);
        View inflate = from.cloneInContext(themedContext).inflate(R.layout.cgallery_slide_show_setting_layout, null, false);
        // The dialog itself is built on the plain context; only its content view carries the
        // chosen theme.
        this.dialog = new AppCompatDialog(context);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // Each of the five rows below gets its label and reports check changes back to this
        // object.
        View findViewById = inflate.findViewById(R.id.cgallery_slide_show_contain_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        SlideShowSettingView slideShowSettingView = (SlideShowSettingView) findViewById;
        this.containImageView = slideShowSettingView;
        slideShowSettingView.setTxtId(R.string.cgallery_slide_show_contain_image);
        SlideShowSettingView slideShowSettingView2 = this.containImageView;
        if (slideShowSettingView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
            throw null;
        }
        slideShowSettingView2.setCheckChangeCallback(this);
        View findViewById2 = inflate.findViewById(R.id.cgallery_slide_show_contain_video);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        SlideShowSettingView slideShowSettingView3 = (SlideShowSettingView) findViewById2;
        this.containVideoView = slideShowSettingView3;
        slideShowSettingView3.setTxtId(R.string.cgallery_slide_show_contain_video);
        SlideShowSettingView slideShowSettingView4 = this.containVideoView;
        if (slideShowSettingView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
            throw null;
        }
        slideShowSettingView4.setCheckChangeCallback(this);
        View findViewById3 = inflate.findViewById(R.id.cgallery_slide_show_random_order);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        SlideShowSettingView slideShowSettingView5 = (SlideShowSettingView) findViewById3;
        this.randomOrderView = slideShowSettingView5;
        slideShowSettingView5.setTxtId(R.string.music_eq_shuffle);
        SlideShowSettingView slideShowSettingView6 = this.randomOrderView;
        if (slideShowSettingView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
            throw null;
        }
        slideShowSettingView6.setCheckChangeCallback(this);
        View findViewById4 = inflate.findViewById(R.id.cgallery_slide_show_reverse_playback);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        SlideShowSettingView slideShowSettingView7 = (SlideShowSettingView) findViewById4;
        this.reversePlaybackView = slideShowSettingView7;
        slideShowSettingView7.setTxtId(R.string.cgallery_slide_show_reverse_playback);
        SlideShowSettingView slideShowSettingView8 = this.reversePlaybackView;
        if (slideShowSettingView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
            throw null;
        }
        slideShowSettingView8.setCheckChangeCallback(this);
        View findViewById5 = inflate.findViewById(R.id.cgallery_slide_show_loop);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        SlideShowSettingView slideShowSettingView9 = (SlideShowSettingView) findViewById5;
        this.loopView = slideShowSettingView9;
        slideShowSettingView9.setTxtId(R.string.loop_audio);
        SlideShowSettingView slideShowSettingView10 = this.loopView;
        if (slideShowSettingView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoop");
            throw null;
        }
        slideShowSettingView10.setCheckChangeCallback(this);
        View findViewById6 = inflate.findViewById(R.id.cgallery_slide_show_time_input);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        AppCompatEditText appCompatEditText = (AppCompatEditText) findViewById6;
        this.timeInput = appCompatEditText;
        appCompatEditText.requestFocus();
        AppCompatEditText appCompatEditText2 = this.timeInput;
        if (appCompatEditText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditText");
            throw null;
        }
        // The watcher is attached before setText further down, so that first write already runs
        // onTextChanged. confirmButton must be assigned before that write, or onTextChanged would
        // throw for the missing button.
        appCompatEditText2.addTextChangedListener(this);
        View findViewById7 = inflate.findViewById(R.id.cgallery_slide_show_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById7;
        this.confirmButton = appCompatTextView;
        appCompatTextView.setOnClickListener(this);
        View findViewById8 = inflate.findViewById(R.id.cgallery_slide_show_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        ((AppCompatTextView) findViewById8).setOnClickListener(this);
        dialog.setContentView(inflate);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        this.prefs = sharedPreferences;
        SlideShowSettings instance = SlideShowSettings.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.settings = instance;
        // The defaults here (3 seconds, images and videos on, random, reverse and loop off) match
        // those in SlideShowSettings, so the dialog and the slide show agree before anything is
        // saved.
        int interval = sharedPreferences.getInt("key-interval-time", 3);
        this.intervalValue = interval;
        String valueOf = String.valueOf(interval);
        // lastText is seeded before setText. beforeTextChanged sees the empty old text on that
        // write and leaves it alone, so the stored value stays the fallback.
        this.lastText = valueOf;
        AppCompatEditText appCompatEditText3 = this.timeInput;
        if (appCompatEditText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditText");
            throw null;
        }
        // Runs onTextChanged, which enables confirm for a stored value between 1 and 100.
        appCompatEditText3.setText(valueOf);
        AppCompatEditText appCompatEditText4 = this.timeInput;
        if (appCompatEditText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditText");
            throw null;
        }
        String str = this.lastText;
        Intrinsics.checkNotNull(str);
        // Puts the caret after the digits, e.g. at offset 1 for "3".
        appCompatEditText4.setSelection(str.length());
        SlideShowSettingView slideShowSettingView11 = this.containImageView;
        if (slideShowSettingView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
            throw null;
        }
        slideShowSettingView11.setCheck(sharedPreferences.getBoolean("key-contain-image", true));
        SlideShowSettingView slideShowSettingView12 = this.containVideoView;
        if (slideShowSettingView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
            throw null;
        }
        slideShowSettingView12.setCheck(sharedPreferences.getBoolean("key-contain-video", true));
        SlideShowSettingView slideShowSettingView13 = this.randomOrderView;
        if (slideShowSettingView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
            throw null;
        }
        slideShowSettingView13.setCheck(sharedPreferences.getBoolean("key-random-order", false));
        SlideShowSettingView slideShowSettingView14 = this.reversePlaybackView;
        if (slideShowSettingView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
            throw null;
        }
        slideShowSettingView14.setCheck(sharedPreferences.getBoolean("key-reverse-playback", false));
        SlideShowSettingView slideShowSettingView15 = this.loopView;
        if (slideShowSettingView15 != null) {
            // "key_loop" uses an underscore, unlike the other keys; it must stay identical
            // wherever it is read or written.
            slideShowSettingView15.setCheck(sharedPreferences.getBoolean("key_loop", false));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mLoop");
            throw null;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing to do after a change; the checks happen in the other two callbacks.
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Empty text is not recorded, so a cleared field never becomes the fallback value.
        if (charSequence.length() > 0) {
            this.lastText = charSequence.toString();
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        AppCompatDialog baseDialog = this.dialog;
        if (id == R.id.cgallery_slide_show_cancel) {
            if (baseDialog.isShowing()) {
                baseDialog.cancel();
                return;
            }
            return;
        }
        if (id == R.id.cgallery_slide_show_confirm) {
            SharedPreferences.Editor edit = this.prefs.edit();
            AppCompatEditText appCompatEditText = this.timeInput;
            if (appCompatEditText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                throw null;
            }
            // Reads the field as left by the text watcher, which clears values below 1 and reverts
            // values above 100.
            this.intervalValue = Integer.parseInt(String.valueOf(appCompatEditText.getText()));
            SlideShowSettingView slideShowSettingView = this.containImageView;
            if (slideShowSettingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
                throw null;
            }
            boolean z = slideShowSettingView.isChecked();
            SlideShowSettingView slideShowSettingView2 = this.containVideoView;
            if (slideShowSettingView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
                throw null;
            }
            boolean z1 = slideShowSettingView2.isChecked();
            SlideShowSettingView slideShowSettingView3 = this.randomOrderView;
            if (slideShowSettingView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
                throw null;
            }
            boolean z2 = slideShowSettingView3.isChecked();
            SlideShowSettingView slideShowSettingView4 = this.reversePlaybackView;
            if (slideShowSettingView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
                throw null;
            }
            boolean z3 = slideShowSettingView4.isChecked();
            SlideShowSettingView slideShowSettingView5 = this.loopView;
            if (slideShowSettingView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoop");
                throw null;
            }
            boolean z4 = slideShowSettingView5.isChecked();
            // apply writes asynchronously. The in-memory settings below are updated at once, so a
            // controller built right after confirm already sees the new values.
            edit.putInt("key-interval-time", this.intervalValue);
            edit.putBoolean("key-contain-image", z);
            edit.putBoolean("key-contain-video", z1);
            edit.putBoolean("key-random-order", z2);
            edit.putBoolean("key-reverse-playback", z3);
            edit.putBoolean("key_loop", z4);
            edit.apply();
            SlideShowSettings slideShowSettings = this.settings;
            if (slideShowSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSlideShowSetting");
                throw null;
            }
            // Copies the same six values into the shared instance, because getInstance reads
            // preferences only when it first creates it.
            slideShowSettings.intervalTime = this.intervalValue;
            slideShowSettings.containImage = z;
            slideShowSettings.containVideo = z1;
            slideShowSettings.randomOrder = z2;
            slideShowSettings.reversePlayback = z3;
            slideShowSettings.loop = z4;
            if (baseDialog.isShowing()) {
                baseDialog.cancel();
            }
            // Runs only when a callback was set; for an interval of 5 the summary shows "5s".
            SettingsFragment postRunnable = this.callback;
            if (postRunnable != null) {
                SlideShowSettings slideShowSettings2 = this.settings;
                if (slideShowSettings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSlideShowSetting");
                    throw null;
                }
                TextView slideShowContent = ((SettingsFragment) postRunnable).mSlideShowContent;
                if (slideShowContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSlideShowContent");
                    throw null;
                }
                slideShowContent.setText(slideShowSettings2.intervalTime + "s");
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        if (charSequence.length() > 0) {
            // Values above 100 revert to lastText, values below 1 clear the field, and anything in
            // 1..100 enables confirm. Example: with "10" shown, typing 0 gives "100", which is
            // kept. One more 0 gives "1000", which reverts to the "100" captured just before.
            int parseInt = Integer.parseInt(charSequence.toString());
            if (parseInt <= 100) {
                if (parseInt < 1) {
                    AppCompatEditText appCompatEditText = this.timeInput;
                    if (appCompatEditText != null) {
                        // Clearing re-enters this method with empty text, which disables confirm.
                        appCompatEditText.setTextKeepState("");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                        throw null;
                    }
                }
                AppCompatTextView appCompatTextView = this.confirmButton;
                if (appCompatTextView != null) {
                    appCompatTextView.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOk");
                    throw null;
                }
            }
            AppCompatEditText appCompatEditText2 = this.timeInput;
            if (appCompatEditText2 != null) {
                // setTextKeepState re-enters this method, so the restored text goes through the
                // same checks.
                appCompatEditText2.setTextKeepState(this.lastText);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                throw null;
            }
        }
        // Empty field: confirm stays disabled until a digit is typed.
        AppCompatTextView appCompatTextView2 = this.confirmButton;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOk");
            throw null;
        }
    }
}
