/*
 * Wraps a playback engine in a player view. It builds a one-item playlist from a Uri, starts or
 * stops playback, and reports mute, playing and duration state. Each call fetches the player
 * through getPlayer, casts it to the engine type and usually checks first that a numbered command
 * is available; with no player, most calls do nothing or return false or 0. setVideoURI either
 * prepares the media at once or, when there is no player yet, launches PlayerInitTask on an IO
 * coroutine. Detaching from the window stops playback, releases the engine and clears the player,
 * so later calls find none.
 */
package com.fenvaro.photos.gallery.base.ui.widget;

import source.IndexShuffle;
import source.PlaylistSource;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.ListCursor;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import errors.IllegalSeekException;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import tasks.ViewTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import video.OnVideoViewListener;
import video.PlayerInitTask;
import video.PlayerListener;

import mediaitem.ClippingConfig;
import mediaitem.EntryMetadata;
import mediaitem.LiveConfig;
import mediaitem.LiveConfigBuilder;
import mediaitem.LocalConfig;
import mediaitem.MediaEntry;
import mediaitem.PlayerApi;
import mediaitem.RequestInfo;

import playerui.BasePlayerView;

import engine.HolderInfo;
import engine.PlaybackSnapshot;
import engine.PlayerEngine;
import engine.PlaylistTimeline;
import engine.SetSourcesMessage;
import engine.SourceHolder;

import playback.AbstractPlayer;

import clipping.ClippingBuilder;

import timeutil.TimeUtil;

import cues.CueSet;

public final class Media3PlayerView extends BasePlayerView {
    public OnVideoViewListener videoListener;
    /**
     * Set to true in onDetachedFromWindow and back to false in onAttachedToWindow.
     */
    public boolean detached;
    /**
     * The last Uri passed to setVideoURI, kept even when no player exists yet.
     */
    public Uri videoUri;
    /**
     * Starts as true in the constructor, and setMute sets it to true again when command 24 is
     * unavailable; nothing in this class sets it back to false.
     */
    public boolean pendingMute;
    public final PlayerListener componentListener = new PlayerListener(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ViewTask progressUpdater = new ViewTask(2, this);

    /**
     * Passes 0 as the default style attribute and turns off automatic showing of the controller.
     */
    public Media3PlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.pendingMute = true;

        setControllerAutoShow(false);
    }

    /**
     * Returns true only when a player exists, command 22 is available and the engine's volume is
     * exactly 0.0. The command 23 branch only runs verifyThread.
     */
    public final boolean isMuted() {
        PlayerApi mediaController = getPlayer();

        if (mediaController != null) {
            PlayerApi media3VideoPlayer = getPlayer();
            Intrinsics.checkNotNull(media3VideoPlayer);
            if (((AbstractPlayer) media3VideoPlayer).isCommandAvailable(23)) {
                PlayerApi media3VideoPlayer4 = getPlayer();
                Intrinsics.checkNotNull(media3VideoPlayer4);
                ((PlayerEngine) media3VideoPlayer4).verifyThread();
            }

            PlayerApi media3VideoPlayer1 = getPlayer();
            Intrinsics.checkNotNull(media3VideoPlayer1);
            if (((AbstractPlayer) media3VideoPlayer1).isCommandAvailable(22)) {
                PlayerApi media3VideoPlayer5 = getPlayer();
                Intrinsics.checkNotNull(media3VideoPlayer5);
                PlayerEngine playerEngine;
                playerEngine = (PlayerEngine) media3VideoPlayer5;
                playerEngine.verifyThread();
                if (playerEngine.volume == 0.0F)
                    return true;
                return false;
            }
            return false;
        }

        return false;
    }

    /**
     * Returns false when no player is attached, for example after onDetachedFromWindow has cleared
     * it.
     */
    public final boolean isPlaying() {
        PlayerApi mediaController = getPlayer();
        return mediaController == null ? false : ((AbstractPlayer) mediaController).isPlaying();
    }

    /**
     * With command 24 available, on sets the volume to 0.0 and off sets it to 1.0, and 0.0 is the
     * value isMuted compares against. Otherwise the volume is left alone and pendingMute is set to
     * true.
     */
    public final void setMute(boolean on) {
        PlayerApi mediaController = getPlayer();
        boolean isCommandAvailable = false;
        if (mediaController != null) {
            PlayerApi media3VideoPlayer = getPlayer();
            if (media3VideoPlayer != null) {
                isCommandAvailable = ((AbstractPlayer) media3VideoPlayer).isCommandAvailable(24);
            }
        }

        if (isCommandAvailable) {
            if (on) {
                PlayerApi media3VideoPlayer1 = getPlayer();
                if (media3VideoPlayer1 != null) {
                    PlayerEngine simpleExoPlayer = (PlayerEngine) media3VideoPlayer1;
                    simpleExoPlayer.setVolume(0.0F);
                }
            } else {
                PlayerApi media3VideoPlayer2 = getPlayer();
                if (media3VideoPlayer2 != null) {
                    PlayerEngine simpleExoPlayer2 = (PlayerEngine) media3VideoPlayer2;
                    simpleExoPlayer2.setVolume(1.0F);
                }
            }
        } else {
            this.pendingMute = true;
        }
    }

    public final void setOnVideoViewListener(OnVideoViewListener listener) {
        this.videoListener = listener;
    }

    /**
     * A Uri set before a player exists is only stored here; PlayerInitTask runs in a new
     * IO-dispatcher scope created on the spot rather than one owned by this view.
     */
    public final void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        PlayerApi mediaController = getPlayer();
        if (mediaController == null) {
            mediaController = getPlayer();
            if (mediaController == null) {
                PlayerInitTask initTask = new PlayerInitTask(this, null);

                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, initTask);
            }
        } else {
            // With a player present, the new Uri replaces the playlist right away.
            this.prepareMedia(videoUri);
        }
    }

    /**
     * Acts only when command 1 is available and the player is playing; it then asks the engine to
     * turn play-when-ready off.
     */
    public final void seekToPrevious() {
        PlayerApi mediaController = getPlayer();
        boolean isCommandAvailable = false;
        if (mediaController != null) {
            PlayerApi media3VideoPlayer = getPlayer();
            if (media3VideoPlayer != null) {
                isCommandAvailable = ((AbstractPlayer) media3VideoPlayer).isCommandAvailable(1);
            }
        }

        if (isCommandAvailable) {
            mediaController = getPlayer();
            boolean isCommandAvailable1 = false;
            if (mediaController != null) {
                isCommandAvailable1 = ((AbstractPlayer) mediaController).isPlaying();
            }

            if (isCommandAvailable1) {
                PlayerApi simpleExoPlayer = getPlayer();
                if (simpleExoPlayer != null) {
                    PlayerEngine exoPlayer = (PlayerEngine) simpleExoPlayer;
                    exoPlayer.verifyThread();
                    int previousWindowIndex = exoPlayer.getState();
                    // The focus manager maps the state and the requested false to a command. The
                    // second argument to applyPlayWhenReady is 2 when that command is -1 and 1
                    // otherwise.
                    previousWindowIndex = exoPlayer.focusManager.update(previousWindowIndex, false);

                    exoPlayer.applyPlayWhenReady(previousWindowIndex, previousWindowIndex == -1 ? 2 : 1, false);
                }
            }
        }
    }

    // Replaces the current playlist with a single entry for the given uri, then prepares the player.
    public final void prepareMedia(Uri videoUri) {
        PlayerApi mediaController = getPlayer();
        if (mediaController != null) {
            int defaultIndex = MediaEntry.DEFAULT_INDEX;
            ClippingBuilder factory = new ClippingBuilder();
            ListCursor listCursor = FixedList.cursor;
            RequestInfo requestInfo = RequestInfo.EMPTY;
            LocalConfig localConfig = null;
            // A null Uri gives an entry with no local config. The last argument is the same value
            // that is named unsetTime below.
            if (videoUri != null) {
                List<Object> subtitles = Collections.emptyList();
                ArrayFixedList emptyList = ArrayFixedList.EMPTY;
                localConfig = new LocalConfig(videoUri, null, null, subtitles, emptyList, -9223372036854775807L);
            }

            MediaEntry mediaEntry = new MediaEntry("", new ClippingConfig(factory), localConfig, new LiveConfig(new LiveConfigBuilder()), EntryMetadata.EMPTY, requestInfo);
            AbstractPlayer media3VideoPlayer = (AbstractPlayer) mediaController;
            ArrayFixedList entries = FixedList.of(mediaEntry);
            PlayerEngine exoPlayer = (PlayerEngine) media3VideoPlayer;
            exoPlayer.verifyThread();
            ArrayList sources = new ArrayList();

            // FixedList.of gives one entry, so this loop builds exactly one source.
            for (int index = 0; index < entries.size; ++index) {
                MediaEntry entry = (MediaEntry) entries.get(index);
                sources.add(exoPlayer.sourceFactory.create(entry));
            }
            exoPlayer.verifyThread();

            exoPlayer.indexOf(exoPlayer.info);
            exoPlayer.getPositionMs();
            ++exoPlayer.pendingAcks;
            ArrayList holders = exoPlayer.holders;
            if (!holders.isEmpty()) {
                int removedCount = holders.size();

                // Holders are removed from the end so the lower indexes stay valid while removing;
                // afterwards the list is empty.
                for (int index = removedCount - 1; index >= 0; --index) {
                    holders.remove(index);
                }

                IndexShuffle oldShuffle = exoPlayer.shuffle;
                int[] oldOrder = oldShuffle.order;
                int[] newOrder = new int[oldOrder.length - removedCount];
                int skipped = 0;

                // Drops indexes 0 to removedCount-1 from the shuffle order and shifts larger ones
                // down by removedCount, keeping negative values as they are. Example: order
                // [3,0,2,1] with removedCount 2 skips 0 and 1 and gives [1,0].
                for (int position = 0; position < oldOrder.length; ++position) {
                    int value = oldOrder[position];
                    if (value >= 0 && value < removedCount) {
                        skipped++;
                    } else {
                        int target = position - skipped;
                        int shifted;
                        if (value >= 0) {
                            shifted = value - removedCount;
                        } else {
                            shifted = value;
                        }

                        newOrder[target] = shifted;
                    }
                }

                // The rebuilt order gets a new Random seeded with the next long of the old one.
                exoPlayer.shuffle = new IndexShuffle(newOrder, new Random(oldShuffle.random.nextLong()));
            }

            ArrayList newHolders = new ArrayList();

            for (int index = 0; index < sources.size(); ++index) {
                SourceHolder holder = new SourceHolder((PlaylistSource) sources.get(index), exoPlayer.lazyPreparation);
                newHolders.add(holder);
                // holders was emptied above, so inserting at indexes 0, 1 and so on keeps the new
                // sources in playlist order.
                holders.add(index, new HolderInfo(holder.uid, holder.source));
            }

            // The shuffle is extended by the number of new holders, which is 1 here.
            exoPlayer.shuffle = exoPlayer.shuffle.withAppended(newHolders.size());
            PlaylistTimeline timeline = new PlaylistTimeline(holders, exoPlayer.shuffle);
            boolean timelineEmpty = timeline.isEmpty();
            int windowCount = timeline.count;
            if (!timelineEmpty && -1 >= windowCount) {
                throw new IllegalSeekException();
            }

            // The first window to play depends on shuffleEnabled.
            int startIndex = timeline.firstIndex(exoPlayer.shuffleEnabled);

            long unsetTime = -9223372036854775807L;

            PlaybackSnapshot maskedInfo = exoPlayer.maskTimeline(exoPlayer.info, timeline, exoPlayer.maskPosition(timeline, startIndex, unsetTime));
            int state = maskedInfo.state;
            // When the start index is not -1 and the masked state is not 1, the state becomes 2 if
            // the index falls inside a non-empty timeline, and 4 otherwise. Example: one entry
            // gives count 1, so a start index of 0 gives 2.
            if (startIndex != -1 && state != 1) {
                if (!timeline.isEmpty() && startIndex < windowCount)
                    state = 2;
                else
                    state = 4;
            }

            PlaybackSnapshot newInfo = maskedInfo.withState(state);
            long startPositionUs = TimeUtil.msToUs(unsetTime);
            IndexShuffle currentShuffle = exoPlayer.shuffle;
            // The new holders, the shuffle and the start position go to the internal handler as
            // message 17; the start position is unsetTime converted to microseconds.
            exoPlayer.internal.handler.obtain(17, new SetSourcesMessage(newHolders, currentShuffle, startIndex, startPositionUs)).send();

            // periodChanged is true only when the previous timeline was non-empty and its period
            // uid differs from the masked one.
            boolean periodChanged = !exoPlayer.info.periodId.periodUid.equals(newInfo.periodId.periodUid) && !exoPlayer.info.timeline.isEmpty();

            exoPlayer.updateInfo(newInfo, 0, periodChanged, 4, exoPlayer.positionOf(newInfo), -1, false);
        }

        PlayerApi currentPlayer = getPlayer();
        // prepare also runs for a null Uri, since the queued entry then just has no local config.
        if (currentPlayer != null) {
            ((PlayerEngine) currentPlayer).prepare();
        }
    }

    /**
     * Acts only when command 1 is available and the player is not playing; it asks for
     * play-when-ready true the same way seekToPrevious asks for false.
     */
    public final void seekToNext() {
        PlayerApi mediaController = getPlayer();
        boolean isCommandAvailable = false;
        if (mediaController != null) {
            PlayerApi media3VideoPlayer = getPlayer();
            if (media3VideoPlayer != null) {
                isCommandAvailable = ((AbstractPlayer) media3VideoPlayer).isCommandAvailable(1);
            }
        }

        if (isCommandAvailable) {
            mediaController = getPlayer();
            boolean isCommandAvailable1 = false;
            if (mediaController != null) {
                isCommandAvailable1 = !((AbstractPlayer) mediaController).isPlaying();
            }

            if (isCommandAvailable1) {
                PlayerApi simpleExoPlayer = getPlayer();
                if (simpleExoPlayer != null) {
                    PlayerEngine playerEngine = (PlayerEngine) simpleExoPlayer;
                    playerEngine.verifyThread();
                    int state = playerEngine.getState();
                    int command = playerEngine.focusManager.update(state, true);

                    playerEngine.applyPlayWhenReady(command, command == -1 ? 2 : 1, true);
                }
            }
        }
    }

    /**
     * Returns 0 without a player; otherwise it returns the engine's duration in milliseconds.
     */
    public final long getDuration() {
        PlayerApi player = getPlayer();
        long duration;
        if (player != null) {
            duration = ((PlayerEngine) player).getDurationMs();
        } else {
            duration = 0L;
        }

        return duration;
    }

    /**
     * Acts only when command 3 is available: it updates the focus manager with state 1 and the
     * current play-when-ready, then stops with a null error. Any exception is printed and not
     * rethrown, so onDetachedFromWindow still goes on to release the engine.
     */
    public final void stopPlayback() {
        try {
            PlayerApi player = getPlayer();
            boolean commandAvailable = false;
            if (player != null) {
                PlayerApi currentPlayer = getPlayer();
                if (currentPlayer != null) {
                    commandAvailable = ((AbstractPlayer) currentPlayer).isCommandAvailable(3);
                }
            }

            if (commandAvailable) {
                player = getPlayer();
                if (player != null) {
                    PlayerEngine playerEngine = (PlayerEngine) player;
                    playerEngine.verifyThread();
                    playerEngine.focusManager.update(1, playerEngine.getPlayWhenReady());
                    playerEngine.stopWithError(null);
                    ArrayFixedList emptyCues = ArrayFixedList.EMPTY;
                    long bufferedMs = playerEngine.info.bufferedMs;
                    new CueSet(emptyCues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The order matters: playback stops before release, and setPlayer(null) comes last so the
        // released engine is not used again and later calls take their no-player paths.
        this.detached = true;
        this.stopPlayback();
        PlayerApi player = this.getPlayer();
        if (player != null) {
            ((PlayerEngine) player).release();
        }

        this.setPlayer((PlayerApi) null);
    }
}
