package app.media.clean;

/**
 * An ImageItem that carries an extra text label.
 */
public final class SpecialMediaItem extends ImageItem {
    public String label;

    protected SpecialMediaItem() {
        super((ImageItem) null);
    }
}
