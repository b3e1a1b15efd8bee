/*
 * Mutable native ad request options with a defaults constructor and a copy constructor that copies
 * every field. Defaults are 1 for preferredSize and mediaAspectRatio, 0 for imageOrientation and
 * adChoicesPlacement, false for every flag, and null videoOptions.
 */
package app.nativead;

import app.video.VideoOptions;

public final class NativeAdOptions {
    public int preferredSize;
    public int imageOrientation;
    public boolean startMuted;
    public boolean requestCustomClickHandler;
    public boolean returnUrlsForImageAssets;
    public int mediaAspectRatio;
    public boolean requestMultipleImages;
    public int adChoicesPlacement;
    public VideoOptions videoOptions;

    public NativeAdOptions() {
        this.requestMultipleImages = false;
        this.adChoicesPlacement = 0;
        this.returnUrlsForImageAssets = false;
        this.mediaAspectRatio = 1;
        this.startMuted = false;
        this.requestCustomClickHandler = false;
        this.imageOrientation = 0;
        this.preferredSize = 1;
    }

    /**
     * options must be non-null, or the first field read throws NullPointerException.
     */
    public NativeAdOptions(NativeAdOptions options) {
        this.requestMultipleImages = options.requestMultipleImages;
        this.adChoicesPlacement = options.adChoicesPlacement;
        this.returnUrlsForImageAssets = options.returnUrlsForImageAssets;
        this.mediaAspectRatio = options.mediaAspectRatio;
        // Only the reference is copied, so the copy and the source share one VideoOptions object.
        this.videoOptions = options.videoOptions;
        this.startMuted = options.startMuted;
        this.requestCustomClickHandler = options.requestCustomClickHandler;
        this.imageOrientation = options.imageOrientation;
        this.preferredSize = options.preferredSize;
    }
}
