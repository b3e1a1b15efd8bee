/*
 * Android view model with two LiveData holders, one for album state and one for media state, both
 * empty until a value is set. The application null check runs after the super constructor.
 */
package app.cache.tasks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewModel extends AndroidViewModel {

   public final  MutableLiveData albumsState = new MutableLiveData<>();
   public final  MutableLiveData mediaState = new MutableLiveData<>();

   public AlbumViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
   }
}
