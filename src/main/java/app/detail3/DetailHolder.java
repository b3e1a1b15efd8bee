/*
 * Holds one BaseGalleryDetailFragment reference set at construction, with no behaviour of its own.
 */
package app.detail3;

public final class DetailHolder {
    public final BaseGalleryDetailFragment fragment;

    public DetailHolder(BaseGalleryDetailFragment baseGalleryDetailFragment) {
        this.fragment = baseGalleryDetailFragment;
    }
}
