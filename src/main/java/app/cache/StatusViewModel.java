/*
 * Holds a single untyped observable status value in an application-scoped view model and adds no
 * other behavior.
 */
package app.cache;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class StatusViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.MutableLiveData statusLiveData = new androidx.lifecycle.MutableLiveData();

    public StatusViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
