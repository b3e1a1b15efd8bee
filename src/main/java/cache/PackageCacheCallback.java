package cache;

import android.content.Context;

import app.path.PathProvider;

import java.io.File;

import storage.StorageUtils;

/**
 * The base folder for the start-up set-up when no activity is at hand, chosen as
 * app.storage2.AppDirProvider chooses it for an activity.
 */
public final class PackageCacheCallback implements PathProvider {
    public final Context context;
    public final String packageName;

    public PackageCacheCallback(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    // Uses the app-specific external directory when available, otherwise a hidden ".<package>.CGallery" name.
    @Override
    public final String getStoragePath() {
        if (StorageUtils.isScopedStorage()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return "." + packageName + ".CGallery";
    }
}
