package app.media.clean;

/**
 * The camera cell of a picker grid, which opens the camera.
 */
public final class CameraItem extends ListItem {
}
