package runnable;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import gallery.photos.quickpic.album.R;

/**
 * A player error on the main thread (kind 5, posted by VideoErrorListener for GalleryVideoView):
 * tells the user the video can't be played, or can't be streamed when MediaPlayer reports it as
 * not valid for progressive playback.
 */
public final class ErrorRunnable implements Runnable {
    public final GalleryVideoView videoView;
    public final int what;
    public final Context context;
    public final int kind;

    public ErrorRunnable(GalleryVideoView videoView, int what, Context context, int kind) {
        this.videoView = videoView;
        this.what = what;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without a window the dialog can't be shown; the error is only logged.
        if (videoView.getWindowToken() == null) {
            Log.e("GalleryVideoView", "player error " + what);
            return;
        }
        int messageId = what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK
                ? R.string.cgallery_VideoView_error_text_invalid_progressive_playback
                : R.string.cgallery_VideoView_error_text_unknown;
        new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }
}
