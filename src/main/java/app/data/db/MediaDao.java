/*
 * Declares the Room queries and writes over the media tables. ImageItem and VideoItem hold the
 * library rows, FeaturedImageItem and FeaturedVideoItem the featured rows, TopAlbum one row per
 * pinned bucket, and CacheImageItem and CacheVideoItem the files of folder albums. The private,
 * recycled and location filters are applied in SQL, so callers get lists already split into
 * visible, binned, geotagged or geocoded rows.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.LocalFileItem;
import app.media.clean.LocalVideoFileItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.TopAlbum;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The media DAO of AppMediaDatabase (mediaDao()). MediaDaoImpl runs the SQL given here. Each
 * update and delete matches rows by `_id`; the list forms take images or videos, plain or
 * featured, as the method name says.
 */
@Dao
public interface MediaDao {
    // Images and videos that are neither private nor in the recycle bin, newest _id first.
    @Query("SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    ArrayList<ImageItem> getVisibleImages();

    /**
     * Same filter and order as the image query above: sorted by _id, not by date taken, so a
     * caller that wants date order has to sort the list itself.
     */
    @Query("SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    ArrayList<VideoItem> getVisibleVideos();

    // Recycle-bin rows recycled after time, newest datetaken first.
    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC")
    ArrayList<ImageItem> loadImages(long time);

    /**
     * The cut-off is strict: with time 1000, a row recycled at 1000 is left out and one recycled
     * at 1001 is kept. Rows with equal datetaken fall back to _id, so their order is fixed.
     */
    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC")
    ArrayList<VideoItem> loadVideos(long time);

    /**
     * A row is dropped when either coordinate is exactly 0.0. Unlike the address queries below,
     * private and recycled rows are included.
     */
    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude != 0.0")
    ArrayList<ImageItem> getGeotaggedImages();

    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0")
    ArrayList<VideoItem> getGeotaggedVideos();

    /**
     * An empty-string address is not NULL, so a row like that is not listed here.
     */
    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NULL")
    ArrayList<VideoItem> getGeotaggedVideosWithoutAddress();

    // Geocoded rows for the places list, without private or recycled ones.
    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0")
    ArrayList<MediaItem> getImagesWithAddress();

    /**
     * Typed as VideoItem, while the image form returns MediaItem; KeyLookup adds both into one
     * MediaItem list for the place keys.
     */
    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0")
    ArrayList<VideoItem> getGeotaggedVideosWithAddress();

    /**
     * Null when no row has this _id.
     */
    @Query("SELECT * FROM ImageItem WHERE _id = ?")
    ImageItem findImageById(int id);

    @Query("SELECT * FROM VideoItem WHERE _id = ?")
    VideoItem findVideoById(int id);

    @Query("SELECT * FROM FeaturedImageItem WHERE _id = ?")
    SpecialMediaItem findFeaturedImageById(int id);

    @Query("SELECT * FROM FeaturedVideoItem WHERE _id = ?")
    DocumentItem findFeaturedVideoById(int id);

    /**
     * A row here marks the bucket as pinned; QueryMediaJob puts pinned albums newest addTime
     * first.
     */
    @Query("SELECT * FROM TopAlbum WHERE bucket_id = ?")
    TopAlbum findTopAlbumByBucket(int bucketId);

    // Files of a folder album, cached by bucket.
    @Query("SELECT * FROM CacheImageItem WHERE bucket_id = ?")
    ArrayList<LocalFileItem> getFileItems(int bucketId);

    @Query("SELECT * FROM CacheVideoItem WHERE bucket_id = ?")
    ArrayList<LocalVideoFileItem> getVideoFileItems(int bucketId);

    /**
     * REPLACE deletes the row that conflicts on a key and then inserts the new one, so a known
     * item is overwritten instead of rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImage(ImageItem imageItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(VideoItem videoItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeaturedImage(SpecialMediaItem featuredImage);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeaturedVideo(DocumentItem featuredVideo);

    @Update
    void updateImage(ImageItem imageItem);

    @Update
    void updateVideo(VideoItem videoItem);

    @Update
    void updateFeaturedImage(SpecialMediaItem featuredImage);

    @Update
    void updateFeaturedVideo(DocumentItem featuredVideo);

    /**
     * The batch forms take the whole list in one call. The element type is not checked at compile
     * time, so each element must be a row of the matching entity.
     */
    @Update
    void updateImages(List<?> imageItems);

    @Update
    void updateVideos(List<?> videoItems);

    @Update
    void updateFeaturedImages(List<?> featuredImages);

    @Update
    void updateFeaturedVideos(List<?> featuredVideos);

    @Delete
    void deleteImage(ImageItem imageItem);

    @Delete
    void deleteVideo(VideoItem videoItem);

    @Delete
    void deleteFeaturedImage(SpecialMediaItem featuredImage);

    @Delete
    void deleteFeaturedVideo(DocumentItem featuredVideo);

    @Delete
    void deleteImages(List<?> imageItems);

    @Delete
    void deleteVideos(List<?> videoItems);

    @Delete
    void deleteFeaturedImages(List<?> featuredImages);

    @Delete
    void deleteFeaturedVideos(List<?> featuredVideos);
}
