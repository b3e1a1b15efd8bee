package app.slideshow;

/**
 * What the slideshow settings dialog reports back to (the settings screen, which shows the new
 * interval).
 */
public interface SlideShowCallback {
}
