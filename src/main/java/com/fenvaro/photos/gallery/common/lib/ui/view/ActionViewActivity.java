package com.fenvaro.photos.gallery.common.lib.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.ViewModelObserver;

import androidx.lifecycle.ObserverAdapter;
import androidx.lifecycle.ViewModelLazy;

import build.AppBuildConfig;

import app.cache.LoadUriCoroutine;
import app.cache.StatusViewModel;

import app.camera.detail.CameraSimpleDetailFragment;

import com.google.android.gms.internal.measurement.EventBusRegistry;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import eventbus.EventSubscriber;

import gallery.photos.quickpic.album.R;

import livedata.GalleryLiveData;

import app.media.clean.MediaItem;

import memory.MemoryEvent;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Reflection;

import results.AlbumResult;

import scope.ScopeHelper;

import state.ViewState;

import app.detail3.SavedStateRegistryProvider;
import app.detail3.ViewModelStoreProvider;

import java.util.Objects;

/**
 * Shows a single item opened through an incoming intent's Uri and type.
 */
public final class ActionViewActivity extends DetailActivity {
    public Uri dataUri;
    public boolean needsRefresh;
    public String mimeType;
    public final ViewModelLazy viewModel;

    public ActionViewActivity() {
        ViewModelStoreProvider factoryProducer = new ViewModelStoreProvider(this, 2);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), new ViewModelStoreProvider(this, 3), factoryProducer, new SavedStateRegistryProvider(this, 1));
    }

    @Override
    public final DetailBaseFragment createFragment(Bundle bundle) {
        return new CameraSimpleDetailFragment();
    }

    @Override
    public final boolean tryShowAd() {
        int i = AppBuildConfig.buildType;
        return i == 2 || i == 4 || i == 5 ? true : super.tryShowAd();
    }

    @Override
    public final void applyAdState(boolean z) {
        setTheme(z ? R.style.CGallery_Detail_Dark : R.style.CGallery_Detail_Light);
    }

    /**
     * Does nothing when there is no Uri; otherwise loads it with its MIME type in the view model's
     * scope.
     */
    public final void processIntentUri() {
        if (this.dataUri != null) {
            StatusViewModel statusViewModel = (StatusViewModel) this.viewModel.getValue();
            Uri uri = this.dataUri;
            Objects.requireNonNull(uri);
            BuildersKt.launch(ScopeHelper.viewModelScope(statusViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUriCoroutine(statusViewModel, uri, this.mimeType, null));
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results are handed on to the detail fragment as well.
        getDetailFragment().onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupLayout();
        // Registered here and unregistered in onDestroy; the two must stay paired.
        EventBusRegistry.register(this);
        // Data and type come from the launching intent and may be null.
        this.dataUri = getIntent().getData();
        this.mimeType = getIntent().getType();
        processIntentUri();
        ((StatusViewModel) this.viewModel.getValue()).liveData.observe(this, new ObserverAdapter(9, new ViewModelObserver(8, this)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusRegistry.unregister(this);
        ((StatusViewModel) this.viewModel.getValue()).liveData.setValue(new AlbumResult(0, ViewState.NONE));
        GalleryLiveData.instance.setValue(-1);
    }

    /**
     * Runs on the main thread. Reloads from the item being shown, or from the previous Uri when
     * there is none.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MemoryEvent memoryEvent) {
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        if (currentItem != null) {
            this.dataUri = currentItem.getUri();
            this.mimeType = currentItem.mimeType;
        }
        processIntentUri();
    }
}
