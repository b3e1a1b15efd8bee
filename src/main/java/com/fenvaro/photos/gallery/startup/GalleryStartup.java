package com.fenvaro.photos.gallery.startup;

import android.content.Context;

import initializer.StartupComponent;

import coroutines.CoroutineLauncher;

import scopes.MediaCoroutineContext;

import app.storage.LaunchGuard;

import app.cache3.GlideCacheClearer;

import cache.PackageCacheCallback;

import work.PlaybackHelper;

import java.util.ArrayList;
import java.util.List;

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
        CoroutineLauncher.launch(new MediaCoroutineContext(), null, 0, new GlideCacheClearer(context, null), 3);
        LaunchGuard launchGuard = LaunchGuard.Companion.getInstance();
        // The callback is registered only when the helper reports enabled, but the guard is
        // returned either way.
        if (PlaybackHelper.isEnabled(context, true)) {
            launchGuard.launch(context, new PackageCacheCallback(context, context.getPackageName()));
        }
        return launchGuard;
    }
}
