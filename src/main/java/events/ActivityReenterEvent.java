/*
 * Event value carrying a media item and a fromFragment string, compared field by field.
 */
package events;

import app.media.clean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event posted when an activity re-enters.
 */
public final class ActivityReenterEvent {

    /**
     * Typed Object, though the constructor accepts only a MediaItem.
     */
    public final Object data;
    public final String fromFragment;

    public ActivityReenterEvent(MediaItem data, String fromFragment) {
        this.data = data;
        this.fromFragment = fromFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityReenterEvent)) {
            return false;
        }
        ActivityReenterEvent event = (ActivityReenterEvent) obj;
        // areEqual treats two nulls as equal, so events with null fields can still match.
        return Intrinsics.areEqual(this.data, event.data) &&
                Intrinsics.areEqual(this.fromFragment, event.fromFragment);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; with both null the hash is 0.
        return ((this.data == null ? 0 : this.data.hashCode()) * 31) + (this.fromFragment == null ? 0 : this.fromFragment.hashCode());
    }

    public String toString() {
        return "ActivityReenterEvent(data=" + this.data + ", fromFragment=" + this.fromFragment + ")";
    }
}
