package app.home;

import androidx.activity.result.e_2;

import app.util2.NullChecks;
import app.util2.VisualMediaTask;

import callbacks.NoArgFunction;

import concurrency.CoroutineLauncher;

import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;

import lambdas.ArityFunction;

import results.VoidResult;

import scopes.ConsentFormHelper;

/**
 * Zero-argument callback. Kind 0 requests the camera permission; any other kind starts a visual
 * media task in the view model's scope.
 */
public final class ActionLambda extends ArityFunction implements NoArgFunction {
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
                e_2 launcher = homeFragment.cameraPermissionLauncher;
                if (launcher != null) {
                    launcher.a("android.permission.CAMERA", null);
                    return;
                } else {
                    // Reports an uninitialized launcher as an error instead of skipping the
                    // permission request.
                    NullChecks.throwUninitialized("cameraPermissionLauncher");
                    throw null;
                }
            default:
                Integer[] titles = HomeFragment.tabTitles;
                VisualMediaViewModel visualMediaViewModel = (VisualMediaViewModel) homeFragment.visualMediaViewModel.getValue();
                CoroutineLauncher.launch(ConsentFormHelper.scopeOf(visualMediaViewModel), null, 0, new VisualMediaTask(visualMediaViewModel, null), 3);
                return;
        }
    }

    @Override
    public final Object call() {
        VoidResult result = VoidResult.INSTANCE;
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
