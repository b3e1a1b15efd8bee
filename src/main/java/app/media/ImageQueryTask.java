/*
 * Loads every image row of the MediaStore external images collection into repository.imageList.
 * invokeSuspend queries the content resolver with ImageItem's projection and turns each cursor row
 * into an ImageItem through ImageItemFactory. It then resets the static column-index caches kept
 * on ImageItem, sorts the items with MediaItem.COMPARATOR and stores the list. invoke builds a
 * fresh task through create and runs its body at once. The body never returns COROUTINE_SUSPENDED,
 * so the load completes within that call.
 */
package app.media;

import a8.MediaRepository;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.media.clean.ImageItem;
import app.media.clean.ImageItemFactory;
import app.media.clean.MediaItem;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;

public final class ImageQueryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public ImageQueryTask(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope and copies only the repository reference, so the new task
        // writes to the same MediaRepository.
        ImageQueryTask task = (ImageQueryTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageQueryTask(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cursor cursorQuery;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before the resolver is touched.
        ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = repository.resolver;
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        try {
            Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ImageItem.CREATOR.getClass();
            // Rows arrive newest date taken first, with the larger _id first among equal dates.
            // Any exception from query is printed and turns into a null cursor.
            cursorQuery = contentResolver.query(externalContentUri, ImageItem.PROJECTION_COLUMNS, null, null, "datetaken DESC, _id DESC");
        } catch (Exception e) {
            e.printStackTrace();
            cursorQuery = null;
        }
        // With a null cursor, imageList keeps its previous value and the method still returns
        // Unit.
        if (cursorQuery != null) {
            MediaRepository repository2 = repository;
            ArrayList arrayList = new ArrayList();
            while (cursorQuery.moveToNext()) {
                ImageItem.CREATOR.getClass();
                ImageItem imageItemReadImageFromCursor = ImageItemFactory.readImageFromCursor(cursorQuery, false);
                // Rows for which the factory returns null are skipped, so the list can be shorter
                // than the cursor.
                if (imageItemReadImageFromCursor != null) {
                    arrayList.add(imageItemReadImageFromCursor);
                }
            }
            // Reset the cached cursor column indexes
            ImageItem.CREATOR.getClass();
            // All fourteen cached indexes go back to -1, and only after the whole cursor has been
            // read.
            ImageItem.dateModifiedColumn = -1;
            ImageItem.sizeColumn = -1;
            ImageItem.dateExpiresColumn = -1;
            ImageItem.isFavoriteColumn = -1;
            ImageItem.idColumn = -1;
            ImageItem.dataColumn = -1;
            ImageItem.titleColumn = -1;
            ImageItem.displayNameColumn = -1;
            ImageItem.mimeTypeColumn = -1;
            ImageItem.bucketIdColumn = -1;
            ImageItem.bucketDisplayNameColumn = -1;
            ImageItem.dateTakenColumn = -1;
            ImageItem.dateAddedColumn = -1;
            ImageItem.orientationColumn = -1;
            // This sort, not the SQL order, decides the final order of imageList.
            Collections.sort(arrayList, MediaItem.COMPARATOR);
            // The field is replaced by a new list object rather than filled in place. The cursor
            // is closed only on this non-null path.
            repository2.imageList = arrayList;
            cursorQuery.close();
        }
        return Unit.INSTANCE;
    }
}
