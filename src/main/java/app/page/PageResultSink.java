package app.page;

/**
 * What a media operation (move, add to private, decrypt) reports its result to: the view model
 * steps take it and hand the result to the screen's MultiTypeListener (onMediaMoved, onMediaAdded,
 * onMediaLoaded).
 */
public interface PageResultSink {
}
