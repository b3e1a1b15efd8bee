/*
 * Sets an image file as the device wallpaper, choosing per device between handing it to a system
 * wallpaper activity and setting it directly on a background thread. setWallpaper looks up the
 * app's package name to build a FileProvider authority. It then checks the build brand, then a
 * version system property read through getprop, then the manufacturer, and launches the matching
 * activity with a read-granted URI. An empty path, a failed launch or the manufacturer match fall
 * back to setWallpaperAsync, which runs a WallpaperTask on a new thread.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class WallpaperUtils {

    /**
     * Passed with every activity launch here, so the result comes back to the fragment's
     * onActivityResult under this code.
     */
    private static final int REQUEST_CODE_SET_WALLPAPER = 1001;

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * 壁纸设置服务Runnable
     */
    public static void setWallpaperAsync(String path, WallpaperManager wallpaperManager) {
        // The task's kind-0 path decodes the file at path as ARGB_8888 and calls setBitmap. It
        // swallows exceptions and answers OutOfMemoryError with a GC hint, so nothing reaches the
        // caller.
        new Thread(new WallpaperTask(wallpaperManager, path)).start();
    }

    /**
     * 壁纸设置入口
     */
    public static void setWallpaper(Fragment fragment, String path) {
        String packageName = null;
        Context context = fragment.getContext();
        // The package name serves only as the prefix of the FileProvider authority; package a.b
        // gives a.b.fileprovider. If the lookup throws, the exception is printed and packageName
        // stays null.
        synchronized (WallpaperUtils.class) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
        String manufacturer = Build.MANUFACTURER;
        String lowerManufacturer = manufacturer.toLowerCase();
        // Matches the exact-case string against both Build.BRAND and the raw manufacturer, unlike
        // the later manufacturer check, which compares the lowercased value.
        boolean isHuawei = "HUAWEI".equals(Build.BRAND) || "HUAWEI".equals(manufacturer);
        if (!isHuawei) {
            // a non-empty MIUI version name identifies a MIUI device
            String result = null;
            BufferedReader bufferedReader = null;
            Process process = null;
            try {
                // Only the first output line is read, and an IOException yields null, which sends
                // control to the manufacturer branch. The finally block closes the reader and
                // destroys the process either way.
                process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                result = bufferedReader.readLine();
                bufferedReader.close();
            } catch (IOException e) {
                result = null;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    if (TextUtils.isEmpty(path)) {
                        fragment.getContext();
                        setWallpaperAsync(path, wallpaperManager);
                    } else {
                        Uri localFileUri = getFileUri(fragment.getContext(), path, packageName + ".fileprovider");
                        Intent intent = new Intent("miui.intent.action" + ".START_WALLPAPER_DETAIL");
                        ComponentName componentName = new ComponentName("com.android" + ".thememanager", "com.android.t" + "hemanager." + "activity.WallpaperDetailActivity");
                        // The read grant lets the external activity open the content URI that
                        // FileProvider produced.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(localFileUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.setComponent(componentName);
                        fragment.startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER, null);
                    }
                } catch (ActivityNotFoundException e) {
                    fragment.getContext();
                    setWallpaperAsync(path, wallpaperManager);
                } catch (Exception e) {
                    fragment.getContext();
                    setWallpaperAsync(path, wallpaperManager);
                }
            } else {
                // Compares the lowercased manufacturer, so any capitalization matches; this branch
                // never launches an activity.
                if (lowerManufacturer.equals("vivo")) {
                    try {
                        fragment.getContext();
                        setWallpaperAsync(path, wallpaperManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int targetVersion = Build.VERSION.SDK_INT;
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            Uri localFileUri = getFileUri(fragment.getContext(), path, packageName + ".fileprovider");
                            Intent wallpaperIntent;
                            WallpaperManager wm = WallpaperManager.getInstance(fragment.getContext().getApplicationContext());
                            // The system builds the crop-and-set intent. The read grant is added
                            // only from API 24, where getFileUri returns a content URI rather than
                            // a file URI.
                            wallpaperIntent = wm.getCropAndSetWallpaperIntent(localFileUri);
                            if (targetVersion >= Build.VERSION_CODES.N) {
                                wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            fragment.startActivityForResult(wallpaperIntent, REQUEST_CODE_SET_WALLPAPER, null);

                        } else {
                            fragment.getContext();
                            setWallpaperAsync(path, wallpaperManager);
                        }
                    } catch (Exception e) {
                        fragment.getContext();
                        setWallpaperAsync(path, wallpaperManager);
                    }
                }
            }
        } else {
            try {
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path);
                    ComponentName cp = new ComponentName("com.android" + ".gallery3d", "com.android." + "gallery3d.app.Wallpaper");
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "image/*");
                    it.putExtra("mimeType", "image/*");
                    it.setComponent(cp);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    fragment.startActivityForResult(it, REQUEST_CODE_SET_WALLPAPER, null);
                } else {
                    fragment.getContext();
                    setWallpaperAsync(path, wallpaperManager);
                }
            } catch (Exception e) {
                // Unlike the other branches, a failure here is printed before falling back.
                e.printStackTrace();
                fragment.getContext();
                setWallpaperAsync(path, wallpaperManager);
            }
        }
    }

    public static Uri getFileUri(Context context, String fileAbsolutePath, String AUTO_TAG) {
        Uri uri;
        // From API 24, FileProvider is used because handing file URIs to other apps is disallowed
        // there. getUriForFile needs a provider declared with this authority, and it throws
        // IllegalArgumentException if the file lies outside the provider's configured paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), AUTO_TAG, new File(fileAbsolutePath));
        } else {
            uri = Uri.fromFile(new File(fileAbsolutePath));
        }
        return uri;
    }

}
