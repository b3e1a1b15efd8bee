/*
 * Supplies the album page's pieces to BaseAlbumFragment: its layout, column count, list fragment
 * and the sort source that loads and serves album data. Selection changes go two ways: the bottom
 * bar's visibility is reported as a browse mode to the activity-shared UiStateViewModel, and menu
 * changes go to the parent fragment when it acts as a MediaFragmentListener. onViewReady must run
 * after the layout is inflated, because it looks up the scroll view, embeds the timeline child
 * fragment and hands the scroll view its callback.
 */
package album.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.sort.SortSettings
import app.util2.SortViewModel
import app.util2.submitSelectionCoroutine
import albumtype.AlbumType
import app.decoration.MediaFragmentListener
import com.fenvaro.photos.gallery.ui.activity.PhotosCleanActivity
import com.fenvaro.photos.gallery.widget.TimeScrollView
import androidx.fragment.app.commit
import gallery.album.list.BaseAlbumFragment
import gallery.album.list.MoreAlbumFragment
import gallery.photos.quickpic.album.R
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlinx.coroutines.launch
import mode.BrowseMode
import timeline.TimeFragmentImpl

class AlbumFragment : BaseAlbumFragment() {
    @JvmField
    var selectionMode = false
    private val sortViewModel: SortViewModel by activityViewModels()
    private lateinit var mNestedScrollView: TimeScrollView

    @JvmField
    var mediaListener: MediaFragmentListener? = null
    private val uiStateViewModel: UiStateViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? MediaFragmentListener)?.let {
            mediaListener = it
        }
    }

    override fun setBottomBarVisible(visible: Boolean) {
        super.setBottomBarVisible(visible)
        // A shown bottom bar means Selection mode and a hidden one means Browse, always reported
        // for AlbumType.ALBUM.
        uiStateViewModel.submitSelectionCoroutine(
            if (visible) {
                BrowseMode.Selection
            } else {
                BrowseMode.Browse
            },
            AlbumType.ALBUM
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_album
    }

    override fun getColumnCount(): Int {
        return 9
    }

    override fun createListFragment(bundle: Bundle?): MoreAlbumFragment {
        val fragment = AlbumListFragment()
        // The caller's bundle is reused and changed in place when one is given, so the mode entry
        // below also lands in that bundle.
        fragment.arguments = bundle ?: Bundle()
        // The non-null assertion holds because arguments was assigned just above.
        fragment.arguments!!.putInt(fragment.modeKey, 9)
        return fragment
    }

    override fun onSelectionReset() {
        // Runs only while the fragment has a context, so a reset after detaching opens nothing.
        context?.let { ctx ->
            val intent = Intent(ctx, PhotosCleanActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onViewReady(view: View) {
        // requireViewById throws if the layout has no album_scroll view.
        mNestedScrollView = view.requireViewById(R.id.album_scroll)
        val fragment = TimeFragmentImpl()
        fragment.forCleanBottomMargin = false
        // replace swaps out any fragment already in the timeline container.
        childFragmentManager.commit(false) {
            replace(R.id.album_memory_time_line, fragment)
        }
        // Turned off so the RecyclerView does not pass nested scrolls to the enclosing
        // TimeScrollView.
        getAlbumRecyclerView().isNestedScrollingEnabled = false
        mNestedScrollView.setMCallback(AlbumScrollCallback(this))
        // The page's menu (sort) goes into home's toolbar as soon as the page shows: nothing emits
        // the Boolean ready signal that the collector below waits for.
        mediaListener?.onMenuChanged(R.menu.menu_clean_select)
        // Collection is cancelled with the view, and flowWithLifecycle pauses it while the
        // fragment is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            uiStateViewModel.sharedAnimDoneStateAlias.flowWithLifecycle(lifecycle).collect { isReady ->
                if (isReady == true) {
                    mediaListener?.onMenuChanged(R.menu.menu_clean_select)
                }
            }
        }
    }

    override fun applySortOption(sortManager: SortSettings) {
        sortViewModel.loadAlbumCoroutine(sortManager)
    }

    override fun getAlbumLiveData(): LiveData<*> {
        return sortViewModel.albumLiveData
    }
}
