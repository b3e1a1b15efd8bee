/*
 * Base fragment for media grids that adds a select mode with a bottom action bar, a progress
 * dialog, and the flows for deleting, trashing, copying and moving the selection and for opening
 * an item's detail screen. Actions copy the current selection into selectedMedia, then start a
 * system request or a picker with a request code. onActivityResult matches that code and hands
 * selectedMedia, or the picked album, to the shared PlaylistViewModel. The view model reports its
 * work through progressLive, which drives the dialog. Select-mode flags, the clicked position and
 * the pending PIN screen are saved under keys prefixed with the concrete class name and restored
 * in onRestoreExtra.
 */
package app.progress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeListener
import androidx.core.app.ActivityOptionsCompat
import app.cache.PlaylistViewModel
import config.AppBuildConfig
import app.decoration.BaseMediaFragment
import app.dialog.HorizontalProgressDialog
import app.event.ProgressEvent
import app.app.lifecycle.CallbackDispatcher
import app.util.MediaActions
import callback.CGalleryCallback
import settings.SettingsFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.media.clean.Album
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import storage.StorageUtils.isScopedStorage as isSupportScopedStorage
import androidx.core.util.Pair
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar
import gallery.photos.quickpic.album.R

abstract class BaseControlMediaFragment : BaseMediaFragment() {
    /**
     * Scoped to the activity, so every fragment of the same activity shares one instance and one
     * progressLive stream.
     */
    val mediaViewModel: PlaylistViewModel by activityViewModels()

    // menu item clicks of the bottom control bar
    open val barCallback: MultiTypeListener = MultiTypeListener(0, this)

    /**
     * Set together with showZoom and the bar's visibility in setBackTopVisible, and restored from
     * the saved state.
     */
    @JvmField protected var inSelectMode = false
    private var showZoom = false
    /**
     * Assigned in onViewReady; setBackTopVisible and notifySelectionChanged throw if they run
     * before that.
     */
    lateinit var mSelectBottomControlBar: SelectBottomControlBar
    lateinit var mProgressDialog: HorizontalProgressDialog
    @JvmField var showSetPinFragment = false
    /**
     * Snapshot of the selection taken before a system request or picker starts; onActivityResult
     * reads it after the round trip, when the live selection may have changed.
     */
    @JvmField val selectedMedia = ArrayList<MediaItem>()
    /**
     * Target album of a move, kept while the scoped-storage write request (code 8) is pending.
     */
    protected var pendingAlbum: Album? = null
    var sharedView: View? = null
    @JvmField var showRecyclerCheck: Boolean = false
    private var showCollageButton: Boolean = true

    /**
     * Position of the last clicked item, saved across recreation; NO_POSITION until something is
     * clicked.
     */
    protected var sharePosition: Int = RecyclerView.NO_POSITION

    override fun isSelectMode(): Boolean = inSelectMode

    override fun isSelectFragment(): Boolean = showZoom

    /**
     * The single switch that keeps select mode, showZoom and the bar's visibility in step.
     */
    override fun setBackTopVisible(visible: Boolean) {
        super.setBackTopVisible(visible)
        inSelectMode = visible
        showZoom = visible
        mSelectBottomControlBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins; a subclass that implements the callback itself is used only when
        // the activity does not, otherwise the empty default object stays.
        if (activity is MediaFragmentCallback) {
            mediaCallback = activity as MediaFragmentCallback
        } else if (this is MediaFragmentCallback) {
            mediaCallback = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Missing arguments leave both flags at their declared defaults (false and true).
            showRecyclerCheck = getBoolean("key-show-recycler_check",false)
            showCollageButton = getBoolean("key-show-collage-btn", true)
        }
    }

    override fun onViewReady(view: View) {
        mProgressDialog = HorizontalProgressDialog(view.context)
        // Set again from the saved state, so a PIN screen open before recreation is added back
        // once; the callback clears the flag right after commit is called.
        if (showSetPinFragment) {
            activity?.run {
                addSetPinFragment(supportFragmentManager) {
                    showSetPinFragment = false
                }
            }
        }
        mSelectBottomControlBar = view.findViewById(R.id.bottom_select_control_bar)
        // only some app types show the collage entry
        val appType = AppBuildConfig.variant
        // For example, a variant of 3 hides the collage icon, while 5 shows it.
        val showCollageIcon = appType == 5 || appType == 2 || appType == 4 || appType == 6
        mSelectBottomControlBar.mCollageAdIcon.visibility = if (showCollageIcon) View.VISIBLE else View.GONE
        mSelectBottomControlBar.mCallback = barCallback
        mSelectBottomControlBar.setShowCollage(showCollageButton)
        // After recreation the restored select mode needs the bar shown again and its menu matched
        // to the selection.
        if (inSelectMode) {
            mSelectBottomControlBar.visibility = View.VISIBLE
            mSelectBottomControlBar.updateMenuState(selectedItems)
        }

        // Three states: started shows the dialog at zero of total, an unfinished event updates the
        // bar, and a finished one dismisses it.
        mediaViewModel.progressLive.observe(viewLifecycleOwner) {
            it as ProgressEvent
            if (it.started) {
                mProgressDialog.showIfNeeded(parentFragmentManager)
                mProgressDialog.setProgress(0, it.total)
            } else if (!it.finished) {
                mProgressDialog.setProgress(it.progress, it.total)
            } else if (it.finished) {
                mProgressDialog.dismissDialog(parentFragmentManager)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The class-name prefix keeps these keys apart when several subclasses write into bundles
        // of the same activity.
        val name = this::class.java.simpleName
        outState.putBoolean("${name}key-in-select-mode", inSelectMode)
        outState.putBoolean("${name}key-show-zoom", showZoom)
        outState.putInt("${name}key-share-position", sharePosition)
        outState.putBoolean("${name}key-show-set-pin-fragment", showSetPinFragment)
        mediaViewModel.progressLive.postValue(ProgressEvent(0))
    }

    override fun onRestoreExtra(savedInstanceState: Bundle) {
        val name = this::class.java.simpleName
        inSelectMode = savedInstanceState.getBoolean("${name}key-in-select-mode", false)
        showZoom = savedInstanceState.getBoolean("${name}key-show-zoom", false)
        // No default is given, so a missing key yields 0 rather than NO_POSITION.
        sharePosition = savedInstanceState.getInt("${name}key-share-position")
        showSetPinFragment = savedInstanceState.getBoolean("${name}key-show-set-pin-fragment")
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        mSelectBottomControlBar.updateMenuState(selectedItems)
    }

    override fun isFastScrollEnabled(): Boolean = true

    @JvmField var mediaCallback: MediaFragmentCallback = object : MediaFragmentCallback { }
    /**
     * Stores the position and view first, so the shared-element return can find them, then opens
     * the detail screen only for MediaItem entries.
     */
    override fun onItemClicked(view: View, position: Int) {
        sharePosition = position
        sharedView = view
        if (activity != null) {
            val parentActivity = activity
            sharePosition.run {
                if (parentActivity != null) {
                    val item = adapter.getItemAt(this)
                    if (item is MediaItem) {
                        // Image loading in this fragment and its children is paused while the
                        // detail screen opens.
                        Glide.with(this@BaseControlMediaFragment).pauseRequestsRecursive()
                        val intent = mediaCallback.getDetailIntent(parentActivity)
                        publishMediaItems(item)
                        publishPosition(this)
                        // The viewer pages through these items: hear the repository's changes.
                        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this@BaseControlMediaFragment)) {
                            org.greenrobot.eventbus.EventBus.getDefault().register(this@BaseControlMediaFragment)
                        }

                        val fragmentName = this@BaseControlMediaFragment::class.simpleName
                        // When the fragment has arguments, this writes into that same bundle
                        // instead of a copy.
                        val args = arguments ?: Bundle()
                        args.putParcelable("args-items", item)
                        args.putString("args-from-fragment", fragmentName)
                        intent.putExtras(args)
                        val options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(parentActivity, Pair(view, "${item.id}"))
                            .toBundle()
                        startActivityForResult(intent, 1, options)

                        mediaViewModel.removeCache(item)

                        val callback = galleryCallback
                        if (callback != null) {
                            callback.cGalleryCallback.onOpenDetail(parentActivity.applicationContext)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val allMedia = selectedMedia
            when (requestCode) {
                // Result of the delete request started in deleteSelected under scoped storage.
                2 -> {//delete
                    mediaViewModel.refreshItems(allMedia)
                    postScrollUpdate()
                }
                // Trash result; the view model sync runs only under scoped storage, while the
                // scroll update always runs.
                4 -> {
                    if (isSupportScopedStorage()) {
                        mediaViewModel.syncMediaItems(allMedia)
                    }
                    postScrollUpdate()
                }
                5 -> {
                    mediaViewModel.reloadList(allMedia)
                    postScrollUpdate()
                }

                // Copy target from startAlbumPicker; unlike the move, it passes the live
                // selectedItems and never uses selectedMedia.
                16 -> {
                    val id = data?.getParcelableExtra<Album>("key-result-pick-album")
                    id?.let {
                        mProgressDialog.setTitleRes(R.string.fenvaro_waiting_copying)
                        mediaViewModel.updateConfig(it, selectedItems)
                    }
                }

                // Second half of a scoped-storage move: the write permission was granted, so the
                // stored album and snapshot go to the view model.
                8 -> {
                    pendingAlbum?.let {
                        mediaViewModel.updateItems(it, allMedia,selectCallback)
                        postScrollUpdate()
                    }
                }

                9
                -> {//moved
                    // First half of a move: the picked album is stored and the selection captured.
                    // Under scoped storage the move waits for the code 8 result; otherwise it runs
                    // at once.
                    val id = data?.getParcelableExtra<Album>("key-result-pick-album")
                    id?.let {
                        pendingAlbum = it
                        mProgressDialog.setTitleRes(R.string.fenvaro_waiting_moving)
                        allMedia.clear()
                        allMedia.addAll(selectedItems)
                        if (isSupportScopedStorage()) {
                            try {
                                requestModifyPermission(allMedia, 8)
                            } catch (ex: RuntimeException) {
                                Log.e(
                                    "BaseControlMediaFragment",
                                    "Request modify permission failed: $ex"
                                )
                            }
                        } else
                            mediaViewModel.updateItems(it, allMedia,selectCallback)
                    }

                }
            }

        }
    }

    @JvmField val selectCallback: MultiTypeListener = MultiTypeListener(1, this)

    /**
     * The picker is told the selection is videos only when no item is an ImageItem; an empty
     * selection also counts as videos only.
     */
    fun startAlbumPicker(requestCode: Int) {
        val intent = Intent(requireActivity(), GalleryPickerActivity::class.java)
        var videosOnly = true
        for (item in selectedItems) {
            if (item is ImageItem) {
                videosOnly = false
                break
            }
        }

        // The album-name entry is removed so the picker does not start inside the current album.
        val args = arguments ?: Bundle()
        args.putBoolean("supportMoviesDir", videosOnly)
        args.putBoolean("key-select-album", true)
        args.remove("key-album-name")
        intent.putExtras(args)
        startActivityForResult(intent, requestCode)
    }

    /** The "more" popup of the select bar: add to album, move to album, add to private. */
    @JvmField val actionHandler = CallbackDispatcher(17, this)

    fun getProgressDialog(): HorizontalProgressDialog = mProgressDialog

    fun getSelectBottomControlBar(): SelectBottomControlBar = mSelectBottomControlBar

    /** Brings the select bar's actions in line with the current selection. */
    fun refreshSelection() {
        notifySelectionChanged()
    }

    /**
     * The select bar's collage (2 to 9 photos, no video): the selection is captured in
     * selectedMedia, as for the other operations on it; the bar then hands selectedItems to
     * PhotoCollageFenvaro.openCollage.
     */
    fun prepareCollage() {
        selectedMedia.clear()
        selectedMedia.addAll(selectedItems)
    }

    /** What an embedding app hears (CGalleryCallback); null in the gallery app itself. */
    private val galleryCallback: CGalleryCallback?
        get() = CGalleryCallback.getInstance()

    /** The system's delete request (scoped storage); the result comes back under requestCode. */
    private fun deleteMedia(items: List<MediaItem>, requestCode: Int) {
        MediaActions.requestDelete(this, items, requestCode)
    }

    /** The system's trash request (scoped storage); the result comes back as code 4. */
    private fun recycleMedia(items: List<MediaItem>) {
        MediaActions.requestTrash(this, items, 4)
    }

    /** The system's write request (scoped storage) for a move; the result comes back under requestCode. */
    private fun requestModifyPermission(items: List<MediaItem>, requestCode: Int) {
        MediaActions.requestWritePermission(this, items, requestCode)
    }

    /**
     * Shows the PIN screen over the activity's content; done gets the screen once it is added
     * (ProgressDialogCallback kind 1 hands it selectCallback, whose onEncrypt moves the selection
     * into private).
     */
    fun addSetPinFragment(fragmentManager: FragmentManager, done: (Fragment) -> Unit) {
        val pinFragment = SettingsFragment.newInstance()
        // The screen is placed over android.R.id.content and put on the back stack, so Back pops
        // it.
        fragmentManager.beginTransaction()
            .add(android.R.id.content, pinFragment, SettingsFragment::class.java.simpleName)
            .addToBackStack(null)
            .commit()
        // Runs right after commit is scheduled, not after the fragment is actually attached.
        done(pinFragment)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Captures the selection first. Under scoped storage it asks the system to trash (code 4) or
     * delete (code 2), and onActivityResult finishes the work; otherwise the view model acts
     * directly and the dialog title is set for its progress.
     */
    fun deleteSelected(recyclable: Boolean) {
        val allMedia = selectedMedia
        allMedia.clear()
        allMedia.addAll(selectedItems)
        if (isSupportScopedStorage()) {
            if (recyclable) {
                recycleMedia(allMedia)
            } else {
                deleteMedia(allMedia, 2)
            }

        } else {
            mProgressDialog.setTitleRes(R.string.fenvaro_waiting_deleting)
            if (recyclable) {
                mediaViewModel.processMediaList(allMedia)
            } else {
                mediaViewModel.refreshItems(allMedia)
            }
        }
    }
}
