package app.timelocation

import album.fragment.AlbumChildFragment
import androidx.lifecycle.l_2
import app.cache.PostFavoritesCoroutine
import config.AppBuildConfig
import helper.ConsentFormHelper
import kotlinx.coroutines.launch
import livedata.GalleryLiveData
import app.media.clean.FavoriteSelection
import app.media.clean.MediaItem
import app.gallery.widget.HeaderView

class GalleryFragment : AlbumChildFragment() {

    @JvmField
    val mediaObserver2 = l_2(4, this)

    @JvmField
    var pendingLoad: FavoriteSelection? = null

    override fun getOnScaleListener(): HeaderView? {
        // Variant 3 gets no scale listener here and five columns below.
        if (AppBuildConfig.variant == 3) return null
        return super.getOnScaleListener()
    }

    override fun getDefaultColumnCount(): Int {
        if (AppBuildConfig.variant == 3) {
            return 5
        }
        // The base value is computed but this screen always uses four columns.
        super.getDefaultColumnCount()
        return 4
    }

    override fun getLayoutMode(): Int {
        return 0
    }

    override fun setupViews() {
        mediaViewModel.progressLiveData.e(mediaObserver2)
    }

    override fun publishMediaItems(positionHolder: MediaItem?) {
        val items = adapter.getItems()
        if (inSelectMode) {
            GalleryLiveData.selectItemsLiveData.j(items)
        } else {
            GalleryLiveData.itemsLiveData.j(items)
        }
        // Set after either branch, so select mode also counts as published.
        isPublished = true
    }

    override fun publishPosition(position: Int) {
        if (inSelectMode) {
            GalleryLiveData.selectPositionLiveData.j(position)
        } else {
            GalleryLiveData.positionLiveData.j(position)
        }
    }

    override fun onReleaseResources() {
        // Passes the same mediaObserver2 instance that setupViews hands to progressLiveData.
        mediaViewModel.progressLiveData.h(mediaObserver2)
    }

    override fun refreshData() {
        // Copied to a local because a mutable property can't be smart-cast after the null check;
        // the launch also uses this one value if the field changes. When it is null, refreshData
        // does nothing.
        val pendingLoad = pendingLoad
        if (pendingLoad != null) {
            val viewModel = mediaViewModel
            ConsentFormHelper.scopeOf(viewModel).launch { PostFavoritesCoroutine(viewModel, pendingLoad)() }
        }
    }

    companion object {
        const val NO_OFFSET: Int = 0
    }
}
