/*
 * Fragment that shows search results for the text held in searchText, backed by a
 * PlaylistViewModel obtained lazily. performSearch launches two coroutines with that text in the
 * view model's scope. The fragment observes the model's loadingLiveData and errorLiveData through
 * BoundCallback observers that are given the list adapter. The text survives recreation through
 * the saved-instance bundle, and searches rerun on each MemoryUpdatedEvent while the view exists.
 * A child MediaGridFragment is placed in the result container on first creation, and the more
 * button publishes the selected item and opens a MediaListFragment.
 */
package app.search;

import app.cache.QueryItemJob;
import app.cache.SearchResultsPoster;
import app.cache.PlaylistViewModel;
import helpers.DbQuery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import app.album.select.ViewModelOwnerLambda;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.event.EventRegistrar;

import app.media.clean.AlbumSelection;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.ViewModelKt;

import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.BoundCallback;
import events.MemoryUpdatedEvent;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;
import app.detail3.DetailCallbacks;

public final class SearchResultFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;
    public RelativeLayout noResultLayout;
    public ViewGroup resultContainer;
    public AppCompatTextView resultCountText;
    /**
     * Starts empty; an empty text makes performSearch do nothing.
     */
    public String searchText;
    public AlbumSelection selectedItem;
    /**
     * Handed to the list adapter by reference in onViewCreated, so the adapter reads this very
     * list.
     */
    public final ArrayList searchResults;
    public final Lazy searchViewModel$delegate;
    /** Set by SearchFragment: the search screen covers the whole window. */
    public boolean fullScreen;
    /** What SearchFragment asked to run with the matching items once they have arrived (whenSearchSucceeds). */
    public Function1 pendingSuccess;

    public SearchResultFragment() {
        // The view model is created on the first getSearchViewModel call, not here, so the
        // fragment need not be attached yet.
        this.searchViewModel$delegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new ViewModelOwnerLambda(12, this), new FragmentViewModelFactory(this, 6), new ViewModelOwnerLambda(13, this));
        this.searchText = "";
        this.searchResults = new ArrayList();
    }

    public final PlaylistViewModel getSearchViewModel() {
        return (PlaylistViewModel) this.searchViewModel$delegate.getValue();
    }

    public final void performSearch() {
        // Two jobs are launched with the same text and run in no set order; being in
        // viewModelScope, they are cancelled when the view model is cleared rather than when the
        // view goes away.
        if (!TextUtils.isEmpty(this.searchText)) {
            PlaylistViewModel queryViewModel = getSearchViewModel();
            String queryText = this.searchText;
            Intrinsics.checkNotNullParameter(queryText, "searchText");
            BuildersKt.launch(ViewModelKt.getViewModelScope(queryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryItemJob(queryViewModel, queryText, null));
            PlaylistViewModel resultsViewModel = getSearchViewModel();
            String resultsText = this.searchText;
            Intrinsics.checkNotNullParameter(resultsText, "searchText");
            BuildersKt.launch(ViewModelKt.getViewModelScope(resultsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResultsPoster(resultsViewModel, resultsText, null));
        }
    }

    public final void setSearchText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.searchText = value;
        // Before the fragment is added, the text is only stored; onViewCreated later runs the
        // search with it.
        if (isAdded()) {
            performSearch();
        }
    }

    /**
     * Runs action with the items that match the search text: at once when they have arrived, else
     * when they do (the observer of errorLiveData calls it).
     */
    public final void whenSearchSucceeds(Function1 action) {
        AlbumSelection selection = this.selectedItem;
        // A selection whose key equals the current text already holds this search's items, so the
        // action runs now and any earlier pending one is dropped. Otherwise only the latest action
        // is kept, replacing any earlier one.
        if (selection != null && TextUtils.equals(selection.key, this.searchText)) {
            this.pendingSuccess = null;
            action.invoke(selection.items);
        } else {
            this.pendingSuccess = action;
        }
    }

    /**
     * Opens the detail screen with this fragment's own arguments. Without a AppCompatActivity activity
     * it does nothing.
     */
    public final void openSearchDetail() {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof AppCompatActivity)) {
            AppCompatActivity contextHost = (AppCompatActivity) activity;
            Bundle bundle = getArguments();
            MediaListFragment delayedRunnable = new MediaListFragment();
            delayedRunnable.setArguments(bundle);
            // The detail fragment goes into child_fragment_container, tagged with its simple class
            // name.
            DbQuery.addFragment(contextHost, delayedRunnable, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MediaListFragment.class).getSimpleName(), 24);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_search_result, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        // Giving the root a click listener makes it clickable, so taps on empty parts of this
        // screen stop here instead of reaching views beneath it.
        inflate.setOnClickListener(new ActionClickListener(1));
        inflate.findViewById(R.id.btn_more).setOnClickListener(this);
        View noResultView = inflate.findViewById(R.id.cgallery_no_photos_layout);
        Intrinsics.checkNotNullExpressionValue(noResultView, "findViewById(...)");
        this.noResultLayout = (RelativeLayout) noResultView;
        View resultView = inflate.findViewById(R.id.search_has_result_layout);
        Intrinsics.checkNotNullExpressionValue(resultView, "findViewById(...)");
        this.resultContainer = (ViewGroup) resultView;
        View countView = inflate.findViewById(R.id.tv_result_count);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(...)");
        this.resultCountText = (AppCompatTextView) countView;
        ((TextView) inflate.findViewById(R.id.btn_more)).setOnClickListener(this);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated so events stop once the views are gone; a
        // new view registers again.
        EventRegistrar.unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Read back under the same key in onViewCreated.
        bundle.putString("key-search-text", this.searchText);
    }

    @Override
    public final void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        // Only the more button acts, and only once a result is selected; the selection goes into
        // the view model's selectionLiveData before the detail screen opens.
        if (viewId != null && viewId.intValue() == R.id.btn_more) {
            AlbumSelection selection = this.selectedItem;
            if (selection != null) {
                getSearchViewModel().selectionLiveData.setValue(selection);
                openSearchDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        performSearch();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A restored text is applied through setSearchText, which already searches because the
        // fragment is added at this point.
        if (bundle != null) {
            String string = bundle.getString("key-search-text", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            setSearchText(string);
        }
        EventRegistrar.register(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        getContext();
        // 1 is the vertical orientation, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ArrayList arrayList = this.searchResults;
        DetailCallbacks detailCallbacks = new DetailCallbacks(0, this);
        // Mode 0 selects the search-result rows, bound over this fragment's searchResults list.
        final SearchResultAdapter adapter = new SearchResultAdapter(0, inflater, detailCallbacks, arrayList);
        recyclerView.setAdapter(adapter);
        LiveData loadingLiveData = getSearchViewModel().loadingLiveData;
        LifecycleOwner loadingOwner = getViewLifecycleOwner();
        BoundCallback resultsCallback = new BoundCallback(this, 6, adapter);
        // Observers are tied to the view's lifecycle, so they stop with onDestroyView and a
        // recreated view does not stack duplicates.
        loadingLiveData.observe(loadingOwner, new FunctionObserver(6, resultsCallback));
        LiveData errorLiveData = getSearchViewModel().errorLiveData;
        LifecycleOwner errorOwner = getViewLifecycleOwner();
        BoundCallback errorCallback = new BoundCallback(this, 7, adapter);
        errorLiveData.observe(errorOwner, new FunctionObserver(6, errorCallback));
        // With no restored text this is the first search; with a restored text the search runs a
        // second time.
        performSearch();
        // Only on first creation: after recreation the child fragment manager restores the grid
        // itself, and replacing it again would rebuild it. commitAllowingStateLoss avoids an
        // exception if the state was already saved.
        if (bundle == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle arguments = getArguments();
            MediaGridFragment mediaGridFragment = new MediaGridFragment();
            mediaGridFragment.setArguments(arguments);
            transaction.replace(R.id.item_search_result_container, mediaGridFragment, null);
            transaction.commitAllowingStateLoss();
        }
    }
}
