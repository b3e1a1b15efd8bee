/*
 * View model on BaseViewModel with LiveData holders for loading and error state, both empty at
 * first. The application null check runs only after the super constructor.
 */
package app.cache.tasks;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ads.loader.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewModel extends BaseViewModel {

   public final MutableLiveData loadingState = new MutableLiveData();
   public final MutableLiveData errorState = new MutableLiveData();

   public PlayerViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
   }
}
