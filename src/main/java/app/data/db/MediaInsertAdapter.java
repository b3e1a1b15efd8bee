package app.data.db;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.LocalFileItem;
import app.media.clean.LocalVideoFileItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.TopAlbum;
import app.media.clean.VideoItem;

import o3.e0_2;
import o3.k_2;

/**
 * Writes one row per call into one of six media tables or the TopAlbum table. The SQL text from
 * e() and the bindings from h() both switch on kind, so the two must stay in step. A column added
 * to one string needs a matching binding at the same position in the same case, or every later
 * placeholder shifts.
 */
public final class MediaInsertAdapter extends k_2 {
    // Selects which entity table this adapter writes to.
    public final int kind;

    /**
     * kind is fixed here for the adapter's lifetime. Each instance therefore always targets one
     * table and expects one item class in h(). Values 0 to 4 pick a specific case, and any other
     * value, negative ones included, falls to the default.
     */
    public MediaInsertAdapter(e0_2 mediaDatabase, int kind) {
        super(mediaDatabase, 1);
        this.kind = kind;
    }

    /**
     * Returns the statement for this adapter's kind. Kinds 0 to 4 use INSERT OR REPLACE: in
     * SQLite, a row that conflicts on a unique key is deleted and the new one written in its
     * place. Kind 5 and the default use INSERT OR ABORT, where a conflict makes the statement fail
     * instead of overwriting.
     */
    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                // 33 columns and 33 placeholders. orientation comes first, so the shared columns
                // start at position 2, with `_id` at 2.
                return "INSERT OR REPLACE INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // 34 placeholders. duration and resolution take positions 1 and 2, which pushes
                // `_id` to 3 and every shared column one place later than in ImageItem.
                return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // 34 placeholders. featuredYear and orientation lead, so `_id` sits at 3 here, the
                // same as in VideoItem, even though the prefix columns differ.
                return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // 35 placeholders, the widest statement. featuredYear, duration and resolution
                // lead, so `_id` is at 4 and mediaTimelineMonth at 35.
                return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Three columns only, so the binding case for kind 4 uses positions 1 to 3.
                return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
            case 5:
                // Same column list and 33 placeholders as ImageItem. Only the table and the
                // conflict rule differ, so its binding case follows the ImageItem positions one
                // for one.
                return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Reached for every kind not listed above, not only 6. Same column list and 34
            // placeholders as VideoItem.
            default:
                return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds the fields of obj to the placeholders of the statement e() returns for the same kind.
     * obj must be the class cast in that case, or the cast throws ClassCastException before
     * anything is bound. Positions are 1-based and follow the column order of the SQL string
     * exactly. Each position gets exactly one call on either branch of its null check.
     */
    @Override
    public final void h(t3.k_2 sqlStatement, Object obj) {
        switch (this.kind) {
            // ImageItem layout: orientation at 1, shared columns at 2 to 33. The same numbering is
            // used by kind 5.
            case 0:
                ImageItem imageItem = (ImageItem) obj;
                sqlStatement.w(1, (long) imageItem.orientation);
                sqlStatement.w(2, imageItem.id);
                // Each reference field that may be null goes through p at its position, and
                // through k otherwise. The position must be the same in both branches.
                if (imageItem.title == null) {
                    sqlStatement.p(3);
                } else {
                    sqlStatement.k(3, imageItem.title);
                }
                if (imageItem.displayName == null) {
                    sqlStatement.p(4);
                } else {
                    sqlStatement.k(4, imageItem.displayName);
                }
                if (imageItem.mimeType == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, imageItem.mimeType);
                }
                sqlStatement.w(6, (long) imageItem.width);
                sqlStatement.w(7, (long) imageItem.height);
                sqlStatement.w(8, imageItem.size);
                if (imageItem.path == null) {
                    sqlStatement.p(9);
                } else {
                    sqlStatement.k(9, imageItem.path);
                }
                sqlStatement.w(10, imageItem.bucketId);
                if (imageItem.bucketDisplayName == null) {
                    sqlStatement.p(11);
                } else {
                    sqlStatement.k(11, imageItem.bucketDisplayName);
                }
                // Latitude and longitude are the only fields passed through q. Like the other
                // numeric fields, they have no null branch.
                sqlStatement.q(12, imageItem.latitude);
                sqlStatement.q(13, imageItem.longitude);
                // favorite, private and recycled are stored as 1 for true and 0 for false.
                sqlStatement.w(14, imageItem.favorite ? 1 : 0);
                sqlStatement.w(15, imageItem.isPrivate ? 1 : 0);
                if (imageItem.privatePath == null) {
                    sqlStatement.p(16);
                } else {
                    sqlStatement.k(16, imageItem.privatePath);
                }
                sqlStatement.w(17, imageItem.recycled ? 1 : 0);
                sqlStatement.w(18, imageItem.recycledDate);
                if (imageItem.recycleBinPath == null) {
                    sqlStatement.p(19);
                } else {
                    sqlStatement.k(19, imageItem.recycleBinPath);
                }
                if (imageItem.address == null) {
                    sqlStatement.p(20);
                } else {
                    sqlStatement.k(20, imageItem.address);
                }
                if (imageItem.admin == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, imageItem.admin);
                }
                if (imageItem.locality == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, imageItem.locality);
                }
                if (imageItem.thoroughfare == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, imageItem.thoroughfare);
                }
                if (imageItem.countryName == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, imageItem.countryName);
                }
                // clickTimes sits between countryName and label here. In the other cases it moves
                // with the leading columns: 26 for video, 27 for the featured video table.
                sqlStatement.w(25, imageItem.clickTimes);
                if (imageItem.label == null) {
                    sqlStatement.p(26);
                } else {
                    sqlStatement.k(26, imageItem.label);
                }
                sqlStatement.w(27, imageItem.dateTaken);
                sqlStatement.w(28, imageItem.dateAdded);
                sqlStatement.w(29, imageItem.dateModified);
                if (imageItem.mediaYear == null) {
                    sqlStatement.p(30);
                } else {
                    sqlStatement.k(30, imageItem.mediaYear);
                }
                if (imageItem.mediaMonth == null) {
                    sqlStatement.p(31);
                } else {
                    sqlStatement.k(31, imageItem.mediaMonth);
                }
                if (imageItem.mediaDay == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, imageItem.mediaDay);
                }
                if (imageItem.mediaTimelineMonth == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, imageItem.mediaTimelineMonth);
                }
                // Each case returns on its own. Without this, Java would fall through into the
                // next case and cast obj to the wrong class.
                return;
            // VideoItem layout: duration at 1, resolution at 2, shared columns at 3 to 34. The
            // default case repeats this numbering for the cache video table.
            case 1:
                VideoItem videoItem = (VideoItem) obj;
                // duration is widened to long before binding, as width and height are.
                sqlStatement.w(1, (long) videoItem.duration);
                if (videoItem.resolution == null) {
                    sqlStatement.p(2);
                } else {
                    sqlStatement.k(2, videoItem.resolution);
                }
                // From here on each shared column is one position later than in the ImageItem
                // case. For example, size is 9 instead of 8.
                sqlStatement.w(3, videoItem.id);
                if (videoItem.title == null) {
                    sqlStatement.p(4);
                } else {
                    sqlStatement.k(4, videoItem.title);
                }
                if (videoItem.displayName == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, videoItem.displayName);
                }
                if (videoItem.mimeType == null) {
                    sqlStatement.p(6);
                } else {
                    sqlStatement.k(6, videoItem.mimeType);
                }
                sqlStatement.w(7, (long) videoItem.width);
                sqlStatement.w(8, (long) videoItem.height);
                sqlStatement.w(9, videoItem.size);
                if (videoItem.path == null) {
                    sqlStatement.p(10);
                } else {
                    sqlStatement.k(10, videoItem.path);
                }
                sqlStatement.w(11, videoItem.bucketId);
                if (videoItem.bucketDisplayName == null) {
                    sqlStatement.p(12);
                } else {
                    sqlStatement.k(12, videoItem.bucketDisplayName);
                }
                sqlStatement.q(13, videoItem.latitude);
                sqlStatement.q(14, videoItem.longitude);
                sqlStatement.w(15, videoItem.favorite ? 1 : 0);
                sqlStatement.w(16, videoItem.isPrivate ? 1 : 0);
                if (videoItem.privatePath == null) {
                    sqlStatement.p(17);
                } else {
                    sqlStatement.k(17, videoItem.privatePath);
                }
                sqlStatement.w(18, videoItem.recycled ? 1 : 0);
                sqlStatement.w(19, videoItem.recycledDate);
                if (videoItem.recycleBinPath == null) {
                    sqlStatement.p(20);
                } else {
                    sqlStatement.k(20, videoItem.recycleBinPath);
                }
                if (videoItem.address == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, videoItem.address);
                }
                if (videoItem.admin == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, videoItem.admin);
                }
                if (videoItem.locality == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, videoItem.locality);
                }
                if (videoItem.thoroughfare == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, videoItem.thoroughfare);
                }
                if (videoItem.countryName == null) {
                    sqlStatement.p(25);
                } else {
                    sqlStatement.k(25, videoItem.countryName);
                }
                sqlStatement.w(26, videoItem.clickTimes);
                if (videoItem.label == null) {
                    sqlStatement.p(27);
                } else {
                    sqlStatement.k(27, videoItem.label);
                }
                sqlStatement.w(28, videoItem.dateTaken);
                sqlStatement.w(29, videoItem.dateAdded);
                sqlStatement.w(30, videoItem.dateModified);
                if (videoItem.mediaYear == null) {
                    sqlStatement.p(31);
                } else {
                    sqlStatement.k(31, videoItem.mediaYear);
                }
                if (videoItem.mediaMonth == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, videoItem.mediaMonth);
                }
                if (videoItem.mediaDay == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, videoItem.mediaDay);
                }
                if (videoItem.mediaTimelineMonth == null) {
                    sqlStatement.p(34);
                } else {
                    sqlStatement.k(34, videoItem.mediaTimelineMonth);
                }
                return;
            // Binds the FeaturedImageItem row from a SpecialMediaItem. featuredYear at 1,
            // orientation at 2, shared columns at 3 to 34.
            case 2:
                SpecialMediaItem specialMediaItem = (SpecialMediaItem) obj;
                // featuredYear leads this table's column list, so it is bound first, with the same
                // null handling as the shared reference fields.
                if (specialMediaItem.featuredYear == null) {
                    sqlStatement.p(1);
                } else {
                    sqlStatement.k(1, specialMediaItem.featuredYear);
                }
                sqlStatement.w(2, (long) specialMediaItem.orientation);
                sqlStatement.w(3, specialMediaItem.id);
                if (specialMediaItem.title == null) {
                    sqlStatement.p(4);
                } else {
                    sqlStatement.k(4, specialMediaItem.title);
                }
                if (specialMediaItem.displayName == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, specialMediaItem.displayName);
                }
                if (specialMediaItem.mimeType == null) {
                    sqlStatement.p(6);
                } else {
                    sqlStatement.k(6, specialMediaItem.mimeType);
                }
                sqlStatement.w(7, (long) specialMediaItem.width);
                sqlStatement.w(8, (long) specialMediaItem.height);
                sqlStatement.w(9, specialMediaItem.size);
                if (specialMediaItem.path == null) {
                    sqlStatement.p(10);
                } else {
                    sqlStatement.k(10, specialMediaItem.path);
                }
                sqlStatement.w(11, specialMediaItem.bucketId);
                if (specialMediaItem.bucketDisplayName == null) {
                    sqlStatement.p(12);
                } else {
                    sqlStatement.k(12, specialMediaItem.bucketDisplayName);
                }
                sqlStatement.q(13, specialMediaItem.latitude);
                sqlStatement.q(14, specialMediaItem.longitude);
                sqlStatement.w(15, specialMediaItem.favorite ? 1 : 0);
                sqlStatement.w(16, specialMediaItem.isPrivate ? 1 : 0);
                if (specialMediaItem.privatePath == null) {
                    sqlStatement.p(17);
                } else {
                    sqlStatement.k(17, specialMediaItem.privatePath);
                }
                sqlStatement.w(18, specialMediaItem.recycled ? 1 : 0);
                sqlStatement.w(19, specialMediaItem.recycledDate);
                if (specialMediaItem.recycleBinPath == null) {
                    sqlStatement.p(20);
                } else {
                    sqlStatement.k(20, specialMediaItem.recycleBinPath);
                }
                if (specialMediaItem.address == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, specialMediaItem.address);
                }
                if (specialMediaItem.admin == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, specialMediaItem.admin);
                }
                if (specialMediaItem.locality == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, specialMediaItem.locality);
                }
                if (specialMediaItem.thoroughfare == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, specialMediaItem.thoroughfare);
                }
                if (specialMediaItem.countryName == null) {
                    sqlStatement.p(25);
                } else {
                    sqlStatement.k(25, specialMediaItem.countryName);
                }
                sqlStatement.w(26, specialMediaItem.clickTimes);
                if (specialMediaItem.label == null) {
                    sqlStatement.p(27);
                } else {
                    sqlStatement.k(27, specialMediaItem.label);
                }
                sqlStatement.w(28, specialMediaItem.dateTaken);
                sqlStatement.w(29, specialMediaItem.dateAdded);
                sqlStatement.w(30, specialMediaItem.dateModified);
                if (specialMediaItem.mediaYear == null) {
                    sqlStatement.p(31);
                } else {
                    sqlStatement.k(31, specialMediaItem.mediaYear);
                }
                if (specialMediaItem.mediaMonth == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, specialMediaItem.mediaMonth);
                }
                if (specialMediaItem.mediaDay == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, specialMediaItem.mediaDay);
                }
                if (specialMediaItem.mediaTimelineMonth == null) {
                    sqlStatement.p(34);
                } else {
                    sqlStatement.k(34, specialMediaItem.mediaTimelineMonth);
                }
                return;
            // Binds the FeaturedVideoItem row from a DocumentItem. featuredYear at 1, duration at
            // 2, resolution at 3, shared columns at 4 to 35. Each shared column is two positions
            // later than in the ImageItem case, e.g. dateModified at 31 instead of 29.
            case 3:
                DocumentItem documentItem = (DocumentItem) obj;
                if (documentItem.featuredYear == null) {
                    sqlStatement.p(1);
                } else {
                    sqlStatement.k(1, documentItem.featuredYear);
                }
                sqlStatement.w(2, (long) documentItem.duration);
                if (documentItem.resolution == null) {
                    sqlStatement.p(3);
                } else {
                    sqlStatement.k(3, documentItem.resolution);
                }
                // `_id` is at 4 here, matching its place after the three leading columns in the
                // kind 3 SQL.
                sqlStatement.w(4, documentItem.id);
                if (documentItem.title == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, documentItem.title);
                }
                if (documentItem.displayName == null) {
                    sqlStatement.p(6);
                } else {
                    sqlStatement.k(6, documentItem.displayName);
                }
                if (documentItem.mimeType == null) {
                    sqlStatement.p(7);
                } else {
                    sqlStatement.k(7, documentItem.mimeType);
                }
                sqlStatement.w(8, (long) documentItem.width);
                sqlStatement.w(9, (long) documentItem.height);
                sqlStatement.w(10, documentItem.size);
                if (documentItem.path == null) {
                    sqlStatement.p(11);
                } else {
                    sqlStatement.k(11, documentItem.path);
                }
                sqlStatement.w(12, documentItem.bucketId);
                if (documentItem.bucketDisplayName == null) {
                    sqlStatement.p(13);
                } else {
                    sqlStatement.k(13, documentItem.bucketDisplayName);
                }
                sqlStatement.q(14, documentItem.latitude);
                sqlStatement.q(15, documentItem.longitude);
                sqlStatement.w(16, documentItem.favorite ? 1 : 0);
                sqlStatement.w(17, documentItem.isPrivate ? 1 : 0);
                if (documentItem.privatePath == null) {
                    sqlStatement.p(18);
                } else {
                    sqlStatement.k(18, documentItem.privatePath);
                }
                sqlStatement.w(19, documentItem.recycled ? 1 : 0);
                sqlStatement.w(20, documentItem.recycledDate);
                if (documentItem.recycleBinPath == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, documentItem.recycleBinPath);
                }
                if (documentItem.address == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, documentItem.address);
                }
                if (documentItem.admin == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, documentItem.admin);
                }
                if (documentItem.locality == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, documentItem.locality);
                }
                if (documentItem.thoroughfare == null) {
                    sqlStatement.p(25);
                } else {
                    sqlStatement.k(25, documentItem.thoroughfare);
                }
                if (documentItem.countryName == null) {
                    sqlStatement.p(26);
                } else {
                    sqlStatement.k(26, documentItem.countryName);
                }
                sqlStatement.w(27, documentItem.clickTimes);
                if (documentItem.label == null) {
                    sqlStatement.p(28);
                } else {
                    sqlStatement.k(28, documentItem.label);
                }
                sqlStatement.w(29, documentItem.dateTaken);
                sqlStatement.w(30, documentItem.dateAdded);
                sqlStatement.w(31, documentItem.dateModified);
                if (documentItem.mediaYear == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, documentItem.mediaYear);
                }
                if (documentItem.mediaMonth == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, documentItem.mediaMonth);
                }
                if (documentItem.mediaDay == null) {
                    sqlStatement.p(34);
                } else {
                    sqlStatement.k(34, documentItem.mediaDay);
                }
                if (documentItem.mediaTimelineMonth == null) {
                    sqlStatement.p(35);
                } else {
                    sqlStatement.k(35, documentItem.mediaTimelineMonth);
                }
                return;
            // TopAlbum uses its own three-column layout: bucket_id, _data, add_time. Only _data
            // has a null branch.
            case 4:
                TopAlbum topAlbum = (TopAlbum) obj;
                sqlStatement.w(1, topAlbum.bucketId);
                if (topAlbum.data == null) {
                    sqlStatement.p(2);
                } else {
                    sqlStatement.k(2, topAlbum.data);
                }
                sqlStatement.w(3, topAlbum.addTime);
                return;
            // Binds the CacheImageItem row from a LocalFileItem, using the ImageItem positions 1
            // to 33. orientation is passed without the long cast the other cases use.
            case 5:
                LocalFileItem localFileItem = (LocalFileItem) obj;
                sqlStatement.w(1, localFileItem.orientation);
                sqlStatement.w(2, localFileItem.id);
                if (localFileItem.title == null) {
                    sqlStatement.p(3);
                } else {
                    sqlStatement.k(3, localFileItem.title);
                }
                if (localFileItem.displayName == null) {
                    sqlStatement.p(4);
                } else {
                    sqlStatement.k(4, localFileItem.displayName);
                }
                if (localFileItem.mimeType == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, localFileItem.mimeType);
                }
                sqlStatement.w(6, (long) localFileItem.width);
                sqlStatement.w(7, (long) localFileItem.height);
                sqlStatement.w(8, localFileItem.size);
                if (localFileItem.path == null) {
                    sqlStatement.p(9);
                } else {
                    sqlStatement.k(9, localFileItem.path);
                }
                sqlStatement.w(10, localFileItem.bucketId);
                if (localFileItem.bucketDisplayName == null) {
                    sqlStatement.p(11);
                } else {
                    sqlStatement.k(11, localFileItem.bucketDisplayName);
                }
                sqlStatement.q(12, localFileItem.latitude);
                sqlStatement.q(13, localFileItem.longitude);
                sqlStatement.w(14, localFileItem.favorite ? 1 : 0);
                sqlStatement.w(15, localFileItem.isPrivate ? 1 : 0);
                if (localFileItem.privatePath == null) {
                    sqlStatement.p(16);
                } else {
                    sqlStatement.k(16, localFileItem.privatePath);
                }
                sqlStatement.w(17, localFileItem.recycled ? 1 : 0);
                sqlStatement.w(18, localFileItem.recycledDate);
                if (localFileItem.recycleBinPath == null) {
                    sqlStatement.p(19);
                } else {
                    sqlStatement.k(19, localFileItem.recycleBinPath);
                }
                if (localFileItem.address == null) {
                    sqlStatement.p(20);
                } else {
                    sqlStatement.k(20, localFileItem.address);
                }
                if (localFileItem.admin == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, localFileItem.admin);
                }
                if (localFileItem.locality == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, localFileItem.locality);
                }
                if (localFileItem.thoroughfare == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, localFileItem.thoroughfare);
                }
                if (localFileItem.countryName == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, localFileItem.countryName);
                }
                sqlStatement.w(25, localFileItem.clickTimes);
                if (localFileItem.label == null) {
                    sqlStatement.p(26);
                } else {
                    sqlStatement.k(26, localFileItem.label);
                }
                sqlStatement.w(27, localFileItem.dateTaken);
                sqlStatement.w(28, localFileItem.dateAdded);
                sqlStatement.w(29, localFileItem.dateModified);
                if (localFileItem.mediaYear == null) {
                    sqlStatement.p(30);
                } else {
                    sqlStatement.k(30, localFileItem.mediaYear);
                }
                if (localFileItem.mediaMonth == null) {
                    sqlStatement.p(31);
                } else {
                    sqlStatement.k(31, localFileItem.mediaMonth);
                }
                if (localFileItem.mediaDay == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, localFileItem.mediaDay);
                }
                if (localFileItem.mediaTimelineMonth == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, localFileItem.mediaTimelineMonth);
                }
                return;
            // Binds the CacheVideoItem row from a LocalVideoFileItem, using the VideoItem
            // positions 1 to 34. This branch also runs for any kind outside 0 to 5, so obj must be
            // a LocalVideoFileItem in that case too.
            default:
                LocalVideoFileItem localVideoFileItem = (LocalVideoFileItem) obj;
                sqlStatement.w(1, (long) localVideoFileItem.duration);
                if (localVideoFileItem.resolution == null) {
                    sqlStatement.p(2);
                } else {
                    sqlStatement.k(2, localVideoFileItem.resolution);
                }
                sqlStatement.w(3, localVideoFileItem.id);
                if (localVideoFileItem.title == null) {
                    sqlStatement.p(4);
                } else {
                    sqlStatement.k(4, localVideoFileItem.title);
                }
                if (localVideoFileItem.displayName == null) {
                    sqlStatement.p(5);
                } else {
                    sqlStatement.k(5, localVideoFileItem.displayName);
                }
                if (localVideoFileItem.mimeType == null) {
                    sqlStatement.p(6);
                } else {
                    sqlStatement.k(6, localVideoFileItem.mimeType);
                }
                sqlStatement.w(7, (long) localVideoFileItem.width);
                sqlStatement.w(8, (long) localVideoFileItem.height);
                sqlStatement.w(9, localVideoFileItem.size);
                if (localVideoFileItem.path == null) {
                    sqlStatement.p(10);
                } else {
                    sqlStatement.k(10, localVideoFileItem.path);
                }
                sqlStatement.w(11, localVideoFileItem.bucketId);
                if (localVideoFileItem.bucketDisplayName == null) {
                    sqlStatement.p(12);
                } else {
                    sqlStatement.k(12, localVideoFileItem.bucketDisplayName);
                }
                sqlStatement.q(13, localVideoFileItem.latitude);
                sqlStatement.q(14, localVideoFileItem.longitude);
                sqlStatement.w(15, localVideoFileItem.favorite ? 1 : 0);
                sqlStatement.w(16, localVideoFileItem.isPrivate ? 1 : 0);
                if (localVideoFileItem.privatePath == null) {
                    sqlStatement.p(17);
                } else {
                    sqlStatement.k(17, localVideoFileItem.privatePath);
                }
                sqlStatement.w(18, localVideoFileItem.recycled ? 1 : 0);
                sqlStatement.w(19, localVideoFileItem.recycledDate);
                if (localVideoFileItem.recycleBinPath == null) {
                    sqlStatement.p(20);
                } else {
                    sqlStatement.k(20, localVideoFileItem.recycleBinPath);
                }
                if (localVideoFileItem.address == null) {
                    sqlStatement.p(21);
                } else {
                    sqlStatement.k(21, localVideoFileItem.address);
                }
                if (localVideoFileItem.admin == null) {
                    sqlStatement.p(22);
                } else {
                    sqlStatement.k(22, localVideoFileItem.admin);
                }
                if (localVideoFileItem.locality == null) {
                    sqlStatement.p(23);
                } else {
                    sqlStatement.k(23, localVideoFileItem.locality);
                }
                if (localVideoFileItem.thoroughfare == null) {
                    sqlStatement.p(24);
                } else {
                    sqlStatement.k(24, localVideoFileItem.thoroughfare);
                }
                if (localVideoFileItem.countryName == null) {
                    sqlStatement.p(25);
                } else {
                    sqlStatement.k(25, localVideoFileItem.countryName);
                }
                sqlStatement.w(26, localVideoFileItem.clickTimes);
                if (localVideoFileItem.label == null) {
                    sqlStatement.p(27);
                } else {
                    sqlStatement.k(27, localVideoFileItem.label);
                }
                sqlStatement.w(28, localVideoFileItem.dateTaken);
                sqlStatement.w(29, localVideoFileItem.dateAdded);
                sqlStatement.w(30, localVideoFileItem.dateModified);
                if (localVideoFileItem.mediaYear == null) {
                    sqlStatement.p(31);
                } else {
                    sqlStatement.k(31, localVideoFileItem.mediaYear);
                }
                if (localVideoFileItem.mediaMonth == null) {
                    sqlStatement.p(32);
                } else {
                    sqlStatement.k(32, localVideoFileItem.mediaMonth);
                }
                if (localVideoFileItem.mediaDay == null) {
                    sqlStatement.p(33);
                } else {
                    sqlStatement.k(33, localVideoFileItem.mediaDay);
                }
                if (localVideoFileItem.mediaTimelineMonth == null) {
                    sqlStatement.p(34);
                } else {
                    sqlStatement.k(34, localVideoFileItem.mediaTimelineMonth);
                }
                // mediaTimelineMonth at 34 is the last placeholder of the video layout. Nothing is
                // bound past the count in the matching SQL string.
                return;
        }
    }
}
