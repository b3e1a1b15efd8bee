package storage;

import android.os.Build;
import android.os.Environment;

/**
 * Storage paths found at start-up and the API-level checks for storage access.
 */
public final class StorageUtils {
    public static final String tag = "StorageUtils";

    /**
     * The private folder and the recycle bin folder. StorageDirsSetup sets them once it has
     * created the folders; until then they are null.
     */
    public static String permissionRoot;
    public static String recycleBinRoot;

    /**
     * Pictures/Screenshots and DCIM/Camera, set by StorageDirsSetup only when they exist.
     */
    public static String screenshotPath;
    public static String cameraPath;

    /**
     * Renamed albums are created as folders here.
     */
    public static String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    /**
     * From Android 11 (API 30) other apps' media is changed through MediaStore requests the user
     * confirms (delete, trash, write), and the trash is MediaStore's own.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * From Android 14 (API 34) the user may grant access to selected photos only.
     */
    public static boolean supportsPartialAccess() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
