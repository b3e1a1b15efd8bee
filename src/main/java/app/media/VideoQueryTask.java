/*
 * Loads every video row of the MediaStore external video collection into repository.videoList.
 * invokeSuspend queries the content resolver with VideoItem's projection, builds a VideoItem from
 * each row through VideoItemCreator, resets the static column-index caches kept on VideoItem,
 * sorts with MediaItem.COMPARATOR and stores the list. invoke creates a fresh task and runs its
 * body at once. The body never returns COROUTINE_SUSPENDED, so the load finishes within that call.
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
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.media.clean.VideoItemCreator;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;

public final class VideoQueryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public VideoQueryTask(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope and copies only the repository, so the new task writes into the
        // same MediaRepository.
        VideoQueryTask task = (VideoQueryTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new VideoQueryTask(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cursor cursorQuery;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before any query.
        ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = repository.resolver;
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        try {
            Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            VideoItem.CREATOR.getClass();
            // Rows arrive newest date taken first, with the larger _id first among equal dates. An
            // exception from query is printed and leaves a null cursor.
            cursorQuery = contentResolver.query(externalContentUri, VideoItem.PROJECTION_COLUMNS, null, null, "datetaken DESC, _id DESC");
        } catch (Exception e) {
            e.printStackTrace();
            cursorQuery = null;
        }
        // With a null cursor, videoList keeps its previous value and nothing is closed.
        if (cursorQuery != null) {
            MediaRepository repository2 = repository;
            ArrayList arrayList = new ArrayList();
            while (cursorQuery.moveToNext()) {
                VideoItem.CREATOR.getClass();
                VideoItem videoItem = VideoItemCreator.readVideoFromCursor(cursorQuery, false);
                // Rows for which the creator returns null are dropped, so the list can hold fewer
                // items than the cursor had rows.
                if (videoItem != null) {
                    arrayList.add(videoItem);
                }
            }
            // Reset the cached cursor column indexes
            VideoItem.CREATOR.getClass();
            // All eighteen cached indexes are set back to -1, and only after the cursor has been
            // read to the end.
            VideoItem.isFavoriteColumn = -1;
            VideoItem.dateExpiresColumn = -1;
            VideoItem.idColumn = -1;
            VideoItem.dataColumn = -1;
            VideoItem.titleColumn = -1;
            VideoItem.displayNameColumn = -1;
            VideoItem.mimeTypeColumn = -1;
            VideoItem.bucketIdColumn = -1;
            VideoItem.bucketDisplayNameColumn = -1;
            VideoItem.dateTakenColumn = -1;
            VideoItem.dateAddedColumn = -1;
            VideoItem.dateModifiedColumn = -1;
            VideoItem.widthColumn = -1;
            VideoItem.heightColumn = -1;
            VideoItem.latitudeColumn = -1;
            VideoItem.longitudeColumn = -1;
            VideoItem.sizeColumn = -1;
            VideoItem.durationColumn = -1;
            // This comparator sort, not the SQL order, fixes the final order of videoList.
            Collections.sort(arrayList, MediaItem.COMPARATOR);
            // The field is replaced by a new list object. The cursor is closed only on this
            // non-null path.
            repository2.videoList = arrayList;
            cursorQuery.close();
        }
        return Unit.INSTANCE;
    }
}
