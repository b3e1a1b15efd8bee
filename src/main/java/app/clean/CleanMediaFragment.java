/*
 * Lists the media items of one clean category, grouped by time, in a fragment that is always in
 * selection mode, and deletes the selected items. onAttach must run before onCreateView, because
 * it builds the progress dialog and the themed context the layout is inflated with. The
 * PlayerViewModel is loaded through refreshData and observed in initObservers through
 * CleanFragmentCallback types 0 and 1. Each selection change updates the select bar and the delete
 * button's total size. It also updates groupedItems, which maps group labels to member items, so
 * that only the matching group header row is refreshed.
 */
package app.clean;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ads.AdUtils;

import app.adapter.MultiTypeListener;

import app.album.select.ViewModelOwnerLambda;

import app.cache.tasks.CacheApplyCoroutine;
import app.cache.tasks.CacheCountCoroutine;
import app.cache.tasks.FindPageIndexCoroutine;
import app.cache.tasks.PlayerViewModel;

import app.decoration.BaseMediaFragment;
import app.decoration.GalleryListDelegate;

import app.detail3.MultiActionClickListener;

import app.dialog.HorizontalProgressDialog;

import app.gallery.media.MediaAdapter;

import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

import app.photos.ui.PhotoGroupAdapter;

import app.search.ActionClickListener;

import app.settings2.AppSettings;

import app.video.view.ImageLoadOptions;

import album.view.ClickHandler;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;

import events.MediaItemEvent;

import app.media.detail.FragmentViewModelFactory;

import gallery.photos.quickpic.album.R;

import utils.MediaUtils;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.fenvaro.android.xmlparser.utils.AdsUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import androidx.lifecycle.ViewModelKt;

import wallpaper.NightModeChecker;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CleanMediaFragment extends BaseMediaFragment {

    /**
     * The PlayerViewModel is created lazily, on the first getValue in getViewModel2.
     */
    public final Lazy viewModel4;
    public ContextThemeWrapper themeContext;

    public final FragmentHolder fragmentHolder;
    public final MultiTypeListener selectCallback;
    public HorizontalProgressDialog progressDialog;
    public SelectTopView selectTopView;
    public TextView deleteTextView;
    public Toolbar toolbar;
    /**
     * Filled from each CountResult; their sum is the total that isAllSelected compares the
     * selection size with.
     */
    public int videoCount;
    public int imageCount;
    /**
     * Group mode passed to groupKey and to the count coroutine. It starts at 2, but onAttach
     * replaces it with the stored preference, which defaults to 1.
     */
    public int timelineType;
    /**
     * Clean category taken from the "key-clean-item" argument; it stays 0 when there are no
     * arguments.
     */
    public int cleanItemType;
    /**
     * Maps each group label to a list of items; the LinkedHashMap keeps the labels in insertion
     * order.
     */
    public final LinkedHashMap groupedItems;
    /**
     * Items handed to the deletion coroutine. It is a field because under scoped storage it is
     * read again only when onActivityResult arrives.
     */
    public final ArrayList updatedMediaItems;

    public static final int DEFAULT_TYPE = 0;

    public CleanMediaFragment() {
        super();
        viewModel4 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ViewModelOwnerLambda(10, this), new FragmentViewModelFactory(this, 19), new ViewModelOwnerLambda(11, this));
        timelineType = 2;
        groupedItems = new LinkedHashMap();
        updatedMediaItems = new ArrayList();
        fragmentHolder = new FragmentHolder(this);
        selectCallback = new MultiTypeListener(3, this);
    }

    @Override
    public final boolean hasActivityCallback() {
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The dialog is created on each attach with the attaching context, before any view exists,
        // so CleanFragmentCallback type 1 can use it as soon as observers are registered.
        HorizontalProgressDialog progressD = new HorizontalProgressDialog(context);
        progressDialog = progressD;
        progressD.setTitleRes(R.string.fenvaro_waiting_deleting);
        AppSettings.SettingsHolder settings = AppSettings.Companion;
        timelineType = settings.getInstance(context).sharedPreferences.getInt("key-time-line-type", 1);
        NightModeChecker nightMode = NightModeChecker.instance;

        // NightModeChecker is a shared instance. The first attach creates it with the theme mode
        // from settings; later attaches only point its weak context reference at the new context,
        // which does not keep that context alive.
        if (nightMode == null) {
            NightModeChecker checker = new NightModeChecker();
            checker.themeMode = (checker.settings = settings.getInstance(context)).getThemeMode();
            checker.contextRef = new WeakReference(context);
            NightModeChecker.instance = checker;
        } else {
            nightMode.contextRef = new WeakReference(context);
        }

        NightModeChecker box = NightModeChecker.instance;
        Intrinsics.checkNotNull(box);
        boolean night = box.isNightMode();
        // onCreateView inflates with the theme wrapper chosen here, so onAttach must have run
        // first.
        int themed = night?R.style.CGallery_Photos_Clean_Media_Dark:R.style.CGallery_Photos_Clean_Media_Light;
        themeContext = new ContextThemeWrapper(context, themed);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BaseBundle wrapper = getArguments();
        if (wrapper != null) {
            // The category is read before the base onCreate runs, so anything that method triggers
            // already sees it.
            cleanItemType = wrapper.getInt("key-clean-item");
        }
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ContextThemeWrapper themeContext = this.themeContext;
        if (themeContext == null) {
            Intrinsics.throwUninitializedProperty("mContextThemeWrapper");
            throw null;
        } else {
            // Cloning the inflater onto the theme wrapper makes the base layout pick up the light
            // or dark clean theme.
            LayoutInflater contexted = inflater.cloneInContext(themeContext);
            Intrinsics.checkNotNull(contexted);
            return super.onCreateView(contexted, viewGroup, bundle);
        }
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View toolbarView = view.findViewById(R.id.clean_media_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        Toolbar clean = (Toolbar) toolbarView;
        toolbar = clean;
        clean.setNavigationOnClickListener(new ClickHandler(18, this));
        View gift = getLayoutInflater().inflate(R.layout.layout_toolbar_gift_item, null).findViewById(R.id.iv_gift_cover);
        GiftSwitchView cover = (GiftSwitchView) gift;
        Toolbar toolbarContent = toolbar;
        if (toolbarContent == null) {
            Intrinsics.throwUninitializedProperty("mToolbar");
            throw null;
        }

        MenuItem menuItem = toolbarContent.getMenu().findItem(R.id.menu_gift_switch);
        Intrinsics.checkNotNullExpressionValue(menuItem, "findItem(...)");
        // The gift icon is shown and bound to the menu item only when the application check passes
        // and the user is not ad-free; otherwise both the icon and the menu item are hidden.
        if(AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
            cover.setVisibility(0);
            AdUtils.bindGiftMenuItem(requireActivity(), menuItem, cover);
            menuItem.setVisible(true);
            AdUtils.prepareGiftView(cover);
        } else {
            cover.setVisibility(8);
            menuItem.setVisible(false);
        }
        View selectView = view.findViewById(R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(selectView, "findViewById(...)");
        SelectTopView selectTopView = this.selectTopView = (SelectTopView) selectView;
        selectTopView.updateIcons();
        if (selectTopView == null) {
            Intrinsics.throwUninitializedProperty("mSelectTopView");
            throw null;
        }

        selectTopView.setOnClickListener(new ActionClickListener(4));
        SelectTopView view2 = selectTopView;
        // The bar starts from whatever selectedItems already holds, rather than from an empty
        // selection.
        view2.setSelectCount(selectedItems.size());
        view2.setSelectCallback(selectCallback);
        View deleteTextView = view.findViewById(R.id.clean_delete_text);
        Intrinsics.checkNotNullExpressionValue(deleteTextView, "findViewById(...)");
        View deleteTextView2 = this.deleteTextView = (TextView) deleteTextView;
        // The delete label starts at "0 MB"; notifySelectionChanged replaces it with the formatted
        // size of the selection.
        String text = getString(R.string.clean_delete_text, "0 MB");
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        TextView textView = (TextView)deleteTextView2;
        textView.setText(text);
        TextView textView2 = this.deleteTextView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedProperty("mDeleteTxt");
            throw null;
        } else {
            textView2.setOnClickListener(new MultiActionClickListener(this, 4, view));
            SelectTopView selectTopView2 = (SelectTopView)selectTopView;
            boolean all = isAllSelected();
            selectTopView2.setSelectAllChecked(all);
        }
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        FragmentHolder holder = this.fragmentHolder;
        ImageLoadOptions loadOptions = imageLoadOptions;
        GalleryListDelegate delegate = listDelegate;
        Object state = new Object();
        return new PhotoGroupAdapter(inflater, holder, loadOptions, delegate, state);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Delete request confirmed by the user
        if (resultCode == -1 && requestCode == 2) {
            PlayerViewModel viewModel2 = getViewModel2();
            ArrayList items = updatedMediaItems;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheApplyCoroutine(viewModel2, items, null));
            clearSelection();
        }
    }

    @Override
    public final void onSelectedChangedEvent(MediaItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onSelectedChangedEvent(event);
        // Passing false lets updateSelection refresh the affected group header.
        updateSelection(event, false);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        SelectTopView selectTopView = this.selectTopView;
        if (selectTopView == null) {
            Intrinsics.throwUninitializedProperty("mSelectTopView");
            throw null;
        }

        ArrayList selected = selectedItems;
        selectTopView.setSelectCount(selected.size());
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 == null) {
            Intrinsics.throwUninitializedProperty("mSelectTopView");
            throw null;
        }

        selectTopView2.setSelectAllChecked(isAllSelected());
        // Every selected item is cast to MediaItem and its size is summed as a long. For items of
        // 1048576 and 524288 bytes, the label gets formatSize(1572864).
        long selectedSize = 0;
        Iterator iterator = selected.iterator();

        while (iterator.hasNext()) {
            ListItem item = (ListItem)iterator.next();
            MediaItem mediaItem = (MediaItem)item;
            selectedSize += (long)mediaItem.size;
        }

        TextView textView = this.deleteTextView;

        if (textView == null) {
            Intrinsics.throwUninitializedProperty("mDeleteTxt");
            throw null;
        }

        textView.setText(getString(R.string.clean_delete_text, MediaUtils.formatSize(selectedSize)));
    }

    @Override
    public final void initObservers() {
        // errorState carries the CountResult that callback type 0 handles. Both observers are tied
        // to the view lifecycle owner, so they stop when the view is destroyed.
        LiveData countData = getViewModel2().errorState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CleanFragmentCallback counting = new CleanFragmentCallback(this, 0);
        countData.observe(viewLifecycleOwner, counting::invoke);
        LiveData progressLiveData = getViewModel2().progressLive;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        CleanFragmentCallback progress = new CleanFragmentCallback(this, 1);
        progressLiveData.observe(viewLifecycleOwner2, progress::invoke);
    }

    @Override
    public final void refreshData() {
        PlayerViewModel viewModel2 = getViewModel2();
        int type = cleanItemType;
        int timeLineType = timelineType;
        viewModel2.getClass();
        // Counting runs in the view model's scope with the current category and group mode, so it
        // is not tied to the fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheCountCoroutine(viewModel2, type, timeLineType, null));
    }

    @Override
    public final void publishPosition(int postion) {
    }

    @Override
    public final void onSelectionRestored() {
        // Rebuilds groupedItems from scratch out of every MediaItem now in the adapter. Entries
        // that are not MediaItem are skipped, and items whose groupKey for the current mode is
        // null are left out.
        LinkedHashMap map = groupedItems;
        map.clear();
        Iterator iterator = getAdapter().getCurrentItems().iterator();
        ListItem item;
        String timeLabel;

        while (iterator.hasNext()) {
            item = (ListItem) iterator.next();
            if(item instanceof MediaItem) {
                timeLabel = item.groupKey(timelineType);
                if (timeLabel != null) {
                    ListItem item1 = item;

                    List group = (List) map.get(timeLabel);
                    if (group == null) {
                        group = new ArrayList();
                        map.put(timeLabel, group);
                    }
                    group.add(item1);
                }
            }
        }
    }

    @Override
    public final void onMediaLoaded() {
        // A fresh load invalidates the grouping, so the map stays empty until onSelectionRestored
        // or further selection events refill it.
        groupedItems.clear();
    }

    @Override
    public final boolean isSelectFragment() {
        return true;
    }

    @Override
    public final boolean isSelectMode() {
        return true;
    }

    @Override
    public final void publishMediaItems(MediaItem mediaItem) {
        PlayerViewModel viewModel2 = getViewModel2();
        int type = cleanItemType;
        // The locating flag is set right after the launch, before the coroutine has found
        // anything.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FindPageIndexCoroutine(viewModel2, type, mediaItem, null));
        isLocating = true;
    }

    @Override
    public final void onReleaseResources() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_clean_media;
    }

    @Override
    public final int getLayoutMode() {
        return 0;
    }

    @Override
    public final boolean isAllSelected() {
        ArrayList items = selectedItems;
        int size = items.size();
        // All selected means the selection is non-empty and its size equals imageCount +
        // videoCount. With 3 images, 2 videos and 5 selected, this gives true; with 0 of 0, it
        // gives false.
        int itemCount = imageCount + videoCount;

        if(size == itemCount) {
            return items.size() != 0;
        } else {
            return false;
        }
    }

    public final PlayerViewModel getViewModel2() {
        Object someRef = viewModel4.getValue();
        return (PlayerViewModel) someRef;
    }

    public final void updateSelection(MediaItemEvent event, boolean position) {
        // event.position acts as the action: 0 adds the item to its group's list and 1 removes it.
        // pos records whether groupedItems actually changed.
        MediaItem item = event.mediaItem;
        String type = item.groupKey(timelineType);
        int index = 0;
        int pos = 0;

        if (type != null) {
            LinkedHashMap map = groupedItems;

            List arrayList = (List) map.get(type);
            int position2 = event.position;

            // For a group with no list yet, only an add creates one; a remove then changes
            // nothing. Adding an item that is already present also counts as no change, so it
            // triggers no refresh.
            if (arrayList == null) {
                if (position2 == 0) {
                    map.put(type, CollectionsKt.mutableListOf(new MediaItem[]{item}));
                    pos = 1;
                }
            } else if (position2 == 0) {
                if (!arrayList.contains(item)) {
                    arrayList.add(item);
                    pos = 1;
                }
            } else if (position2 == 1) {
                arrayList.remove(item);
                pos = 1;
            }
        }

        // The header refresh is skipped when nothing changed, when the caller passed true for a
        // bulk resync, or when the adapter is not a PhotoGroupAdapter.
        if (pos != 0 && !position && getAdapter() instanceof PhotoGroupAdapter) {
            PhotoGroupAdapter adapter = (PhotoGroupAdapter) getAdapter();
            int size = adapter.getCurrentItems().size();

            // Find the header of the group the item belongs to
            while (true) {
                // If no header matches, index ends as -1, and that value is what notifyItemChanged
                // receives.
                if (index >= size) {
                    index = -1;
                    break;
                }

                ListItem item0 = (ListItem) adapter.getCurrentItems().get(index);

                // Headers are the MediaItem2 entries. Both labels are computed with the header's
                // own groupMode, not the fragment's.
                if (item0 instanceof MediaItem2) {
                    MediaItem2 item1 = (MediaItem2) item0;

                    int itemType = item1.groupMode;
                    String itemTypeStr = item0.groupKey(itemType);
                    String typeStr = item.groupKey(itemType);
                    if (Intrinsics.areEqual(itemTypeStr, typeStr)) {
                        break;
                    }
                }
                index++;
            }
            getAdapter().notifyItemChanged(index);
        }
    }

    @Override
    public final void syncSelectedGroups() {
        Iterator iterator = selectedItems.iterator();

        while(iterator.hasNext()) {
            MediaItem item0 = (MediaItem) iterator.next();
            // Each selected item is replayed as an add with the header refresh suppressed.
            // groupedItems then holds every selected item in its group, and no per-item
            // notifications are sent.
            updateSelection(new MediaItemEvent(0, item0), true);
        }
    }
}
