package app.search

import album.fragment.AlbumChildFragment
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cache.PlaylistViewModel
import app.cache.PostAlbumsCoroutine
import kotlinx.coroutines.launch
import app.gallery.widget.HeaderView
import app.media.clean.AlbumSelection
import app.media.clean.MediaItem
import config.AppBuildConfig
import app.livedata.GalleryLiveData

class MediaListFragment: AlbumChildFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val loadStateObserver = Observer<AlbumSelection?> { loadingState ->
        onLoadResult(loadingState)
    }

    override fun setupViews() {
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Observed once the views are bound (setupViews runs before them): the result the view
        // model already holds is delivered at once.
        // The same loadStateObserver instance is passed here and in onReleaseResources, so it is
        // kept as a field.
        mediaViewModel.selectionLiveData.observeForever(loadStateObserver)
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
        val list = adapter.getCurrentItems() as List<MediaItem>

        // Select mode publishes to the selected-items data, normal mode to the general list.
        if (inSelectMode) {
            GalleryLiveData.selectItems.setValue(list)
        } else {
            GalleryLiveData.detailItems.setValue(list)
        }

        itemsPublished = true
    }

    override fun publishPosition(position: Int) {
        if (inSelectMode) {
            GalleryLiveData.selectPosition.setValue(position)
        } else {
            GalleryLiveData.detailPosition.setValue(position)
        }
    }

    override fun onReleaseResources() {
        mediaViewModel.selectionLiveData.removeObserver(loadStateObserver)
    }

    override fun refreshData() {
        // Does nothing while mediaRequest is null.
        mediaRequest?.let {
            mediaViewModel.loadMedia(it)
        }
    }

    /**
     * Shows the search result the view model holds (a tapped suggestion, the "more" of the
     * results, or its refreshed copy) and keeps it for refreshData.
     */
    private fun onLoadResult(selection: AlbumSelection?) {
        if (selection == null) return
        mediaRequest = selection
        getTitleView().text = selection.title
        updateSubtitle(selection.imageCount, selection.videoCount)
        items = selection.items
        adapter.submitList(ArrayList(selection.items))
        setNoPhotosVisible(selection.items.isEmpty())
    }
}

/** Looks the search result up again in the current media (PostAlbumsCoroutine) into selectionLiveData. */
private fun PlaylistViewModel.loadMedia(request: AlbumSelection) {
    viewModelScope.launch { PostAlbumsCoroutine(this@loadMedia, request)() }
}
