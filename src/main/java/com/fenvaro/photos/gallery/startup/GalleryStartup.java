package com.fenvaro.photos.gallery.startup;

import android.content.Context;

import androidx.startup.Initializer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.system.MediaCoroutineContext;

import app.storage.LaunchGuard;

import app.cache3.GlideCacheClearer;

import cache.PackageCacheCallback;

import work.PlaybackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Startup component with no task list; it starts cache clearing and may register a package-cache
 * callback, then returns the launch guard as its result.
 */
public final class GalleryStartup implements Initializer<LaunchGuard> {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    @Override
    public final LaunchGuard create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This is started before the permission check, so it runs whether or not the storage
        // set-up follows.
        BuildersKt.launch(new MediaCoroutineContext(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlideCacheClearer(context, null));
        LaunchGuard launchGuard = LaunchGuard.Companion.getInstance();
        // The storage set-up is launched only when the media may be read, but the guard is
        // returned either way.
        if (PlaybackHelper.hasMediaPermission(context, true)) {
            launchGuard.launch(context, new PackageCacheCallback(context, context.getPackageName()));
        }
        return launchGuard;
    }
}
