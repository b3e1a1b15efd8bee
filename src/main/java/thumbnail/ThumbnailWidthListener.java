package thumbnail;

/** Told once the video thumbnail strip knows how wide its items are. */
public interface ThumbnailWidthListener {
    void onChange(int thumbnailCount, int itemWidth);
}
