package app.media.query;

/**
 * The media repository as VisualMediaViewModel and ActionTakePicture hold it; MediaRepository is
 * the one implementation (SwitchingProvider id 2).
 */
public interface PictureRepository {
}
