/*
 * Merges the freshly queried image list with the visible image rows stored in the database, while
 * holding the monitor of repository.albumStore. When no rows are stored, the whole list is
 * inserted in one transaction. Otherwise each item is matched by id against the stored rows and
 * takes over their stored fields. Changed items are then updated, their featured rows are deleted
 * and, where the year labels agree, copies are inserted. Both paths wait on BaseLoader.awaitReady
 * for the locker's items before writing. The list read from imageList is returned.
 */
package app.media;

import app.detailload.BaseLoader;
import a8.MediaRepository;
import android.text.TextUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import kotlin.jvm.functions.Function2;
import app.media.clean.SpecialMediaItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media3.ItemLocker;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.time.TimeFormatter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ImageSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public ImageSyncTask(MediaRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The list from invokeSuspend is handed back to the caller instead of Unit.
        return ((ImageSyncTask) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        final ImageSyncTask imageSyncTask = new ImageSyncTask(this.repository, obj2);
        return imageSyncTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaRepository repository = this.repository;
        ItemLocker locker = repository.albumStore;
        // This is the list object held by the repository, so fields copied onto its items below
        // change the repository's items directly.
        final List<ImageItem> mediaItems = (List) repository.imageList;
        final ItemLocker itemLocker = locker;
        // Code that synchronizes on the same locker is kept out while the flags, the read and the
        // writes below run.
        synchronized (itemLocker) {
            Intrinsics.checkNotNullParameter(mediaItems, "data");
            // disabled is cleared at the start of every run, in both branches.
            itemLocker.disabled = false;
            final long timestamp = System.currentTimeMillis();
            if (itemLocker.enabled) {
                itemLocker.disableAll();
            }
            // binarySearch below uses this list as its lookup table, so the list must already be
            // ordered by MediaItem.ID_ORDER.
            List<ImageItem> imagesFromDao = ((MediaDaoImpl) itemLocker.database).getVisibleImages();
            final StringBuilder builder = new StringBuilder("ImageMediaStoreProcess.QueryTime ---> ");
            final long elapsedTime = System.currentTimeMillis() - timestamp;
            builder.append(elapsedTime);
            final String message = builder.toString();
            Intrinsics.checkNotNullParameter(message, "msg");
            // An empty result means no image rows are stored yet, so the whole list is inserted
            // instead of merged.
            if (imagesFromDao.isEmpty()) {
                itemLocker.disableAll();
                // The rows are written once the loaders released above have filled the items' date texts
                // (each sets ready back when it is done): the timeline reads its date groups from them.
                BaseLoader.awaitReady(itemLocker.items);
                final MediaDao mediaDao = itemLocker.database;
                final MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) mediaDao;
                final RoomDatabase mediaDatabase = mediaDaoImpl.database;
                // This throws if the thread is inside a Room suspending transaction, where a
                // blocking transaction cannot be opened.
                mediaDatabase.assertNotSuspendingTransaction();
                mediaDatabase.beginTransaction();
                try {
                    mediaDaoImpl.imageInsertAdapter.insert(mediaItems);

                    // Without this call, endTransaction rolls the insert back.
                    mediaDatabase.setTransactionSuccessful();
                } finally {
                    // endTransaction sits in finally, so the transaction is closed even if
                    // insert throws.
                    mediaDatabase.endTransaction();
                }

                final StringBuilder builderArgument = new StringBuilder("ImageMediaStoreProcess.insertAll ---> ");
                final long elapsedTimeArgument = System.currentTimeMillis() - timestamp;
                builderArgument.append(elapsedTimeArgument);
                final String messageArgument = builderArgument.toString();
                Intrinsics.checkNotNullParameter(messageArgument, "msg");
            } else {
                // Three lists are collected here: changed items to update, new featured copies to
                // insert, and the old featured rows to delete, which is documentItems.
                ArrayList<ImageItem> musicItems = new ArrayList<>();
                ArrayList<SpecialMediaItem> specialMusicItems = new ArrayList<>();
                ArrayList<SpecialMediaItem> documentItems = new ArrayList<>();
                final ListIterator<ImageItem> iterator = mediaItems.listIterator();
                while (iterator.hasNext()) {
                    final ImageItem imageItem = (ImageItem) iterator.next();
                    Intrinsics.checkNotNullParameter(imageItem, "item");
                    // A negative result such as -3 (no match, insertion point 2) leaves temp null.
                    // The item then keeps its MediaStore values and is never written.
                    final int index = Collections.binarySearch(imagesFromDao, imageItem, MediaItem.ID_ORDER);
                    ImageItem temp = index >= 0 ? imagesFromDao.get(index) : null;
                    if (temp != null) {
                        // The stored row's favorite, orientation, visibility, sync, location and
                        // expiry values overwrite those read from MediaStore.
                        imageItem.favorite = temp.favorite;
                        imageItem.orientation = temp.orientation;
                        imageItem.isHidden = temp.isHidden;
                        imageItem.isSynced = temp.isSynced;
                        imageItem.latitude = temp.latitude;
                        imageItem.longitude = temp.longitude;
                        imageItem.altitude = temp.altitude;
                        imageItem.speed = temp.speed;
                        imageItem.bearing = temp.bearing;
                        imageItem.dateExpires = temp.dateExpires;
                        // Label, caption, keywords and notes are taken over only while enabled is
                        // false and the date taken is unchanged. Otherwise the item keeps the text
                        // it was read with.
                        if (!itemLocker.enabled && imageItem.dateTaken == temp.dateTaken) {
                            imageItem.label = temp.label;
                            imageItem.caption = temp.caption;
                            imageItem.keywords = temp.keywords;
                            imageItem.notes = temp.notes;
                        }
                        // areEqual delegates to ImageItem.equals, so that method defines a change.
                        // An item equal to its stored row is neither updated nor checked for a
                        // featured row.
                        if (!Intrinsics.areEqual(temp, imageItem)) {
                            musicItems.add(imageItem);
                            SpecialMediaItem featured = (((MediaDaoImpl) itemLocker.database).findFeaturedImageById(imageItem.id));
                            if (featured != null) {
                                documentItems.add(featured);
                                // A featured row with no featuredYear falls back to the year
                                // formatted from its dateTaken. A null label on the item is
                                // likewise replaced by its formatted year, and that year is
                                // written back onto the item.
                                final String strExisting = featured.featuredYear == null ? TimeFormatter.INSTANCE.formatYear(featured.dateTaken) : featured.featuredYear;
                                String strExt = imageItem.label == null ? TimeFormatter.INSTANCE.formatYear(imageItem.dateTaken) : imageItem.label;
                                imageItem.label = strExt;
                                // The old featured row is always queued. A new SpecialMediaItem copy
                                // is queued only when both labels match.
                                if (TextUtils.equals(strExisting, strExt)) {
                                    // Example: with a stored year equal to the item's label, the
                                    // copy is queued carrying that year. When the two differ, only
                                    // the deletion is queued, so the item ends with no featured
                                    // row.
                                    SpecialMediaItem specialImage = new SpecialMediaItem(imageItem);
                                    specialImage.featuredYear = strExisting;
                                    specialMusicItems.add(specialImage);
                                }
                            }
                        }
                    }
                }
                final StringBuilder builderDiff = new StringBuilder("ImageMediaStoreProcess.update media store item ---> ");
                final long elapsedTimeDiff = System.currentTimeMillis() - timestamp;
                builderDiff.append(elapsedTimeDiff);
                final String messageDiff = builderDiff.toString();
                Intrinsics.checkNotNullParameter(messageDiff, "msg");
                // disableAll here runs only while enabled is false, the same condition under which
                // the text fields were copied.
                if (!itemLocker.enabled) {
                    itemLocker.disableAll();
                }
                // As above: the changed rows are written once the loaders have filled their date texts.
                BaseLoader.awaitReady(itemLocker.items);
                // The steps run in order: update the changed items, delete the old featured rows,
                // then insert the matched copies. Only the insert runs in its own transaction here.
                if (musicItems.size() > 0) {
                    ((MediaDaoImpl) itemLocker.database).updateImages(musicItems);
                }
                // documentItems is non-empty only if some changed item had a featured row.
                if (!documentItems.isEmpty()) {
                    ((MediaDaoImpl) itemLocker.database).deleteFeaturedImages(documentItems);
                }
                if (!specialMusicItems.isEmpty()) {
                    final MediaDao mediaDaoUpdate = itemLocker.database;
                    final MediaDaoImpl mediaDaoImplUpdate = (MediaDaoImpl) mediaDaoUpdate;
                    final RoomDatabase mediaDatabaseUpdate = mediaDaoImplUpdate.database;
                    mediaDatabaseUpdate.assertNotSuspendingTransaction();
                    mediaDatabaseUpdate.beginTransaction();
                    try {
                        mediaDaoImplUpdate.featuredImageInsertAdapter.insert(specialMusicItems);

                        mediaDatabaseUpdate.setTransactionSuccessful();
                    } finally {
                        mediaDatabaseUpdate.endTransaction();
                    }
                }

                final StringBuilder builderUpdateSveuralBulder = new StringBuilder("ImageMediaStoreProcess ---> ");
                final long elapsedTimeUpdateSveuralBulder = System.currentTimeMillis() - timestamp;
                builderUpdateSveuralBulder.append(elapsedTimeUpdateSveuralBulder);
                final String messageUpdateSveuralBulder = builderUpdateSveuralBulder.toString();
                Intrinsics.checkNotNullParameter(messageUpdateSveuralBulder, "msg");
                // enabled is cleared once the merge has been written.
                itemLocker.enabled = false;
                // The stored list is re-sorted only after every lookup has finished, so the binary
                // searches above still saw it in ID_ORDER.
                Collections.sort(imagesFromDao, MediaItem.COMPARATOR);
            }
        }
        // Both branches return this list, with any stored fields now merged into its items.
        return mediaItems;
    }
}
