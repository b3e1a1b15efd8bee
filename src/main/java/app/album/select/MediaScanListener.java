/*
 * Runs when MediaScannerConnection has finished scanning a captured photo. SelectListFragment
 * registers it in onActivityResult for request 23, and only when the capture succeeded and the
 * file exists. It starts RefreshStateTask on the fragment's view model scope, so the grid reloads,
 * and then posts a MediaScannedEvent on the default EventBus for other listeners.
 */
package app.album.select;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.ads.loader.SampleViewModel;
import app.ads.loader.RefreshStateTask;

import androidx.lifecycle.ViewModelKt;


import org.greenrobot.eventbus.EventBus;

import app.media.events.MediaScannedEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(SelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        String[] permissions = SelectListFragment.CAMERA_PERMISSIONS;
        SelectListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SampleViewModel viewModel = fragment.getViewModel();
        // The scan callback can arrive off the main thread. An empty extra context leaves the task
        // on viewModelScope's own dispatcher, and the task ends when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshStateTask(viewModel, null));
        EventBus.getDefault().post(new MediaScannedEvent());
    }

    public final SelectListFragment fragment;
}
