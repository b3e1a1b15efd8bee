/*
 * Provides the cutout-mode detail screen by filling in the DetailBaseFragment hooks: its layout,
 * the toolbar as ad container, the bottom bar as overlay, and showing or hiding both bars.
 * setupViews binds the lateinit views, so any hook that reads them throws if it runs first. Delete
 * and rename results arrive in onActivityResult. They are passed, with the current item, to the
 * activity-scoped FileOperationsViewModel.
 */
package app.detail2

import album.view.ClickHandler
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.ads.loader.FileOperationsViewModel
import app.detail.DetailBaseFragment
import app.detail3.DetailCallbacks
import app.dispatch.TaskRunnable
import app.app.lifecycle.CallbackDispatcher
import app.camera.detail.StateSyncListener
import app.media.clean.MediaItem
import app.ads.AdUtils
import app.util.NetworkUtils
import storage.StorageUtils
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import gallery.photos.quickpic.album.R
import net.fenvaro.android.xmlparser.utils.AdsUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

class CutoutDetailFragment : DetailBaseFragment() {
    lateinit var mToolbar: Toolbar

    lateinit var mTitle: TextView

    lateinit var mSubTitle: TextView

    lateinit var mBottomControlBar: DetailBottomControlBar
    lateinit var newItemName: String
    lateinit var newItemPath: String
    @JvmField
    var sourceType = 0

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    val viewModel: FileOperationsViewModel by activityViewModels()
    val bottomBarCallback: DetailCallbacks = DetailCallbacks(4, this)
    @JvmField
    val mMenuItemClickListener: CallbackDispatcher = CallbackDispatcher(21, this)
    @JvmField
    val itemCallback: StateSyncListener = StateSyncListener(this, 1)
    @JvmField
    val fragmentRef = FragmentRef(this)

    public override fun shouldShowAds(): Boolean {
        return true
    }

    override fun isCutoutMode(): Boolean = true

    override fun getOverlayView(): ViewGroup {
        return mBottomControlBar
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_detail_cutout
    }

    override fun getAdContainer(): ViewGroup {
        return mToolbar
    }

    /**
     * Does nothing while isReady is true; otherwise both bars become visible (0 is View.VISIBLE).
     */
    override fun onDetailShown() {
        if (isReady) {
            return
        }
        mToolbar.setVisibility(0)
        mBottomControlBar.setVisibility(0)
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Other results, and a null currentItem, are ignored.
        if (resultCode != -1) {
            return
        }
        val currentItem = currentItem ?: return
        // 2: delete request, 3: rename request
        if (requestCode == 2) {
            // A delete is passed to the view model only under scoped storage.
            if (StorageUtils.isScopedStorage()) {
                viewModel.deleteItems(arrayListOf(currentItem))
            }
        } else if (requestCode == 3) {
            // newItemName and newItemPath are lateinit, so they must be assigned before a rename
            // request can return, or this throws.
            viewModel.renameItem(currentItem, newItemName, newItemPath, itemCallback)
        }
    }

    public override fun bindItem(mediaItem: MediaItem?) {
        if (mediaItem == null) {
            return
        }
        // Posting to mTitle queues the binding on the UI thread behind pending view work.
        mTitle.post(TaskRunnable(this, 26, mediaItem))
    }

    public override fun onPrepareExit() {
        if (isReady) {
            return
        }
        // 8 is View.GONE. Like onDetailShown, this is skipped while isReady is true.
        mToolbar.visibility = 8
        mBottomControlBar.visibility = 8
    }

    public override fun setupViews(view: View) {
        // requireViewById throws if the id is missing from the layout.
        mToolbar = view.requireViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener(ClickHandler(7, this))
        // The gift menu item is set up only when online, not ad-free and attached to an activity.
        // Its final visibility depends on AdsUtils.hasAbstractApplication().
        if (NetworkUtils.isConnected(mToolbar.context) && !AdUtils.isAdFree()) {
            val it = activity
            if (it != null) {
                val item = mToolbar.menu.findItem(R.id.ml_menu_gift)
                val giftView = item.actionView as GiftSwitchView
                // The gift view is registered as a lifecycle observer, so it receives this
                // fragment's lifecycle events.
                lifecycle.addObserver(giftView)
                AdUtils.bindGiftMenuItem(it, item, giftView)
                item.isVisible = AdsUtils.hasAbstractApplication()
            }
        }
        mTitle = view.requireViewById(R.id.tv_title)
        mSubTitle = view.requireViewById(R.id.tv_subtitle)
        mBottomControlBar = view.requireViewById(R.id.camera_simple_detail_bottom_bar)
        // The bar reports its actions through bottomBarCallback.
        mBottomControlBar.setMCallback(bottomBarCallback)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            sourceType = arguments.getInt("key-file-source-type")
        }
    }

    companion object {
        const val DEFAULT_SOURCE_TYPE = 0
    }
}
