/*
 * Shows a grid of albums from an activity-scoped view model and keeps the user's chosen media
 * items in selectedItems, which changes when main-thread events reach onSelectSizeChange. After
 * each change it refreshes the tips text and the OK button, then publishes a fresh copy of the
 * list to viewModel.selectionData. While a child picker is showing, showingChild and
 * backPressedCallback are both on; exitSelectMode turns both off and pops the child back stack. OK
 * opens a copy/move dialog whose title sums up the selection. Sort preferences read in onAttach
 * feed the filterMedia call in onViewCreated, and registration in onAttach is paired with
 * unregistration in onDetach.
 */
package app.album.picker

import app.albums.AlbumAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeListener
import app.ads.loader.SampleViewModel
import app.dialog.HorizontalProgressDialog
import app.media.clean.Album
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import app.settings2.AppSettings
import app.sort.SortSettings
import dialogs.CoroutineLauncher
import app.event.EventRegistrar
import app.event.ProgressEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.AppBuildConfig
import events.MediaItemEvent
import gallery.GridSpacingDecoration
import gallery.photos.quickpic.album.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallpaper.NightModeChecker

class AlbumPickerFragment : Fragment(), View.OnClickListener {

    companion object {

        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreateView; the list observer that feeds it is only attached afterwards in
     * onViewCreated, so it is always set by then.
     */
    lateinit var albumAdapter: AlbumAdapter

    /**
     * Nullable, so the empty and non-empty album states are silently skipped when it is not set.
     */
    @JvmField
    var pickerHelper: PickerListFragment? = null
    /**
     * These views are bound in onCreateView; any call that touches them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAlbumTitle: AppCompatTextView
    internal lateinit var titleView: AppCompatTextView
    private lateinit var mTips: AppCompatTextView
    internal lateinit var cancelButton: AppCompatImageView
    private lateinit var mOkBtn: AppCompatTextView

    @JvmField
    var unusedFlag = false

    // 是否显示图片选择器
    @JvmField
    internal var showingChild = false
    /**
     * Kept across recreation under a class-name-prefixed key; when the child picker is restored,
     * its display name becomes the title.
     */
    @JvmField
    internal var selectedAlbumItem: Album? = null
    /**
     * Built in onAttach with the attach context, so it is null before the first attach.
     */
    @JvmField
    internal var albumLoader: HorizontalProgressDialog? = null
    /**
     * Comes from the arguments; when it is null, or isSelectAlbum is set, onCreateView switches
     * the header to plain album-title mode.
     */
    @JvmField
    internal var albumName: String? = null
    @JvmField
    internal var mediaType = 1
    /**
     * Stays true only when there are no arguments at all; if a bundle lacks the key, getBoolean
     * yields false.
     */
    private var supportMoviesDir = true

    /**
     * Scoped to the activity, so the album list, progress and selection are shared with other
     * fragments of the same activity.
     */
    val viewModel: SampleViewModel by activityViewModels()

    // 选中的资源
    @JvmField
    internal val selectedItems = ArrayList<MediaItem>()

    @JvmField
    internal val pendingItems = ArrayList<MediaItem>()

    /**
     * Filled from shared preferences in onAttach, before onViewCreated passes it to filterMedia.
     */
    private val sortOptions = SortSettings()
    /**
     * Passed as the first argument of filterMedia; raised to 14 in onCreate for one app type.
     */
    private var selectLimit: Int = 3

    private val albumSelectListener = MultiTypeListener(1, this)

    /**
     * Starts disabled so system back falls through to normal handling; it is enabled only while a
     * child picker is shown.
     */
    @JvmField
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            exitSelectMode()
        }
    }
    @JvmField
    internal var isSelectAlbum = false

    /**
     * Enabled exactly when at least one item is selected.
     */
    private fun updateOkButton() {
        mOkBtn.isEnabled = selectedItems.size != 0
    }

    /**
     * Picks the text from the counts: nothing selected gives the select-tips text; 1 video gives
     * the single-video text; 3 images give the plural-image text with 3; 2 images plus 1 video
     * give the mixed text with the total 3.
     */
    private fun updateTips(view: AppCompatTextView) {
        if (selectedItems.size == 0) {
            view.text = getString(
                R.string.cgallery_multi_picker_select_tips,
                albumName
            )
            return
        }

        // Items that are neither ImageItem nor VideoItem are counted in neither total.
        var video = 0
        var photo = 0
        for (item in selectedItems) {
            if (item is ImageItem) {
                photo += 1
            } else if (item is VideoItem) {
                video += 1
            }
        }

        if (photo == 0 && video != 0) {
            if (video == 1) {
                view.text = getString(
                    R.string.cgallery_multi_picker_select_video, video, albumName
                )
            } else {
                view.text = getString(
                    R.string.cgallery_multi_picker_select_videos, video, albumName
                )
            }
        } else if (photo != 0 && video == 0) {
            if (photo == 1) {
                view.text = getString(
                    R.string.cgallery_multi_picker_select_image, photo, albumName
                )
            } else {
                view.text = getString(
                    R.string.cgallery_multi_picker_select_images, photo, albumName
                )
            }
        } else {
            // Here either both counts are non-zero or both are zero; in the second case (only
            // other item types selected) the text is left unchanged.
            if (photo != 0) {
                view.text = getString(
                    R.string.cgallery_multi_picker_select_project, selectedItems.size, albumName
                )
            }
        }
    }

    /**
     * Disables the callback first so that further back presses go to the activity. It does not
     * clear selectedItems, so the selection survives closing the child.
     */
    private fun exitSelectMode() {
        backPressedCallback.isEnabled = false
        showingChild = false
        childFragmentManager.popBackStack()
        titleView.text = getString(R.string.cgallery_multi_picker_select_photo)
        cancelButton.setImageResource(R.drawable.common_ic_cancel)
    }

    /**
     * Only request code 8 with RESULT_OK pushes the current selection to updateAlbum, and only
     * when an album name was given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            albumName?.let {
                viewModel.updateAlbum(it, selectedItems)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity != null) {
            // The callback is registered with this fragment as lifecycle owner, so it is removed
            // when the fragment is destroyed.
            val fragmentActivity = activity as FragmentActivity
            fragmentActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }

        EventRegistrar.register(this)
        albumLoader = HorizontalProgressDialog(context)

        val sharedPreferences = AppSettings.Companion.getInstance(context).sharedPreferences
        // Defaults are mode 3 and order 2 when nothing has been saved yet.
        val sortMode =
            sharedPreferences.getInt("key-album-sort-mode", 3)
        sortOptions.sortMode = sortMode
        val sortOrder = sharedPreferences.getInt(
            "key-album-sort-order", 2
        )
        sortOptions.sortOrder = sortOrder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // No caller names a media type (the album grid's new album, the select bar's add / move): all media, as the album list (QueryMediaJob) reads it.
            mediaType = bundle.getInt("args-media-type", mediaType)
            albumName = bundle.getString("key-album-name")
            supportMoviesDir = bundle.getBoolean("supportMoviesDir")
            isSelectAlbum = bundle.getBoolean("key-select-album")
        }

        // Keys use the class simple name as a prefix and must match those written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            val prefix = AlbumPickerFragment::class.java.simpleName
            showingChild = it.getBoolean(prefix + "key-picker-show-child", false)

            @Suppress("DEPRECATION")
            selectedAlbumItem = it.getParcelable(prefix + "key-album-item")
        }


        // App type 5 raises the limit passed to filterMedia from 3 to 14.
        if (AppBuildConfig.appType == 5) {
            selectLimit = 14
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_picker, container, false)

        mAlbumTitle = view.requireViewById(R.id.cgallery_album_picker_title)
        titleView = view.requireViewById(R.id.cgallery_multi_picker_title)
        mTips = view.requireViewById(R.id.cgallery_multi_picker_tips)
        cancelButton = view.requireViewById(R.id.cgallery_multi_picker_back_btn)
        cancelButton.setOnClickListener(this)
        mOkBtn = view.requireViewById(R.id.cgallery_multi_picker_ok)
        mOkBtn.setOnClickListener(this)
        // OK stays disabled until onSelectSizeChange or the selection observer sees a non-empty
        // selection.
        mOkBtn.isEnabled = false

        val rv = view.requireViewById<RecyclerView>(R.id.album_list)
        albumAdapter = AlbumAdapter(
            layoutInflater, albumSelectListener
        )
        rv.adapter = albumAdapter
        val context = view.context
        // Landscape uses 6 columns and anything else uses 3, chosen once when the view is created.
        if (view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rv.layoutManager = GridLayoutManager(context, 6)
        } else {
            rv.layoutManager = GridLayoutManager(context, 3)
        }

        rv.addItemDecoration(
            GridSpacingDecoration(
                context,
                R.dimen.album_margin_size,
                R.dimen.album_margin_top,
                R.dimen.album_margin_bottom
            )
        )
        // A local copy lets the mutable property be smart-cast to non-null.
        val albumName = albumName
        // Picker mode shows the tips and the photo title. Otherwise the album title replaces them,
        // OK is hidden and the cancel icon becomes a back arrow.
        if (albumName != null && !isSelectAlbum) {
            mTips.text = getString(
                R.string.cgallery_multi_picker_select_tips, albumName
            )
            mTips.isSelected = true
            titleView.text = getString(R.string.cgallery_multi_picker_select_photo)
            titleView.isSelected = true
        } else {
            mAlbumTitle.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            mOkBtn.visibility = View.GONE
            cancelButton.setImageResource(R.drawable.common_btn_back)
        }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        EventRegistrar.unregister(this)
    }

    /**
     * Saves child state and the chosen album, and also republishes a copy of the selection so
     * observers hold the latest list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val prefix = AlbumPickerFragment::class.java.simpleName

        outState.putBoolean(prefix + "key-picker-show-child", showingChild)
        selectedAlbumItem?.let {
            outState.putParcelable(prefix + "key-album-item", it)
        }
        (viewModel.selectionData as MutableLiveData<Any?>).value = ArrayList<MediaItem>().apply { addAll(selectedItems) }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.cgallery_multi_picker_back_btn) {
            // While the child is showing, the header button closes only the child; otherwise it
            // passes back to the activity.
            if (showingChild) {
                exitSelectMode()
            } else {
                activity?.onBackPressed()
            }
        } else if (id == R.id.cgallery_multi_picker_ok) {
            // Does nothing with an empty selection, and returns silently if the fragment is no
            // longer attached to a context.
            if (selectedItems.size > 0) {
                val context = this.context ?: return
                val builder = MaterialAlertDialogBuilder(
                    context, if (NightModeChecker.getInstance(context).isNightMode()) {
                        R.style.CGallery_MaterialComponents_MaterialAlertDialog_Dark
                    } else {
                        R.style.CGallery_MaterialComponents_MaterialAlertDialog_Light
                    }
                )
                // Inflated without a parent because the dialog attaches it; its tips line uses the
                // same counting rules as the screen's tips.
                val titleView =
                    layoutInflater.inflate(R.layout.cgallery_create_album_dialog_title, null).apply {
                        val tipsView = requireViewById<AppCompatTextView>(
                            R.id.cgallery_create_album_dialog_tips
                        )
                        tipsView.isSelected = true
                        updateTips(tipsView)
                    }
                builder.setCustomTitle(titleView)

                // With setItems the click callback gets the item index, so copy is index 0 and
                // move is index 1.
                val array = arrayOf<CharSequence>(
                    getString(R.string.fenvaro_copy), getString(R.string.simple_gallery_move)
                )
                // 直接写入对话框参数中的列表项与点击监听
                builder.setItems(array, DialogButtonHandler(0, this))
                builder.setNegativeButton(android.R.string.cancel, null)

                val dialog = builder.create()
                dialog.show()

                // getButton returns a button only after show(), which is why the colour is set
                // after showing the dialog.
                val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                negativeButton.setTextColor(
                    ContextCompat.getColor(context, R.color.app_theme_color)
                )
                dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_control_bg)
            }
        }
    }

    /**
     * Position 0 adds and position 1 removes. contains uses equals, so duplicates are never added
     * and missing items are never removed. Any other position changes nothing but still refreshes
     * the UI. A new list is published so observers never share the mutable field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChange(event: MediaItemEvent) {
        val selectedItems = selectedItems
        val mediaItem = event.mediaItem
        val isContain = selectedItems.contains(mediaItem)

        when (event.position) {
            0 -> {
                if (!isContain) {
                    selectedItems.add(mediaItem)
                }
            }

            1 -> {
                if (isContain) {
                    selectedItems.remove(mediaItem)
                }
            }

            else -> {}
        }

        updateTips(mTips)
        updateOkButton()
        (viewModel.selectionData as MutableLiveData<Any?>).value = ArrayList<MediaItem>().apply { addAll(selectedItems) }
    }

    /**
     * All observers are bound to viewLifecycleOwner and attached before filterMedia runs, so its
     * results reach the adapter. This runs again each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.listData as LiveData<List<Album>>).observe(viewLifecycleOwner, Observer { list ->
            if (list.isEmpty()) {
                pickerHelper?.showAlbumEmpty()
            } else {
                pickerHelper?.hideAlbumEmpty()
            }

            albumAdapter.setAlbums(list)
        })

        // The copy or move reports its progress: the dialog counts up, and at the end the picker closes.
        (viewModel.progressLive as LiveData<ProgressEvent>).observe(viewLifecycleOwner, Observer { event: ProgressEvent ->
            ResultHandler(this, 1).invoke(event)
        })

        viewModel.filterMedia(selectLimit, mediaType, sortOptions, supportMoviesDir)
        // When restoring a shown child, it re-runs the child transaction, restores the title and
        // the back callback, and refreshes tips and OK from the restored selection.
        if (showingChild) {
            val childFragmentManager = childFragmentManager
            CoroutineLauncher.runTransaction(childFragmentManager, ResultHandler(this, 3))

            selectedAlbumItem?.let {
                titleView.text = it.getDisplayName(titleView.context)
            }

            backPressedCallback.isEnabled = true
            updateTips(mTips)
            updateOkButton()
        }

        viewModel.selectionData.observe(viewLifecycleOwner, Observer<Any?> {
            this.updateOkButton()
        })
    }

}
