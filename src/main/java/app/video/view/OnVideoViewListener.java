package app.video.view;

/**
 * What a page hands its Media3VideoView (setOnVideoViewListener): the video page's DetailListener,
 * through which the view's frame callbacks reach the page's thumbnail strip.
 */
public interface OnVideoViewListener {
}
