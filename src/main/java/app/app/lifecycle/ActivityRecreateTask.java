package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import java.lang.reflect.Method;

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
        // recreate(). Earlier versions try the helper first and call recreate() only when the
        // helper returns false.
        switch (i) {
            case 0:
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        recreated = performRecreateOreoBefore(activity, RecreateReflection.activityClass, RecreateReflection.recreateMethod);
                        if (!recreated) {
                            activity.recreate();
                        }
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

    // Recreates through reflection on API 26/27 and through Activity.recreate() below that;
    // returns false when the caller should fall back to a plain recreate.
    private static boolean performRecreateOreoBefore(final Activity activity, Class<?> cls, Method method) {
        // On API 26/27 the reflective method is required, so a null method returns false before
        // anything is registered or posted.
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            if (method == null) {
                return false;
            }
        }
        if (RecreateReflection.tokenFieldCurrent == null && RecreateReflection.tokenFieldLegacy == null) {
            return false;
        }
        try {
            final Object obj = RecreateReflection.tokenField.get(activity);
            if (obj == null) {
                return false;
            }
            Object obj2 = RecreateReflection.recordField.get(activity);
            if (obj2 == null) {
                return false;
            }
            final Application application = activity.getApplication();
            // The callbacks are registered before the token task is posted. The finally block
            // posts their removal to the same handler, so removal is queued behind that task on
            // every path out of the try.
            final ActivityCallbacks activityCallbacks = new ActivityCallbacks(activity);
            application.registerActivityLifecycleCallbacks(activityCallbacks);
            RecreateReflection.handler.post(new androidx.appcompat.widget.j_2(activityCallbacks, obj, 2));
            try {
                if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
                    activity.recreate();
                    return true;
                }
                method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                return true;
            } finally {
                RecreateReflection.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
                    }
                });
            }
        } catch (Throwable unused) {
            return false;
        }
    }
}
