/*
 * Service connection client for the Google Play services client telemetry interface. It reports
 * the service descriptor, start action, minimum APK version and required features the base
 * ServiceClient uses to bind. Once bound, it turns the binder into a TelemetryServiceProxy. The
 * options given to the constructor are used only to add an "api" extra to the service request.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.ClientSettings;
import common.ServiceClient;
import common.TelemetryOptions;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import features.Feature;

public final class TelemetryServiceClient extends ServiceClient {
    /**
     * Read only in getServiceRequestExtraArgs; its apiName decides whether the request bundle
     * carries an "api" entry.
     */
    public final TelemetryOptions clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientOptions = telemetryOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            // queryLocalInterface returns the in-process object when the service lives in the same
            // process; any other result, including null, is wrapped in a new proxy around the
            // binder.
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (iInterfaceQueryLocalInterface instanceof TelemetryServiceProxy) {
                telemetryServiceProxy = (TelemetryServiceProxy) iInterfaceQueryLocalInterface;
            } else {
                telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return telemetryServiceProxy;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return com.bumptech.glide.e_2.U;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        TelemetryOptions options = this.clientOptions;
        // getClass works as a null check: null options throw a NullPointerException here, before
        // any bundle is made.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.apiName;
        // With a null apiName the method returns an empty bundle.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // This descriptor must match the one used in createServiceInterface and in
        // TelemetryServiceProxy for the local lookup and the proxy to agree.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
