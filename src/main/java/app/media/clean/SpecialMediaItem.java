package app.media.clean;

/**
 * A featured image: an ImageItem with the year it is featured under, a row of the
 * FeaturedImageItem table.
 */
public final class SpecialMediaItem extends ImageItem {
    // The `featuredYear` column; null means the year of dateTaken.
    public String featuredYear;

    protected SpecialMediaItem() {
        super((ImageItem) null);
    }

    public SpecialMediaItem(final int id) {
        super(id);
    }

    public SpecialMediaItem(final ImageItem item) {
        super(item);
    }
}
