/*
 * Shows a grid of albums with a multi-select bottom bar and opens a child screen when an album is
 * picked; subclasses supply the album LiveData, the layout and how a sort option is applied. The
 * lifecycle order matters: onAttach builds the progress dialog, registers the back callback and
 * loads the sort settings; onCreate restores selection state; onCreateView creates the themed
 * inflater, recycler view and bar that onViewCreated then wires up. onViewCreated attaches the
 * adapter and grid, subscribes to EventBus and the LiveData sources, and rebuilds the select-mode
 * UI. Selection lives in selectedAlbums, which updateBottomBar turns into enabled or disabled bar
 * buttons.
 */
package gallery.album.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import app.detail.FunctionObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAlbumAdapter
import app.adapter.MultiTypeListener
import app.cache.PlaylistViewModel
import app.dialog.HorizontalProgressDialog
import app.media.clean.Album
import app.settings2.AppSettings
import app.sort.SortSettings
import album.AlbumStore
import album.fragment.AlbumChildFragment
import album.fragment.RecycleBinFragment
import animation.FragmentAddAction
import app.ads.AdUtils
import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar
import app.decoration.MediaFragmentListener
import events.SelectModeEvent
import events.SelectSizeChangeEvent
import gallery.GridSpacingDecoration
import app.gallery.scroll.ScrollListenerAdapter
import events.MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.ProgressEvent
import settings.SettingsFragment
import wallpaper.NightModeChecker

abstract class BaseAlbumFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity share its progressLive and
     * rename work.
     */
    val albumViewModel: PlaylistViewModel by activityViewModels()
    @JvmField
    val selectedAlbums = ArrayList<Album>()
    @JvmField
    var albumCount: Int = 0
    @JvmField
    var selectMode: Boolean = false
    @JvmField
    var newAlbumName: String? = null
    private lateinit var mProgressDialog: HorizontalProgressDialog
    @JvmField
    var showInterstitialAd: Boolean = false
    lateinit var mClickAlbumItem: Album
    @JvmField
    var showSetPinFragment: Boolean = false
    @JvmField
    var showRecyclerCheck: Boolean = false
    lateinit var mBottomControlBar: SelectAlbumControlBar
    private lateinit var mLayoutInflater: LayoutInflater
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val albumsToRename = ArrayList<Album>()
    @JvmField
    var hasPendingUpdate: Boolean = false
    @JvmField
    val pendingAlbums = ArrayList<Album>()
    @JvmField
    var mediaFragmentListener: MediaFragmentListener? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: BaseAlbumAdapter
    @JvmField
    var autoRefresh = true
    @JvmField
    var sortOption: SortSettings = SortSettings()
    @JvmField
    val selectionListener = MultiTypeListener(0, this)
    @JvmField
    val backPressedCallback = AlbumBackCallback(1, this)
    @JvmField
    val adapterCallback = MultiTypeListener(0, this)
    @JvmField
    val markTopAlbums = ArrayList<Album>()
    @JvmField
    val bottomBarCallback = FragmentHolder(this)
    @JvmField
    val clickCallback = FragmentHolder(this)

    /**
     * Observed with the view lifecycle owner in onViewCreated.
     */
    abstract fun getAlbumLiveData(): LiveData<*>

    abstract fun getLayoutResId(): Int

    abstract fun applySortOption(sortOption: SortSettings)

    open fun onViewReady(view: View) {
    }

    open fun onSelectionReset() {
    }

    /**
     * Posts instead of running directly, so it is safe to call from inside adapter or lifecycle
     * callbacks.
     */
    fun refreshList() {
        mainHandler.post(androidx.activity.ActionRunnable(20, this))
    }

    /**
     * Passed to MoreAlbumFragment by createListFragment.
     */
    open fun getColumnCount(): Int = 5

    open fun setBottomBarVisible(visible: Boolean) {
        // The event is posted before the bar changes; GONE means the hidden bar takes no layout
        // space.
        EventBus.getDefault().post(SelectModeEvent(visible))
        mBottomControlBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Type 18 opens nothing and only calls the onSelectionReset hook. Types 4 and 5 pass this
     * fragment's arguments through even when they are null, type 8 opens settings, and any other
     * type gets a bundle (new if arguments are null) that carries the album under
     * "key-album-item".
     */
    fun showAlbumFragment(album: Album) {
        if (album.type == 18) {
            onSelectionReset()
            return
        }
        val tag: String
        val fragment: Fragment
        when (album.type) {
            4 -> {
                val args = arguments
                val f = RecycleBinFragment()
                f.arguments = args
                fragment = f
                tag = RecycleBinFragment::class.java.simpleName
            }
            5 -> {
                val args = arguments
                fragment = createListFragment(args)
                tag = MoreAlbumFragment::class.java.simpleName
            }
            8 -> {
                // Saved with the instance state, so onViewCreated hands each of the activity's
                // fragments to ActionHandler(this, 4) after recreation.
                showSetPinFragment = true
                val settings = SettingsFragment.newInstance()
                settings.callback = selectionListener
                fragment = settings
                tag = SettingsFragment::class.java.simpleName
            }
            else -> {
                var args = arguments
                if (args == null) {
                    args = Bundle()
                }
                args.putParcelable("key-album-item", album)
                val f = AlbumChildFragment()
                f.arguments = args
                fragment = f
                tag = AlbumChildFragment::class.java.simpleName
            }
        }
        // Nothing is committed while detached; the cast fails unless the host is an
        // AppCompatActivity, and commit(true) allows state loss, so calls from onResume after a
        // save do not throw.
        val host = activity
        if (host != null) {
            val manager = (host as AppCompatActivity).supportFragmentManager
            manager.commit(true) { FragmentAddAction(gallery.photos.quickpic.album.R.id.child_fragment_container, fragment, tag, true, 1).invoke(this) }
        }
    }

    fun getAdapter(): BaseAlbumAdapter {
        return mAdapter
    }

    fun getProgressDialog(): HorizontalProgressDialog {
        return mProgressDialog
    }

    fun getAlbumRecyclerView(): RecyclerView {
        return mRecyclerView
    }

    open fun createListFragment(args: Bundle?): MoreAlbumFragment {
        return MoreAlbumFragment.instance(args, getColumnCount())
    }

    /**
     * The adapter's selected flags are the source of truth: null items are skipped. For example,
     * 10 items with 3 flagged give a selection of 3, and then every cell is rebound.
     */
    fun selectPinnedAlbums() {
        selectedAlbums.clear()
        for (index in 0 until getAdapter().getItemCount()) {
            val item = getAdapter().getItem(index)
            if (item != null && item.selected) {
                selectedAlbums.add(item)
            }
        }
        updateBottomBar()
        getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount())
    }

    /**
     * Leaves select mode (refreshList does it: the selection is dropped, the bar hidden and every
     * cell redrawn).
     */
    fun exitSelectMode() {
        refreshList()
    }

    /**
     * Worked cases: 0 selected disables everything and unselects mark-top; 1 selected enables
     * rename, delete and mark-top, and mark-top mirrors that album's isTop; 3 selected leaves only
     * delete enabled. With albumCount 0 and nothing selected, the event still reports all
     * selected.
     */
    open fun updateBottomBar() {
        val selectedSize = selectedAlbums.size
        EventBus.getDefault().post(SelectSizeChangeEvent(selectedSize, selectedSize == albumCount))
        val barButton = mBottomControlBar
        val single = selectedSize == 1
        barButton.renameLayout.isEnabled = single
        barButton.renameView.isEnabled = single
        barButton.deleteLayout.isEnabled = selectedSize > 0
        barButton.deleteView.isEnabled = selectedSize > 0
        barButton.markTopLayout.isEnabled = single
        barButton.markTopView.isEnabled = single
        if (selectedSize >= 1) {
            barButton.markTopView.isSelected = selectedAlbums[0].isTop
        } else {
            barButton.markTopView.isSelected = false
        }
        val markTop = barButton.markTopView
        // The pin or unpin label is set only when the view is a TextView, so it follows the
        // selected state set above.
        if (markTop is TextView) {
            markTop.setText(if (markTop.isSelected) gallery.photos.quickpic.album.R.string.select_album_unpin else gallery.photos.quickpic.album.R.string.select_album_pin)
        }
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2, 4 -> refreshList()
                6 -> {
                    if (newAlbumName != null && !albumsToRename.isEmpty()) {
                        getProgressDialog().setTitleRes(gallery.photos.quickpic.album.R.string.cgallery_album_renaming)
                        albumViewModel.renameAlbum(newAlbumName!!, albumsToRename)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here because a Context is first available here; onActivityResult depends on it.
        mProgressDialog = HorizontalProgressDialog(context)
        if (activity != null) {
            (activity as FragmentActivity).onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
        val settings = AppSettings.Companion.getInstance(context).sharedPreferences
        sortOption.sortMode = settings.getInt("key-album-sort-mode", 3)
        sortOption.sortOrder = settings.getInt("key-album-sort-order", 2)
        val listener = parentFragment
        // Kept only when the parent fragment implements the listener; otherwise it stays null.
        if (listener is MediaFragmentListener) {
            mediaFragmentListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { state ->
            val key = javaClass.simpleName
            selectMode = state.getBoolean(key + "key-select-mode")
            state.getParcelableArrayList<Album>(key + "key-select-album-items")?.let { selectedAlbums.addAll(it) }
            showInterstitialAd = state.getBoolean(key + "key-show-interstitial-ad")
            // Present only when showInterstitialAd was true at save time, matching
            // onSaveInstanceState.
            state.getParcelable<Album>(key + "key-album-item")?.let { mClickAlbumItem = it }
            showSetPinFragment = state.getBoolean(key + "key-show-set-pin-fragment")
        }
        arguments?.let { args ->
            showRecyclerCheck = args.getBoolean("key-show-recycler_check")
        }
    }

    /**
     * Final, and it must run before onViewCreated, which uses the themed inflater and the bar.
     * Views it cannot find make requireViewById throw instead of returning null.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val nightModeChecker = NightModeChecker.getInstance(context)
        val themeRes = if (nightModeChecker.isNightMode) gallery.photos.quickpic.album.R.style.CGallery_Album_Dark else gallery.photos.quickpic.album.R.style.CGallery_Album_Light
        // The clone is also handed to the adapter, so cells inflate with the same light or dark
        // album theme.
        mLayoutInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, themeRes))
        val root = mLayoutInflater.inflate(getLayoutResId(), container, false)
        mRecyclerView = root.requireViewById<RecyclerView>(gallery.photos.quickpic.album.R.id.album_list)
        mBottomControlBar = root.requireViewById<SelectAlbumControlBar>(gallery.photos.quickpic.album.R.id.bottom_select_control_bar)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this)
    }

    final override fun onResume() {
        super.onResume()
        // Waits until no ad is showing; the flag is cleared before opening, so a second resume
        // does not open the album again.
        if (showInterstitialAd && !AdUtils.isAdShowing(this)) {
            showInterstitialAd = false
            showAlbumFragment(mClickAlbumItem)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        val key = javaClass.simpleName
        outState.putBoolean(key + "key-select-mode", selectMode)
        // A copy is stored, so later changes to selectedAlbums do not alter the saved bundle.
        outState.putParcelableArrayList(key + "key-select-album-items", ArrayList(selectedAlbums))
        outState.putBoolean(key + "key-show-interstitial-ad", showInterstitialAd)
        if (showInterstitialAd) {
            outState.putParcelable(key + "key-album-item", mClickAlbumItem)
        }
        outState.putBoolean(key + "key-show-set-pin-fragment", showSetPinFragment)
        // Every save also pushes ProgressEvent(0) into the shared progress LiveData.
        albumViewModel.progressLive.setValue(ProgressEvent(0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdate(event: MemoryUpdatedEvent) {
        applySortOption(sortOption)
    }

    final override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so it runs once per view.
        EventBus.getDefault().register(this)
        mBottomControlBar.mCallback = bottomBarCallback
        mRecyclerView = root.requireViewById<RecyclerView>(gallery.photos.quickpic.album.R.id.album_list)
        // The adapter must be built here rather than earlier, because it needs the inflater from
        // onCreateView.
        mAdapter = BaseAlbumAdapter(mLayoutInflater, adapterCallback)
        getAlbumRecyclerView().setAdapter(getAdapter())
        val context = root.context
        // The grid has 12 spans, and SpanSizeLookup sizes each cell from the adapter and the
        // current orientation.
        val layoutManager = GridLayoutManager(context, 12)
        layoutManager.spanSizeLookup = SpanSizeLookup(getAdapter(), context.resources.configuration.orientation)
        getAlbumRecyclerView().setLayoutManager(layoutManager)
        getAlbumRecyclerView().addItemDecoration(GridSpacingDecoration(root.context, gallery.photos.quickpic.album.R.dimen.album_margin_size, gallery.photos.quickpic.album.R.dimen.album_margin_top, gallery.photos.quickpic.album.R.dimen.album_margin_bottom))
        getAlbumRecyclerView().addOnScrollListener(ScrollListenerAdapter(3, this))
        // Subclasses get the view after the list is wired but before any data observer is
        // attached.
        onViewReady(root)
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed.
        AlbumStore.store.observe(viewLifecycleOwner, FunctionObserver(1, ActionHandler(this, 0)))
        getAlbumLiveData().observe(viewLifecycleOwner, FunctionObserver(1, ActionHandler(this, 1)))
        albumViewModel.progressLive.observe(viewLifecycleOwner, FunctionObserver(1, ActionHandler(this, 2)))
        applySortOption(sortOption)
        // Restores select mode after recreation: bar shown, buttons recomputed from the restored
        // selection, and back presses routed to the callback.
        if (selectMode) {
            setBottomBarVisible(true)
            updateBottomBar()
            backPressedCallback.isEnabled = true
        }
        if (showSetPinFragment) {
            activity?.let { host ->
                host.supportFragmentManager.fragments.forEach { ActionHandler(this, 4).invoke(it) }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
