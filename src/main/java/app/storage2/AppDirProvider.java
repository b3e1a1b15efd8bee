/*
 * Supplies the app's storage folder path for one of two host activity types, chosen by the int
 * passed to the constructor.
 */
package app.storage2;

import androidx.appcompat.app.AppCompatActivity;

import app.host.ActivityHost;

import storage.StorageUtils;

import app.path.PathProvider;

import gallery.photos.quickpic.album.ui.MainActivity;

import java.io.File;

public final class AppDirProvider implements PathProvider {
    /**
     * 0 means the host is a MainActivity and any other value means an ActivityHost; a host of the
     * wrong type makes the cast in getStoragePath throw.
     */
    public final int getPath;
    public final AppCompatActivity host;

    public AppDirProvider(AppCompatActivity contextHost, int i) {
        this.getPath = i;
        this.host = contextHost;
    }

    // Uses the app-specific external directory when available, otherwise a hidden ".<package>.CGallery" name.
    @Override
    public final String getStoragePath() {
        switch (this.getPath) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                // Outside scoped storage, or when no external files directory is returned, the
                // code falls through to the relative name below.
                if (StorageUtils.isScopedStorage()) {
                    File externalFilesDir = mainActivity.getExternalFilesDir(null);
                    String path = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
                    if (path != null) {
                        return path;
                    }
                }
                // Example: a package named a.b gives ".a.b.CGallery". This is a bare name, not an
                // absolute path.
                return AppDirProvider.appendTwoStrings(new StringBuilder("."), mainActivity.getPackageName(), ".CGallery");
            default:
                ActivityHost activityHost = (ActivityHost) this.host;
                if (StorageUtils.isScopedStorage()) {
                    File externalFilesDir2 = activityHost.getExternalFilesDir(null);
                    String path2 = externalFilesDir2 != null ? externalFilesDir2.getAbsolutePath() : null;
                    if (path2 != null) {
                        return path2;
                    }
                }
                return AppDirProvider.appendTwoStrings(new StringBuilder("."), activityHost.getPackageName(), ".CGallery");
        }
    }

    /**
     * Appends both strings after whatever the builder already holds and returns the whole text.
     */
    static String appendTwoStrings(StringBuilder builder, String str, String str2) {
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }
}
