package app.search

import android.view.View
import album.fragment.AlbumChildFragment
import androidx.lifecycle.Observer
import app.gallery.widget.HeaderView
import app.media.clean.MediaItem
import config.AppBuildConfig
import app.livedata.GalleryLiveData

class MediaGridFragment : AlbumChildFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Every row up to the item count after submitList is refreshed.
     */
    private val observer = Observer<MutableList<MediaItem>> { mediaItems ->
        adapter.submitList(mediaItems)
        val newCount = adapter.itemCount

        adapter.notifyItemRangeChanged(0, newCount)
    }

    override fun setupViews() {
    }

    override fun getLayoutMode(): Int {
        return -1
    }

    override fun getOnScaleListener(): HeaderView? {
        return null
    }

    override fun getDefaultColumnCount(): Int {
        // Fixed counts: 5 on tablets, 4 otherwise, ignoring the base class default.
        return if (AppBuildConfig.isTablet()) 5 else 4
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Hidden after the base setup has run, so this grid shows no toolbar.
        toolbar.visibility = View.GONE
        // Observed once the views are bound (setupViews runs before them): a value the results
        // already hold is delivered at once, and the select bar must be there for it.
        // The same observer instance is passed here and in onReleaseResources, so it is kept as a
        // field.
        SharedState.sharedState.observeForever(observer)
    }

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
        SharedState.sharedState.removeObserver(observer)
    }
}
