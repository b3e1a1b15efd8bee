package permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import gallery.photos.quickpic.album.R

/**
 * Explains why the gallery needs media access before the system asks; after a refusal
 * (showRationale) it says what is missing without it. Allow runs onAllow.
 */
fun showPermissionDialog(activity: Activity, showRationale: Boolean, onAllow: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.home_permission_title)
        .setMessage(if (showRationale) R.string.home_permission_rationale else R.string.home_permission_message)
        .setPositiveButton(R.string.home_permission_allow) { _, _ -> onAllow() }
        .setNegativeButton(R.string.home_permission_cancel, null)
        .show()
}
