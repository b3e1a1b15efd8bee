/*
 * Records a new video size on the GalleryVideoView and posts a UiActionRunnable, built with 1, to
 * its mainHandler.
 */
package video;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import app.dialog.UiActionRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final GalleryVideoView videoView;

    public VideoSizeChangedListener(GalleryVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        int DEFAULT_STATE = GalleryVideoView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(this.videoView, "this$0");


        // The size is stored before posting, so the posted runnable runs only after both fields
        // hold the new values.
        this.videoView.videoWidth = width;
        this.videoView.videoHeight = height;

        var runnable = new UiActionRunnable(1, this.videoView);
        this.videoView.mainHandler.post(runnable);

    }
}
