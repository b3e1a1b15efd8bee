/*
 * Shows a single item opened from an incoming intent. The intent's data URI and type are loaded in
 * a coroutine through a lazily created StatusViewModel, and its statusLiveData feeds a detail
 * publisher bound to this activity. While alive, the activity listens on the event bus, and a
 * memory update reloads whatever item the detail fragment currently shows. Destroying the activity
 * clears the shared status and detail position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.detail.DetailItemsPublisher;
import app.detail.FunctionObserver;

import androidx.lifecycle.ViewModelLazy;

import config.AppBuildConfig;

import app.cache.LoadUriCoroutine;
import app.cache.StatusViewModel;

import app.camera.detail.CameraSimpleDetailFragment;

import app.event.EventRegistrar;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import org.greenrobot.eventbus.Subscribe;

import gallery.photos.quickpic.album.R;

import app.livedata.GalleryLiveData;

import app.media.clean.MediaItem;

import events.MemoryUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import app.detail3.SavedStateRegistryProvider;
import app.detail3.ViewModelStoreProvider;

import java.util.Objects;

public final class ActionViewActivity extends DetailActivity {
    /**
     * The item to load; set from the intent in onCreate and replaced by the fragment's current
     * item on a memory update.
     */
    public Uri dataUri;
    public boolean needsRefresh;
    public String mimeType;
    public final ViewModelLazy viewModel;

    public ActionViewActivity() {
        ViewModelStoreProvider factoryProducer = new ViewModelStoreProvider(this, 2);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), new ViewModelStoreProvider(this, 3), factoryProducer, new SavedStateRegistryProvider(this, 1));
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        // The bundle is not used; the fragment gets no arguments.
        return new CameraSimpleDetailFragment();
    }

    @Override
    public final boolean tryShowAd() {
        int i = AppBuildConfig.mode;
        // Same mode check as the gallery detail screen: modes 2, 4 and 5 force true.
        return i == 2 || i == 4 || i == 5 ? true : super.tryShowAd();
    }

    @Override
    public final void applyAdState(boolean z) {
        setTheme(z ? R.style.CGallery_Detail_Dark : R.style.CGallery_Detail_Light);
    }

    public final void processIntentUri() {
        // Does nothing when the intent had no data URI; a null type is passed on as is.
        if (this.dataUri != null) {
            StatusViewModel statusViewModel = (StatusViewModel) this.viewModel.getValue();
            Uri uri = this.dataUri;
            Objects.requireNonNull(uri);
            BuildersKt.launch(ViewModelKt.getViewModelScope(statusViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUriCoroutine(statusViewModel, uri, this.mimeType, null));
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results also go to the detail fragment, which gets them after the base has handled them.
        getDetailFragment().onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showDetailFragment();
        EventRegistrar.register(this);
        this.dataUri = getIntent().getData();
        this.mimeType = getIntent().getType();
        // The load starts before the observer is attached; LiveData hands its latest value to a
        // newly active observer, so an early result is not missed.
        processIntentUri();
        ((StatusViewModel) this.viewModel.getValue()).statusLiveData.observe(this, new FunctionObserver(9, new DetailItemsPublisher(8, this)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The steps after it reset shared state: the
        // status becomes the pair of 0 and an empty list, and the detail position becomes −1.
        EventRegistrar.unregister(this);
        ((StatusViewModel) this.viewModel.getValue()).statusLiveData.setValue(new Pair(0, CollectionsKt.emptyList()));
        GalleryLiveData.detailPosition.setValue(-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MemoryUpdatedEvent memoryEvent) {
        // Delivered on the main thread. With no current item, the previous URI and type are loaded
        // again.
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        if (currentItem != null) {
            this.dataUri = currentItem.getUri();
            this.mimeType = currentItem.mimeType;
        }
        processIntentUri();
    }
}
