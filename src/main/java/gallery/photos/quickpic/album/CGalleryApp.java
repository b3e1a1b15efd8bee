/*
 * Application class: it applies the base context and sets the build variant, adds the gallery
 * detail screen to the base class's managed activities, and returns a fixed pair of strings from
 * getTransitionPair.
 */
package gallery.photos.quickpic.album;

import android.content.Context;

import app.app.BaseApplication;

import config.AppBuildConfig;

import androidx.core.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import java.util.ArrayList;

public final class CGalleryApp extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        applyBaseContext(base);
        // Set right after applyBaseContext, before later startup code can read it.
        AppBuildConfig.variant = 2;
    }

    @Override
    public ArrayList getManagedActivities() {
        ArrayList managed = super.getManagedActivities();
        managed.add(GalleryDetailActivity.class);
        return managed;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public Pair getTransitionPair() {
        String client = "photo.gallery.editor";
        String account = "support@gallery.example";
        return new Pair(client, account);
    }
}
