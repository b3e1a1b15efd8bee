/*
 * Routes a dialog click to one of four behaviours chosen by the action code given at construction,
 * casting target to the type that code expects. Action 0 acts on an album picker fragment's
 * selection: it sets the progress dialog's title and then either starts a background job in the
 * view model's scope or asks for write permission. Action 1 finishes a feedback activity, action 2
 * completes an app update, and every other code reports -1 to a coins callback and dismisses the
 * dialog.
 */
package app.album.picker;

import android.content.DialogInterface;

import app.ads.loader.QueryMediaTask;
import app.ads.loader.SampleViewModel;
import app.ads.loader.UpdateAlbumTask;

import app.dialog.HorizontalProgressDialog;

import kotlin.jvm.internal.Intrinsics;

import promotion.dialog.CoinsCallback;

import app.util.MediaActions;

import androidx.lifecycle.ViewModelKt;


import gallery.photos.quickpic.album.R;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import storage.StorageUtils;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own branches, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen branch casts to; a mismatch only fails with
     * ClassCastException when the dialog is clicked, not at construction.
     */
    public final Object target;

    public DialogButtonHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                AlbumPickerFragment fragment = (AlbumPickerFragment) this.target;
                int flag = AlbumPickerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String albumName = fragment.albumName;
                // A null album name makes the click do nothing: no title is set and no task
                // starts.
                if (albumName != null) {
                    ArrayList arrayList = fragment.selectedItems;
                    // Only positions 0 and 1 act; any other which value, including the negative
                    // DialogInterface button constants, falls through to the final break with no
                    // effect.
                    if (which != 0) {
                        if (which == 1) {
                            HorizontalProgressDialog horizontalProgressDialog = fragment.albumLoader;
                            // The progress dialog field may not be assigned yet, and in that case
                            // this throws instead of going on with null.
                            if (horizontalProgressDialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                                throw null;
                            }
                            horizontalProgressDialog.setTitleRes(R.string.fenvaro_waiting_copying);
                            // Under scoped storage no task starts here: pendingItems is cleared
                            // and refilled with the current selection, then write permission is
                            // requested with request code 8.
                            if (StorageUtils.isScopedStorage()) {
                                ArrayList arrayList2 = fragment.pendingItems;
                                arrayList2.clear();
                                arrayList2.addAll(arrayList);
                                MediaActions.requestWritePermission(fragment, arrayList2, 8);
                                break;
                            } else {
                                SampleViewModel viewModel = fragment.getViewModel();
                                Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
                                // The job runs in viewModelScope, so it can outlive this dialog
                                // and the fragment's view but is cancelled when the view model is
                                // cleared.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateAlbumTask(viewModel, albumName, arrayList, null));
                                break;
                            }
                        }
                    } else {
                        HorizontalProgressDialog horizontalProgressDialog2 = fragment.albumLoader;
                        if (horizontalProgressDialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                        // Both positions set the same waiting-copying title before starting their
                        // work.
                        horizontalProgressDialog2.setTitleRes(R.string.fenvaro_waiting_copying);
                        SampleViewModel viewModel2 = fragment.getViewModel();
                        Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryMediaTask(viewModel2, albumName, arrayList, null));
                        break;
                    }
                }
                break;
            case 1:
                ((FeedbackActivity) this.target).finish();
                break;
            case 2:
                AppUpdateManager manager = (AppUpdateManager) this.target;
                // Installs the downloaded update; the dialog is dismissed either way.
                manager.completeUpdate();
                dialog.dismiss();
                break;
            default:
                ((CoinsCallback) this.target).onResult(-1);
                dialog.dismiss();
                break;
        }
    }
}
