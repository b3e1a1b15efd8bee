package app.media.clean;

/**
 * An album pinned to the top of the album list, a row of the TopAlbum table: `bucket_id`, `_data`
 * (the album name) and `add_time`.
 */
public final class TopAlbum {
    public final int bucketId;
    public final long addTime;
    public final String data;

    public TopAlbum(int bucketId, long addTime, String data) {
        this.bucketId = bucketId;
        this.addTime = addTime;
        this.data = data;
    }
}
