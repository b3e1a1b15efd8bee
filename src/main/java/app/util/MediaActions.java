package app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.print.PrintHelper;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import gallery.photos.quickpic.album.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the viewers and grids do with media through other apps and the system: share, edit, set
 * as, print, and the MediaStore confirmation requests that scoped storage needs before the app may
 * change or remove another app's files. A request's answer comes back to the fragment's
 * onActivityResult with the request code given here.
 */
public final class MediaActions {
    private static final String TAG = "MediaActions";

    private MediaActions() {
    }

    public static void shareItem(Fragment fragment, Uri uri, String mimeType) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(fragment, intent);
    }

    public static void shareUris(Fragment fragment, List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(fragment, intent);
    }

    /** Opens the item in an editor app; a toast says so when none is installed. */
    public static void editItem(Fragment fragment, MediaItem item) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(item.getUri(), item instanceof VideoItem ? "video/*" : "image/*");
        intent.addFlags(Build.VERSION.SDK_INT >= 30 ? Intent.FLAG_GRANT_READ_URI_PERMISSION
                : Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, item instanceof VideoItem ? R.string.cgallery_toast_noVideoEditor
                    : R.string.simple_gallery_no_editor_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** "Set as" (wallpaper, contact photo…): the system's ATTACH_DATA chooser. */
    public static void setAs(Fragment fragment, MediaItem item) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(item.getUri(), item.mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivity(Intent.createChooser(intent, context.getString(R.string.fenvaro_set_as)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "setAs: " + e);
        }
    }

    /** Prints an image, fitted to the page; other items are not printable. */
    public static void print(Activity activity, MediaItem item) {
        if (!(item instanceof ImageItem)) {
            return;
        }
        PrintHelper printHelper = new PrintHelper(activity);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        String jobName = item.displayName != null ? item.displayName : activity.getString(R.string.fenvaro_print);
        try {
            printHelper.printBitmap(jobName, item.getUri());
        } catch (FileNotFoundException e) {
            Log.e(TAG, "print: " + e);
        }
    }

    /** Asks the user to let the app modify the items (scoped storage). */
    public static void requestWritePermission(Fragment fragment, List<? extends MediaItem> items, int requestCode) {
        Context context = fragment.getContext();
        if (context == null || Build.VERSION.SDK_INT < 30) {
            return;
        }
        send(fragment, MediaStore.createWriteRequest(context.getContentResolver(), uris(items)), requestCode);
    }

    /** Asks the user to let the app delete the items for good (scoped storage). */
    public static void requestDelete(Fragment fragment, List<? extends MediaItem> items, int requestCode) {
        Context context = fragment.getContext();
        if (context == null || Build.VERSION.SDK_INT < 30) {
            return;
        }
        send(fragment, MediaStore.createDeleteRequest(context.getContentResolver(), uris(items)), requestCode);
    }

    /** Asks the user to let the app move the items to the system's trash (scoped storage). */
    public static void requestTrash(Fragment fragment, List<? extends MediaItem> items, int requestCode) {
        Context context = fragment.getContext();
        if (context == null || Build.VERSION.SDK_INT < 30) {
            return;
        }
        send(fragment, MediaStore.createTrashRequest(context.getContentResolver(), uris(items), true), requestCode);
    }

    /** requestTrash answered with request code 4, where the detail screens mark the items trashed. */
    public static void requestTrash(Fragment fragment, List<? extends MediaItem> items) {
        requestTrash(fragment, items, 4);
    }

    /**
     * Asks the user to let the app take the items back out of the system's trash (scoped storage);
     * the detail screens restore them on request code 7.
     */
    public static void requestRestore(Fragment fragment, List<? extends MediaItem> items) {
        Context context = fragment.getContext();
        if (context == null || Build.VERSION.SDK_INT < 30) {
            return;
        }
        send(fragment, MediaStore.createTrashRequest(context.getContentResolver(), uris(items), false), 7);
    }

    private static ArrayList<Uri> uris(List<? extends MediaItem> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(item.getItemUri());
        }
        return uris;
    }

    private static void send(Fragment fragment, PendingIntent request, int requestCode) {
        try {
            fragment.startIntentSenderForResult(request.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "request " + requestCode + ": " + e);
        }
    }

    private static void startChooser(Fragment fragment, Intent intent) {
        try {
            fragment.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "share: " + e);
        }
    }
}
