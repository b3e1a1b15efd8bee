package com.fenvaro.photos.gallery.startup;

import android.content.Context;

import initializer.StartupComponent;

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
public final class GalleryStartup implements StartupComponent {
    @Override
    public final List getStartupTasks() {
        return new ArrayList<>();
    }

    @Override
    public final Object initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This is started before the enabled check, so it runs whether or not the package-cache
        // step follows.
        BuildersKt.launch(new MediaCoroutineContext(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlideCacheClearer(context, null));
        LaunchGuard launchGuard = LaunchGuard.Companion.getInstance();
        // The callback is registered only when the helper reports enabled, but the guard is
        // returned either way.
        if (PlaybackHelper.isEnabled(context, true)) {
            launchGuard.launch(context, new PackageCacheCallback(context, context.getPackageName()));
        }
        return launchGuard;
    }
}
