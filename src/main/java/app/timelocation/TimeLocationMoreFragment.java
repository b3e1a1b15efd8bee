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
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.p1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album.view.ClickHandler;

import app.ads.AdUtils;
import app.adsconfig.AdsConfig;
import app.cache.ModeListPoster;
import app.cache.PlaylistViewModel;
import app.consent.ConsentFormHelper;
import app.detail3.DetailCallbacks;
import app.memory.MemoryUpdatedEvent;
import app.observers.ListUpdateObserver;
import app.search.ActionClickListener;
import app.search.SearchResultAdapter;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;
import com.google.android.gms.internal.measurement.l3_2;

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

/**
 * Grid of all time (type 0) or all location (type 1) items, with an optional banner ad.
 */
public final class TimeLocationMoreFragment extends Fragment {
    public static final int FLAG_NONE = 0;
    public FrameLayout bannerAdLayout;
    public final p1_2 viewModel = com.bumptech.glide.d_2.j(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new o1_2(17, this), new FragmentViewModelFactory(this, 8), new o1_2(18, this));
    public final ArrayList moreItems = new ArrayList();
    /**
     * Set by TimeLocationFragment before the fragment is shown. It is saved in m0 and read back in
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
    public final void f0() {
        this.d0_3 = true;
        l3_2.y(this);
        Context context = J();
        if (context == null || ConsentFormHelper.isAdFree(context)) {
            return;
        }
        Application application = com.bumptech.glide.d_2.k(context);
        if (application != null) {
            AdsConfig adsConfig = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout = this.bannerAdLayout;
            adsHelper.destroyBannerAd(frameLayout);
        }
    }

    @Override
    public final void m0(Bundle bundle) {
        // This key must match the one read in onViewCreated.
        bundle.putInt("key-time-location-type", this.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) viewModel.getValue();
        BuildersKt.launch(ConsentFormHelper.viewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeListPoster(playlistViewModel, this.type, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // type must be restored before ModeListPoster is launched below. Otherwise a recreated
        // fragment would load type 0.
        if (bundle != null) {
            this.type = bundle.getInt("key-time-location-type", 0);
        }
        l3_2.w(this);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(5, this));
        // The gift view is inflated without a parent and prepared even when it stays hidden.
        View inflate = K().inflate(R.layout.layout_toolbar_gift_item, null);
        View findViewById = inflate.findViewById(R.id.iv_gift_cover);
        GiftSwitchView giftSwitchView = (GiftSwitchView) findViewById;
        ViewUtils.prepareGiftView(giftSwitchView);
        MenuItem findItem = toolbar.getMenu().findItem(R.id.menu_gift_switch);
        // The gift view is shown only when both checks pass. Otherwise it is GONE.
        if (AdsUtils.hasAbstractApplication() && !AdUtils.isGiftDisabled()) {
            giftSwitchView.setVisibility(0);
            AdUtils.setupGiftMenuItem(H(), findItem, giftSwitchView);
        } else {
            giftSwitchView.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.more_list);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, which gets 6 columns. Any other orientation
        // gets 3.
        if (view.getContext().getResources().getConfiguration().orientation == 2) {
            view.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(6));
        } else {
            view.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(3));
        }
        LayoutInflater inflater = K();
        ArrayList arrayList = this.moreItems;
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(2, inflater, new DetailCallbacks(1, this), arrayList);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        recyclerView.r(new GridSpacingDecoration(context, R.dimen.album_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.album_margin_bottom));
        recyclerView.setAdapter(searchResultAdapter);
        p1_2 lazy = viewModel;
        k0_2 liveData = ((PlaylistViewModel) lazy.getValue()).updateLiveData;
        n1_2 owner = Q();
        // The observer is attached before ModeListPoster is launched.
        ListUpdateObserver observer = new ListUpdateObserver(this, 7, searchResultAdapter);
        liveData.d(owner, new m1_2(8, observer));
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) lazy.getValue();
        BuildersKt.launch(ConsentFormHelper.viewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeListPoster(playlistViewModel, this.type, null));
        View findViewById2 = view.findViewById(R.id.gallery_bannerAd);
        // Assigned before the ad-free return, so bannerAdLayout is set even when no ad is shown.
        this.bannerAdLayout = (FrameLayout) findViewById2;
        Context context2 = view.getContext();
        if (ConsentFormHelper.isAdFree(context2)) {
            return;
        }
        FrameLayout frameLayout = this.bannerAdLayout;
        Context context3 = frameLayout.getContext();
        Application application = com.bumptech.glide.d_2.k(context3);
        // The banner is shown only when an Application can be resolved from the layout's context.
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
