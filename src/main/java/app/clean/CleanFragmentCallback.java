/*
 * One Function1 observer class whose behaviour is picked by the type field; every branch acts on
 * the same CleanMediaFragment. Type 0 applies a CountResult: it toggles the empty state and the
 * selection controls, stores the image and video counts that isAllSelected sums, and submits the
 * items to the adapter. Type 1 drives the fragment's progress dialog from ProgressEvents. Any
 * other type starts deleting the current selection. It does this either through a system delete
 * request, whose result lands in CleanMediaFragment.onActivityResult, or directly through a
 * CacheApplyCoroutine.
 */
package app.clean;

import android.app.Dialog;
import android.view.View;

import app.cache.tasks.CacheApplyCoroutine;
import app.cache.tasks.PlayerViewModel;

import androidx.appcompat.app.AppCompatDialog;
import app.dialog.HorizontalProgressDialog;

import app.util.MediaActions;
import androidx.lifecycle.ViewModelKt;

import app.media.clean.CountResult;
import app.event.ProgressEvent;

import storage.StorageUtils;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class CleanFragmentCallback extends Lambda implements Function1 {

    public final int type;

    public CleanFragmentCallback(CleanMediaFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }
    public final CleanMediaFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int kind = type;
        CleanMediaFragment fragment = this.fragment;
        int visible = 0;

        switch(kind) {
            case 0:
                CountResult result = (CountResult)p1;
                Unit unit1 = unit;
                // An empty list shows the no-photos view, hides the select bar and the delete text
                // (visibility 8 is GONE) and shows the plain toolbar. A non-empty list does the
                // reverse.
                boolean empty = result.items.isEmpty();
                fragment.setNoPhotosVisible(empty);
                View selectTopView = fragment.selectTopView;
                boolean show = !empty;

                if (selectTopView == null) {
                    Intrinsics.throwUninitializedProperty("mSelectTopView");
                    throw null;
                }

                selectTopView.setVisibility(show?0:8);
                View deleteText = fragment.deleteTextView;

                if (deleteText == null) {
                    Intrinsics.throwUninitializedProperty("mDeleteTxt");
                    throw null;
                }

                deleteText.setVisibility(show?0:8);
                View toolbar = fragment.toolbar;

                if (toolbar == null) {
                    Intrinsics.throwUninitializedProperty("mToolbar");
                    throw null;
                }

                toolbar.setVisibility(!empty?8:visible);
                // isAllSelected compares the selection size against imageCount + videoCount, so
                // these two fields are its reference total.
                fragment.imageCount = result.imageCount;
                fragment.videoCount = result.videoCount;
                fragment.getAdapter().submitList(result.items);
                return unit1;
            case 1:
                ProgressEvent progKind = (ProgressEvent)p1;
                Unit unit2 = unit;
                boolean started = progKind.started;
                int max = progKind.total;

                // A started event resets the dialog before showing it: with total 12, the bar gets
                // max 12, progress 0 and the text "0 / 12".
                if (started) {
                    HorizontalProgressDialog progress = fragment.progressDialog;
                    if (progress == null) {
                        Intrinsics.throwUninitializedProperty("mProgressDialog");
                        throw null;
                    }

                    progress.progressBar.setMax(max);
                    HorizontalProgressDialog progressDialog = fragment.progressDialog;
                    if (progressDialog == null) {
                        Intrinsics.throwUninitializedProperty("mProgressDialog");
                        throw null;
                    }

                    progressDialog.setProgress(0);
                    HorizontalProgressDialog progressDialog2 = fragment.progressDialog;
                    if (progressDialog2 == null) {
                        Intrinsics.throwUninitializedProperty("mProgressDialog");
                        throw null;
                    }

                    progressDialog2.setCount("0 / " + max);
                    AppCompatDialog baseDialog = fragment.progressDialog;
                    if (baseDialog == null) {
                        Intrinsics.throwUninitializedProperty("mProgressDialog");
                        throw null;
                    }

                    baseDialog.show();
                } else {
                    // A finished event only dismisses a dialog that is still showing; a dialog
                    // already gone is left alone.
                    if (progKind.finished) {
                        Dialog dialog = fragment.progressDialog;
                        if (dialog == null) {
                            Intrinsics.throwUninitializedProperty("mProgressDialog");
                            throw null;
                        }

                        if (dialog.isShowing()) {
                            Dialog dialog2 = fragment.progressDialog;
                            if (dialog2 == null) {
                                Intrinsics.throwUninitializedProperty("mProgressDialog");
                                throw null;
                            }

                            dialog2.dismiss();
                        }
                    } else {
                        Dialog dialog3 = fragment.progressDialog;
                        if (dialog3 == null) {
                            Intrinsics.throwUninitializedProperty("mProgressDialog");
                            throw null;
                        }

                        // Intermediate events are applied only while the dialog is showing, so
                        // events arriving after dismissal change nothing. Progress 5 of 12 shows
                        // "5 / 12".
                        if (dialog3.isShowing()) {
                            HorizontalProgressDialog progressD = fragment.progressDialog;
                            if (progressD == null) {
                                Intrinsics.throwUninitializedProperty("mProgressDialog");
                                throw null;
                            }

                            progressD.setProgress(progKind.progress);
                            HorizontalProgressDialog progressDialog4 = fragment.progressDialog;
                            if (progressDialog4 == null) {
                                Intrinsics.throwUninitializedProperty("mProgressDialog");
                                throw null;
                            }

                            progressDialog4.setCount(progKind.progress + " / " + max);
                        }
                    }
                }

                return unit2;
            default:
                ((Boolean)p1).booleanValue();
                ArrayList updatedMediaItems = fragment.updatedMediaItems;
                // The selection is copied into the fragment's separate updatedMediaItems list,
                // which must still hold the items when the delete request's result comes back in
                // onActivityResult.
                updatedMediaItems.clear();
                updatedMediaItems.addAll(fragment.selectedItems);

                if (StorageUtils.isScopedStorage()) {
                    // Under scoped storage the system asks the user to confirm. Request code 2 is
                    // the one onActivityResult checks before it launches the same
                    // CacheApplyCoroutine and clears the selection.
                    MediaActions.requestDelete(fragment, updatedMediaItems, 2);
                } else {
                    PlayerViewModel viewModel = (PlayerViewModel) fragment.getViewModel2();

                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(updatedMediaItems, "mUpdatedMediaItems");
                    // Without scoped storage the deletion starts at once in the view model's
                    // scope. The selection is cleared right after the launch, not after the
                    // coroutine finishes.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheApplyCoroutine(viewModel, updatedMediaItems, null));
                    fragment.clearSelection();
                }
                return unit;
        }
    }
}
