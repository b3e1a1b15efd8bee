/*
 * Shows one media item, given by the intent's data URI, in a VideoDetailFragment, and loads it
 * through a FileOperationsViewModel. onCreate reads the URI and the "key-album-path" extra, then
 * calls loadMedia. loadMedia launches a LoadAdFromUriCoroutine in the view model's scope. The view
 * model's operations LiveData is observed and its updates are handed to a DetailItemsPublisher.
 * The activity is on the event bus from onCreate to onDestroy, and a MemoryUpdatedEvent reloads
 * using the fragment's current item. Activity results are passed on to the fragment.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.ads.loader.FileOperationsViewModel;
import app.ads.loader.LoadAdFromUriCoroutine;
import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.detail.DetailItemsPublisher;
import app.detail.FunctionObserver;
import app.event.EventRegistrar;
import app.detail3.SavedStateRegistryProvider;
import app.detail3.ViewModelStoreProvider;
import app.media.clean.MediaItem;
import app.ui.player.VideoDetailFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import events.MemoryUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


public final class CameraSimpleDetailActivity extends DetailActivity {

    /**
     * Album path from the "key-album-path" extra, possibly null; it is passed unchanged to the
     * load coroutine.
     */
    public String albumPath;

    public boolean isReady;

    /**
     * The URI to load; while it is null, loadMedia does nothing.
     */
    public Uri mediaUri;
    /**
     * Created on the first getValue() call and scoped to this activity, so loadMedia and the
     * observer in onCreate share one view model instance.
     */
    public final ViewModelLazy viewModelLazy;

    public CameraSimpleDetailActivity() {
        ViewModelStoreProvider factoryProducer = new ViewModelStoreProvider(this, 6);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileOperationsViewModel.class), new ViewModelStoreProvider(this, 7), factoryProducer, new SavedStateRegistryProvider(this, 3));
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        int initialValue = VideoDetailFragment.INITIAL_VALUE;
        return new VideoDetailFragment();
    }

    @Override
    public final void applyAdState(boolean dark) {
        setTheme(dark ? gallery.photos.quickpic.album.R.style.CGallery_Camera_Simple_Detail_Dark : gallery.photos.quickpic.album.R.style.CGallery_Camera_Simple_Detail_Light);
    }

    /**
     * Runs on viewModelScope, so the load is cancelled when the view model is cleared rather than
     * when a single call returns; each call starts a new coroutine.
     */
    public final void loadMedia() {
        if (this.mediaUri != null) {
            FileOperationsViewModel fileOperationsViewModel = (FileOperationsViewModel) this.viewModelLazy.getValue();
            Uri uri = this.mediaUri;
            Intrinsics.checkNotNull(uri);
            BuildersKt.launch(ViewModelKt.getViewModelScope(fileOperationsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdFromUriCoroutine(fileOperationsViewModel, uri, this.albumPath, null));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Lets the fragment receive results for requests it started through this activity.
        getDetailFragment().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The capture's page, as the other detail screens show theirs (after recreation the
        // fragment manager restores it).
        if (bundle == null) {
            showDetailFragment();
        }
        // Paired with unregister in onDestroy; without it onMemoryUpdated is never called.
        EventRegistrar.register(this);
        this.mediaUri = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // The first load runs only when the intent carries extras; an intent with a data URI but
        // no extras loads nothing here.
        if (extras != null) {
            this.albumPath = extras.getString("key-album-path");
            loadMedia();
        }
        ((FileOperationsViewModel) this.viewModelLazy.getValue()).operations.observe(this, new FunctionObserver(10, new DetailItemsPublisher(11, this)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventRegistrar.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // When the fragment has no current item, the previous mediaUri is reloaded as is.
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        if (currentItem != null) {
            this.mediaUri = currentItem.getUri();
        }
        loadMedia();
    }
}
