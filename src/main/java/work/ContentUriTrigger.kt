/*
 * Holds a content URI and whether its descendants also trigger, with value equality over both
 * fields so equal triggers hash alike.
 */
package work

import android.net.Uri

class ContentUriTrigger(
    val isTriggerForDescendants: Boolean,
    val uri: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return isTriggerForDescendants == other.isTriggerForDescendants
    }

    override fun hashCode(): Int {
        return uri.hashCode() * 31 + isTriggerForDescendants.hashCode()
    }
}
