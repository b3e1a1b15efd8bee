package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.preference.PreferenceManager

/** Whether the user once granted media access from the home screen, and the app's settings page. */
object OurAppsUtils {
    private const val KEY_AGREE_PERMISSION = "key-agree-permission"

    @JvmStatic
    fun agreePermission(context: Context, agreed: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_AGREE_PERMISSION, agreed).apply()
    }

    @JvmStatic
    fun isAgreePermission(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_AGREE_PERMISSION, false)

    /** The system's page of this app, where media access can be widened. */
    @JvmStatic
    fun setIntoSetPage(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
