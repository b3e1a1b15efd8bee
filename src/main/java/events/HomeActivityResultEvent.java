/*
 * Carries an activity result's request code, result code and Intent as an event with value
 * equality and a matching hash.
 */
package events;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityResultEvent {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public HomeActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * data is compared with Intrinsics.areEqual, the two codes with ==.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeActivityResultEvent)) {
            return false;
        }
        HomeActivityResultEvent event = (HomeActivityResultEvent) obj;
        // The int codes are checked first, so the Intent's equals runs only when both codes match.
        return this.requestCode == event.requestCode &&
                this.resultCode == event.resultCode &&
                Intrinsics.areEqual(this.data, event.data);
    }

    public int hashCode() {
        // Example: requestCode 1, resultCode -1 and null data give (1 * 31 + -1) * 31 + 0 = 930.
        int result = Integer.hashCode(this.requestCode);
        int result2 = Integer.hashCode(this.resultCode);
        int result3 = this.data == null ? 0 : this.data.hashCode();
        return (((result * 31) + result2) * 31) + result3;
    }

    public String toString() {
        return "HomeActivityResultEvent(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }

}
