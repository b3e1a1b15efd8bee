/*
 * Merges the freshly queried video list with the visible video rows stored in the database, using
 * repository.labelStore for its flags and loader items. With no stored rows, the whole list is
 * inserted in one transaction. Otherwise each item is found by id among the stored rows and takes
 * over their stored fields. Changed items are updated, their featured rows deleted and, where the
 * year labels agree, copies inserted. Both paths wait on BaseLoader.awaitReady before writing, and
 * the list read from videoList is returned.
 */
package app.media;

import app.detailload.BaseLoader;
import a8.MediaRepository;
import android.text.TextUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.data.db.MediaDaoImpl;
import kotlin.jvm.functions.Function2;
import app.gallery.metadata.ItemStateController;
import app.media.clean.DocumentItem;
import app.media.clean.VideoItem;
import app.media.clean.MediaItem;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.time.TimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public VideoSyncTask(MediaRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The list from invokeSuspend is handed back to the caller instead of Unit.
        return ((VideoSyncTask) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        final VideoSyncTask videoSyncTask = new VideoSyncTask(this.repository, obj2);
        return videoSyncTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaRepository repository = this.repository;
        final ItemStateController stateController = repository.labelStore;
        // This is the repository's own list object, so fields copied below change its items in
        // place.
        final List<VideoItem> newItems = (List) repository.videoList;
        stateController.getClass();
        // Three lists are filled here: changed items to update, new featured copies to insert, and
        // old featured rows to delete, which is documentItems.
        ArrayList<VideoItem> updatedItems = new ArrayList<>();
        ArrayList<DocumentItem> specialUpdates = new ArrayList<>();
        ArrayList<DocumentItem> documentItems = new ArrayList<>();
        Intrinsics.checkNotNullParameter(newItems, "data");
        // cleared is reset at the start of every run, in both branches.
        stateController.cleared = false;
        final long timestamp = System.currentTimeMillis();
        if (stateController.active) {
            stateController.disable();
        }

        // binarySearch below uses this list as its lookup table, so the list must already be
        // ordered by MediaItem.ID_ORDER.
        final List<VideoItem> existingItems = ((MediaDaoImpl) stateController.repository).getVisibleVideos();
        final StringBuilder builder = new StringBuilder("VideoMediaStoreProcessor.QueryTime ---> ");
        final long elapsedTime = System.currentTimeMillis() - timestamp;
        builder.append(elapsedTime);
        final String message = builder.toString();
        Intrinsics.checkNotNullParameter(message, "msg");

        // An empty result means no video rows are stored yet, so the whole list is inserted rather
        // than merged.
        if (existingItems.isEmpty()) {
            stateController.disable();
            // The rows are written once the loaders released above have filled the items' date texts
            // (each sets ready back when it is done): the timeline reads its date groups from them.
            BaseLoader.awaitReady(stateController.items);
            final Object database = stateController.repository;
            final app.data.db.MediaDaoImpl mediaDaoImpl = (app.data.db.MediaDaoImpl) database;
            final androidx.room.RoomDatabase mediaDatabaseImpl = mediaDaoImpl.database;
            // This throws if the thread is inside a Room suspending transaction, where a blocking
            // transaction cannot be opened.
            mediaDatabaseImpl.assertNotSuspendingTransaction();
            mediaDatabaseImpl.beginTransaction();
            try {
                mediaDaoImpl.videoInsertAdapter.insert(newItems);
                // Without this call, endTransaction rolls the insert back.
                mediaDatabaseImpl.setTransactionSuccessful();
            } finally {
                // endTransaction sits in finally, so the transaction is closed even if insert
                // throws.
                mediaDatabaseImpl.endTransaction();
            }
            StringBuilder builderInsert = new StringBuilder("VideoMediaStoreProcessor.insertAll ---> ");
            final long insertTime = System.currentTimeMillis() - timestamp;
            builderInsert.append(insertTime);
            final String insertMessage = builderInsert.toString();
            Intrinsics.checkNotNullParameter(insertMessage, "msg");
        } else {
            for (VideoItem newItem : newItems) {
                Intrinsics.checkNotNullParameter(newItem, "item");
                final int index = Collections.binarySearch(existingItems, newItem, MediaItem.ID_ORDER);
                // A negative result such as -1 (no match, insertion point 0) gives a null oldItem.
                // The item then keeps its MediaStore values and is never written.
                VideoItem oldItem = (index >= 0 && index < existingItems.size()) ? existingItems.get(index) : null;
                if (oldItem != null) {
                    // favorite can only be raised here. For example, a stored true with a read
                    // false becomes true, while a stored false leaves a read true as it is.
                    if (oldItem.favorite) {
                        newItem.favorite = true;
                    }
                    // Expiry, location, sync and hidden state are always taken from the stored
                    // row.
                    newItem.dateExpires = oldItem.dateExpires;
                    newItem.latitude = oldItem.latitude;
                    newItem.longitude = oldItem.longitude;
                    newItem.altitude = oldItem.altitude;
                    newItem.speed = oldItem.speed;
                    newItem.bearing = oldItem.bearing;
                    newItem.isSynced = oldItem.isSynced;
                    newItem.isHidden = oldItem.isHidden;
                    // Here the text fields are copied whenever active is false, whatever the date
                    // taken.
                    if (!stateController.active) {
                        newItem.label = oldItem.label;
                        newItem.caption = oldItem.caption;
                        newItem.notes = oldItem.notes;
                        newItem.keywords = oldItem.keywords;
                    }
                    // A changed item is collected whatever its date taken.
                    // An item whose date differs takes part in the updates too.
                    if (!Intrinsics.areEqual(oldItem, newItem)) {
                        updatedItems.add(newItem);
                        DocumentItem featured = ((MediaDaoImpl) stateController.repository).findFeaturedVideoById(newItem.id);
                        if (featured != null) {
                            documentItems.add(featured);
                            // A featured row with no featuredYear falls back to the year formatted
                            // from its dateTaken. A null label on the item gets its formatted year
                            // too, and that year is written back onto the item.
                            final String existingLabel = featured.featuredYear == null ? TimeFormatter.INSTANCE.formatYear(featured.dateTaken) : featured.featuredYear;
                            String formattedLabel = newItem.label == null ? TimeFormatter.INSTANCE.formatYear(newItem.dateTaken) : newItem.label;
                            newItem.label = formattedLabel;
                            // The old featured row is always queued. A new DocumentItem copy is
                            // queued only when both labels match.
                            if (TextUtils.equals(existingLabel, formattedLabel)) {
                                // Example: when the stored year equals the item's label, a copy
                                // carrying that year is queued. When they differ, only the
                                // deletion is queued, so the item ends with no featured row.
                                DocumentItem specialItem = new DocumentItem(newItem);
                                specialItem.featuredYear = existingLabel;
                                specialUpdates.add(specialItem);
                            }
                        }
                    }
                }
            }
            // disable runs here only while active is false, the same condition under which the
            // text fields were copied.
            if (!stateController.active) {
                stateController.disable();
            }
            // As above: the changed rows are written once the loaders have filled their date texts.
            BaseLoader.awaitReady(stateController.items);
            // The steps run in order: update the changed items, delete the old featured rows,
            // then insert the matched copies.
            if (!updatedItems.isEmpty()) {
                ((MediaDaoImpl) stateController.repository).updateVideos(updatedItems);
            }
            // documentItems is non-empty only if some changed item had a featured row.
            if (!documentItems.isEmpty()) {
                ((MediaDaoImpl) stateController.repository).deleteFeaturedVideos(documentItems);
            }
            if (!specialUpdates.isEmpty()) {
                final app.data.db.MediaDaoImpl mediaDaoImpl = (app.data.db.MediaDaoImpl) stateController.repository;
                final androidx.room.RoomDatabase mediaDatabaseImpl = mediaDaoImpl.database;
                mediaDatabaseImpl.assertNotSuspendingTransaction();
                mediaDatabaseImpl.beginTransaction();
                try {
                    mediaDaoImpl.featuredVideoInsertAdapter.insert(specialUpdates);
                    mediaDatabaseImpl.setTransactionSuccessful();
                } finally {
                    mediaDatabaseImpl.endTransaction();
                }
            }
            StringBuilder builderSpecial = new StringBuilder("VideoMediaStoreProcessor ---> ");
            final long specialTime = System.currentTimeMillis() - timestamp;
            builderSpecial.append(specialTime);
            final String specialMessage = builderSpecial.toString();
            Intrinsics.checkNotNullParameter(specialMessage, "msg");
            // active is cleared once the merge has been written.
            stateController.active = false;
            // The stored list is re-sorted only after all lookups have finished, so the binary
            // searches still saw it in ID_ORDER.
            Collections.sort(existingItems, MediaItem.COMPARATOR);
        }
        // Both branches return this list, with the stored fields merged into its items.
        return newItems;
    }
}
