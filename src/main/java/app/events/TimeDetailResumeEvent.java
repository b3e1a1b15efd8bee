/*
 * Posts a TimeItem with showingDetail set; the only constructor always sets it to true. Two events
 * are equal when both the flag and currentTime match. currentTime is compared with
 * Intrinsics.areEqual, which handles null, but hashCode calls currentTime.hashCode(), so hashing
 * needs a non-null item.
 */
package app.events;

import app.media.clean.TimeItem;

import kotlin.jvm.internal.Intrinsics;

public final class TimeDetailResumeEvent {

    public final boolean showingDetail;

    public final TimeItem currentTime;

    public TimeDetailResumeEvent(TimeItem currentTime) {
        this.showingDetail = true;
        this.currentTime = currentTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeDetailResumeEvent)) {
            return false;
        }
        TimeDetailResumeEvent that = (TimeDetailResumeEvent) other;
        boolean thaShowingDetail = that.showingDetail;
        if (this.showingDetail != thaShowingDetail) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentTime, that.currentTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode's values: true gives 1231 * 31 = 38161, and the item's hash is
        // added to that.
        int result = (this.showingDetail ? 1231 : 1237) * 31;
        return this.currentTime.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TimeDetailResumeEvent(showingDetail=" + this.showingDetail + ", currentTime=" + this.currentTime + ")";
    }
}
