package app.util2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import album.AlbumData
import app.sort.SortSettings
import kotlinx.coroutines.launch

/** The Albums tab's albums, sorted as the user chose (LoadAlbumCoroutine fills albumLiveData). */
class SortViewModel(application: Application) : AndroidViewModel(application) {
    val albumLiveData = MutableLiveData<AlbumData>()

    fun loadAlbumCoroutine(request: SortSettings) {
        viewModelScope.launch(block = LoadAlbumCoroutine(this, request, null))
    }
}
