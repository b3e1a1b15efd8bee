package app.privacy.dialogs;

import android.content.Context;
import android.view.View;

import wallpaper.NightModeChecker;

import gallery.photos.quickpic.album.R;

import androidx.appcompat.app.AppCompatDialog;
import app.detail3.MultiActionClickListener;
import app.settings2.AppSettings;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Dialog showing the private-space uninstall tips.
 */
public final class UninstallTipsDialog extends AppCompatDialog {
    public static final int DEFAULT_THEME;

    static {
        DEFAULT_THEME = 0;
    }

    public UninstallTipsDialog(Context context) {
        super(context, 0);

        // Create the shared checker on first use, otherwise just refresh its context
        final NightModeChecker checker = NightModeChecker.instance;
        // NightModeChecker.instance is shared. The first dialog creates it and reads the
        // theme mode once. Later dialogs only swap in a weak reference to their own context,
        // so an earlier context is not held strongly.
        if (checker == null) {
            NightModeChecker created = new NightModeChecker();
            created.themeMode = (created.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            created.contextRef = new WeakReference<>(context);
            NightModeChecker.instance = created;
        } else {
            checker.contextRef = new WeakReference<>(context);
        }
        final NightModeChecker nightModeChecker = NightModeChecker.instance;
        Intrinsics.checkNotNull(nightModeChecker);
        // The theme is chosen once, at construction, so a later theme change does not restyle an
        // open dialog.
        int themeResId = nightModeChecker.isNightMode() ?
                R.style.CGallery_Dialog_Control_Dark : R.style.CGallery_Dialog_Control_Light;

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);

        // Inflating through a clone bound to themedContext makes the layout use the chosen dark or
        // light style.
        View view = getLayoutInflater().cloneInContext(themedContext).inflate(
                R.layout.dialog_private_uninstall_tips, null);

        setContentView(view);

        View okBtn = view.findViewById(R.id.tips_ok);
        okBtn.setOnClickListener(new MultiActionClickListener(context,
                1, this));
        // Taps outside are ignored, so the tips stay until the user acts on them.
        setCanceledOnTouchOutside(false);

    }
}
