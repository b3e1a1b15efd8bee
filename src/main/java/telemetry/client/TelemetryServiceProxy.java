/*
 * Binder proxy for the client telemetry service, giving its superclass the same interface
 * descriptor that TelemetryServiceClient reports.
 */
package telemetry.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.v9_2;

public final class TelemetryServiceProxy extends v9_2 {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }
}
