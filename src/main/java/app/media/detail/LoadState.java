package app.media.detail;

/**
 * Load state of a photo page's full image (PhotoDetailFragment.state): Idle until the zoom view
 * reports, then Loaded or Error (ImageLoadCallback). A drag-cancel restores the zoom view only
 * once it is Loaded.
 */
public enum LoadState {
    Idle,
    Loaded,
    Error
}
