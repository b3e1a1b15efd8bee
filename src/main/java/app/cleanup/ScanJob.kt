package app.cleanup

import scanning.ScanTask

class ScanJob(private val viewModel: AppComponent) {
    suspend fun scan(): Any? {
        val repository = viewModel.repository
        // Runs a new ScanTask over the current image and video lists.
        return ScanTask(repository.imageList, repository.videoList).scan()
    }

}
