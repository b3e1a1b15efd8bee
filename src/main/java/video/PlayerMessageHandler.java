/*
 * Drives a video player through messages around a PlayerController: mode 0 answers event codes 17
 * to 20 by calling the controller's listeners, and any other mode carries out player commands 1 to
 * 9 and 16 on the controller's MediaPlayer. Commands report to the controller's uiHandler with
 * code 17 after a prepare, code 18 when a load, prepare or progress read fails (arg1 0 for
 * IOException, 1 for IllegalStateException), and code 20 with position and duration. The
 * controller's state field tracks the player: 1 after reset or release, 2 once a source is set, 3
 * after prepare, 4 after start, 5 after pause.
 */
package video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import java.io.IOException;

import app.detail.ViewerDismissListener;
import app.detail.DetailController;
import app.selection.PlayerControllerCompanion;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerMessageHandler implements Handler.Callback {
    public final int mode;
    /**
     * The controller whose listeners, handlers, MediaPlayer and state field both modes read and
     * write.
     */
    public final PlayerController controller;

    public PlayerMessageHandler(PlayerController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    /**
     * The text a failed player command reports: the prefix followed by the exception's message.
     */
    static String message(String prefix, String detail, String name) {
        // A null detail, as from an exception with no message, appears in the text as null.
        String message = prefix + detail;
        Intrinsics.checkNotNullParameter(message, name);
        return message;
    }

    @Override
    public boolean handleMessage(Message message) {
        int mode = this.mode;
        PlayerController companion = this.controller;

        // Mode 0 dispatches player events to the listeners, other modes drive the MediaPlayer.
        switch (mode) {
            // Event side: each handled code returns true, and any other code returns false so the
            // Handler's own handleMessage also gets it.
            case 0: {
                PlayerControllerCompanion controller = PlayerController.FACTORY;
                // These checks throw if the controller or the message is null.
                Intrinsics.checkNotNullParameter(companion, "this$0");
                Intrinsics.checkNotNullParameter(message, "msg");
                switch (message.what) {
                    // Command 2 sends code 17 after a successful prepare; nothing happens when no
                    // prepared listener is set.
                    case 17: {
                        MediaPlayer.OnPreparedListener listener = companion.preparedListener;
                        if (listener != null) {
                            MediaPlayer player = companion.mediaPlayer;
                            if (player == null) {
                                // A null mediaPlayer here, and at every later check, throws
                                // UninitializedPropertyAccessException naming the property, so the
                                // throw null after it is not reached.
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                            listener.onPrepared(player);
                        }
                        return true;
                    }
                    case 18: {
                        MediaPlayer.OnErrorListener listener = companion.errorListener;
                        if (listener != null) {
                            MediaPlayer player = companion.mediaPlayer;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                            int what = message.arg1;
                            // The what argument is fixed at 1, the value of
                            // MediaPlayer.MEDIA_ERROR_UNKNOWN, and extra carries arg1: 0 after an
                            // IOException, 1 after an IllegalStateException on the command side.
                            listener.onError(player, 1, what);
                        }
                        return true;
                    }
                    case 19: {
                        MediaPlayer.OnCompletionListener listener = companion.completionListener;
                        if (listener != null) {
                            MediaPlayer player = companion.mediaPlayer;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                            listener.onCompletion(player);
                        }
                        return true;
                    }
                    // Code 20 carries the progress read by command 5: arg1 is the current
                    // position, arg2 the duration.
                    case 20: {
                        ProgressListener progressListener = companion.progressListener;
                        if (progressListener != null) {
                            // Both ints are widened to long for onProgress.
                            long currentPosition = message.arg1;
                            long duration = message.arg2;
                            // The progress listener must be a ViewerDismissListener, or this cast
                            // throws ClassCastException.
                            ViewerDismissListener dismissListener = (ViewerDismissListener) progressListener;
                            DetailController detail = dismissListener.owner.pagerCallback;
                            // With no pager callback set, the report is dropped, but the next
                            // request below is still made.
                            if (detail != null) {
                                detail.fragment.onProgress(currentPosition, duration);
                            }
                        }
                        // This runs even with no progress listener, so the exchange of codes 5 and
                        // 20 goes on whether or not anyone listens.
                        Handler handler = companion.playerHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                            throw null;
                        }
                        // This drops only pending code 5 on the player handler, so queued
                        // commands still run.
                        handler.removeMessages(5);
                        Handler handler1 = companion.playerHandler;
                        if (handler1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                            throw null;
                        }
                        // sendEmptyMessage queues 5 with no delay; when this callback serves
                        // uiHandler and the command mode serves playerHandler, 5 and 20 alternate
                        // until command 4 removes both pending codes or a 5 arrives while
                        // isPlaying() is false.
                        handler1.sendEmptyMessage(5);
                        return true;
                    }
                    default:
                        return false;
                }
            }
            // Command side: codes 1 to 5 return true, while 6 to 9, 16 and unknown codes return
            // false, so the Handler's own handleMessage also receives those.
            default: {
                PlayerControllerCompanion controller = PlayerController.FACTORY;
                Intrinsics.checkNotNullParameter(companion, "this$0");
                Intrinsics.checkNotNullParameter(message, "msg");

                int what = message.what;
                // Every reply from the commands below (17, 18 and 20) goes to this uiHandler, read
                // once here.
                Handler handler2 = companion.uiHandler;
                // Code 16 skips the switch and only reapplies the looping flag further down.
                if (what != 16) {

                    switch (what) {
                        // Load: the controller's uri becomes the player's data source; with a null
                        // uri nothing happens and true is still returned.
                        case 1:
                            Uri uri = companion.uri;
                            if (uri != null) {
                                try {
                                    // A playing player is paused first, and its state set to 5,
                                    // before the reset.
                                    if (companion.isPlaying()) {
                                        MediaPlayer player = companion.mediaPlayer;
                                        if (player == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                        player.pause();
                                        companion.state = 5;
                                    }
                                    MediaPlayer player = companion.mediaPlayer;
                                    if (player == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    // reset returns the player to its idle state, the one in which
                                    // setDataSource is allowed.
                                    player.reset();
                                    companion.state = 1;
                                    MediaPlayer player2 = companion.mediaPlayer;
                                    if (player2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    player2.setDataSource(companion.context, uri);
                                    MediaPlayer player3 = companion.mediaPlayer;
                                    if (player3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    // The looping flag is applied again with each new source.
                                    player3.setLooping(companion.looping);
                                    // State 2 is reached only after both calls succeed, and
                                    // command 2 requires it; a playing player goes through states
                                    // 5, 1, then 2.
                                    companion.state = 2;
                                } catch (IOException e) {
                                    Message msg = new Message();
                                    msg.what = 18;
                                    msg.arg1 = 0;
                                    handler2.sendMessage(msg);
                                    companion.stop();
                                } catch (IllegalStateException e2) {
                                    Message msg = new Message();
                                    msg.what = 18;
                                    msg.arg1 = 1;
                                    handler2.sendMessage(msg);
                                    companion.stop();
                                }
                            }
                            return true;
                        case 2:
                            // Prepare runs only in state 2, so a 2 sent before a successful 1, or
                            // after one that failed, is ignored.
                            if (companion.state == 2) {
                                try {
                                    MediaPlayer player = companion.mediaPlayer;
                                    if (player == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    // prepare is synchronous and blocks this handler's thread
                                    // until the source is ready.
                                    player.prepare();
                                    companion.state = 3;
                                    // Code 17 makes the event side call the prepared listener.
                                    handler2.sendEmptyMessage(17);
                                } catch (IOException e) {
                                    Message msg = new Message();
                                    msg.what = 18;
                                    msg.arg1 = 0;
                                    handler2.sendMessage(msg);
                                    companion.stop();
                                } catch (IllegalStateException e2) {
                                    Message msg = new Message();
                                    msg.what = 18;
                                    msg.arg1 = 1;
                                    handler2.sendMessage(msg);
                                    companion.stop();
                                }
                            }
                            return true;
                        case 3:
                            if (companion.isPaused()) {
                                try {
                                    MediaPlayer player = companion.mediaPlayer;
                                    if (player == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    // Start moves state to 4; on a failure below, state stays as
                                    // it was.
                                    player.start();
                                    companion.state = 4;
                                    Handler handler3 = companion.playerHandler;
                                    if (handler3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                        throw null;
                                    }
                                    // Sending 5 starts the progress reports that command 5 and
                                    // event 20 keep going.
                                    handler3.sendEmptyMessage(5);
                                    // Volume is set after start: 0 on both channels when muted,
                                    // full otherwise.
                                    if (companion.muted) {
                                        MediaPlayer player2 = companion.mediaPlayer;
                                        if (player2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                        player2.setVolume(0.0f, 0.0f);
                                    } else {
                                        MediaPlayer player3 = companion.mediaPlayer;
                                        if (player3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                        player3.setVolume(1.0f, 1.0f);
                                    }
                                } catch (IllegalStateException e) {
                                    // Unlike commands 1, 2 and 5, a failure here sends no code 18
                                    // and does not call stop(); only the text is built.
                                    PlayerMessageHandler.message("Player IllegalStateException  ", e.getMessage(), "msg");
                                }
                            }
                            return true;
                        case 4:
                            if (companion.isPlaying()) {
                                MediaPlayer player = companion.mediaPlayer;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                                player.pause();
                                companion.state = 5;
                                Handler handler4 = companion.playerHandler;
                                if (handler4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                    throw null;
                                }
                                // Removing pending 5 on the player handler and 20 on uiHandler
                                // ends the progress exchange; command 3 starts it again.
                                handler4.removeMessages(5);
                                handler2.removeMessages(20);
                            }
                            return true;
                        case 5:
                            if (companion.isPlaying()) {
                                try {
                                    int currentPosition = companion.getCurrentPosition();
                                    int duration = companion.getDuration();
                                    Message msg = new Message();
                                    msg.what = 20;
                                    msg.arg1 = currentPosition;
                                    msg.arg2 = duration;
                                    // A 5 that arrives while isPlaying() is false sends nothing,
                                    // which also ends the exchange with code 20.
                                    handler2.sendMessage(msg);
                                } catch (IllegalStateException e) {
                                    Message msg = new Message();
                                    msg.what = 18;
                                    msg.arg1 = 1;
                                    handler2.sendMessage(msg);
                                    companion.stop();
                                }
                            }
                            return true;
                        // Replace: the new player starts without the earlier looping, volume or
                        // surface settings; command 16 can reapply looping.
                        case 6:
                            if (companion.isPlaying()) {
                                MediaPlayer player = companion.mediaPlayer;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                                player.pause();
                                companion.state = 5;
                            }
                            try {
                                MediaPlayer player = companion.mediaPlayer;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                                player.reset();
                                player.release();
                                // The reset player is released and a fresh one takes its place.
                                companion.mediaPlayer = new MediaPlayer();
                                // With state 1, command 2 will not prepare until a command 1 sets
                                // a source on the new player.
                                companion.state = 1;
                            } catch (IllegalStateException e) {
                                PlayerMessageHandler.message("Player IllegalStateException  ", e.getMessage(), "msg");
                            }
                            return false;
                        case 7:
                            if (!companion.isPaused() && !companion.isPlaying()) {
                                return false;
                            }
                            Object obj = message.obj;
                            // obj must be a Float fraction of the duration; any other obj is
                            // ignored.
                            if (obj instanceof Float) {
                                float duration = companion.getDuration();
                                // Example: 0.25 of a duration of 8000 gives 2000.0, truncated to
                                // 2000 by the casts below.
                                float f3 = ((Float) obj).floatValue() * duration;
                                try {
                                    // On API 26 and up, SEEK_CLOSEST lands on the frame nearest
                                    // the target rather than only on a sync frame; older versions
                                    // use the int overload.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        MediaPlayer player = companion.mediaPlayer;
                                        if (player == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                        player.seekTo((long) f3, MediaPlayer.SEEK_CLOSEST);
                                    } else {
                                        MediaPlayer player2 = companion.mediaPlayer;
                                        if (player2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                        player2.seekTo((int) f3);
                                    }
                                } catch (IllegalStateException e) {
                                    PlayerMessageHandler.message("Player IllegalStateException  ", e.getMessage(), "msg");
                                }
                            }
                            return false;
                        case 8:
                            try {
                                Object obj2 = message.obj;
                                // A null obj is not a Surface, so this command cannot clear the
                                // surface.
                                if (obj2 instanceof Surface) {
                                    MediaPlayer player = companion.mediaPlayer;
                                    if (player == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    player.setSurface((Surface) obj2);
                                }
                            } catch (IllegalStateException e) {
                                PlayerMessageHandler.message("Player IllegalStateException  ", e.getMessage(), "msg");
                            }
                            return false;
                        // Releases the player.
                        case 9:
                            try {
                                // A playing player is paused before it is released.
                                if (companion.isPlaying()) {
                                    MediaPlayer player = companion.mediaPlayer;
                                    if (player == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    player.pause();
                                }
                                if (companion.mediaPlayer != null) {
                                    MediaPlayer player4 = companion.mediaPlayer;
                                    if (player4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    // Unlike command 6, the released player stays in mediaPlayer
                                    // and is not replaced.
                                    player4.release();
                                    // A repeated 9 releases again, which has no effect.
                                    companion.state = 1;
                                }
                            } catch (IllegalStateException e) {
                                PlayerMessageHandler.message("Player IllegalStateException  ", e.getMessage(), "msg");
                            }
                            return false;
                        default:
                            return false;
                    }
                }

                // Code 16 reapplies the controller's looping flag to the current player.
                try {
                    MediaPlayer player = companion.mediaPlayer;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                        throw null;
                    }
                    player.setLooping(companion.looping);
                } catch (IllegalStateException e2) {
                    // This text holds the exception itself rather than its message, and nothing is
                    // sent to uiHandler.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Player IllegalStateException: ");
                    sb.append(e2);
                    sb.append(" ");
                    Intrinsics.checkNotNullParameter(sb.toString(), "msg");
                }

            }
        }
        // Only code 16 on the command side reaches here, so it too returns false.
        return false;

    }
}
