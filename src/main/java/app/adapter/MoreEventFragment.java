/*
 * Shows a list of time items in a one-column grid and keeps it in step with a shared album view
 * model. onCreate starts a load coroutine in the model's scope. onViewCreated builds the adapter
 * over the fragment's own timeList, registers with the event bus and observes the model's
 * mediaState forever through timeObserver. onDestroyView undoes both the bus registration and the
 * observer, so the setup done for each view and its teardown must stay paired. A
 * MemoryUpdatedEvent received while the view exists reruns the same load.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.select.ViewModelOwnerLambda;
import app.cache.tasks.AlbumViewModel;
import app.cache.tasks.PostFirstStatusCoroutine;
import events.MemoryUpdatedEvent;
import app.media.clean.TimeItem;

import album.view.ClickHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import gallery.GridSpacingDecoration;
import app.media.detail.FragmentViewModelFactory;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MoreEventFragment extends Fragment {
    /**
     * The same list object is handed to TimeAdapter, which keeps the reference, so items put here
     * are what the adapter counts and binds.
     */
    public final ArrayList timeList;
    public final MultiTypeListener timeAdapterCallback;
    public boolean pendingRefresh;
    public TimeItem pendingItem;
    public TimeAdapter adapter;
    public final app.adapter.ListStateObserver timeObserver;
    public RecyclerView recyclerView;
    public final Lazy viewModel;

    public MoreEventFragment() {
        // This is lazy: the model is found or built on the first getValue(), using the producers
        // handed to createViewModelLazy, not during construction.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class), new ViewModelOwnerLambda(14, this), new FragmentViewModelFactory(this, 21), new ViewModelOwnerLambda(15, this));
        this.timeList = new ArrayList();
        // Kind 0 matters in TimeEventViewHolder.onClick: for this listener a play click starts
        // playback but calls nothing else on the listener.
        this.timeAdapterCallback = new MultiTypeListener(0, this);
        this.timeObserver = new app.adapter.ListStateObserver(6, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load the events in the view model's scope
        AlbumViewModel albumViewModel = (AlbumViewModel) viewModel.getValue();
        // The coroutine's lifetime follows the view model's scope, not this fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(albumViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostFirstStatusCoroutine(albumViewModel, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(gallery.photos.quickpic.album.R.layout.fragment_more_event, container, false);
    }

    @Override
    public void onDestroyView() {
        // After super, this unregisters from the bus and removes timeObserver. observeForever has
        // no lifecycle owner, so without this removal the observer would keep receiving mediaState
        // updates after the view is destroyed.
        super.onDestroyView();

        // leave the event bus and stop observing the view model
        EventBus.getDefault().unregister(this);

        ((AlbumViewModel) viewModel.getValue()).mediaState.removeObserver(timeObserver);
    }

    /**
     * ThreadMode.MAIN makes the bus deliver this on the main thread. Events arrive only between
     * the register in onViewCreated and the unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AlbumViewModel albumViewModel = (AlbumViewModel) viewModel.getValue();
        // Starts the same coroutine as onCreate again, in the same scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(albumViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostFirstStatusCoroutine(albumViewModel, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Paired with the unregister in onDestroyView; removing either side leaves the registration
        // unbalanced.
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) view.findViewById(gallery.photos.quickpic.album.R.id.more_event_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(20, this));

        View listView = view.findViewById(gallery.photos.quickpic.album.R.id.more_event_list);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        recyclerView = (RecyclerView) listView;

        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        ArrayList list = timeList;
        MultiTypeListener callback = timeAdapterCallback;
        // The adapter is rebuilt for every new view but shares timeList and timeAdapterCallback,
        // which live as long as the fragment.
        adapter = new TimeAdapter(layoutInflater, list, callback);
        RecyclerView fixedSizeRecyclerView = recyclerView;

        // This check and its repeats below throw UninitializedPropertyAccessException when the
        // field is null; recyclerView and adapter are both set earlier in this method.
        if (fixedSizeRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }

        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not alter its
        // own size, so it can skip a full relayout of itself on such changes.
        fixedSizeRecyclerView.setHasFixedSize(true);
        view.getContext();
        // The grid has two spans, but TimeSpanSizeLookup returns 2 for every position, so each
        // item takes a full row; for example, positions 0 and 1 sit on separate rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        TimeAdapter checkedAdapter = adapter;
        if (checkedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        gridLayoutManager.setSpanSizeLookup(new TimeSpanSizeLookup());
        RecyclerView layoutRecyclerView = recyclerView;
        if (layoutRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        layoutRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView adapterRecyclerView = recyclerView;
        if (adapterRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        TimeAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapterRecyclerView.setAdapter(currentAdapter);
        RecyclerView decoratedRecyclerView = recyclerView;
        if (decoratedRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        Context context = requireContext();
        int marginSize = gallery.photos.quickpic.album.R.dimen.cgallery_time_margin_size;
        int marginTop = gallery.photos.quickpic.album.R.dimen.cgallery_time_margin_top;
        // The context and three dimension resource ids (margin size, top and bottom) are passed to
        // GridSpacingDecoration.
        GridSpacingDecoration gridSpacingItemDecoration = new GridSpacingDecoration(context, marginSize, marginTop, gallery.photos.quickpic.album.R.dimen.cgallery_time_margin_bottom);
        // This is added after the layout manager and adapter, and the observer is registered after
        // it, so timeObserver first runs once the list is fully set up.
        decoratedRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        ((AlbumViewModel) viewModel.getValue()).mediaState.observeForever(timeObserver);
    }

    public static final int INITIAL_FLAG = 0;
}
