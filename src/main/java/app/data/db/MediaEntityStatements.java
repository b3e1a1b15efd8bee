/*
 * Acts as a Room delete-or-update adapter for several media tables, with the integer type choosing
 * both the SQL and how an entity's fields are bound to it. Room takes the statement text from
 * createQuery and then calls bind with each entity. The placeholder order in each query string and
 * the index order in the matching bind helper must therefore stay in step. bind only casts and
 * dispatches; the four helpers branch on type again to bind either a key alone or a full row.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.clean.LocalFileItem;
import app.media.clean.LocalVideoFileItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.TopAlbum;
import app.media.clean.VideoItem;

public final class MediaEntityStatements extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects which table and statement this instance handles.
    public final int type;

    /**
     * The database goes to Room's base class, which compiles and runs the statement. type is not
     * checked here, so any value above 9 or below 0 ends up as the video delete.
     */
    public MediaEntityStatements(RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        // Every query uses positional ? placeholders, numbered from 1 in the order they appear.
        // The bind helpers depend on that order.
        switch (this.type) {
            case 0:
                // Cases 0 to 4 each have a single placeholder, filled with the entity's key by
                // bind.
                return "DELETE FROM `FeaturedImageItem` WHERE `_id` = ?";
            case 1:
                return "DELETE FROM `FeaturedVideoItem` WHERE `_id` = ?";
            case 2:
                // TopAlbum rows are matched by bucket_id rather than _id, so bind fills this one
                // with bucketId.
                return "DELETE FROM `TopAlbum` WHERE `bucket_id` = ?";
            case 3:
                return "DELETE FROM `CacheImageItem` WHERE `_id` = ?";
            case 4:
                return "DELETE FROM `CacheVideoItem` WHERE `_id` = ?";
            case 5:
                // UPDATE OR ABORT makes SQLite stop this statement, undo its own changes and raise
                // an error when a constraint fails. The image update has 34 placeholders: 33 SET
                // columns with orientation first, then _id again for the WHERE clause.
                return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 6:
                // The video variant puts duration and resolution first, giving 34 SET columns plus
                // the WHERE _id, 35 placeholders in all.
                return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 7:
                // The featured image variant adds featuredYear ahead of orientation, for 35
                // placeholders.
                return "UPDATE OR ABORT `FeaturedImageItem` SET `featuredYear` = ?,`orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 8:
                // The featured video variant leads with featuredYear, duration and resolution, for
                // 36 placeholders, the most of any case.
                return "UPDATE OR ABORT `FeaturedVideoItem` SET `featuredYear` = ?,`duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 9:
                // Case 9 and the default delete from the main image and video tables. Their
                // binding reuses the image and video helpers in their key-only branch.
                return "DELETE FROM `ImageItem` WHERE `_id` = ?";
            default:
                return "DELETE FROM `VideoItem` WHERE `_id` = ?";
        }
    }

    /**
     * Casts the untyped entity to the class this type expects and delegates. An object of another
     * class makes the cast throw ClassCastException. Room calls this once per entity after
     * preparing the statement from createQuery.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 reaches case 0 of bindFeaturedImage, which binds only the id for the
                // delete.
                bindFeaturedImage(statement, (SpecialMediaItem) obj);
                return;
            case 1:
                // Type 1 likewise lands in the key-only case 1 of bindFeaturedVideo.
                bindFeaturedVideo(statement, (DocumentItem) obj);
                return;
            case 2:
                TopAlbum topAlbum = (TopAlbum) obj;
                // The short key deletes bind inline, putting the key at index 1 with bindLong.
                statement.bindLong(1, topAlbum.bucketId);
                return;
            case 3:
                LocalFileItem cacheImageItem = (LocalFileItem) obj;
                statement.bindLong(1, cacheImageItem.id);
                return;
            case 4:
                LocalVideoFileItem cacheVideoItem = (LocalVideoFileItem) obj;
                statement.bindLong(1, cacheVideoItem.id);
                return;
            case 5:
                // Type 5 takes the full-row branch of bindImage; type 9 below takes its id-only
                // default.
                bindImage(statement, (ImageItem) obj);
                return;
            case 6:
                bindVideo(statement, (VideoItem) obj);
                return;
            case 7:
                // Type 7 falls into the default branch of bindFeaturedImage, which binds the full
                // row.
                bindFeaturedImage(statement, (SpecialMediaItem) obj);
                return;
            case 8:
                bindFeaturedVideo(statement, (DocumentItem) obj);
                return;
            case 9:
                bindImage(statement, (ImageItem) obj);
                return;
            default:
                // Type 6 and this default share bindVideo, which tells them apart by type: it
                // binds the full row for 6 and only the id otherwise.
                bindVideo(statement, (VideoItem) obj);
                return;
        }
    }

    /**
     * Binds a featured image entity by type. Type 0 binds a single id for the delete; any other
     * value binds all 35 placeholders of the featured image update. Index k here must name the
     * k-th placeholder of createQuery case 7, so adding or moving a column means renumbering every
     * later bind in this branch.
     */
    public final void bindFeaturedImage(SupportSQLiteStatement statement, SpecialMediaItem featuredImageItem) {
        switch (this.type) {
            case 0:
                statement.bindLong(1, featuredImageItem.id);
                return;
            default:
                // Each string field is checked and bound as SQL NULL when absent. Fields bound
                // with bindLong or bindDouble get no null check.
                if (featuredImageItem.featuredYear == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, featuredImageItem.featuredYear);
                }
                // Indices 1 and 2 hold the two featured-image-only columns. From 3 on, the common
                // columns follow, each one place later than in bindImage (title is 4 here and 3
                // there).
                statement.bindLong(2, featuredImageItem.orientation);
                // The id fills the SET _id column, rewriting the key with its current value. It is
                // bound again at 35 for the WHERE clause.
                statement.bindLong(3, featuredImageItem.id);
                if (featuredImageItem.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, featuredImageItem.title);
                }
                if (featuredImageItem.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, featuredImageItem.displayName);
                }
                if (featuredImageItem.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, featuredImageItem.mimeType);
                }
                statement.bindLong(7, featuredImageItem.width);
                statement.bindLong(8, featuredImageItem.height);
                statement.bindLong(9, featuredImageItem.size);
                if (featuredImageItem.path == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, featuredImageItem.path);
                }
                statement.bindLong(11, featuredImageItem.bucketId);
                if (featuredImageItem.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, featuredImageItem.bucketDisplayName);
                }
                // Coordinates are bound as doubles at 13 and 14.
                statement.bindDouble(13, featuredImageItem.latitude);
                statement.bindDouble(14, featuredImageItem.longitude);
                // Booleans become integers, true as 1 and false as 0, and the same holds for
                // isPrivate and recycled below.
                statement.bindLong(15, featuredImageItem.favorite ? 1 : 0);
                statement.bindLong(16, featuredImageItem.isPrivate ? 1 : 0);
                if (featuredImageItem.privatePath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, featuredImageItem.privatePath);
                }
                statement.bindLong(18, featuredImageItem.recycled ? 1 : 0);
                // recycledDate here and the three date fields at 28 to 30 are bound as longs
                // without conversion.
                statement.bindLong(19, featuredImageItem.recycledDate);
                if (featuredImageItem.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, featuredImageItem.recycleBinPath);
                }
                if (featuredImageItem.address == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, featuredImageItem.address);
                }
                if (featuredImageItem.admin == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, featuredImageItem.admin);
                }
                if (featuredImageItem.locality == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, featuredImageItem.locality);
                }
                if (featuredImageItem.thoroughfare == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, featuredImageItem.thoroughfare);
                }
                if (featuredImageItem.countryName == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, featuredImageItem.countryName);
                }
                // clickTimes is the counter that FavoriteStatements types 0 and 1 reset to 0
                // across a whole table.
                statement.bindLong(26, featuredImageItem.clickTimes);
                if (featuredImageItem.label == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, featuredImageItem.label);
                }
                statement.bindLong(28, featuredImageItem.dateTaken);
                statement.bindLong(29, featuredImageItem.dateAdded);
                statement.bindLong(30, featuredImageItem.dateModified);
                // The four timeline strings fill 31 to 34, the last SET columns.
                if (featuredImageItem.mediaYear == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, featuredImageItem.mediaYear);
                }
                if (featuredImageItem.mediaMonth == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, featuredImageItem.mediaMonth);
                }
                if (featuredImageItem.mediaDay == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, featuredImageItem.mediaDay);
                }
                if (featuredImageItem.mediaTimelineMonth == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, featuredImageItem.mediaTimelineMonth);
                }
                // Placeholder 35 is the WHERE _id. If no row has this id, the update changes
                // nothing.
                statement.bindLong(35, featuredImageItem.id);
                return;
        }
    }

    /**
     * Binds a featured video entity by type. Type 1 binds only the id for the delete; any other
     * value binds all 36 placeholders of createQuery case 8 in order.
     */
    public final void bindFeaturedVideo(SupportSQLiteStatement statement, DocumentItem featuredVideoItem) {
        switch (this.type) {
            case 1:
                statement.bindLong(1, featuredVideoItem.id);
                return;
            default:
                if (featuredVideoItem.featuredYear == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, featuredVideoItem.featuredYear);
                }
                // duration and resolution sit at 2 and 3, pushing every common column one place
                // later than in bindFeaturedImage: _id is 4, title is 5, clickTimes is 27 and the
                // WHERE id is 36.
                statement.bindLong(2, featuredVideoItem.duration);
                if (featuredVideoItem.resolution == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, featuredVideoItem.resolution);
                }
                statement.bindLong(4, featuredVideoItem.id);
                if (featuredVideoItem.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, featuredVideoItem.title);
                }
                if (featuredVideoItem.displayName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, featuredVideoItem.displayName);
                }
                if (featuredVideoItem.mimeType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, featuredVideoItem.mimeType);
                }
                // Width, height and size go in as longs at 8 to 10.
                statement.bindLong(8, featuredVideoItem.width);
                statement.bindLong(9, featuredVideoItem.height);
                statement.bindLong(10, featuredVideoItem.size);
                if (featuredVideoItem.path == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, featuredVideoItem.path);
                }
                statement.bindLong(12, featuredVideoItem.bucketId);
                if (featuredVideoItem.bucketDisplayName == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, featuredVideoItem.bucketDisplayName);
                }
                statement.bindDouble(14, featuredVideoItem.latitude);
                statement.bindDouble(15, featuredVideoItem.longitude);
                // favorite and isPrivate are stored as 1 or 0 at 16 and 17.
                statement.bindLong(16, featuredVideoItem.favorite ? 1 : 0);
                statement.bindLong(17, featuredVideoItem.isPrivate ? 1 : 0);
                if (featuredVideoItem.privatePath == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, featuredVideoItem.privatePath);
                }
                statement.bindLong(19, featuredVideoItem.recycled ? 1 : 0);
                statement.bindLong(20, featuredVideoItem.recycledDate);
                if (featuredVideoItem.recycleBinPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, featuredVideoItem.recycleBinPath);
                }
                if (featuredVideoItem.address == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, featuredVideoItem.address);
                }
                if (featuredVideoItem.admin == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, featuredVideoItem.admin);
                }
                if (featuredVideoItem.locality == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, featuredVideoItem.locality);
                }
                if (featuredVideoItem.thoroughfare == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, featuredVideoItem.thoroughfare);
                }
                if (featuredVideoItem.countryName == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, featuredVideoItem.countryName);
                }
                statement.bindLong(27, featuredVideoItem.clickTimes);
                if (featuredVideoItem.label == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, featuredVideoItem.label);
                }
                statement.bindLong(29, featuredVideoItem.dateTaken);
                statement.bindLong(30, featuredVideoItem.dateAdded);
                statement.bindLong(31, featuredVideoItem.dateModified);
                if (featuredVideoItem.mediaYear == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, featuredVideoItem.mediaYear);
                }
                if (featuredVideoItem.mediaMonth == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, featuredVideoItem.mediaMonth);
                }
                if (featuredVideoItem.mediaDay == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, featuredVideoItem.mediaDay);
                }
                if (featuredVideoItem.mediaTimelineMonth == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, featuredVideoItem.mediaTimelineMonth);
                }
                // The final id fills the WHERE clause placeholder, index 36.
                statement.bindLong(36, featuredVideoItem.id);
                return;
        }
    }

    /**
     * Binds an ImageItem by type. Type 5 binds the full 34-placeholder update; any other value (9
     * via bind) binds just the id at 1 for the delete. For type 5 the indices run: orientation 1,
     * _id 2, title 3, latitude 12, favorite 14, clickTimes 25, mediaTimelineMonth 33, WHERE _id
     * 34.
     */
    public final void bindImage(SupportSQLiteStatement statement, ImageItem imageItem) {
        switch (this.type) {
            case 5:
                // Only orientation comes before the common columns here, so each of them sits one
                // index earlier than in the featured image helper.
                statement.bindLong(1, imageItem.orientation);
                statement.bindLong(2, imageItem.id);
                if (imageItem.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageItem.title);
                }
                if (imageItem.displayName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imageItem.displayName);
                }
                if (imageItem.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageItem.mimeType);
                }
                statement.bindLong(6, imageItem.width);
                statement.bindLong(7, imageItem.height);
                statement.bindLong(8, imageItem.size);
                if (imageItem.path == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, imageItem.path);
                }
                statement.bindLong(10, imageItem.bucketId);
                if (imageItem.bucketDisplayName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, imageItem.bucketDisplayName);
                }
                statement.bindDouble(12, imageItem.latitude);
                statement.bindDouble(13, imageItem.longitude);
                // favorite is the flag FavoriteStatements sets or clears per _id. A full update
                // overwrites it with whatever the entity holds.
                statement.bindLong(14, imageItem.favorite ? 1 : 0);
                statement.bindLong(15, imageItem.isPrivate ? 1 : 0);
                if (imageItem.privatePath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, imageItem.privatePath);
                }
                statement.bindLong(17, imageItem.recycled ? 1 : 0);
                statement.bindLong(18, imageItem.recycledDate);
                if (imageItem.recycleBinPath == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, imageItem.recycleBinPath);
                }
                if (imageItem.address == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, imageItem.address);
                }
                if (imageItem.admin == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, imageItem.admin);
                }
                if (imageItem.locality == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, imageItem.locality);
                }
                if (imageItem.thoroughfare == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, imageItem.thoroughfare);
                }
                if (imageItem.countryName == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, imageItem.countryName);
                }
                statement.bindLong(25, imageItem.clickTimes);
                if (imageItem.label == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, imageItem.label);
                }
                statement.bindLong(27, imageItem.dateTaken);
                statement.bindLong(28, imageItem.dateAdded);
                statement.bindLong(29, imageItem.dateModified);
                if (imageItem.mediaYear == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, imageItem.mediaYear);
                }
                if (imageItem.mediaMonth == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, imageItem.mediaMonth);
                }
                if (imageItem.mediaDay == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, imageItem.mediaDay);
                }
                if (imageItem.mediaTimelineMonth == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, imageItem.mediaTimelineMonth);
                }
                // Index 34 repeats the id for the WHERE clause.
                statement.bindLong(34, imageItem.id);
                return;
            default:
                // Key-only branch for the delete, with a single placeholder.
                statement.bindLong(1, imageItem.id);
                return;
        }
    }

    /**
     * Binds a VideoItem by type. Type 6 binds the 35-placeholder video update; any other value
     * binds only the id at 1, which is the path bind takes for every type outside 0 to 9. For type
     * 6, duration 1 and resolution 2 come first, so _id is 3, clickTimes is 26 and the WHERE _id
     * is 35.
     */
    public final void bindVideo(SupportSQLiteStatement statement, VideoItem videoItem) {
        switch (this.type) {
            case 6:
                statement.bindLong(1, videoItem.duration);
                // resolution may be null and is bound as SQL NULL then; duration is bound with
                // bindLong and has no null check.
                if (videoItem.resolution == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoItem.resolution);
                }
                statement.bindLong(3, videoItem.id);
                if (videoItem.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, videoItem.title);
                }
                if (videoItem.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, videoItem.displayName);
                }
                if (videoItem.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, videoItem.mimeType);
                }
                statement.bindLong(7, videoItem.width);
                statement.bindLong(8, videoItem.height);
                statement.bindLong(9, videoItem.size);
                if (videoItem.path == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, videoItem.path);
                }
                statement.bindLong(11, videoItem.bucketId);
                if (videoItem.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, videoItem.bucketDisplayName);
                }
                statement.bindDouble(13, videoItem.latitude);
                statement.bindDouble(14, videoItem.longitude);
                // favorite at 15 and isPrivate at 16 are stored as 1 or 0.
                statement.bindLong(15, videoItem.favorite ? 1 : 0);
                statement.bindLong(16, videoItem.isPrivate ? 1 : 0);
                if (videoItem.privatePath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, videoItem.privatePath);
                }
                statement.bindLong(18, videoItem.recycled ? 1 : 0);
                statement.bindLong(19, videoItem.recycledDate);
                if (videoItem.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, videoItem.recycleBinPath);
                }
                if (videoItem.address == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, videoItem.address);
                }
                if (videoItem.admin == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, videoItem.admin);
                }
                if (videoItem.locality == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, videoItem.locality);
                }
                if (videoItem.thoroughfare == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, videoItem.thoroughfare);
                }
                if (videoItem.countryName == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, videoItem.countryName);
                }
                statement.bindLong(26, videoItem.clickTimes);
                if (videoItem.label == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, videoItem.label);
                }
                statement.bindLong(28, videoItem.dateTaken);
                statement.bindLong(29, videoItem.dateAdded);
                statement.bindLong(30, videoItem.dateModified);
                if (videoItem.mediaYear == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, videoItem.mediaYear);
                }
                if (videoItem.mediaMonth == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, videoItem.mediaMonth);
                }
                if (videoItem.mediaDay == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, videoItem.mediaDay);
                }
                if (videoItem.mediaTimelineMonth == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, videoItem.mediaTimelineMonth);
                }
                // WHERE _id placeholder, index 35.
                statement.bindLong(35, videoItem.id);
                return;
            default:
                // Delete path, where only the id is bound.
                statement.bindLong(1, videoItem.id);
                return;
        }
    }
}
