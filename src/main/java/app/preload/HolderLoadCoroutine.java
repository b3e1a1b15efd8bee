/*
 * Coroutine body that turns an already inflated view into the view holder for its type and hands
 * it to that type's InstancePool in the owning PreloadingAdapter. All of the work happens in
 * invokeSuspend with no suspension point. It reads the MediaAdapter's holder listener, builds the
 * holder, and pools it, creating the pool on first use with preloadCount as its capacity.
 */
package app.preload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.media.MediaAdapter;

import app.holder.AdViewHolder;
import app.holder.PhotoViewHolder;
import app.holder.VideoViewHolder;

import app.listener.HolderListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;

/* Builds a view holder for an inflated view and puts it into the pool of its view type. */
public final class HolderLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreloadingAdapter this$0;
    public final View $view;
    public final int $type;

    public HolderLoadCoroutine(PreloadingAdapter preloadingAdapter, View view, int type, Continuation continuation) {
        super(2, continuation);
        this.this$0 = preloadingAdapter;
        this.$view = view;
        this.$type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh copy with the given continuation and runs it at once; the
        // scope is only cast.
        return ((HolderLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HolderLoadCoroutine(this.this$0, this.$view, this.$type, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any holder is built.
        ResultKt.throwOnFailure(obj);
        PreloadingAdapter preloadingAdapter = this.this$0;
        MediaAdapter adapter = preloadingAdapter.adapter;
        View view = this.$view;
        Intrinsics.checkNotNullExpressionValue(view, "$view");
        MediaAdapter mediaAdapter = (MediaAdapter) adapter;
        HolderListener itemListener = mediaAdapter.holderListener;
        int type = this.$type;
        RecyclerView.ViewHolder holder;
        // Type ids match the layouts chosen in PreloadingAdapter.preloadItem: 4 is the ad holder,
        // 5 and 8 are video holders, and 6 and 7 are photo holders, which get the item listener.
        switch (type) {
            case 4:
                holder = new AdViewHolder(view);
                break;
            case 5:
                holder = new VideoViewHolder(view, itemListener);
                break;
            case 6:
                holder = new PhotoViewHolder(view, itemListener);
                break;
            case 7:
                holder = new PhotoViewHolder(view, itemListener);
                break;
            case 8:
                holder = new VideoViewHolder(view, itemListener);
                break;
            // Other types build no holder, so nothing is pooled.
            default:
                holder = null;
                break;
        }
        if (holder != null) {
            LinkedHashMap map = preloadingAdapter.holderPools;
            // Creates the pool lazily; a fresh Integer key works because map lookups use equals.
            if (map.get(new Integer(type)) == null) {
                map.put(new Integer(type), new InstancePool(preloadingAdapter.preloadCount));
            }
            InstancePool instancePool = (InstancePool) map.get(new Integer(type));
            if (instancePool != null) {
                // release returns false when the pool is already full; the result is ignored, so
                // that holder is not kept.
                instancePool.release(holder);
            }
        }
        return Unit.INSTANCE;
    }
}
