/*
 * Sets or clears the favorite flag on a batch of media items and on each item's linked featured
 * entry, then writes the changes in bulk. BatchTask.run calls process for each item, and process
 * only sorts changed rows into the per-type lists this object holds. finish runs afterwards, even
 * when process threw; it sends each non-empty list to the DAO and passes every changed main row to
 * the callback. The lists are never cleared, so they hold every row gathered since construction.
 */
package app.media.move;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cleanup.MediaCallback;
import app.cleanup.MediaEventListener;

import app.data.db.MediaDao;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteProcessor extends BatchTask {

    @NonNull
    public final MediaCallback callback;

    @NonNull
    public final MediaDao database;
    /**
     * Target value: true marks items as favorites, false unmarks them.
     */
    public final boolean favorite;

    @NonNull
    public final ArrayList<ImageItem> images;

    @NonNull
    public final ArrayList<SpecialMediaItem> imageEntries;

    @NonNull
    public final ArrayList<MediaItem> updatedItems;

    @NonNull
    public final ArrayList<VideoItem> videos;

    @NonNull
    public final ArrayList<DocumentItem> videoEntries;

    public FavoriteProcessor(@NonNull MediaDao mAppMediaDao, @NonNull List<? extends MediaItem> mUpdatedMediaItems, boolean favorite, @NonNull MediaCallback mediaRepository, @Nullable MediaEventListener mediaEventListener) {
        super(mUpdatedMediaItems, mediaEventListener);
        this.database = mAppMediaDao;
        this.favorite = favorite;
        this.callback = mediaRepository;
        this.updatedItems = new ArrayList<>();
        this.images = new ArrayList<>();
        this.videos = new ArrayList<>();
        this.imageEntries = new ArrayList<>();
        this.videoEntries = new ArrayList<>();
    }

    @Override // app.media.move.BatchTask
    public void finish() {
        if (!this.images.isEmpty()) {
            this.database.updateImages(this.images);
        }
        if (!this.videos.isEmpty()) {
            this.database.updateVideos(this.videos);
        }
        if (!this.imageEntries.isEmpty()) {
            this.database.updateFeaturedImages(this.imageEntries);
        }
        if (!this.videoEntries.isEmpty()) {
            this.database.updateFeaturedVideos(this.videoEntries);
        }
        // The callback fires only when at least one item changed.
        if (this.updatedItems.size() > 0) {
            this.callback.onMediaListUpdated(this.updatedItems);
        }
    }

    @Override // app.media.move.BatchTask
    public void process(@NonNull MediaItem mediaItem) {
        // item is the main image or video row that gets the flag, and linkedItem is its featured
        // entry, if any. A featured entry passed in is checked before the plain types; its main
        // row is looked up by id and the entry itself becomes the linked item. A plain image or
        // video has its featured entry looked up instead.
        MediaItem item;
        MediaItem linkedItem;
        if (mediaItem instanceof SpecialMediaItem) {
            item = this.database.findImageById(mediaItem.id);
            linkedItem = mediaItem;
        } else if (mediaItem instanceof DocumentItem) {
            item = this.database.findVideoById(mediaItem.id);
            linkedItem = mediaItem;
        } else {
            if (mediaItem instanceof ImageItem) {
                linkedItem = this.database.findFeaturedImageById(mediaItem.id);
            } else if (mediaItem instanceof VideoItem) {
                linkedItem = this.database.findFeaturedVideoById(mediaItem.id);
            } else {
                linkedItem = null;
            }
            item = mediaItem.copy();
        }
        // When no main row exists for a featured entry's id, nothing is recorded for it.
        if (item == null) {
            return;
        }
        // Only a real change is recorded: with favorite true and an item already marked, the
        // method returns and the item appears in no list.
        if (this.favorite && !item.favorite) {
            item.favorite = true;
            if (linkedItem != null) {
                linkedItem.favorite = true;
            }
        } else if (!this.favorite && item.favorite) {
            item.favorite = false;
            if (linkedItem != null) {
                linkedItem.favorite = false;
            }
        } else {
            return;
        }
        this.updatedItems.add(item);
        // A featured entry is queued only beside a main row of the matching kind, so imageEntries
        // pairs with images and videoEntries with videos.
        if (item instanceof ImageItem) {
            this.images.add((ImageItem) item);
            if (linkedItem instanceof SpecialMediaItem) {
                this.imageEntries.add((SpecialMediaItem) linkedItem);
                return;
            }
            return;
        }
        if (item instanceof VideoItem) {
            this.videos.add((VideoItem) item);
            if (linkedItem instanceof DocumentItem) {
                this.videoEntries.add((DocumentItem) linkedItem);
            }
        }
    }
}
