/*
 * Shows two horizontal lists, a time list and a location list, each backed by a list owned by this
 * fragment and filled from PlaylistViewModel LiveData. onViewCreated gives each RecyclerView a
 * SearchResultAdapter over timeItems or locationItems. It then attaches a TimeLocationListObserver
 * that replaces the list contents and launches the matching loader in the view model's scope. Item
 * taps go through TimeLocationItemClickListener, which stores the chosen item in progressLiveData
 * before opening GalleryFragment. The two "more" buttons open TimeLocationMoreFragment with type 0
 * for time and 1 for location. The fragment is an event-bus subscriber only between onViewCreated
 * and onDestroyView, and each MemoryUpdatedEvent relaunches both loaders.
 */
package app.timelocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import app.album.select.ViewModelOwnerLambda;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AlbumsLiveLoader;
import app.cache.GenresPoster;
import app.cache.PlaylistViewModel;
import androidx.lifecycle.ViewModelKt;
import events.MemoryUpdatedEvent;
import helpers.DbQuery;
import app.search.ActionClickListener;
import app.search.SearchResultAdapter;
import app.search.SpacingItemDecoration;
import androidx.appcompat.app.AppCompatActivity;

import app.event.EventRegistrar;

import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the two "more" buttons, which are wired in onViewCreated
 * only when showMoreButton is true.
 */
public final class TimeLocationFragment extends Fragment implements View.OnClickListener {
    public static final int FLAG_NONE = 0;
    /**
     * Section headers, assigned in onCreateView and shown or hidden by TimeLocationListObserver,
     * so they must exist before onViewCreated attaches the observers.
     */
    public RelativeLayout timeTitleLayout;
    public RelativeLayout locationTitleLayout;
    /**
     * The click listener and the event handler reach this through getViewModel, so they share the
     * instance created on first access.
     */
    public final Lazy viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new ViewModelOwnerLambda(14, this), new FragmentViewModelFactory(this, 7), new ViewModelOwnerLambda(15, this));
    /**
     * The same instances are handed to the two adapters, so TimeLocationListObserver can refill
     * them in place and notify; the click listener indexes into them by adapter position.
     */
    public final ArrayList timeItems = new ArrayList();
    public final ArrayList locationItems = new ArrayList();
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated. When false, both "more" buttons are hidden.
     */
    public boolean showMoreButton = true;

    /**
     * Does nothing when there is no activity or the activity is not a AppCompatActivity. The detail
     * fragment gets this fragment's arguments bundle, and its class name is the tag.
     */
    public static final void showChildFragment(TimeLocationFragment timeLocationFragment) {
        FragmentActivity activity = timeLocationFragment.getActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity contextHost = (AppCompatActivity) activity;
        Bundle bundle = timeLocationFragment.getArguments();
        Fragment fragment = new GalleryFragment();
        fragment.setArguments(bundle);
        int containerId = R.id.child_fragment_container;
        String tag = Reflection.getOrCreateKotlinClass(GalleryFragment.class).getSimpleName();
        // Opens in the same container that the "more" fragments use.
        DbQuery.addFragment(contextHost, fragment, containerId, tag, 24);
    }

    public final PlaylistViewModel getViewModel() {
        // The first call creates or looks up the view model through the lazy holder.
        return (PlaylistViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_time_location, viewGroup, false);
        inflate.setOnClickListener(new ActionClickListener(2));
        View findViewById = inflate.findViewById(R.id.tv_title_time_layout);
        // Kept as fields because the list observers toggle their visibility when a list turns
        // empty or non-empty.
        timeTitleLayout = (RelativeLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.tv_title_location_layout);
        locationTitleLayout = (RelativeLayout) findViewById2;
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Counterpart of EventRegistrar.register(this) in onViewCreated.
        EventRegistrar.unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Read back in onViewCreated under the same key, which defaults to true when absent.
        bundle.putBoolean("key-time-location-show-more-btn", showMoreButton);
    }

    @Override
    public final void onClick(View view) {
        // A null view yields a null id, which falls through both checks and does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.time_more) {
            FragmentActivity activity = getActivity();
            if (activity == null || !(activity instanceof AppCompatActivity)) {
                return;
            }
            AppCompatActivity contextHost = (AppCompatActivity) activity;
            Bundle bundle = getArguments();
            TimeLocationMoreFragment timeLocationMoreFragment = new TimeLocationMoreFragment();
            timeLocationMoreFragment.setArguments(bundle);
            // Type 0 selects time; the location branch below uses 1. The more fragment saves this
            // value across recreation.
            timeLocationMoreFragment.type = 0;
            int containerId = R.id.child_fragment_container;
            String tag = Reflection.getOrCreateKotlinClass(TimeLocationMoreFragment.class).getSimpleName();
            DbQuery.addFragment(contextHost, timeLocationMoreFragment, containerId, tag, 24);
            return;
        }
        // Clicks on any view other than the two buttons are ignored.
        if (viewId == null || viewId.intValue() != R.id.location_more) {
            return;
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 == null || !(activity2 instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity contextHost2 = (AppCompatActivity) activity2;
        Bundle bundle2 = getArguments();
        TimeLocationMoreFragment timeLocationMoreFragment2 = new TimeLocationMoreFragment();
        timeLocationMoreFragment2.setArguments(bundle2);
        // Type 1 selects location.
        timeLocationMoreFragment2.type = 1;
        int containerId2 = R.id.child_fragment_container;
        String tag2 = Reflection.getOrCreateKotlinClass(TimeLocationMoreFragment.class).getSimpleName();
        DbQuery.addFragment(contextHost2, timeLocationMoreFragment2, containerId2, tag2, 24);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        // Reloads both lists; fresh results arrive through the LiveData observers, which deliver
        // only while the view lifecycle is at least started.
        PlaylistViewModel viewModel = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumsLiveLoader(viewModel, null));
        PlaylistViewModel viewModel2 = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenresPoster(viewModel2, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Registered before any views are touched and paired with the unregister in onDestroyView,
        // so a recreated view registers again.
        EventRegistrar.register(this);
        // The bundle is null on first creation, which leaves the default true.
        if (bundle != null) {
            this.showMoreButton = bundle.getBoolean("key-time-location-show-more-btn", true);
        }
        View findViewById = view.findViewById(R.id.time_more);
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.location_more);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById2;
        // With showMoreButton false, the buttons get no listener and are set GONE (8), so they can
        // open the more fragment only when it is true.
        if (this.showMoreButton) {
            appCompatTextView.setOnClickListener(this);
            appCompatTextView2.setOnClickListener(this);
        } else {
            appCompatTextView.setVisibility(8);
            appCompatTextView2.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_time);
        getContext();
        // Orientation 0 is horizontal and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        LayoutInflater inflater = getLayoutInflater();
        ArrayList arrayList = this.timeItems;
        // Mode 1 on both the click listener and the observer marks the time list; the adapter
        // shares the timeItems instance.
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(1, inflater, new TimeLocationItemClickListener(this, 1), arrayList);
        recyclerView.setAdapter(searchResultAdapter);
        LiveData liveData = getViewModel().statusLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        TimeLocationListObserver timeLocationListObserver = new TimeLocationListObserver(this, searchResultAdapter, 1);
        // Observed with the view lifecycle owner, so delivery stops at onDestroyView and a
        // recreated view does not collect duplicate observers.
        liveData.observe(owner, new FunctionObserver(7, timeLocationListObserver));
        PlaylistViewModel viewModel = getViewModel();
        // Launched only after the observer is attached; the coroutine runs in the view model's
        // scope rather than the view's.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenresPoster(viewModel, null));
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_location);
        getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView2.setHasFixedSize(true);
        recyclerView2.addItemDecoration(new SpacingItemDecoration(0));
        LayoutInflater inflater2 = getLayoutInflater();
        ArrayList arrayList2 = this.locationItems;
        // Mode 0 marks the location list on both helpers.
        SearchResultAdapter searchResultAdapter2 = new SearchResultAdapter(1, inflater2, new TimeLocationItemClickListener(this, 0), arrayList2);
        recyclerView2.setAdapter(searchResultAdapter2);
        LiveData liveData2 = getViewModel().resultLiveData;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        TimeLocationListObserver timeLocationListObserver2 = new TimeLocationListObserver(this, searchResultAdapter2, 0);
        // Location results come from resultLiveData, while time results come from statusLiveData
        // above.
        liveData2.observe(owner2, new FunctionObserver(7, timeLocationListObserver2));
        PlaylistViewModel viewModel2 = getViewModel();
        // Location data is loaded by AlbumsLiveLoader and time data by GenresPoster; the event
        // handler relaunches the same pair.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumsLiveLoader(viewModel2, null));
    }
}
