package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for the maker's in-app update helper (net.fenvaro.android.xmlparser library), which no
 * registry serves. It hands the work to Play's in-app update library (served): a flexible update
 * when the home screen opens, an immediate one when the user asks, and the resumption of an update
 * in progress. Without Play the update check fails and nothing happens.
 */
public class UpdateManager {
    public static final int REQUEST_CODE = 0x1100;

    /** Offers a flexible update, downloaded in the background, when one is available. */
    public void checkForUpdate(Activity activity) {
        startWhenAvailable(activity, AppUpdateType.FLEXIBLE);
    }

    /** Offers an immediate update when one is available (the user asked for it). */
    public void checkInAppUpdate(Activity activity) {
        startWhenAvailable(activity, AppUpdateType.IMMEDIATE);
    }

    /** Installs a downloaded update, or resumes an immediate update that was interrupted. */
    public void checkInAppUpdateState(Activity activity) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                manager.completeUpdate();
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                start(manager, info, activity, AppUpdateType.IMMEDIATE);
            }
        });
    }

    private static void startWhenAvailable(Activity activity, int type) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                start(manager, info, activity, type);
            }
        });
    }

    private static void start(AppUpdateManager manager, AppUpdateInfo info, Activity activity, int type) {
        try {
            manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
