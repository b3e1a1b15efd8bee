/*
 * Publishes this grid's adapter items and position to shared live data, using the select channels
 * while select mode is on and the detail channels otherwise. The view model's progress data is
 * observed from onViewReady until onReleaseResources removes the observer, so those two calls must
 * stay paired. refreshData starts a favorites coroutine in the view model scope only when
 * pendingLoad is set. Variant 3 builds use five columns and no scale listener.
 */
package app.timelocation

import album.fragment.AlbumChildFragment
import android.view.View
import app.adapter.ListStateObserver
import app.cache.PostFavoritesCoroutine
import config.AppBuildConfig
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.livedata.GalleryLiveData
import app.media.clean.FavoriteSelection
import app.media.clean.MediaItem
import app.gallery.widget.HeaderView

class GalleryFragment : AlbumChildFragment() {

    /**
     * It is registered with observeForever, which ties it to no lifecycle, so it keeps receiving
     * values until onReleaseResources removes it.
     */
    @JvmField
    val mediaObserver2 = ListStateObserver(4, this)

    @JvmField
    var pendingLoad: FavoriteSelection? = null

    override fun getOnScaleListener(): HeaderView? {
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
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Observed once the views are bound (setupViews runs before them): a value the view model
        // already holds, from an earlier visit, is delivered at once.
        mediaViewModel.progressLiveData.observeForever(mediaObserver2)
    }

    override fun publishMediaItems(positionHolder: MediaItem?) {
        val items = adapter.getCurrentItems() as List<MediaItem>
        if (inSelectMode) {
            GalleryLiveData.selectItems.setValue(items)
        } else {
            GalleryLiveData.detailItems.setValue(items)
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
        mediaViewModel.progressLiveData.removeObserver(mediaObserver2)
    }

    override fun refreshData() {
        // The local copy allows the null check to smart-cast, and the coroutine keeps the
        // selection read here even if the field later changes.
        val pendingLoad = pendingLoad
        if (pendingLoad != null) {
            val viewModel = mediaViewModel
            viewModel.viewModelScope.launch { PostFavoritesCoroutine(viewModel, pendingLoad)() }
        }
    }

    companion object {
        const val NO_OFFSET: Int = 0
    }
}
