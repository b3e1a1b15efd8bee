package app.search;

import app.cache.QueryItemJob;
import app.cache.SearchResultsPoster;
import app.cache.SearchViewModel;
import helpers.DbQuery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.gms.internal.measurement.l3_2;

import app.media.clean.AlbumSelection;

import java.util.ArrayList;

import app.eventbus.Subscribe;

import app.scope.ConsentFormHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.BoundCallback;
import app.events.MemoryUpdatedEvent;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;
import app.detail3.DetailCallbacks;

/**
 * Shows search results for searchText and hosts a MediaGridFragment in its child container.
 */
public final class SearchResultFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;
    public RelativeLayout noResultLayout;
    public ViewGroup resultContainer;
    public AppCompatTextView resultCountText;
    public String searchText;
    public AlbumSelection selectedItem;
    public final ArrayList searchResults;
    public final ViewModelLazy searchViewModel$delegate;

    public SearchResultFragment() {
        this.searchViewModel$delegate = com.bumptech.glide.d_2.j(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new o1_2(13, this), new FragmentViewModelFactory(this, 6), new o1_2(14, this));
        // Empty text makes performSearch do nothing until a query arrives.
        this.searchText = "";
        this.searchResults = new ArrayList();
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel$delegate.getValue();
    }

    /**
     * Launches QueryItemJob and SearchResultsPoster as two separate coroutines with the same text,
     * and nothing here orders one after the other. Empty text launches nothing.
     */
    public final void performSearch() {
        if (!TextUtils.isEmpty(this.searchText)) {
            SearchViewModel queryViewModel = getSearchViewModel();
            String queryText = this.searchText;
            Intrinsics.checkNotNullParameter(queryText, "searchText");
            BuildersKt.launch(ConsentFormHelper.getViewModelScope(queryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryItemJob(queryViewModel, queryText, null));
            SearchViewModel resultsViewModel = getSearchViewModel();
            String resultsText = this.searchText;
            Intrinsics.checkNotNullParameter(resultsText, "searchText");
            BuildersKt.launch(ConsentFormHelper.getViewModelScope(resultsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResultsPoster(resultsViewModel, resultsText, null));
        }
    }

    /**
     * The text is always stored. If the search does not run here, onViewCreated runs it later with
     * the stored value.
     */
    public final void setSearchText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.searchText = value;
        if (W()) {
            performSearch();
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
            Bundle bundle = this.mArguments;
            MediaListFragment delayedRunnable = new MediaListFragment();
            delayedRunnable.setArguments(bundle);
            DbQuery.addFragment(contextHost, delayedRunnable, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MediaListFragment.class).getSimpleName(), 24);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_search_result, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        // Makes the root clickable so taps on empty areas do not fall through to views beneath.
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
    public final void f0() {
        this.mCalled = true;
        l3_2.y(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Read back under the same key in onViewCreated, so the two strings must stay equal.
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
        // Only the more button is handled, and only once selectedItem is set.
        if (viewId != null && viewId.intValue() == R.id.btn_more) {
            AlbumSelection selection = this.selectedItem;
            if (selection != null) {
                getSearchViewModel().selectionLiveData.j(selection);
                openSearchDetail();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, and the current text is searched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        performSearch();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Restores the query saved in onSaveInstanceState. A missing key gives an empty string,
        // which searches nothing.
        if (bundle != null) {
            String string = bundle.getString("key-search-text", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            setSearchText(string);
        }
        l3_2.w(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        J();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // Fixed size tells RecyclerView that content changes never alter the list's own size.
        recyclerView.setHasFixedSize(true);
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ArrayList arrayList = this.searchResults;
        DetailCallbacks detailCallbacks = new DetailCallbacks(0, this);
        // The mode 0 adapter wraps searchResults itself, so results written into that list appear
        // once the adapter is notified.
        final SearchResultAdapter adapter = new SearchResultAdapter(0, inflater, detailCallbacks, arrayList);
        recyclerView.setAdapter(adapter);
        k0_2 loadingLiveData = getSearchViewModel().loadingLiveData;
        n1_2 loadingOwner = Q();
        BoundCallback resultsCallback = new BoundCallback(this, 6, adapter);
        loadingLiveData.d(loadingOwner, new m1_2(6, resultsCallback));
        k0_2 errorLiveData = getSearchViewModel().errorLiveData;
        n1_2 errorOwner = Q();
        androidx.fragment.app.j_2 errorCallback = new androidx.fragment.app.j_2(7, this);
        errorLiveData.d(errorOwner, new m1_2(6, errorCallback));
        performSearch();
        // The grid is added only on first creation. After recreation the fragment manager restores
        // the existing child, so adding it again would duplicate it.
        if (bundle == null) {
            FragmentManager fragmentManager = I();
            fragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Bundle arguments = this.mArguments;
            MediaGridFragment mediaGridFragment = new MediaGridFragment();
            mediaGridFragment.setArguments(arguments);
            transaction.j(R.id.item_search_result_container, mediaGridFragment, null);
            transaction.e(true);
        }
    }
}
