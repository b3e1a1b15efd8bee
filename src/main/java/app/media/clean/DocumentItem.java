package app.media.clean;

/**
 * A featured video: a VideoItem with the year it is featured under, a row of the
 * FeaturedVideoItem table.
 */
public final class DocumentItem extends VideoItem {
    // The `featuredYear` column; null means the year of dateTaken.
    public String featuredYear;

    public DocumentItem(final int id) {
        super(id);
    }

    public DocumentItem(final VideoItem item) {
        super(item);
    }
}
