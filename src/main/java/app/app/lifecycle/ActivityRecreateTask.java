package app.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.ads.AdUtils;
import net.fenvaro.android.xmlparser.update.UpdateManager;

/**
 * Deferred work on an activity. Kind 0 recreates the activity, and every other kind checks in-app
 * update state.
 */
public final class ActivityRecreateTask implements Runnable {

    public final Activity activity;
    public final int kind;

    public ActivityRecreateTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean recreated;
        int i = this.kind;
        Activity activity = this.activity;
        // Kind 0 does nothing once the activity is finishing. From API 28 it uses plain
        // recreate(). Earlier versions go through ActivityCompat, which recreates without
        // destroying the activity where it can.
        switch (i) {
            case 0:
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        ActivityCompat.recreate(activity);
                    }
                }
                break;
            default:
                // When AdUtils.updateManager is unset, this kind does nothing.
                final UpdateManager updateManager = AdUtils.updateManager;
                if (updateManager != null) {
                    updateManager.checkInAppUpdateState(activity);
                }
                break;
        }
    }
}
