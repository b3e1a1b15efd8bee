/*
 * Shows a grid of one category chosen by type, which TimeLocationFragment sets before adding this
 * fragment (0 from the time button, 1 from the location button). onViewCreated restores type,
 * registers for events and sets up the toolbar gift switch. It then builds a SearchResultAdapter
 * over moreItems, observes updateLiveData through ListUpdateObserver and launches ModeListPoster
 * with the current type; each MemoryUpdatedEvent launches it again. Unless the app is ad-free, a
 * banner ad is shown in bannerAdLayout when the view is created and destroyed in onDestroyView,
 * which also ends the event subscription.
 */
package app.timelocation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import app.album.select.ViewModelOwnerLambda;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import kotlin.Lazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album.view.ClickHandler;

import app.ads.AdUtils;
import ads.AdsConfig;
import app.cache.ModeListPoster;
import app.cache.PlaylistViewModel;
import androidx.lifecycle.ViewModelKt;
import app.detail3.DetailCallbacks;
import events.MemoryUpdatedEvent;
import app.observers.ListUpdateObserver;
import app.search.ActionClickListener;
import app.search.SearchResultAdapter;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.event.EventRegistrar;
import app.context.ContextUtils;

import gallery.GridSpacingDecoration;
import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.fenvaro.android.xmlparser.utils.AdsUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TimeLocationMoreFragment extends Fragment {
    public static final int FLAG_NONE = 0;
    /**
     * Assigned in onViewCreated even in ad-free mode; onDestroyView passes it to destroyBannerAd
     * only when the app is not ad-free.
     */
    public FrameLayout bannerAdLayout;
    public final Lazy viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new ViewModelOwnerLambda(16, this), new FragmentViewModelFactory(this, 8), new ViewModelOwnerLambda(17, this));
    /**
     * Passed to the adapter as its backing list.
     */
    public final ArrayList moreItems = new ArrayList();
    /**
     * Set by TimeLocationFragment before the fragment is shown. It is saved in onSaveInstanceState and read back in
     * onViewCreated.
     */
    public int type;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_time_location_more, viewGroup, false);
        inflate.setOnClickListener(new ActionClickListener(3));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistered first, so no event handler runs against a view that is being torn down.
        EventRegistrar.unregister(this);
        Context context = getContext();
        // Mirrors the check in onViewCreated: no context means the fragment is detached, and
        // ad-free means no banner was shown.
        if (context == null || AdUtils.isAdFree(context)) {
            return;
        }
        Application application = ContextUtils.getApplication(context);
        // Without an Application, no AdsHelper instance is fetched and the banner is left alone.
        if (application != null) {
            AdsConfig adsConfig = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout = this.bannerAdLayout;
            adsHelper.destroyBannerAd(frameLayout);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Paired with the read in onViewCreated, which falls back to 0 when the key is missing.
        bundle.putInt("key-time-location-type", this.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        // Reloads with the current type, so a restored fragment refreshes the same category.
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) viewModel.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeListPoster(playlistViewModel, this.type, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Restored before ModeListPoster is launched below, because the load uses type; a null
        // bundle keeps the value set by the caller.
        if (bundle != null) {
            this.type = bundle.getInt("key-time-location-type", 0);
        }
        EventRegistrar.register(this);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(5, this));
        // Inflated without a parent only to obtain the gift switch view.
        View inflate = getLayoutInflater().inflate(R.layout.layout_toolbar_gift_item, null);
        View findViewById = inflate.findViewById(R.id.iv_gift_cover);
        GiftSwitchView giftSwitchView = (GiftSwitchView) findViewById;
        AdUtils.prepareGiftView(giftSwitchView);
        MenuItem findItem = toolbar.getMenu().findItem(R.id.menu_gift_switch);
        // The gift switch is visible and bound to the menu item only when hasAbstractApplication
        // is true and the app is not ad-free; otherwise it is GONE.
        if (AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
            giftSwitchView.setVisibility(0);
            AdUtils.bindGiftMenuItem(getActivity(), findItem, giftSwitchView);
        } else {
            giftSwitchView.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.more_list);
        // Orientation 2 is landscape and gets 6 columns, otherwise 3; for example, 12 items fill 2
        // rows in landscape and 4 in portrait.
        if (view.getContext().getResources().getConfiguration().orientation == 2) {
            view.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 6));
        } else {
            view.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        }
        LayoutInflater inflater = getLayoutInflater();
        ArrayList arrayList = this.moreItems;
        // Taps on grid items go to DetailCallbacks, not to TimeLocationFragment's listener.
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(2, inflater, new DetailCallbacks(1, this), arrayList);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        recyclerView.addItemDecoration(new GridSpacingDecoration(context, R.dimen.album_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.album_margin_bottom));
        recyclerView.setAdapter(searchResultAdapter);
        Lazy lazy = viewModel;
        LiveData liveData = ((PlaylistViewModel) lazy.getValue()).updateLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        ListUpdateObserver observer = new ListUpdateObserver(this, 7, searchResultAdapter);
        liveData.observe(owner, new FunctionObserver(8, observer));
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) lazy.getValue();
        // Launched after the observer is attached, using the type restored above.
        BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeListPoster(playlistViewModel, this.type, null));
        View findViewById2 = view.findViewById(R.id.gallery_bannerAd);
        // Set before the ad-free return, so the field refers to this view's layout in every case.
        this.bannerAdLayout = (FrameLayout) findViewById2;
        Context context2 = view.getContext();
        if (AdUtils.isAdFree(context2)) {
            return;
        }
        FrameLayout frameLayout = this.bannerAdLayout;
        Context context3 = frameLayout.getContext();
        Application application = ContextUtils.getApplication(context3);
        // No Application means no banner is requested.
        if (application != null) {
            AdsConfig adsConfig = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout2 = this.bannerAdLayout;
            Context context4 = frameLayout2.getContext();
            FrameLayout frameLayout3 = this.bannerAdLayout;
            AdsHelper.showBannerAd(adsHelper, context4, frameLayout3);
        }
    }
}
