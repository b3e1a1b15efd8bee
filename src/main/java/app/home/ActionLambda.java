/*
 * Wraps one of two home-fragment actions as a no-argument Kotlin function returning Unit, so it
 * can be passed wherever a Function0 is expected. Kind 0 requests the camera permission through
 * the fragment's launcher, and any other kind starts a VisualMediaTask coroutine in the media view
 * model's scope. invoke only delegates to launchAction and returns Unit in both branches.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util2.VisualMediaTask;

import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;


public final class ActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public ActionLambda(HomeFragment homeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = homeFragment;
    }

    public final void launchAction() {
        HomeFragment homeFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ActivityResultLauncher launcher = homeFragment.cameraPermissionLauncher;
                // The launcher is a late-initialised property of the fragment, so it must be
                // registered before this lambda runs; otherwise the access throws an
                // uninitialized-property exception rather than doing nothing.
                if (launcher != null) {
                    launcher.launch("android.permission.CAMERA", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionLauncher");
                    throw null;
                }
            default:
                Integer[] titles = HomeFragment.tabTitles;
                VisualMediaViewModel visualMediaViewModel = (VisualMediaViewModel) homeFragment.getVisualMediaViewModel();
                // Launched in the view model's scope, the task is cancelled when the view model is
                // cleared, not when the fragment's view is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(visualMediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VisualMediaTask(visualMediaViewModel, null));
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                launchAction();
                return result;
            default:
                launchAction();
                return result;
        }
    }
}
