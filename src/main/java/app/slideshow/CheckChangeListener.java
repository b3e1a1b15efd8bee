package app.slideshow;

/** The slideshow settings dialog as the listener of its setting rows (SlideShowSettingView). */
public interface CheckChangeListener {
}
