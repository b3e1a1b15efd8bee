/*
 * Decides where the app goes when the splash ends: without media permission to PermissionActivity,
 * otherwise through LaunchGuard to the home screen, plus the guide on first use. Either way it
 * finishes itself with no transition animation.
 */
package gallery.photos.quickpic.album.ui;

import android.app.Application;
import android.content.Intent;

import app.storage.LaunchGuard;

import app.storage2.AppDirProvider;

import kotlin.jvm.internal.Intrinsics;

import work.PlaybackHelper;

import gallery.photos.quickpic.album.PermissionActivity;
import gallery.photos.quickpic.album.ui.home.HomeV2Activity;

import promotion.SplashActivity;

import com.fenvaro.guide.pager.GuideActivity;

public final class MainActivity extends SplashActivity {

    public final AppDirProvider adListener = new AppDirProvider(this, 0);

    @Override
    public void onSplashFinished() {
        if (!PlaybackHelper.hasMediaPermission(this, true)) {
            Intent intent1 = new Intent(this, PermissionActivity.class);
            intent1.setAction("cgallery.intent.action.APP");
            startActivity(intent1);
            // Finishing drops the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        } else {
            LaunchGuard launchGuard = LaunchGuard.Companion.getInstance();
            Application context1 =
                    getApplication();
            Intrinsics.checkNotNullExpressionValue(context1, "getApplication(...)");
            launchGuard.launch(context1, adListener);
            Intent intent2 = new Intent(this, HomeV2Activity.class);
            startActivity(intent2);
            // On the first use the guide's pages show over the home screen.
            if (GuideActivity.isFirstUse(this)) {
                startActivity(GuideActivity.createIntent(this));
            }
            finish();
        }
        // Runs after finish in both branches, turning off the exit and enter animations.
        overridePendingTransition(0, 0);
    }
}
