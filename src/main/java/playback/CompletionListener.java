package playback;

/** Listener of a double tap on the zoomable image. */
public interface CompletionListener {
    void onViewTapped();
}
