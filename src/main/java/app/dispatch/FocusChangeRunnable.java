/*
 * Dispatches a posted int code: kind 0 reports it as a font retrieval failure to a DbQuery, and
 * any other kind treats it as an audio focus change for the AudioFocusOwner's manager. Each known
 * change sets a focus state, a player command, or both, on that manager.
 */
package app.dispatch;

import common.DbQuery;

import com.google.android.gms.internal.measurement.k1_2;

import player.AudioFocusOwner;
import player.AudioFocusManager;
import media.AudioAttributes;

/**
 * Runnable that forwards a focus change or failure code to its target, selected by {@code kind}.
 */
public final class FocusChangeRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int focusChange;

    /**
     * Arguments come as target, code, kind, so the selector is passed last, unlike the field
     * order.
     */
    public FocusChangeRunnable(Object target, int focusChange, int kind) {
        this.kind = kind;
        this.target = target;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int focusChange = this.focusChange;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((DbQuery) target).onFontRetrievalFailed(focusChange);
                return;
            default:
                {
                    AudioFocusManager manager = ((AudioFocusOwner) target).manager;
                    // Throws NullPointerException when the owner has no manager, before any state
                    // is changed.
                    manager.getClass();
                    int one = 1;
                    if (focusChange != -3 && focusChange != -2) {
                        if (focusChange != -1) {
                            if (focusChange != 1) {
                                // Codes other than -3, -2, -1 and 1 leave the manager untouched
                                // and only produce this message.
                                k1_2.v("Unknown focus change type: ", focusChange, "AudioFocusManager");
                            } else {
                                manager.setAudioFocusState(1);
                                manager.setPlayerCommand(1);
                            }
                        } else {
                            manager.setPlayerCommand(-1);
                            manager.abandonAudioFocus();
                        }
                    } else {
                        if (focusChange != -2) {
                            AudioAttributes attributes = manager.audioAttributes;
                            // For -3 the ternary yields 0 unless attributes exist with type 1, so
                            // null or other attributes set state 3 alone and issue no player
                            // command, while type 1 falls through to the -2 handling.
                            if ((attributes == null || attributes.type != 1 ? 0 : one) == 0) {
                                manager.setAudioFocusState(3);
                                return;
                            }
                        }
                        // Reached for -2, and for -3 when the attributes type is 1.
                        manager.setPlayerCommand(0);
                        manager.setAudioFocusState(2);
                    }
                    return;
                }
        }
    }
}
