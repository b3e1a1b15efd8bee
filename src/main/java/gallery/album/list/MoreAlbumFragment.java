/*
 * Album list screen for one album mode, built on BaseAlbumFragment. instance stores the mode in
 * the arguments, onCreate reads it and the full-screen flag back, and onViewReady then binds the
 * selection top bar, toolbar and banner ad, which onDestroyView tears down. The mode feeds each
 * sort reload, and the top bar mirrors selection count and visibility.
 */
package gallery.album.list;

import ads.AdsConfig;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import album.view.ClickHandler;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import gallery.photos.quickpic.album.R;

import androidx.lifecycle.ViewModelKt;

import app.ads.AdUtils;
import app.context.ContextUtils;

import java.util.ArrayList;


import app.adapter.MultiTypeListener;

import app.sort.SortSettings;

import app.cache.CachePageLoadCallback;
import app.cache.PlaylistViewModel;

public class MoreAlbumFragment extends BaseAlbumFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Argument key shared by instance and onCreate; it is an instance field but holds the same
     * literal in every fragment, which is why instance can read it from the new object.
     */
    public final String modeKey = "key-album-mode";
    public FrameLayout bannerAdLayout;
    public boolean fullScreen;
    /**
     * 5 stays in effect only when the fragment has no arguments at all; with arguments, onCreate
     * replaces it, and getInt gives 0 if the key is missing.
     */
    public int albumMode = 5;
    public SelectTopView selectTopBar;
    public final MultiTypeListener selectCallback = new MultiTypeListener(0, this);

    /**
     * A list screen for the album mode given, on the caller's arguments (or new ones).
     */
    public static MoreAlbumFragment instance(Bundle args, int albumMode) {
        MoreAlbumFragment fragment = new MoreAlbumFragment();
        // The caller's bundle is written into, not copied, so the mode key is added to it
        // directly.
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putInt(fragment.modeKey, albumMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View topBarView = view.findViewById(R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(topBarView, "findViewById(...)");
        SelectTopView selectTopView = (SelectTopView) topBarView;
        this.selectTopBar = selectTopView;
        selectTopView.updateIcons();
        SelectTopView topBar = this.selectTopBar;
        // Each throwUninitializedPropertyAccessException path fails with the property's name when
        // the view field has not been bound; the throw null after it is never reached.
        if (topBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopBar");
            throw null;
        }
        topBar.setSelectCallback(this.selectCallback);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_album_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(2, this));
        toolbar.setTitle(R.string.cgallery_album_more_album);
        View bannerView = view.findViewById(R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(bannerView, "findViewById(...)");
        this.bannerAdLayout = (FrameLayout) bannerView;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The banner is requested only for users who are not ad-free, and only when an Application
        // can be obtained from the view's context.
        if (!AdUtils.isAdFree(context)) {
            Context contextForApp = view.getContext();
            Intrinsics.checkNotNullExpressionValue(contextForApp, "getContext(...)");
            Application application = ContextUtils.getApplication(contextForApp);
            if (application != null) {
                AdsConfig adsCompanion = AdsHelper.Companion;
                AdsHelper adsHelper = AdsHelper.getInstance(application);
                Context contextForAd = view.getContext();
                Intrinsics.checkNotNullExpressionValue(contextForAd, "getContext(...)");
                FrameLayout bannerLayout = this.bannerAdLayout;
                if (bannerLayout != null) {
                    AdsHelper.showBannerAd(adsHelper, contextForAd, bannerLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                    throw null;
                }
            }
        }
        // Full-screen mode turns off system window fitting so content can extend under the system
        // bars.
        view.setFitsSystemWindows(!this.fullScreen);
    }

    @Override
    public final void applySortOption(SortSettings sortSettings) {
        Intrinsics.checkNotNullParameter(sortSettings, "sortManager");
        PlaylistViewModel albumViewModel = getAlbumViewModel();
        // The mode is read when the reload is launched, so the job uses the value onCreate set.
        int mode = this.albumMode;
        // The reload runs as a coroutine in the view model's scope, so it is cancelled when that
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(albumViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CachePageLoadCallback(albumViewModel, sortSettings, mode, null));
    }

    @Override
    public final MutableLiveData getAlbumLiveData() {
        return getAlbumViewModel().mediaItemsLiveData;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_more_album;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to 0 for the mode and false for full screen.
            this.albumMode = args.getInt(this.modeKey);
            this.fullScreen = args.getBoolean("key-full-screen");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // onDestroyView needs onViewReady to have bound the banner layout; otherwise the check
        // below throws.
        FrameLayout bannerLayout = this.bannerAdLayout;
        if (bannerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
            throw null;
        }
        // Child views are removed before the helper destroys the banner, and destruction is
        // skipped when no context or Application is available.
        bannerLayout.removeAllViews();
        Context context = getContext();
        if (context != null) {
            Application application = ContextUtils.getApplication(context);
            if (application != null) {
                AdsConfig adsCompanion = AdsHelper.Companion;
                AdsHelper adsHelper = AdsHelper.getInstance(application);
                FrameLayout currentBannerLayout = this.bannerAdLayout;
                if (currentBannerLayout != null) {
                    adsHelper.destroyBannerAd(currentBannerLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void setBottomBarVisible(boolean visible) {
        super.setBottomBarVisible(visible);
        SelectTopView selectTopView = this.selectTopBar;
        if (selectTopView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden top bar takes no layout space.
            selectTopView.setVisibility(visible ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopBar");
            throw null;
        }
    }

    @Override
    public final void updateBottomBar() {
        super.updateBottomBar();
        SelectTopView selectTopView = this.selectTopBar;
        if (selectTopView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopBar");
            throw null;
        }
        ArrayList selected = this.selectedAlbums;
        selectTopView.setSelectCount(selected.size());
        SelectTopView topBar = this.selectTopBar;
        if (topBar != null) {
            // Select-all shows as checked when every selectable album is chosen: with albumCount
            // 3, three selected checks it and two unchecks it, and both counts at 0 also check it.
            topBar.setSelectAllChecked(selected.size() == this.albumCount);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopBar");
            throw null;
        }
    }
}
