/*
 * Turns media objects into rows for Room insert statements. One integer, fixed at construction,
 * picks both the target table's SQL and the matching field-to-placeholder binding, and it is the
 * only state the two methods share. Room's EntityInsertionAdapter base class compiles the text
 * from createQuery() into a statement and calls bind() for each entity before running the insert.
 * Every media case ends with the same 32 columns, from _id through mediaTimelineMonth. In front of
 * that run sit one, two or three table-specific columns, which is why the same field lands at
 * different positions from case to case. Cases 0 to 4 replace a row whose key conflicts, while
 * case 5 and the default abort on a conflict.
 */
package app.data.db;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.LocalFileItem;
import app.media.clean.LocalVideoFileItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.TopAlbum;
import app.media.clean.VideoItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one row per call into one of six media tables or the TopAlbum table. The SQL text from
 * createQuery() and the bindings from bind() both switch on kind, so the two must stay in step. A column added
 * to one string needs a matching binding at the same position in the same case, or every later
 * placeholder shifts.
 */
public final class MediaInsertAdapter extends EntityInsertionAdapter<Object> {
    // Selects which entity table this adapter writes to.
    public final int kind;

    /**
     * kind is fixed here for the adapter's lifetime. Each instance therefore always targets one
     * table and expects one item class in bind(). Values 0 to 4 pick a specific case, and any other
     * value, negative ones included, falls to the default.
     */
    public MediaInsertAdapter(RoomDatabase mediaDatabase, int kind) {
        // The base class keeps this database and compiles the createQuery() text against it when
        // an insert needs a statement.
        super(mediaDatabase);
        // Room's base class may compile the statement once and reuse it for later inserts, so kind
        // must not change after construction. A changed kind would make bind() write a different
        // shape into SQL compiled for the old one.
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each case returns a constant string, so repeated calls for one adapter give identical
        // SQL. The column order in the string is the position order bind() must follow for the
        // same kind.
        switch (this.kind) {
            case 0:
                // Has 33 placeholders: orientation first, then the shared 32-column run from _id
                // onward. OR REPLACE means a row that collides on a primary or unique key is
                // removed and this row is written in its place, so re-inserting an item with the
                // same key overwrites it.
                return "INSERT OR REPLACE INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Has 34 placeholders. duration and resolution come before the shared run, so _id
                // is at position 3 here and at 2 in case 0, and every later shared column is one
                // place further right.
                return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Has 34 placeholders, the same count as the video case. Here positions 1 and 2
                // are featuredYear and orientation rather than duration and resolution, so the two
                // cases' bindings cannot be swapped even though their lengths match.
                return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Has 35 placeholders, the most of any case. featuredYear, duration and resolution
                // lead, which puts _id at 4 and mediaTimelineMonth at 35.
                return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // The only non-media case, with just three columns. Replace semantics mean
                // inserting a second TopAlbum with a conflicting key keeps one row holding the
                // newer values.
                return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
            case 5:
                // Same 33 columns in the same order as case 0, so bind() case 5 mirrors case 0's
                // positions. OR ABORT stops the statement on a key conflict, and SQLite reports a
                // constraint error instead of overwriting the existing row.
                return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for every kind outside 0 to 5, negatives included, for example kind 6 or
                // -1. Same 34 columns as case 1 but with OR ABORT conflict handling.
                return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds the fields of obj to the placeholders of the statement createQuery() returns for the same kind.
     * obj must be the class cast in that case, or the cast throws ClassCastException before
     * anything is bound. Positions are 1-based and follow the column order of the SQL string
     * exactly. Each position gets exactly one call on either branch of its null check.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // Must switch on the same kind as createQuery(). Each case writes exactly as many
        // positions as its SQL has placeholders: 33, 34, 34, 35, 3, 33, or 34 in the default.
        switch (this.kind) {
            case 0:
                // Case 0 reads an ImageItem and fills positions 1 to 33 in the ImageItem column
                // order.
                ImageItem imageItem = (ImageItem) obj;
                // orientation is the only column ahead of the shared run in this case, so it takes
                // position 1.
                sqlStatement.bindLong(1, (long) imageItem.orientation);
                // id feeds the `_id` column. No null branch exists here, so whatever value the
                // field holds is written.
                sqlStatement.bindLong(2, imageItem.id);
                // Each reference field that may be null goes through bindNull at its position, and
                // through bindString otherwise. The position must be the same in both branches.
                if (imageItem.title == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, imageItem.title);
                }
                if (imageItem.displayName == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, imageItem.displayName);
                }
                if (imageItem.mimeType == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, imageItem.mimeType);
                }
                // Positions 6 to 8 are numeric with no null branch, so a zero width, height or
                // size is stored as 0, not NULL.
                sqlStatement.bindLong(6, (long) imageItem.width);
                sqlStatement.bindLong(7, (long) imageItem.height);
                sqlStatement.bindLong(8, imageItem.size);
                // path feeds the `_data` column, not a column named path. The field name and
                // column name differ here and in several later bindings.
                if (imageItem.path == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, imageItem.path);
                }
                // bucketId is written whether or not bucketDisplayName at position 11 is null. No
                // check ties the two together.
                sqlStatement.bindLong(10, imageItem.bucketId);
                if (imageItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, imageItem.bucketDisplayName);
                }
                // Latitude and longitude are the only fields passed through bindDouble. Like the other
                // numeric fields, they have no null branch.
                sqlStatement.bindDouble(12, imageItem.latitude);
                sqlStatement.bindDouble(13, imageItem.longitude);
                // SQLite has no boolean type, so flags are stored as integers: true binds 1 and
                // false binds 0. isPrivate and recycled use the same encoding.
                sqlStatement.bindLong(14, imageItem.favorite ? 1 : 0);
                // isPrivate feeds the column named `private`.
                sqlStatement.bindLong(15, imageItem.isPrivate ? 1 : 0);
                if (imageItem.privatePath == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindString(16, imageItem.privatePath);
                }
                // recycled and recycledDate at 17 and 18 are bound independently. A row with
                // recycled false still stores whatever recycledDate holds.
                sqlStatement.bindLong(17, imageItem.recycled ? 1 : 0);
                sqlStatement.bindLong(18, imageItem.recycledDate);
                if (imageItem.recycleBinPath == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, imageItem.recycleBinPath);
                }
                // Positions 20 to 24, from address through countryName, are five nullable strings
                // in a fixed order. Inserting a new location column means renumbering everything
                // after it.
                if (imageItem.address == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, imageItem.address);
                }
                if (imageItem.admin == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, imageItem.admin);
                }
                if (imageItem.locality == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, imageItem.locality);
                }
                if (imageItem.thoroughfare == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, imageItem.thoroughfare);
                }
                if (imageItem.countryName == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, imageItem.countryName);
                }
                // clickTimes at 25 is a plain number with no null branch.
                sqlStatement.bindLong(25, imageItem.clickTimes);
                if (imageItem.label == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, imageItem.label);
                }
                // dateTaken, dateAdded and dateModified feed datetaken, date_added and
                // date_modified at 27 to 29.
                sqlStatement.bindLong(27, imageItem.dateTaken);
                sqlStatement.bindLong(28, imageItem.dateAdded);
                sqlStatement.bindLong(29, imageItem.dateModified);
                // The four date-part fields at 30 to 33 are strings. A null one stores NULL rather
                // than an empty string.
                if (imageItem.mediaYear == null) {
                    sqlStatement.bindNull(30);
                } else {
                    sqlStatement.bindString(30, imageItem.mediaYear);
                }
                if (imageItem.mediaMonth == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, imageItem.mediaMonth);
                }
                if (imageItem.mediaDay == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, imageItem.mediaDay);
                }
                if (imageItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(33);
                } else {
                    // Position 33 is the last placeholder of the ImageItem SQL, so case 0 binds
                    // every placeholder exactly once.
                    sqlStatement.bindString(33, imageItem.mediaTimelineMonth);
                }
                // Returning ends the method here. Falling through would cast the same object to
                // VideoItem and throw ClassCastException.
                return;
            case 1:
                // Case 1 reads a VideoItem. duration and resolution take positions 1 and 2, so
                // title is bound at 4, one place later than in case 0.
                VideoItem videoItem = (VideoItem) obj;
                // duration is cast to long. The explicit cast only widens the value to match
                // bindLong's parameter.
                sqlStatement.bindLong(1, (long) videoItem.duration);
                // resolution is the only nullable field ahead of the shared run in this case. A
                // null resolution binds NULL at 2 and leaves position 3 for id.
                if (videoItem.resolution == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, videoItem.resolution);
                }
                // id lands at 3, matching `_id` as the third column of the VideoItem SQL.
                sqlStatement.bindLong(3, videoItem.id);
                if (videoItem.title == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, videoItem.title);
                }
                if (videoItem.displayName == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, videoItem.displayName);
                }
                if (videoItem.mimeType == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, videoItem.mimeType);
                }
                // width, height and size take 7 to 9 here, each one more than its position in case
                // 0.
                sqlStatement.bindLong(7, (long) videoItem.width);
                sqlStatement.bindLong(8, (long) videoItem.height);
                sqlStatement.bindLong(9, videoItem.size);
                if (videoItem.path == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, videoItem.path);
                }
                sqlStatement.bindLong(11, videoItem.bucketId);
                if (videoItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, videoItem.bucketDisplayName);
                }
                // Latitude and longitude sit at 13 and 14 here, shifted from 12 and 13 in case 0.
                sqlStatement.bindDouble(13, videoItem.latitude);
                sqlStatement.bindDouble(14, videoItem.longitude);
                // Flags at 15, 16 and 18 use the same 1-for-true, 0-for-false encoding as case 0.
                sqlStatement.bindLong(15, videoItem.favorite ? 1 : 0);
                sqlStatement.bindLong(16, videoItem.isPrivate ? 1 : 0);
                if (videoItem.privatePath == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, videoItem.privatePath);
                }
                sqlStatement.bindLong(18, videoItem.recycled ? 1 : 0);
                // recycledDate is at 19, directly after the recycled flag at 18.
                sqlStatement.bindLong(19, videoItem.recycledDate);
                if (videoItem.recycleBinPath == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, videoItem.recycleBinPath);
                }
                if (videoItem.address == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, videoItem.address);
                }
                if (videoItem.admin == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, videoItem.admin);
                }
                if (videoItem.locality == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, videoItem.locality);
                }
                if (videoItem.thoroughfare == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, videoItem.thoroughfare);
                }
                if (videoItem.countryName == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindString(25, videoItem.countryName);
                }
                // clickTimes is at 26 here, one place after its image position of 25.
                sqlStatement.bindLong(26, videoItem.clickTimes);
                if (videoItem.label == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, videoItem.label);
                }
                // The three timestamps take 28 to 30 for a video row.
                sqlStatement.bindLong(28, videoItem.dateTaken);
                sqlStatement.bindLong(29, videoItem.dateAdded);
                sqlStatement.bindLong(30, videoItem.dateModified);
                if (videoItem.mediaYear == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, videoItem.mediaYear);
                }
                if (videoItem.mediaMonth == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, videoItem.mediaMonth);
                }
                if (videoItem.mediaDay == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, videoItem.mediaDay);
                }
                // mediaTimelineMonth at 34 closes the VideoItem column list. The case binds 34
                // positions, matching its 34 placeholders.
                if (videoItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(34);
                } else {
                    sqlStatement.bindString(34, videoItem.mediaTimelineMonth);
                }
                // Returning here keeps the VideoItem bindings from continuing into the
                // SpecialMediaItem cast.
                return;
            case 2:
                // Case 2 writes to the FeaturedImageItem table but casts obj to SpecialMediaItem.
                // A caller must pass that class, or the cast fails before any position is bound.
                SpecialMediaItem specialMediaItem = (SpecialMediaItem) obj;
                // featuredYear is a nullable string and the first column of this table.
                if (specialMediaItem.featuredYear == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, specialMediaItem.featuredYear);
                }
                // orientation moves to position 2 because featuredYear holds 1.
                sqlStatement.bindLong(2, (long) specialMediaItem.orientation);
                // id is at 3 here, as in the video case, but the two columns before it differ.
                sqlStatement.bindLong(3, specialMediaItem.id);
                if (specialMediaItem.title == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, specialMediaItem.title);
                }
                if (specialMediaItem.displayName == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, specialMediaItem.displayName);
                }
                if (specialMediaItem.mimeType == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, specialMediaItem.mimeType);
                }
                // width, height and size take 7 to 9, the same positions as the video case because
                // both have two leading columns.
                sqlStatement.bindLong(7, (long) specialMediaItem.width);
                sqlStatement.bindLong(8, (long) specialMediaItem.height);
                sqlStatement.bindLong(9, specialMediaItem.size);
                if (specialMediaItem.path == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, specialMediaItem.path);
                }
                sqlStatement.bindLong(11, specialMediaItem.bucketId);
                if (specialMediaItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, specialMediaItem.bucketDisplayName);
                }
                // Latitude and longitude take 13 and 14.
                sqlStatement.bindDouble(13, specialMediaItem.latitude);
                sqlStatement.bindDouble(14, specialMediaItem.longitude);
                sqlStatement.bindLong(15, specialMediaItem.favorite ? 1 : 0);
                sqlStatement.bindLong(16, specialMediaItem.isPrivate ? 1 : 0);
                if (specialMediaItem.privatePath == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, specialMediaItem.privatePath);
                }
                sqlStatement.bindLong(18, specialMediaItem.recycled ? 1 : 0);
                sqlStatement.bindLong(19, specialMediaItem.recycledDate);
                if (specialMediaItem.recycleBinPath == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, specialMediaItem.recycleBinPath);
                }
                if (specialMediaItem.address == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, specialMediaItem.address);
                }
                if (specialMediaItem.admin == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, specialMediaItem.admin);
                }
                if (specialMediaItem.locality == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, specialMediaItem.locality);
                }
                if (specialMediaItem.thoroughfare == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, specialMediaItem.thoroughfare);
                }
                if (specialMediaItem.countryName == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindString(25, specialMediaItem.countryName);
                }
                // clickTimes is at 26, matching the other two-column-prefix case.
                sqlStatement.bindLong(26, specialMediaItem.clickTimes);
                if (specialMediaItem.label == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, specialMediaItem.label);
                }
                sqlStatement.bindLong(28, specialMediaItem.dateTaken);
                sqlStatement.bindLong(29, specialMediaItem.dateAdded);
                sqlStatement.bindLong(30, specialMediaItem.dateModified);
                // The date-part strings fill 31 to 34. A null field stores NULL at its own
                // position, so later positions do not shift.
                if (specialMediaItem.mediaYear == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, specialMediaItem.mediaYear);
                }
                if (specialMediaItem.mediaMonth == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, specialMediaItem.mediaMonth);
                }
                if (specialMediaItem.mediaDay == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, specialMediaItem.mediaDay);
                }
                if (specialMediaItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(34);
                } else {
                    // Position 34 is the last placeholder of the FeaturedImageItem SQL.
                    sqlStatement.bindString(34, specialMediaItem.mediaTimelineMonth);
                }
                // Returning keeps case 2 from falling into the DocumentItem cast.
                return;
            case 3:
                // Case 3 writes to the FeaturedVideoItem table from a DocumentItem. It has three
                // leading columns, so every shared field sits two places later than in case 0: _id
                // at 4, not 2.
                DocumentItem documentItem = (DocumentItem) obj;
                // featuredYear at 1 may be null, like in case 2.
                if (documentItem.featuredYear == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, documentItem.featuredYear);
                }
                // duration is cast to long and bound at 2.
                sqlStatement.bindLong(2, (long) documentItem.duration);
                // resolution is nullable and bound at 3, the last leading column.
                if (documentItem.resolution == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, documentItem.resolution);
                }
                // id at 4 is the first column of the shared run here.
                sqlStatement.bindLong(4, documentItem.id);
                if (documentItem.title == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, documentItem.title);
                }
                if (documentItem.displayName == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, documentItem.displayName);
                }
                if (documentItem.mimeType == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, documentItem.mimeType);
                }
                // width, height and size take 8 to 10 here.
                sqlStatement.bindLong(8, (long) documentItem.width);
                sqlStatement.bindLong(9, (long) documentItem.height);
                sqlStatement.bindLong(10, documentItem.size);
                if (documentItem.path == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, documentItem.path);
                }
                sqlStatement.bindLong(12, documentItem.bucketId);
                if (documentItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, documentItem.bucketDisplayName);
                }
                // Latitude and longitude take 14 and 15, the furthest right of any case.
                sqlStatement.bindDouble(14, documentItem.latitude);
                sqlStatement.bindDouble(15, documentItem.longitude);
                // favorite and isPrivate encode true as 1 and false as 0, at 16 and 17.
                sqlStatement.bindLong(16, documentItem.favorite ? 1 : 0);
                sqlStatement.bindLong(17, documentItem.isPrivate ? 1 : 0);
                if (documentItem.privatePath == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, documentItem.privatePath);
                }
                sqlStatement.bindLong(19, documentItem.recycled ? 1 : 0);
                // recycledDate is at 20, right after the recycled flag at 19.
                sqlStatement.bindLong(20, documentItem.recycledDate);
                if (documentItem.recycleBinPath == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, documentItem.recycleBinPath);
                }
                if (documentItem.address == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, documentItem.address);
                }
                if (documentItem.admin == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, documentItem.admin);
                }
                if (documentItem.locality == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, documentItem.locality);
                }
                if (documentItem.thoroughfare == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindString(25, documentItem.thoroughfare);
                }
                if (documentItem.countryName == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, documentItem.countryName);
                }
                // clickTimes at 27 is the highest position this field reaches in any case.
                sqlStatement.bindLong(27, documentItem.clickTimes);
                if (documentItem.label == null) {
                    sqlStatement.bindNull(28);
                } else {
                    sqlStatement.bindString(28, documentItem.label);
                }
                // The timestamps occupy 29 to 31.
                sqlStatement.bindLong(29, documentItem.dateTaken);
                sqlStatement.bindLong(30, documentItem.dateAdded);
                sqlStatement.bindLong(31, documentItem.dateModified);
                if (documentItem.mediaYear == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, documentItem.mediaYear);
                }
                if (documentItem.mediaMonth == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, documentItem.mediaMonth);
                }
                if (documentItem.mediaDay == null) {
                    sqlStatement.bindNull(34);
                } else {
                    sqlStatement.bindString(34, documentItem.mediaDay);
                }
                if (documentItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(35);
                } else {
                    // Position 35 is the last placeholder and the highest index bound anywhere in
                    // this method.
                    sqlStatement.bindString(35, documentItem.mediaTimelineMonth);
                }
                // Returning keeps the DocumentItem bindings out of the TopAlbum case.
                return;
            case 4:
                // Case 4 reads a TopAlbum and binds exactly three positions, in the bucket_id,
                // _data, add_time order of its SQL.
                TopAlbum topAlbum = (TopAlbum) obj;
                // bucketId feeds bucket_id at position 1 and has no null branch.
                sqlStatement.bindLong(1, topAlbum.bucketId);
                // data is the one nullable field of TopAlbum. Null stores NULL in `_data`.
                if (topAlbum.data == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, topAlbum.data);
                }
                // addTime feeds add_time, the third and last column.
                sqlStatement.bindLong(3, topAlbum.addTime);
                // Returning stops the three-column case from reaching the LocalFileItem cast.
                return;
            case 5:
                // Case 5 writes to CacheImageItem from a LocalFileItem. Its positions match case 0
                // one for one, so a change to one list of 33 needs the same change in the other.
                LocalFileItem localFileItem = (LocalFileItem) obj;
                // orientation is bound without an explicit cast. The call compiles only because
                // the field's type converts to long implicitly.
                sqlStatement.bindLong(1, localFileItem.orientation);
                // id at 2 follows orientation, as in case 0.
                sqlStatement.bindLong(2, localFileItem.id);
                if (localFileItem.title == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, localFileItem.title);
                }
                if (localFileItem.displayName == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, localFileItem.displayName);
                }
                if (localFileItem.mimeType == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, localFileItem.mimeType);
                }
                sqlStatement.bindLong(6, (long) localFileItem.width);
                sqlStatement.bindLong(7, (long) localFileItem.height);
                sqlStatement.bindLong(8, localFileItem.size);
                if (localFileItem.path == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, localFileItem.path);
                }
                sqlStatement.bindLong(10, localFileItem.bucketId);
                if (localFileItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, localFileItem.bucketDisplayName);
                }
                // Latitude and longitude take 12 and 13, the same as for an ImageItem.
                sqlStatement.bindDouble(12, localFileItem.latitude);
                sqlStatement.bindDouble(13, localFileItem.longitude);
                sqlStatement.bindLong(14, localFileItem.favorite ? 1 : 0);
                sqlStatement.bindLong(15, localFileItem.isPrivate ? 1 : 0);
                if (localFileItem.privatePath == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindString(16, localFileItem.privatePath);
                }
                // recycled binds 1 or 0 at 17, and recycledDate follows at 18.
                sqlStatement.bindLong(17, localFileItem.recycled ? 1 : 0);
                sqlStatement.bindLong(18, localFileItem.recycledDate);
                if (localFileItem.recycleBinPath == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, localFileItem.recycleBinPath);
                }
                if (localFileItem.address == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, localFileItem.address);
                }
                if (localFileItem.admin == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, localFileItem.admin);
                }
                if (localFileItem.locality == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, localFileItem.locality);
                }
                if (localFileItem.thoroughfare == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, localFileItem.thoroughfare);
                }
                if (localFileItem.countryName == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, localFileItem.countryName);
                }
                // clickTimes at 25 matches the ImageItem layout.
                sqlStatement.bindLong(25, localFileItem.clickTimes);
                if (localFileItem.label == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, localFileItem.label);
                }
                // The timestamps take 27 to 29.
                sqlStatement.bindLong(27, localFileItem.dateTaken);
                sqlStatement.bindLong(28, localFileItem.dateAdded);
                sqlStatement.bindLong(29, localFileItem.dateModified);
                if (localFileItem.mediaYear == null) {
                    sqlStatement.bindNull(30);
                } else {
                    sqlStatement.bindString(30, localFileItem.mediaYear);
                }
                if (localFileItem.mediaMonth == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, localFileItem.mediaMonth);
                }
                if (localFileItem.mediaDay == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, localFileItem.mediaDay);
                }
                if (localFileItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(33);
                } else {
                    // Position 33 ends the CacheImageItem placeholders.
                    sqlStatement.bindString(33, localFileItem.mediaTimelineMonth);
                }
                // Returning keeps a LocalFileItem from reaching the default case's
                // LocalVideoFileItem cast.
                return;
            default:
                // Any kind other than 0 to 5 lands here, so an adapter built with, say, kind 9
                // expects a LocalVideoFileItem. It writes the same 34 positions as case 1.
                LocalVideoFileItem localVideoFileItem = (LocalVideoFileItem) obj;
                // duration is cast to long at position 1, as in case 1.
                sqlStatement.bindLong(1, (long) localVideoFileItem.duration);
                // resolution at 2 may be null.
                if (localVideoFileItem.resolution == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, localVideoFileItem.resolution);
                }
                // id is at 3, the start of the shared run for two-column-prefix layouts.
                sqlStatement.bindLong(3, localVideoFileItem.id);
                if (localVideoFileItem.title == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, localVideoFileItem.title);
                }
                if (localVideoFileItem.displayName == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, localVideoFileItem.displayName);
                }
                if (localVideoFileItem.mimeType == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, localVideoFileItem.mimeType);
                }
                // width, height and size take 7 to 9.
                sqlStatement.bindLong(7, (long) localVideoFileItem.width);
                sqlStatement.bindLong(8, (long) localVideoFileItem.height);
                sqlStatement.bindLong(9, localVideoFileItem.size);
                if (localVideoFileItem.path == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, localVideoFileItem.path);
                }
                sqlStatement.bindLong(11, localVideoFileItem.bucketId);
                if (localVideoFileItem.bucketDisplayName == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, localVideoFileItem.bucketDisplayName);
                }
                // Latitude and longitude take 13 and 14.
                sqlStatement.bindDouble(13, localVideoFileItem.latitude);
                sqlStatement.bindDouble(14, localVideoFileItem.longitude);
                // The three flags at 15, 16 and 18 store 1 for true and 0 for false.
                sqlStatement.bindLong(15, localVideoFileItem.favorite ? 1 : 0);
                sqlStatement.bindLong(16, localVideoFileItem.isPrivate ? 1 : 0);
                if (localVideoFileItem.privatePath == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, localVideoFileItem.privatePath);
                }
                sqlStatement.bindLong(18, localVideoFileItem.recycled ? 1 : 0);
                sqlStatement.bindLong(19, localVideoFileItem.recycledDate);
                if (localVideoFileItem.recycleBinPath == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, localVideoFileItem.recycleBinPath);
                }
                if (localVideoFileItem.address == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, localVideoFileItem.address);
                }
                if (localVideoFileItem.admin == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindString(22, localVideoFileItem.admin);
                }
                if (localVideoFileItem.locality == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, localVideoFileItem.locality);
                }
                if (localVideoFileItem.thoroughfare == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindString(24, localVideoFileItem.thoroughfare);
                }
                if (localVideoFileItem.countryName == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindString(25, localVideoFileItem.countryName);
                }
                // clickTimes is at 26.
                sqlStatement.bindLong(26, localVideoFileItem.clickTimes);
                if (localVideoFileItem.label == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, localVideoFileItem.label);
                }
                // The timestamps take 28 to 30.
                sqlStatement.bindLong(28, localVideoFileItem.dateTaken);
                sqlStatement.bindLong(29, localVideoFileItem.dateAdded);
                sqlStatement.bindLong(30, localVideoFileItem.dateModified);
                if (localVideoFileItem.mediaYear == null) {
                    sqlStatement.bindNull(31);
                } else {
                    sqlStatement.bindString(31, localVideoFileItem.mediaYear);
                }
                if (localVideoFileItem.mediaMonth == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindString(32, localVideoFileItem.mediaMonth);
                }
                if (localVideoFileItem.mediaDay == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindString(33, localVideoFileItem.mediaDay);
                }
                if (localVideoFileItem.mediaTimelineMonth == null) {
                    sqlStatement.bindNull(34);
                } else {
                    // Position 34 is the last placeholder of the CacheVideoItem SQL.
                    sqlStatement.bindString(34, localVideoFileItem.mediaTimelineMonth);
                }
                // The default case ends the switch. Every path through bind() has bound every
                // placeholder of its own SQL exactly once.
                return;
        }
    }
}
