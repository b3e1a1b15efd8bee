package app.decoration;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListener;
import app.detail.SharedElementHelper;
import app.gallery.media.MediaAdapter;
import app.gallery.scroll.ScrollListenerAdapter;
import app.gallery.widget.HeaderView;
import app.livedata.GalleryLiveData;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.detail.LayoutChangeHandler;
import app.selection.DragSelectTouchListener;
import app.video.view.ImageLoadOptions;

import album.view.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;

import events.ActivityReenterEvent;
import events.MediaItemEvent;
import events.ToggleEvent;

import gallery.photos.quickpic.album.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the media grids (album contents, pickers, clean-up lists, time groups, cutouts). It
 * inflates getLayoutResId, which holds the ids recycler_view, fast_scroll_bar, back_top and
 * cgallery_no_photos_layout, puts the adapter of createAdapter in a column grid, and keeps the
 * selection: a tap toggles an item in select mode, a long press enters select mode and starts a
 * drag selection, and the detail screens post MediaItemEvent to change it. Subclasses load their
 * data in refreshData and hand each list to getAdapter().submitList.
 */
public abstract class BaseMediaFragment extends Fragment {
    public static final int FLAGS = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int startIndex = 0;

    /** Tells the host whether the grid is in select mode. */
    public interface OnSelectModeListener {
        void setSelectMode(boolean selectMode);
    }

    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public final GalleryListDelegate listDelegate = new GalleryListDelegate(this, 0);
    public final ImageLoadOptions imageLoadOptions = new ImageLoadOptions(1, this);
    /** The host activity when it listens (see hasActivityCallback); otherwise nobody is told. */
    public OnSelectModeListener selectionCallback = selectMode -> { };
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public FastScrollBar scrollBarLayout;
    public View backTopView;
    public View noPhotosView;
    public DragSelectTouchListener dateScrollListener;
    public RequestBuilder<Drawable> requestManager;
    public Drawable placeholderDrawable;
    /** Set while a finger is on the fast-scroll bar; the bar is not hidden meanwhile. */
    public boolean isTouching;
    /** Set while the fast-scroll bar slides; it is not hidden again meanwhile. */
    public boolean isAnimating;
    public boolean clicksDisabled;
    public boolean isScrolling;
    public boolean hideScheduled;
    public boolean isWideLayout;
    /** Set while a subclass looks for the page of an item it is about to show. */
    public boolean isLocating;
    public boolean selectMode;
    /** Set once the grid handed its items to a detail screen (publishMediaItems). */
    public boolean itemsPublished;
    /** getLayoutMode, taken when the fragment is created: 0 is a plain grid. */
    public int displayMode;
    /** Adapter position of the item last opened; the return transition goes back to it. */
    public int lastPosition = -1;
    /** Sort of the loaded items: sortType says by what, sortOrder 1 ascending and 2 descending. */
    public int sortType;
    public int sortOrder = 2;
    public int columnCount;
    private MediaAdapter adapter;
    private final HeaderView scaleListener = new HeaderView() {
        @Override
        public void onScaleLarger() {
            setColumnCount(columnCount - 1);
        }

        @Override
        public void onScaleSmaller() {
            setColumnCount(columnCount + 1);
        }
    };

    public abstract int getLayoutResId();

    public abstract MediaAdapter createAdapter();

    public abstract void refreshData();

    public int getLayoutMode() {
        return 0;
    }

    public int getDefaultColumnCount() {
        return 4;
    }

    public void setupViews() {
    }

    public void onViewReady(View view) {
    }

    public void initObservers() {
    }

    public void onRestoreExtra(Bundle savedInstanceState) {
    }

    public void onReleaseResources() {
    }

    public void onReleaseViews() {
    }

    public boolean hasActivityCallback() {
        return true;
    }

    /** False keeps the grid off the event bus (no MediaItemEvent, reenter or detail-closed events). */
    public boolean isEventEnabled() {
        return true;
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    public boolean isSelectFragment() {
        return false;
    }

    public boolean isFastScrollEnabled() {
        return false;
    }

    /** False keeps long presses from entering select mode. */
    public boolean canOpenDetail() {
        return true;
    }

    public boolean canSelect(MediaItem mediaItem) {
        return true;
    }

    /** False keeps at most one item selected: selecting another replaces it. */
    public boolean allowsMultiSelect() {
        return true;
    }

    /** Zero or less: no limit. */
    public int getMaxSelectCount() {
        return -1;
    }

    public HeaderView getOnScaleListener() {
        return this.scaleListener;
    }

    /** Called whenever the selection changed. */
    public void notifySelectionChanged() {
    }

    /** Called after selectAll filled the selection from the adapter. */
    public void onSelectionRestored() {
    }

    /** Called when a new list was committed or the selection was cleared, before syncSelectedGroups. */
    public void onMediaLoaded() {
    }

    /** Called after onMediaLoaded, with the selection as it now stands. */
    public void syncSelectedGroups() {
    }

    public final MediaAdapter getAdapter() {
        return this.adapter;
    }

    public final FastScrollBar getFastScrollBar() {
        return this.scrollBarLayout;
    }

    /** Enters (true) or leaves select mode; the back-top button stays hidden in select mode. */
    public void setBackTopVisible(boolean visible) {
        this.selectMode = visible;
        if (visible) {
            hideBackTop(this);
        }
    }

    /** Hands the items of the grid to the detail screen. */
    public void publishMediaItems(MediaItem mediaItem) {
        GalleryLiveData.detailItems.setValue(mediaItems());
        this.itemsPublished = true;
    }

    /** Hands the detail screen the index, among the media items, of the adapter position. */
    public void publishPosition(int position) {
        ListItem item = this.adapter.getItemAt(position);
        int index = item instanceof MediaItem ? mediaItems().indexOf(item) : -1;
        GalleryLiveData.savePosition(Math.max(index, 0));
    }

    /** A tap outside select mode selects the item. */
    public void onItemClicked(View view, int position) {
        toggleItemSelection(this, position);
    }

    /** Previews the item at position in the picker's detail screen. */
    public void openDetail(ImageView view, int position) {
        FragmentActivity activity = getActivity();
        ListItem item = this.adapter.getItemAt(position);
        if (activity == null || !(item instanceof MediaItem)) {
            return;
        }
        MediaItem mediaItem = (MediaItem) item;
        publishMediaItems(mediaItem);
        publishPosition(position);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelable("args-items", mediaItem);
        args.putString("args-from-fragment", getClass().getSimpleName());
        args.putInt("args-max-select-count", getMaxSelectCount());
        Intent intent = new Intent(activity, SelectDetailActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                Pair.create((View) view, String.valueOf(mediaItem.id))).toBundle());
    }

    public final boolean isSelectLimitReached() {
        int max = getMaxSelectCount();
        return max > 0 && this.selectedItems.size() >= max;
    }

    public boolean isAllSelected() {
        int count = mediaItems().size();
        return count != 0 && this.selectedItems.size() == count;
    }

    public final void setItemSelected(int position, boolean selected) {
        ListItem item = this.adapter.getItemAt(position);
        if (!(item instanceof MediaItem)) {
            return;
        }
        MediaItem mediaItem = (MediaItem) item;
        if (selected == this.selectedItems.contains(mediaItem)) {
            return;
        }
        if (selected) {
            if (!canSelect(mediaItem)) {
                return;
            }
            if (!allowsMultiSelect()) {
                this.selectedItems.clear();
                this.adapter.refreshAll();
            }
            this.selectedItems.add(mediaItem);
        } else {
            this.selectedItems.remove(mediaItem);
        }
        this.adapter.notifyItemChanged(position);
        notifySelectionChanged();
        // The pickers build their result from these events; this grid's own subscriber finds nothing left to change.
        if (isEventEnabled()) {
            EventBus.getDefault().post(new MediaItemEvent(selected ? 0 : 1, mediaItem));
        }
    }

    public final void deselectItem(MediaItem mediaItem) {
        if (this.selectedItems.remove(mediaItem)) {
            notifySelectionChanged();
            this.adapter.refreshAll();
        }
    }

    public final void selectAll() {
        this.selectedItems.clear();
        for (MediaItem item : mediaItems()) {
            if (canSelect(item)) {
                this.selectedItems.add(item);
            }
        }
        onSelectionRestored();
        notifySelectionChanged();
        this.adapter.refreshAll();
    }

    public final void clearSelection() {
        this.selectedItems.clear();
        onMediaLoaded();
        syncSelectedGroups();
        notifySelectionChanged();
        this.adapter.refreshAll();
    }

    public final void setNoPhotosVisible(boolean visible) {
        if (this.noPhotosView != null) {
            this.noPhotosView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setColumnCount(int count) {
        int max = getDefaultColumnCount() + 2;
        this.columnCount = Math.max(2, Math.min(count, max));
        if (this.layoutManager != null && this.layoutManager.getSpanCount() != this.columnCount) {
            this.layoutManager.setSpanCount(this.columnCount);
            this.adapter.refreshAll();
        }
    }

    /**
     * After a change to the items (an action's result, a finished batch): reloads the list
     * (DelayedAction 0) once the change has reached the repository.
     */
    public final void postScrollUpdate() {
        if (this.recyclerView != null) {
            this.recyclerView.postDelayed(new DelayedAction(this, 0), 1000L);
        }
    }

    /** Called by imageLoadOptions with each list the adapter commits. */
    public final void onListChanged(List currentList) {
        onMediaLoaded();
        syncSelectedGroups();
        notifySelectionChanged();
        setNoPhotosVisible(currentList.isEmpty());
        // Rebuilds the fast-scroll bar's sections.
        if (this.recyclerView != null) {
            this.recyclerView.requestLayout();
        }
    }

    /** A tap in select mode: selects the item, below the limit, or deselects it. */
    public static void toggleItemSelection(BaseMediaFragment fragment, int position) {
        ListItem item = fragment.adapter.getItemAt(position);
        if (item instanceof MediaItem) {
            boolean selected = !fragment.selectedItems.contains(item);
            if (!selected || !fragment.isSelectLimitReached()) {
                fragment.setItemSelected(position, selected);
            }
        }
    }

    /** Slides the fast-scroll bar out once the list rests. */
    public static void toggleScrollBar(BaseMediaFragment fragment) {
        FastScrollBar bar = fragment.scrollBarLayout;
        fragment.hideScheduled = false;
        if (bar == null || bar.getVisibility() != View.VISIBLE || fragment.isScrolling) {
            return;
        }
        fragment.isAnimating = true;
        bar.animate().translationX(bar.getWidth()).withEndAction(() -> {
            fragment.isAnimating = false;
            bar.setVisibility(View.GONE);
        });
    }

    public static void showBackTop(BaseMediaFragment fragment) {
        if (fragment.backTopView != null && !fragment.isSelectMode()) {
            fragment.backTopView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideBackTop(BaseMediaFragment fragment) {
        if (fragment.backTopView != null) {
            fragment.backTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (hasActivityCallback() && context instanceof OnSelectModeListener) {
            this.selectionCallback = (OnSelectModeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.columnCount = getDefaultColumnCount();
        this.displayMode = getLayoutMode();
        if (savedInstanceState != null) {
            String key = getClass().getSimpleName();
            ArrayList<MediaItem> saved = savedInstanceState.getParcelableArrayList(key + "key-selected-items");
            if (saved != null) {
                this.selectedItems.addAll(saved);
            }
            this.columnCount = savedInstanceState.getInt(key + "key-column-count", this.columnCount);
            onRestoreExtra(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.placeholderDrawable = new ColorDrawable(0xFFE0E0E0);
        this.requestManager = Glide.with(this).asDrawable().placeholder(this.placeholderDrawable);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.scrollBarLayout = view.findViewById(R.id.fast_scroll_bar);
        this.backTopView = view.findViewById(R.id.back_top);
        this.noPhotosView = view.findViewById(R.id.cgallery_no_photos_layout);
        this.layoutManager = new MediaLayoutManager(view.getContext(), this.columnCount);
        this.adapter = createAdapter();
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        if (this.recyclerView instanceof ScaleRecyclerView) {
            ((ScaleRecyclerView) this.recyclerView).setOnScaleListener(getOnScaleListener());
        }
        this.dateScrollListener = new DragSelectTouchListener(view.getContext(), new MultiTypeListener(0, this));
        this.recyclerView.addOnItemTouchListener(this.dateScrollListener);
        if (this.scrollBarLayout != null) {
            // Its sections follow the list (LayoutChangeHandler 2); a grid without a fast-scroll bar has none.
            this.recyclerView.addOnLayoutChangeListener(new LayoutChangeHandler(2, this));
            this.scrollBarLayout.mRecyclerView = this.recyclerView;
            this.scrollBarLayout.setVisibility(View.GONE);
            if (isFastScrollEnabled()) {
                this.recyclerView.addOnScrollListener(new ScrollListenerAdapter(6, this));
            }
        }
        if (this.backTopView != null) {
            this.backTopView.setVisibility(View.GONE);
            this.backTopView.setOnClickListener(new ClickHandler(8, this));
        }
        ActivityCompat.setExitSharedElementCallback(requireActivity(), new SharedElementHelper(1, this));
        if (isEventEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViews();
        onViewReady(view);
        initObservers();
        refreshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String key = getClass().getSimpleName();
        outState.putParcelableArrayList(key + "key-selected-items", new ArrayList<>(this.selectedItems));
        outState.putInt(key + "key-column-count", this.columnCount);
    }

    @Override
    public void onDestroyView() {
        onReleaseResources();
        EventBus.getDefault().unregister(this);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        onReleaseViews();
    }

    /**
     * The repository's lists changed (MemoryUpdatedEvent, posted after each change): a grid whose
     * items a viewer pages through reloads them, and hands them on to it (ListStateObserver).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaListsChanged(events.MemoryUpdatedEvent event) {
        if (this.itemsPublished) {
            refreshData();
        }
    }

    /** The detail screens select (position 0) or deselect (1) an item of this grid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedChangedEvent(MediaItemEvent event) {
        MediaItem item = event.mediaItem;
        boolean changed;
        if (event.position == 0) {
            changed = !this.selectedItems.contains(item) && !isSelectLimitReached() && this.selectedItems.add(item);
        } else {
            changed = this.selectedItems.remove(item);
        }
        if (changed && this.adapter != null) {
            notifySelectionChanged();
            this.adapter.refreshAll();
        }
    }

    /** Back from a detail screen opened here: shows the item it ended on, for the return transition. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityReenter(ActivityReenterEvent event) {
        if (!getClass().getSimpleName().equals(event.fromFragment) || this.adapter == null) {
            return;
        }
        int index = this.adapter.indexOfMediaItem((MediaItem) event.data);
        if (index >= 0) {
            this.lastPosition = index;
            FragmentActivity activity = requireActivity();
            ActivityCompat.postponeEnterTransition(activity);
            this.layoutManager.scrollToPosition(index);
            this.recyclerView.post(() -> ActivityCompat.startPostponedEnterTransition(activity));
        }
    }

    /** The detail screen opened from here is gone: image loading paused for it goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailClosed(ToggleEvent event) {
        if (getClass().getSimpleName().equals(event.tag)) {
            Glide.with(this).resumeRequestsRecursive();
        }
    }

    private List<MediaItem> mediaItems() {
        ArrayList<MediaItem> items = new ArrayList<>();
        if (this.adapter != null) {
            for (Object item : this.adapter.getCurrentItems()) {
                if (item instanceof MediaItem) {
                    items.add((MediaItem) item);
                }
            }
        }
        return items;
    }
}
