/*
 * A one-argument callback whose behaviour is chosen by caseId, with each case acting on the
 * AlbumPickerFragment that owns it. Case 0 gives a loaded album list to the album adapter. Case 1
 * drives the progress dialog from progress events and, when the work finishes, posts a refresh
 * message and finishes the activity with RESULT_OK. Case 2 puts the picker list fragment into a
 * fragment transaction, and any other id records a PickerListFragment it receives and copies the
 * owner's selection into it. Each case expects the owner fields it reads to be assigned already
 * and throws if they are not.
 */
package app.album.picker;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.albums.AlbumAdapter;

import androidx.appcompat.app.AppCompatDialog;
import app.dialog.HorizontalProgressDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.event.ProgressEvent;

import kotlin.jvm.internal.Lambda;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.List;

import messages.RefreshMessage;

public final class ResultHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own branches, and any other value is
     * handled as the fragment case.
     */
    public final int caseId;
    public final AlbumPickerFragment owner;

    public ResultHandler(AlbumPickerFragment albumPickerFragment, int caseId) {
        // An arity of 1 matches the single argument that Function1.invoke receives.
        super(1);
        this.caseId = caseId;
        this.owner = albumPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch that completes returns Unit; the others throw.
        Unit unit = Unit.INSTANCE;
        int id = this.caseId;
        AlbumPickerFragment owner = this.owner;
        switch (id) {
            case 0:
                List list = (List) obj;
                // An unassigned adapter reaches the throw below instead of setAlbums.
                AlbumAdapter albumAdapter = owner.albumAdapter;
                if (albumAdapter != null) {
                    Intrinsics.checkNotNull(list);
                    albumAdapter.setAlbums(list);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                throw null;
            case 1:
                ProgressEvent event = (ProgressEvent) obj;
                boolean started = event.started;
                int total = event.total;
                // A start event resets the dialog before showing it: maximum set to total,
                // progress 0 and label "0 / total", so a total of 12 shows "0 / 12".
                if (started) {
                    HorizontalProgressDialog horizontalProgressDialog = owner.albumLoader;
                    if (horizontalProgressDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    // The maximum is set before the progress, so the 0 that follows is measured
                    // against the new range.
                    horizontalProgressDialog.progressBar.setMax(total);
                    HorizontalProgressDialog horizontalProgressDialog2 = owner.albumLoader;
                    if (horizontalProgressDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    horizontalProgressDialog2.setProgress(0);
                    HorizontalProgressDialog horizontalProgressDialog3 = owner.albumLoader;
                    if (horizontalProgressDialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    horizontalProgressDialog3.setCount("0 / " + total);
                    AppCompatDialog baseDialog = owner.albumLoader;
                    if (baseDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    baseDialog.show();
                } else if (event.finished) {
                    Dialog dialog = owner.albumLoader;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    // The dismiss depends on the dialog showing, but the refresh message and the
                    // activity result are sent in either case.
                    if (dialog.isShowing()) {
                        Dialog dialog2 = owner.albumLoader;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                        dialog2.dismiss();
                    }
                    // The message goes to the default EventBus before the activity finishes.
                    EventBus.getDefault().post(new RefreshMessage(0));
                    // The caller (the album grid, request 4) refreshes on RESULT_OK.
                    // A null activity skips finish.
                    Activity activity = owner.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    Dialog dialog3 = owner.albumLoader;
                    if (dialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    // Progress is applied only while the dialog is showing, so events that arrive
                    // before a start or after a dismiss are dropped; progress 5 of total 12 shows
                    // "5 / 12".
                    if (dialog3.isShowing()) {
                        HorizontalProgressDialog horizontalProgressDialog4 = owner.albumLoader;
                        if (horizontalProgressDialog4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                        horizontalProgressDialog4.setProgress(event.progress);
                        HorizontalProgressDialog horizontalProgressDialog5 = owner.albumLoader;
                        if (horizontalProgressDialog5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                        horizontalProgressDialog5.setCount(event.progress + " / " + total);
                    }
                }
                return unit;
            case 2:
                FragmentTransaction transaction = (FragmentTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction, "$this$addFragment");
                PickerListFragment pickerListFragment = owner.pickerHelper;
                if (pickerListFragment != null) {
                    // Replaces the contents of R.id.container with the picker list and adds the
                    // change to the back stack under the class simple name, so Back returns to the
                    // earlier content.
                    transaction.replace(R.id.container, pickerListFragment, null);
                    transaction.addToBackStack(PickerListFragment.class.getSimpleName());
                    return unit;
                }
                // pickerHelper must already be set, for example by the default case, which assigns
                // it when it receives a PickerListFragment.
                Intrinsics.throwUninitializedPropertyAccessException("mPickerListFragment");
                throw null;
            default:
                Fragment fragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "it");
                // Fragments of any other type are ignored and the call still returns Unit.
                boolean isPickerList = fragment instanceof PickerListFragment;
                if (isPickerList) {
                    PickerListFragment pickerListFragment3 = (PickerListFragment) fragment;
                    // The owner keeps this exact instance, and case 2 later places it in the
                    // container.
                    owner.pickerHelper = pickerListFragment3;
                    ArrayList selectedItems = owner.selectedItems;
                    Intrinsics.checkNotNullParameter(selectedItems, "items");
                    ArrayList arrayList = pickerListFragment3.selectedItems;
                    // Clearing and then calling addAll replaces the picker's selection with the
                    // owner's items while keeping the picker's own list object.
                    arrayList.clear();
                    arrayList.addAll(selectedItems);
                }
                return unit;
        }
    }
}
