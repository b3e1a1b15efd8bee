package wallpaper;

import android.content.Context;
import android.content.res.Configuration;

import app.settings2.AppSettings;

import java.lang.ref.WeakReference;

public final class NightModeChecker {
    public AppSettings settings;
    public WeakReference<Context> contextRef;
    public int themeMode;
    public static NightModeChecker instance;

    /**
     * The shared checker is built once with the theme mode from settings; later calls only point
     * it at the given context, held weakly so it is not kept alive.
     */
    public static NightModeChecker getInstance(Context context) {
        NightModeChecker checker = instance;
        if (checker == null) {
            checker = new NightModeChecker();
            checker.themeMode = (checker.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            checker.contextRef = new WeakReference<>(context);
            instance = checker;
        } else {
            checker.contextRef = new WeakReference<>(context);
        }
        return checker;
    }

    public final boolean isNightMode() {
        Context localContext = null;
        int currentNightMode = 0;

        // With no context, or a cleared reference, currentNightMode stays 0, so -1 yields false.
        // Any themeMode other than 1 or -1 also yields false.
        if (contextRef != null) {
            localContext = contextRef.get();
            if (localContext != null) {
                // 是否开启夜间模式
                currentNightMode = localContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            }
        }

        // 1 forces night mode, -1 follows the system setting
        return themeMode == 1 || (themeMode == -1 && currentNightMode == Configuration.UI_MODE_NIGHT_YES);
    }
}
