package app.cache;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only a status LiveData for observers. Nothing here starts work or sets a value.
 */
public final class StatusViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.o0_2 statusLiveData = new androidx.lifecycle.o0_2();

    public StatusViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
