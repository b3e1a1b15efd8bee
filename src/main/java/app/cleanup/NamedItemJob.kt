package app.cleanup

import com.google.android.gms.internal.measurement.k3_2

class NamedItemJob(private val viewModel: AppComponent, private val key: String) {
    suspend fun lookup(): Any? {
        val repository = viewModel.repository
        val key = key
        // Builds a new k3_2 from current repository lists each call, then passes key.
        return k3_2(
            repository.imageList,
            repository.videoList,
            repository.mediaSource).j(key)
    }

}
