/*
 * Coroutine block that inserts a MediaStore image row for a new camera picture and returns its
 * Uri. invoke builds a fresh instance through create and runs invokeSuspend at once. invokeSuspend
 * finishes without suspending by calling insertPictureUri with the owner's ContentResolver. The
 * static helper can also be called directly without a coroutine.
 */
package takepicture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import kotlin.coroutines.Continuation;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;

import kotlin.jvm.functions.Function2;

import files.FileNames;

import app.date.DateFormatter;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MakeTakePictureUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionTakePicture picture;

    public MakeTakePictureUri(ActionTakePicture actionTakePicture, Continuation continuation) {
        super(2, continuation);
        this.picture = actionTakePicture;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance bound to the given continuation, so the receiver itself
        // is never resumed.
        return ((MakeTakePictureUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MakeTakePictureUri(this.picture, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any row is inserted.
        ResultKt.throwOnFailure(obj);
        return insertPictureUri(this.picture.resolver);
    }

    /**
     * Makes the MediaStore row a new camera picture is written to (the picker's camera tile uses
     * it too) and returns its Uri, or null when the insert fails.
     */
    public static Uri insertPictureUri(ContentResolver resolver) {
        Uri uri;
        long currentTimeMillis = System.currentTimeMillis();
        // The title is "IMG_" followed by the current date and time, down to seconds. The display
        // name is that title plus ".jpg", so two pictures taken in the same second get the same
        // name.
        String format = DateFormatter.format("'IMG_'yyyyMMdd_HHmmss", currentTimeMillis);
        String withExtension = MakeTakePictureUri.withExtension(format, ".jpg");
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", "image/jpeg");
        // date_added is in seconds and datetaken in milliseconds. For example, 12,345 ms gives
        // date_added 12 and datetaken 12345.
        contentValues.put("date_added", new Long(currentTimeMillis / 1000));
        contentValues.put("datetaken", new Long(currentTimeMillis));
        contentValues.put("title", format);
        contentValues.put("_display_name", withExtension);
        // From API 30 the row gets a relative path under DCIM/Camera. Older versions get an
        // absolute _data path built from CAMERA_PATH and the file name.
        if (Build.VERSION.SDK_INT >= 30) {
            contentValues.put("relative_path", FileNames.join(Environment.DIRECTORY_DCIM, "Camera"));
        } else {
            contentValues.put("_data", FileNames.join(ActionTakePicture.CAMERA_PATH, withExtension));
        }
        // Any exception from the insert is logged and turned into a null result. insert can also
        // return null by itself, so callers must handle null.
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
            Log.e("ActionTakePicture", "makeOneUri4TakePicture failed: " + e);
            uri = null;
        }
        return uri;
    }

    /**
     * Plain concatenation: no dot is added, so the extension must carry its own.
     */
    static String withExtension(String name, String extension) {
        return name + extension;
    }
}
