/*
 * Scroll listener that inflates item views ahead of a RecyclerView's visible window, so ready
 * holders wait in per-type InstancePools. onScrolled feeds updateScrollState, which compares the
 * visible window with the last one and, when it moves, calls preloadRange for preloadCount
 * positions in the scroll direction. preloadRange calls preloadItem for each position, and
 * preloadItem launches InflateLayoutCoroutine on Dispatchers.Default in the lifecycle scope.
 */
package app.preload;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.media.MediaAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import gallery.photos.quickpic.album.R;

import java.util.LinkedHashMap;

public final class PreloadingAdapter extends RecyclerView.OnScrollListener {
    public final MediaAdapter adapter;
    public final int preloadCount;
    public final LifecycleCoroutineScopeImpl lifecycleScope;
    /**
     * Maps a view type Integer to its InstancePool; HolderLoadCoroutine adds the pools.
     */
    public final LinkedHashMap holderPools;
    public final LayoutInflater inflater;
    public int lastFirstVisible;
    public int lastVisibleSpan;
    public int itemTotal;
    /**
     * Half-open range [preloadedFrom, preloadedUpTo) from the last preloadRange call, clamped to
     * [0, itemTotal], so positions already preloaded are skipped.
     */
    public int preloadedFrom;
    public int preloadedUpTo;
    public boolean firstLoad;

    public PreloadingAdapter(Context context, MediaAdapter mediaAdapter, int preloadCount, LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl) {
        this.adapter = mediaAdapter;
        this.preloadCount = preloadCount;
        this.lifecycleScope = lifecycleCoroutineScopeImpl;
        this.holderPools = new LinkedHashMap();
        this.inflater = LayoutInflater.from(context);
        // The -1 sentinels make the first scroll event count as a change, and since a first
        // visible 0 is greater than -1, the first preload runs forward.
        this.lastFirstVisible = -1;
        this.lastVisibleSpan = -1;
        this.firstLoad = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        updateScrollState(recyclerView);
    }

    public final void preloadItem(int position) {
        MediaAdapter mediaAdapter = (MediaAdapter) this.adapter;
        int itemViewType = mediaAdapter.getItemViewType(position);
        boolean containsKey = this.holderPools.containsKey(Integer.valueOf(itemViewType));
        // A full existing pool means no more holders of this type are needed. The check counts
        // pooled holders only, not inflations still running, so extra ones may be launched; their
        // holders are dropped when release finds the pool full.
        if (containsKey) {
            boolean hasRoom = false;
            LinkedHashMap linkedHashMap = this.holderPools;
            InstancePool instancePool = (InstancePool) linkedHashMap.get(Integer.valueOf(itemViewType));
            if (instancePool != null && instancePool.size < instancePool.capacity) {
                hasRoom = true;
            }
            if (!hasRoom) {
                return;
            }
        }
        mediaAdapter.getClass();
        int layoutId;
        switch (itemViewType) {
            case 4:
                layoutId = R.layout.holder_native_item;
                break;
            case 5:
                layoutId = R.layout.holder_media_item_video;
                break;
            case 6:
                layoutId = R.layout.holder_media_item_image;
                break;
            case 7:
                layoutId = R.layout.holder_media_item_image_with_small_icon;
                break;
            case 8:
                layoutId = R.layout.holder_media_item_video_with_small_icon;
                break;
            default:
                layoutId = -1;
                break;
        }
        // Unknown view types map to -1 and are never inflated.
        if (layoutId > 0) {
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
            InflateLayoutCoroutine inflateCoroutine = new InflateLayoutCoroutine(this, layoutId, itemViewType, null);
            BuildersKt.launch(this.lifecycleScope, coroutineDispatcher, CoroutineStart.DEFAULT, inflateCoroutine);
        }
    }

    /* Preloads holders for the positions between the already preloaded range and the target position. */
    public final void preloadRange(int position, boolean forward) {
        int preloadCount = this.preloadCount;
        int target = (!forward ? -preloadCount : preloadCount) + position;
        int start;
        int end;
        // Forward example: position 15, preloadCount 6 and preloadedUpTo 18 give target 21 and
        // start 18, so 18 to 20 are preloaded and the range becomes [18, 21). Backward example:
        // position 20 and preloadedFrom 25 give target 14 and end 20, so 19 down to 14 are
        // preloaded.
        if (position < target) {
            start = Math.max(this.preloadedUpTo, position);
            end = target;
        } else {
            end = Math.min(this.preloadedFrom, position);
            start = target;
        }
        int itemTotal = this.itemTotal;
        // Clamps both ends to the item count, and the start also to 0, so only valid positions are
        // requested.
        int min = Math.min(itemTotal, end);
        int min2 = Math.min(itemTotal, Math.max(0, start));
        if (position < target) {
            for (int index = min2; index < min; index++) {
                preloadItem(index);
            }
        } else {
            // Walks downward so the positions nearest the visible window are preloaded first.
            int index = min - 1;
            if (min2 <= index) {
                while (true) {
                    preloadItem(index);
                    if (index == min2) {
                        break;
                    } else {
                        index--;
                    }
                }
            }
        }
        this.preloadedFrom = min2;
        this.preloadedUpTo = min;
    }

    public final void updateScrollState(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(linearLayoutManager);
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int abs = Math.abs(firstVisible - linearLayoutManager.findLastVisibleItemPosition());
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        int itemCount = adapter.getItemCount();
        int lastFirstVisible = this.lastFirstVisible;
        // A change in span or item count alone only refreshes the stored state; preloading needs
        // the first visible position to move.
        if (firstVisible != lastFirstVisible || abs != this.lastVisibleSpan || itemCount != this.itemTotal) {
            this.itemTotal = itemCount;
            if (firstVisible > lastFirstVisible) {
                // Scrolling forward preloads past the last visible position; scrolling back
                // preloads before the first.
                preloadRange(abs + firstVisible, true);
            } else if (firstVisible < lastFirstVisible) {
                preloadRange(firstVisible, false);
            }
            this.lastFirstVisible = firstVisible;
            this.lastVisibleSpan = abs;
        }
    }
}
