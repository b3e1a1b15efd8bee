package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's promotion library's store links (not served): opens an app's page in
 * the store app, or in the browser when no store app is installed.
 */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    /** This app's store page (the rate dialog's five stars). */
    public static void openRatePage(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** The store page of packageName, which may carry "&referrer=…" after the name. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
