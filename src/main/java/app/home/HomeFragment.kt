/*
 * Hosts the gallery's home screen: a two-page ViewPager2 (timeline, then albums) kept in step with
 * a bottom navigation bar, a main toolbar whose menu the pages can extend, and a selection
 * toolbar. onAttach must run first, because it creates the camera-capture action and registers
 * both permission launchers, and launchers cannot be registered once the fragment is created.
 * onCreateView fills viewBinding, and every later method touches views only through it.
 * onViewCreated then wires the toolbar, pager, bottom bar and flows, and registers with EventBus
 * until onDestroyView. Permission state is kept in AppSettings shared preferences, and media
 * reloads go through the activity-scoped BaseViewModel.
 */
package app.home

import album.ui.AlbumFragment
import album.fragment.PrivateAlbumFragment
import settings.PinCallback
import app.browse.SortDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture
import databinding.FragmentBinding
import gallery.photos.quickpic.album.R
import gallery.photos.quickpic.album.viewmodel.SelectionViewModel
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel
import gallery.photos.quickpic.album.widget.Gallery2HomeBottomNavigation
import kotlinx.coroutines.launch
import app.decoration.MediaFragmentListener
import androidx.viewpager2.adapter.CallbackDispatcher
import app.app.lifecycle.CallbackDispatcher as MenuDispatcher
import app.media.detail.SelectionListener
import net.fenvaro.android.xmlparser.utils.AdsUtils
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView
import permission.showPermissionDialog
import app.settings2.AppSettings
import timeline.MultiSelector
import timeline.HomeTimelineFragment
import albumtype.AlbumType
import android.text.style.ImageSpan
import app.ads.loader.BaseViewModel
import events.SelectSizeChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : HiltBaseFragment(), MediaFragmentListener {
    companion object {
        @JvmField
        val tabTitles = arrayOf(
            R.string.fenvaro_tab_photos,
            R.string.fenvaro_albums,
        )
    }

    /**
     * The UiState, VisualMedia and BaseViewModel instances are activity-scoped, so other fragments
     * of the same activity share them; selectionViewModel belongs to this fragment alone.
     */
    val uiStateViewModel by activityViewModels<UiStateViewModel>()
    val selectionViewModel by viewModels<SelectionViewModel>()
    val visualMediaViewModel by activityViewModels<VisualMediaViewModel>()
    private val permissionViewModel by activityViewModels<BaseViewModel>()
    lateinit var viewBinding: FragmentBinding
    /**
     * Both launchers are assigned in onAttach, before the fragment is created, which
     * registerForActivityResult requires.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>

    /** The toolbar's private album: once the PIN is right, the PIN screen gives way to the private album. */
    @JvmField val callbackHelper = object : PinCallback {
        override fun createFragment(): Fragment = PrivateAlbumFragment()

        override fun onEncrypt() {}
    }

    private val pagerAdapter = object : ViewPager2.OnPageChangeCallback() {
        // Runs on every scroll frame, so the bottom bar follows a drag at once; position is the
        // page at the left edge, so a swipe from 0 toward 1 reports 0 until the pager settles on
        // 1.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // 当viewPager滑动时，设置bottomNav的选中项
            viewBinding.homeBottomBar.updateSelectedNavItem(position, false)
        }
    }

    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
            R.id.ml_menu_gift -> {
                Toast.makeText(requireContext(), R.string.fenvaro_gift_tip, Toast.LENGTH_SHORT)
                    .show()
            }

            R.id.ml_menu_privacy -> {
                ShowPrivacyPolicyUtils.openPrivacyPolicyWeb(requireActivity())
            }

            R.id.action_collage -> {
                // Collage opens the in-app collage screen when AdsUtils.hasAbstractApplication()
                // is true and the system gallery path otherwise.
                if (AdsUtils.hasAbstractApplication()) {
                    PhotoCollageFenvaro.startPhotoCollageActivity(requireActivity())
                } else {
                    PhotoCollageFenvaro.startSystemGalleryForCollage(requireActivity())
                }
            }

            // The Albums page's sort item (its menu, added through onMenuChanged).
            R.id.action_sort -> SortDialog(requireContext()).show()

            // Search, camera, private album and settings.
            else -> MenuDispatcher(0, this).onMenuItemClick(menuItem)
        }

        // Returned for every item, including those handed to MenuDispatcher, so the toolbar treats
        // each click as consumed.
        true
    }

    override fun isPermissionDenied(): Boolean =
        AppSettings.Companion.getInstance(requireContext()).sharedPreferences.getBoolean("key-permission-denied", false)

    override fun reloadMedia() {
        // Goes through the shared activity-scoped model, so pages observing it in this activity
        // see the refreshed media.
        permissionViewModel.refresh(true)
    }

    override fun onPermissionDenied() {
        AppSettings.Companion.getInstance(requireContext()).markPermissionDenied()
    }

    override fun onRequestPermission(showRationale: Boolean) {
        // The dialog's confirm action starts the multi-permission request, whose result is handled
        // in registerPermission.
        showPermissionDialog(requireActivity(), showRationale) {
            permissionLauncher.launch(UiStateViewModel.PERMISSIONS)
        }
    }

    override fun showNeedMorePermissionHint(show: Boolean) {
        viewBinding.hintNeedMorePermission.isVisible = show
    }

    // Menus a page added to the home toolbar (each once, beside the home items).
    private val pageMenus = HashSet<Int>()

    override fun onMenuChanged(menuRes: Int) {
        // HashSet.add returns false for a duplicate, so a page reporting the same menu resource
        // again does not inflate its items a second time.
        if (pageMenus.add(menuRes)) viewBinding.mainToolbar.inflateMenu(menuRes)
    }

    fun setAlbumNavSelected(selected: Boolean) {
        viewBinding.homeBottomBar.updateNavItem(AlbumType.ALBUM, selected)
    }

    /** The Albums tab's selection (BaseAlbumFragment.updateBottomBar): its count in the title, and select all. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChange(event: SelectSizeChangeEvent) {
        viewBinding.selectAllView.isSelected = event.selectAll
        // The count is passed as a string into the format, e.g. size 3 gives the title with "3" in
        // it.
        viewBinding.selectionToolbar.title = getString(R.string.other_project_music_eq_selected_s, event.size.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a later event would reach onSelectSizeChange and write through viewBinding
        // into a destroyed view.
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 为拍摄照片注册工作流
        visualMediaViewModel.run {
            // Created again on each attach with this fragment as host, so the shared model's
            // action always refers to the current instance.
            takePictureAction = ActionTakePicture(
                this@HomeFragment,
                getApplication(),
                mediaRepository,
            )
        }
        //申请权限
        registerPermission(context)
        cameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) ActionLambda(this, 1).invoke()
            }
    }

    private fun registerPermission(context: Context) {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                var allPermissionResult = true
                // return@forEach skips only the current entry, but the flag stays false once any
                // denial is seen: {a=true, b=false} ends false and nothing happens, while an empty
                // result map leaves it true.
                results.values.forEach {
                    if (!it) {
                        allPermissionResult = false
                        return@forEach
                    }
                }
                if (allPermissionResult) {
                    // Only when every permission was granted is the agreement stored and the media
                    // reloaded.
                    OurAppsUtils.agreePermission(context, true)
                    reloadMedia()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_home_v2, container, false).also {
        // Bound before the view is returned, so onViewCreated can rely on viewBinding.
        viewBinding = FragmentBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        viewBinding.run {
            mainToolbar.run {
                val itemGift = menu.findItem(R.id.ml_menu_gift)
                // The gift item stays only when hasAbstractApplication() is true and the menu has
                // it; in every other case it is removed.
                if (AdsUtils.hasAbstractApplication() && itemGift != null) {
                    (itemGift.actionView as GiftBadgeActionView).let { giftView ->
                        requireContext().obtainStyledAttributes(
                            intArrayOf(R.attr.giftBadgeColor)
                        ).let {
                            // Magenta is the fallback when the theme lacks the attribute; the
                            // typed array is recycled right after reading.
                            val color = it.getColor(0, Color.MAGENTA)
                            it.recycle()
                            giftView.setGiftColor(color)
                        }
                    }
                } else {
                    menu.removeItem(R.id.ml_menu_gift)
                }

                this@HomeFragment.context?.let { nonNullContext ->
                    val space = " "
                    // The trailing space is the character the icon replaces: a title of 7
                    // characters gives textAd length 8, and the span covers [7, 8).
                    val textAd = getString(R.string.fenvaro_collage) + space
                    val spannableString = SpannableString(textAd)
                    ContextCompat.getDrawable(nonNullContext, R.drawable.ic_ads)?.let { drawable ->
                        // 从主题中获取品牌色
                        val color = nonNullContext.obtainStyledAttributes(
                            intArrayOf(R.attr.collageAdColor)
                        ).let {
                            val c = it.getColor(0, Color.MAGENTA)
                            it.recycle()
                            c
                        }
                        val tintDrawable = drawable.apply {
                            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                            // ImageSpan sizes the icon from the drawable's bounds, giving 72 by 40
                            // px starting 20 px into the span.
                            bounds = Rect(20, 0, 92, 40)
                        }
                        val imageSpan = ImageSpan(tintDrawable)
                        spannableString.setSpan(
                            imageSpan,
                            textAd.length - " ".length,
                            textAd.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Set only when the collage item is in the menu; without the drawable the
                        // title stays plain.
                        menu.findItem(R.id.action_collage)?.title = spannableString
                    }
                }

                setOnMenuItemClickListener(menuItemClickListener)
            }
            selectionToolbar.setNavigationOnClickListener(MainClickListener(this, this@HomeFragment, 0))
            selectAllView.setOnClickListener(MainClickListener(this, this@HomeFragment, 1))

            hintNeedMorePermission.setOnClickListener {
                // Once permission was agreed before, the hint calls setIntoSetPage instead of
                // launching the request again.
                if (OurAppsUtils.isAgreePermission(requireContext())) {
                    OurAppsUtils.setIntoSetPage(requireContext())
                } else {
                    permissionLauncher.launch(UiStateViewModel.PERMISSIONS)
                }
            }

            // 通过反射放大 ViewPager2 内部 RecyclerView 的 touchSlop，降低横向滑动灵敏度
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(pager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // Triples the slop, e.g. 8 px becomes 24 px, so a horizontal drag must move three
            // times as far before the pager starts paging.
            touchSlopField.set(recyclerView, touchSlop * 3)
            // This page order fixes the indices that tabTitles and HomeTimelineFragment.PAGE_INDEX
            // refer to.
            pager.adapter = FragmentListAdapter(
                this@HomeFragment,
                listOf<Fragment>(
                    HomeTimelineFragment(),
                    AlbumFragment(),
                )
            )
            // viewPager2与viewModel联动（viewPager滑动时，选中与其对应的bottomNav项）
            pager.registerOnPageChangeCallback(pagerAdapter)
            pager.registerOnPageChangeCallback(CallbackDispatcher(4, this@HomeFragment))
            homeBottomBar.setListener(SelectionChangeListener(this@HomeFragment))

            selectionViewModel.selector.addObserver(viewLifecycleOwner.lifecycle, SelectionListener(1, this@HomeFragment))
            // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so
            // neither collector outlives viewBinding.
            viewLifecycleOwner.lifecycleScope.launch { collectHomeStart(this@run, this@HomeFragment) }

            // 在播放器返回的情况下，将底部导航选中项设为正确值
            viewLifecycleOwner.lifecycleScope.launch {
                uiStateViewModel.returnFromPlayer.collect { _ ->
                    if (!selectionViewModel.selector.isSelectable()) {
                        // The check skips a redundant setCurrentItem when the timeline is already
                        // showing.
                        if (pager.currentItem != HomeTimelineFragment.PAGE_INDEX) pager.setCurrentItem(
                            HomeTimelineFragment.PAGE_INDEX, false
                        )
                        setAlbumNavSelected(false)
                    }
                }
            }
        }
    }
}
