/*
 * Wraps a zero-argument callback for a SelectListFragment, and its kind decides what a call does.
 * Kind 0 refreshes the fragment's SampleViewModel; SelectListFragment.createAdapter hands this
 * kind to its adapter. Every other kind starts the camera through SelectListFragment.launchCamera
 * and stores the returned path and Uri on the fragment, where onActivityResult reads them for
 * request 23.
 */
package app.album.select;

import android.net.Uri;

import kotlin.Lazy;

import app.ads.loader.SampleViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

public final class CameraUriRestoreLambda extends Lambda implements Function0 {
    public CameraUriRestoreLambda(SelectListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void restoreCaptureUri() {
        int kind = this.kind;
        SelectListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Lazy viewModel = fragment.viewModel2;
                ((SampleViewModel) viewModel.getValue()).refresh(false);
                break;
            case 1:
                // Kind 1 and the default branch do the same work: the MediaStore row is made and
                // the capture intent is started inside launchCamera.
                Pair uri = SelectListFragment.launchCamera(fragment);
                // launchCamera returns null when no MediaStore row could be inserted;
                // cameraFilePath and cameraUri then keep their earlier values.
                if (uri != null) {
                    fragment.cameraFilePath = (String) uri.getFirst();
                    fragment.cameraUri = (Uri) uri.getSecond();
                }
                break;
            default:
                Pair pair = SelectListFragment.launchCamera(fragment);
                if (pair != null) {
                    fragment.cameraFilePath = (String) pair.getFirst();
                    fragment.cameraUri = (Uri) pair.getSecond();
                }
        }
    }

    @Override
    public final Object invoke() {
        // All three branches call restoreCaptureUri, so the kind is tested again there, and
        // Kotlin's Unit is always returned to the caller.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.restoreCaptureUri();
                break;
            case 1:
                this.restoreCaptureUri();
                break;
            default:
                this.restoreCaptureUri();
        }
        return unit;
    }

    public final int kind;
    public final SelectListFragment fragment;
}
