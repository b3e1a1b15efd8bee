package app.video.view;

/**
 * What RVFastScrollbar asks its host: the timeline's cell size (ColumnCountProvider).
 */
public interface SpanProvider {
    int getCellSize();
}
