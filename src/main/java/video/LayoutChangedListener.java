package video;

/** Told by GalleryVideoView when it has measured the video's size (the page that holds it). */
public interface LayoutChangedListener {
}
