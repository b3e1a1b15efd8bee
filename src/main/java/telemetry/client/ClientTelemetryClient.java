/*
 * Client for a telemetry API. One static ApiDescriptor is built at class load, and every instance
 * binds to it with default options and settings. sendTelemetryRequest fills an ApiCall builder
 * with one required feature, no auto-resolve and a remote lambda that carries the data. It then
 * executes a copy of that call and returns the resulting Task.
 */
package telemetry.client;

import android.content.Context;

import api.ApiClient;
import api.ApiSettings;

import common.TelemetryData;
import common.TelemetryOptions;

import connection.ApiCall;

import app.dialog.AppHelper;

import features.Feature;

import registry.ApiDescriptor;

import remote.RemoteCallLambda;

import tasks.Task;

public final class ClientTelemetryClient extends ApiClient {
    /**
     * Shared by all instances and created once in the static block, with the name
     * "ClientTelemetry.API".
     */
    public static final ApiDescriptor API;

    static {
        AppHelper appHelper = new AppHelper();
        SlideListener slideListener = new SlideListener(0);
        API = new ApiDescriptor("ClientTelemetry.API", slideListener, appHelper);
    }

    public ClientTelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ApiSettings.DEFAULT);
    }

    public final Task sendTelemetryRequest(final TelemetryData data) {
        ApiCall callBuilder = new ApiCall();
        callBuilder.features = new Feature[]{com.bumptech.glide.e_2.T};
        callBuilder.autoResolve = false;
        callBuilder.remoteCall = new RemoteCallLambda(27, data);
        // A fresh ApiCall is built from the builder's fields. methodKey is never set in this
        // method, so it keeps whatever value a new ApiCall starts with.
        return execute(2, new ApiCall(callBuilder, (Feature[]) callBuilder.features, callBuilder.autoResolve, callBuilder.methodKey));
    }
}
