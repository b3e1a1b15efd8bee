package app.storage3;

import app.solver.Ordinals;

import com.google.android.gms.internal.measurement.k1_2;

import telemetry.client.TelemetryUtils;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {

    public final String id;
    public final int state;

    /**
     * Both arguments are checked before they are stored, so id is never null afterwards.
     */
    public IdAndState(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        TelemetryUtils.checkParameterNotNull(i, "state");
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
        // Hashes the same two fields that equals compares, so equal instances always hash alike.
        return Ordinals.ordinal(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + k1_2.B(this.state) + ')';
    }
}
