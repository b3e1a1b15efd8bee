package app.search

import album.fragment.AlbumChildFragment
import androidx.lifecycle.Observer
import app.gallery.widget.HeaderView
import app.media.clean.AlbumSelection
import app.media.clean.MediaItem
import df.AppBuildConfig
import j8.GalleryLiveData

class MediaListFragment: AlbumChildFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val loadStateObserver = Observer<LoadingState> { loadingState ->
        onLoadResult(loadingState)
    }

    override fun setupViews() {
        // The same loadStateObserver instance is passed here and in onReleaseResources, so it is
        // kept as a field.
        mediaViewModel.selectionLiveData.e(loadStateObserver)
    }

    override fun getLayoutMode(): Int {
        return DEFAULT_VALUE
    }

    override fun getOnScaleListener(): HeaderView? {
        // Tablets get no HeaderView; other devices use the base class result.
        if (AppBuildConfig.isTablet()) {
            return null
        }
        return super.getOnScaleListener()
    }

    override fun getDefaultColumnCount(): Int {
        // Five columns on tablets; otherwise the base class default.
        return if (AppBuildConfig.isTablet()) 5 else super.getDefaultColumnCount()
    }

    private var mediaRequest: AlbumSelection? = null

    override fun publishMediaItems(mediaItem: MediaItem) {
        val list = adapter.y() as List<MediaItem>

        // Select mode publishes to the selected-items data, normal mode to the general list.
        if (inSelectMode) {
            GalleryLiveData.selectedMediaItems.j(list)
        } else {
            GalleryLiveData.mediaItems.j(list)
        }

        itemsPublished = true
    }

    override fun publishPosition(position: Int) {
        if (inSelectMode) {
            GalleryLiveData.selectedPosition.j(position)
        } else {
            GalleryLiveData.mediaPosition.j(position)
        }
    }

    override fun onReleaseResources() {
        mediaViewModel.selectionLiveData.h(loadStateObserver)
    }

    override fun refreshData() {
        // Does nothing while mediaRequest is null.
        mediaRequest?.let {
            mediaViewModel.loadMedia(it)
        }
    }
}
