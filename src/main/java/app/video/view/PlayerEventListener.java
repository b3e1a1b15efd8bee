package app.video.view;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import app.dispatch.TaskRunnable;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;

/**
 * Media3VideoView's player listener: a new video size re-measures the view to the video's aspect
 * ratio, an error shows the error dialog, and a mute asked for before the player could take it
 * is applied once the volume command is available.
 */
public final class PlayerEventListener implements Player.Listener {
    public final Media3VideoView view;

    public PlayerEventListener(Media3VideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        view.videoWidth = videoSize.width;
        view.videoHeight = videoSize.height;
        view.post(new androidx.activity.ActionRunnable(0x12, view));
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        view.post(new TaskRunnable(view, 22, error));
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        if (view.muteRequested && availableCommands.contains(Player.COMMAND_SET_VOLUME)) {
            view.muteRequested = false;
            view.setMute(true);
        }
    }
}
