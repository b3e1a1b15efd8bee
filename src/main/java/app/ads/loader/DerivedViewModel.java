/*
 * A BaseViewModel that adds one more live data; the field is created empty at construction.
 */
package app.ads.loader;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel exposing one additional state live data.
 */
public final class DerivedViewModel extends BaseViewModel {
    public final MutableLiveData liveState = new MutableLiveData();

    public DerivedViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
