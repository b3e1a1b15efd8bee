package app.detail;

import android.media.AudioManager;
import android.view.View;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

/**
 * Click handler for two buttons on a SelectDetailFragment, where the mode passed in picks the
 * button. Mode 0 toggles play and pause on the current page, using the button's selected state as
 * the playing state. Other modes toggle mute and claim or release audio focus to match.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectDetailFragment owner;

    public ToggleClickListener(SelectDetailFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        SelectDetailFragment fragment = owner;
        switch (this.mode) {
            case 0:
                DetailItemFragment item = fragment.getCurrentFragment();
                if (item != null) {
                    boolean selected = view.isSelected();
                    // A selected button means playing, so a tap pauses; the state flips only when
                    // a current page exists.
                    if (selected) {
                        item.pauseVideo();
                    } else {
                        item.playVideo();
                    }

                    view.setSelected(!selected);
                }

                return;
            default:
                fragment.mute ^= true;
                // Selected means sound on, which is the inverse of mute.
                view.setSelected(!fragment.mute);
                PlayerController controller = fragment.playerController;
                if (controller != null) {
                    controller.setMuted(fragment.mute);
                }

                if (!fragment.mute) {
                    controller = fragment.playerController;
                    if (controller != null && controller.isPlaying()) {
                        AudioManager audioManager = fragment.audioManager;
                        if (audioManager != null) {
                            // Requests focus on the music stream (3) with full gain (1), but only
                            // when sound is on and the video is playing.
                            audioManager.requestAudioFocus(null, 3, 1);
                        }

                        return;
                    }
                }

                // Reached when muted or not playing, so focus is given back.
                AudioManager audioManager = fragment.audioManager;
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(null);
                }
        }
    }
}
