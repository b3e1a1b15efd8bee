/*
 * Immutable pair of a work id and a WorkInfo.State held as an int code, with equality, hash and
 * text form built from both fields.
 */
package app.storage3;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {

    public final String id;
    // WorkInfo.State's ordinal plus one; 0 stands for a null state.
    public final int state;

    public IdAndState(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        // Code 0 maps to null and fails this check, and a code below 0 or above the number of
        // states throws on the array lookup, so only 1 through that count is accepted.
        Intrinsics.checkNotNullParameter(i == 0 ? null : WorkInfo.State.values()[i - 1], "state");
        this.id = str;
        this.state = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof IdAndState)) {
                return false;
            }
            IdAndState idAndState = (IdAndState) obj;
            if (!Intrinsics.areEqual(this.id, idAndState.id) || this.state != idAndState.state) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.state - 1) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + WorkInfo.State.values()[this.state - 1] + ')';
    }
}
