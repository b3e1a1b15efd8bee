package wallpaper;

import android.content.Context;
import android.content.res.Configuration;

import app.settings2.AppSettings;

import java.lang.ref.WeakReference;

public final class NightModeChecker {
    public AppSettings config;
    public WeakReference<Context> context;
    public int nightMode;
    public static NightModeChecker instance;

    public final boolean isNightMode() {
        Context localContext = null;
        int currentNightMode = 0;

        // With no context, or a cleared reference, currentNightMode stays 0, so -1 yields false.
        // Any nightMode other than 1 or -1 also yields false.
        if (context != null) {
            localContext = context.get();
            if (localContext != null) {
                // 是否开启夜间模式
                currentNightMode = localContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            }
        }

        // 1 forces night mode, -1 follows the system setting
        return nightMode == 1 || (nightMode == -1 && currentNightMode == Configuration.UI_MODE_NIGHT_YES);
    }
}
