/*
 * Hosts the gallery detail screen: it places a DetailFragment carrying the given arguments, picks
 * a dark or light theme from the ad check, and keeps the lock password in app settings. A
 * successful activity result with a URI goes to a lazily created MediaLibraryViewModel, which
 * resolves it in a coroutine.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import config.AppBuildConfig;

import app.cache.MediaLibraryViewModel;
import app.cache.ResolveUriItem;

import app.lock.LockHost;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelKt;

import app.settings2.AppSettings;

import app.detail3.DetailFragment;
import app.detail3.SavedStateRegistryProvider;
import app.detail3.ViewModelStoreProvider;

public final class GalleryDetailActivity extends DetailActivity implements LockHost {
    public final ViewModelLazy viewModel;

    public GalleryDetailActivity() {
        ViewModelStoreProvider factoryProducer = new ViewModelStoreProvider(this, 0);
        // The view model is only built on the first getValue, so construction does not touch the
        // view model store before the activity is attached.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MediaLibraryViewModel.class), new ViewModelStoreProvider(this, 1), factoryProducer, new SavedStateRegistryProvider(this, 0));
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final boolean tryShowAd() {
        int i = AppBuildConfig.mode;
        // Modes 2, 4 and 5 force true; any other mode defers to the base check.
        return i == 2 || i == 4 || i == 5 ? true : super.tryShowAd();
    }

    @Override
    public final void applyAdState(boolean z) {
        setTheme(z ? R.style.CGallery_Detail_Dark : R.style.CGallery_Detail_Light);
    }

    @Override
    public final String getPassword() {
        return AppSettings.Companion.getInstance(this).getPassword();
    }

    @Override
    public final void onActivityResult(int requestCode, int requestCodeValue, Intent intent) {
        super.onActivityResult(requestCode, requestCodeValue, intent);
        // -1 is RESULT_OK; cancelled results and results without a data URI are ignored.
        if (requestCodeValue == -1 && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                MediaLibraryViewModel viewModel = (MediaLibraryViewModel) this.viewModel.getValue();
                // Runs in the view model's scope, so the work outlives a configuration change and
                // is cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolveUriItem(viewModel, data, null));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh start: after a recreation the fragment manager restores the fragment, so
        // adding it again would stack a second one.
        if (bundle == null) {
            applyScreenFlip(AppSettings.Companion.getInstance(this).getScreenFlip());
            showDetailFragment();
        }
    }

    @Override
    public final void setupCallback() {
    }

    @Override
    public final void setPassword(String str) {
        // A null password is ignored and the stored one kept.
        if (str != null) {
            AppSettings.Companion.getInstance(this).setPassword(str);
        }
    }

    @Override
    public final void onLockChanged() {
    }

    /** Whether the screen has a dark theme, as the system bars are set up with after the PIN screen. */
    public final boolean getAdUnit() {
        // Gives the same value as tryShowAd, so it is always true in modes 2, 4 and 5.
        return tryShowAd();
    }
}
