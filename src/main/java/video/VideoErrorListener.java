/*
 * Handles MediaPlayer errors by posting an ErrorRunnable, built from the video view, the error's
 * what code, the context and 5, to the view's mainHandler, so the work runs later on that
 * handler's thread rather than inside this callback.
 */
package video;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import runnable.ErrorRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final GalleryVideoView videoView;
    public final Context context;

    public VideoErrorListener(GalleryVideoView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        int DEFAULT_STATE = GalleryVideoView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(this.videoView, "this$0");
        Intrinsics.checkNotNullParameter(this.context, "$context");


        var handler = this.videoView.mainHandler;
        var runnable = new ErrorRunnable(this.videoView, what, this.context, 5);
        handler.post(runnable);


        // Returning false reports the error as unhandled, so MediaPlayer then calls its
        // OnCompletionListener.
        return false;
    }
}
