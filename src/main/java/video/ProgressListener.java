package video;

/**
 * Receives GalleryVideoView's playback progress. The player's event handler passes the position to
 * the page's detail screen (PlayerMessageHandler, message 20).
 */
public interface ProgressListener {
}
