package work

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import events.MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus

object PlaybackHelper {
    /**
     * Tells the screens that the in-memory media lists changed; they reload on MemoryUpdatedEvent.
     */
    @JvmStatic
    fun notifyMediaChanged() {
        EventBus.getDefault().post(MemoryUpdatedEvent())
    }

    /**
     * Whether the app may read the photos and videos: both media permissions from API 33, read
     * storage before. From API 34 a user who picked only some items counts when allowPartial is
     * set (the start goes on), not when it is clear (the screens then ask for more).
     */
    @JvmStatic
    fun hasMediaPermission(context: Context, allowPartial: Boolean): Boolean {
        fun granted(permission: String) =
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT < 33) {
            return granted("android.permission.READ_EXTERNAL_STORAGE")
        }
        if (granted("android.permission.READ_MEDIA_IMAGES") && granted("android.permission.READ_MEDIA_VIDEO")) {
            return true
        }
        return allowPartial && Build.VERSION.SDK_INT >= 34 &&
            granted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
    }

    /** Set by the permission screen once the user has refused media access in this process. */
    @JvmField
    var mediaPermissionRefused = false

    /** The permissions hasMediaPermission checks, as the permission screen asks for them. */
    @JvmStatic
    fun mediaPermissions(allowPartial: Boolean): Array<String> = when {
        Build.VERSION.SDK_INT < 33 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        allowPartial && Build.VERSION.SDK_INT >= 34 -> arrayOf(
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        else -> arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    /**
     * Whether asking again is useless: the user refused and the system no longer shows its dialog
     * ("don't ask again"), so access can only be given in the app's settings.
     */
    @JvmStatic
    fun shouldOpenSettings(activity: Activity): Boolean =
        mediaPermissionRefused && mediaPermissions(false).none { activity.shouldShowRequestPermissionRationale(it) }
}
