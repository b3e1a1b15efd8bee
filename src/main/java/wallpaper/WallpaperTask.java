package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * One Runnable for three jobs picked by kind. Kind 0 sets a wallpaper. Kinds 1 (the ads SDK's ad
 * choices) and 2 (a settling bottom sheet) were library code that nothing here starts; their
 * bodies are taken out.
 */
public final class WallpaperTask implements Runnable {
    /**
     * The meaning of data, target, flag and value depends on kind.
     */
    public final Object data;
    public final int kind;
    public boolean flag;

    public int value;

    public final Object target;

    public WallpaperTask(final WallpaperManager wallpaperManager, String path) {
        flag = false;
        // -1 means no resource id. With flag false, the file at data is decoded instead.
        value = -1;
        kind = 0;
        target = wallpaperManager;
        data = path;
    }

    /**
     * flag is left false here, and run clears it again after every pass.
     */
    public WallpaperTask(final BottomSheetBehavior bottomSheetBehavior, final View father, final int val) {
        kind = 2;
        target = father;
        data = bottomSheetBehavior;
        value = val;
    }

    @Override
    public final void run() {
        Object result;
        switch (kind) {
            case 0:
                try {
                    if (flag) {
                        // flag true uses value as a resource id, and this is skipped while value
                        // is -1.
                        if (value != -1) {
                            ((WallpaperManager) target).setResource(value);
                        }
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Four bytes per pixel, so a 4000x3000 image needs about 48 MB. That is
                        // why OutOfMemoryError is caught below.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // decodeFile returns null when the file is missing or cannot be decoded.
                        // Any exception from setting the wallpaper is then swallowed.
                        Bitmap bitmap = BitmapFactory.decodeFile((String) data, options);
                        ((WallpaperManager) target).setBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // failures while setting the wallpaper are ignored
                } catch (OutOfMemoryError unused) {
                    // Out-of-memory is swallowed too. The task ends without retrying.
                    System.gc();
                }
                break;
            default:
                // Cleared on every pass, including passes that repost.
                flag = false;
                break;
        }
    }
}
