package com.fenvaro.photos.gallery.base.ui.widget;

import ac.b0_2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.google.android.gms.internal.ads.z6_2;

import e1.h_2;
import e1.l1_2;
import e1.m0_2;
import e1.n0_2;

import h1.n_2;
import h1.w_2;
import h1.z_2;

import j1.l_2;

import app.video.view.OnVideoViewListener;
import app.video.view.PlayerEventListener;
import app.video.view.VideoSurfaceListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import kd.i1_2;

import l1.a1_2;
import l1.c0_2;
import l1.e0_2;
import l1.e1_2;
import l1.g0_2;
import l1.o_2;
import l1.q_2;
import l1.y0_2;

import m1.a_2;
import m1.x_2;

import r1.m_2;
import r1.z0_2;

import u1.g_2;

/**
 * TextureView that builds its player on attach and releases it on detach. Its measured size keeps
 * the video's aspect ratio once videoWidth and videoHeight are both positive.
 */
public final class Media3VideoView extends TextureView {
    public static final int STABILITY = 0;
    public int videoWidth;
    public int videoHeight;
    public e0_2 player;
    public OnVideoViewListener onVideoViewListener;
    public boolean detached;
    public boolean muteRequested;
    public AlertDialog dialog;
    public SurfaceTextureListener surfaceTextureListener;
    public final PlayerEventListener playerListener;

    public Media3VideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        // Starts as true, so a new view begins with mute requested.
        this.muteRequested = true;
        VideoSurfaceListener surfaceListener = new VideoSurfaceListener(this);
        this.playerListener = new PlayerEventListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // This calls super because this class overrides setSurfaceTextureListener to only store
        // the listener in a field, so the override never reaches TextureView.
        super.setSurfaceTextureListener(surfaceListener);
    }

    /**
     * Muted means volume S is exactly 0 while command 22 is available. Without a player, or
     * without that command, this returns false.
     */
    public final boolean isMuted() {
        h_2 basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null) {
            boolean z3 = true;
            if (basePlayer.a(23)) {
                e0_2 currentPlayer = this.player;
                currentPlayer.H();
            }
            h_2 basePlayer2 = this.player;
            if (basePlayer2.a(22)) {
                e0_2 currentPlayer2 = this.player;
                currentPlayer2.H();
                if (currentPlayer2.S == 0.0f) {
                    z = true;
                }
            }
            if (!z) {
                z3 = false;
            }
            return z3;
        }
        return false;
    }

    /**
     * Returns false when no player is attached.
     */
    public final boolean isPlaying() {
        boolean z;
        h_2 basePlayer = this.player;
        if (basePlayer != null) {
            if (basePlayer.b()) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * Does nothing unless a player exists, command 1 is available and b() is true. play is the
     * mirror and acts only when b() is false.
     */
    public final void pause() {
        h_2 basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null && basePlayer.a(1)) {
            z = true;
        }
        if (z) {
            h_2 basePlayer2 = this.player;
            if (basePlayer2 != null && basePlayer2.b()) {
                e0_2 currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.H();
                    currentPlayer.D(currentPlayer.y.e(currentPlayer.r(), false), 1, false);
                    return;
                }
                return;
            }
        }
    }

    public final void play() {
        h_2 basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null && basePlayer.a(1)) {
            z = true;
        }
        if (z) {
            h_2 basePlayer2 = this.player;
            if (basePlayer2 != null && !basePlayer2.b()) {
                e0_2 currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.H();
                    boolean z3 = true;
                    // If e2 is 1, the second argument passed to D is 1. Any other value passes 2.
                    int e2 = currentPlayer.y.e(currentPlayer.r(), true);
                    if (e2 == 1) {
                        z3 = false;
                    }
                    currentPlayer.D(e2, z3 ? 2 : 1, true);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns 0 when no player is attached, and so does getPosition.
     */
    public final long getDuration() {
        e0_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.p();
        }
        return 0L;
    }

    public final long getPosition() {
        e0_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.H();
            return currentPlayer.g(currentPlayer.X);
        }
        return 0L;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
        // A player is built only when none exists. onDetachedFromWindow clears the field, so
        // reattaching builds a fresh player.
        if (this.player == null) {
            l_2 dataSourceFactory = new l_2(getContext());
            q_2 builder = new q_2(getContext());
            m_2 mediaSourceFactory = new m_2(dataSourceFactory, new x1.m_2());
            // The builder's r flag is checked before each change and set just before the player is
            // built from it.
            b0_2.m(!builder.r);
            builder.d = new o_2(0, mediaSourceFactory);
            b0_2.m(!builder.r);
            builder.r = true;
            e0_2 newPlayer = new e0_2(builder);
            PlayerEventListener listener = this.playerListener;
            listener.getClass();
            newPlayer.l.a(listener);
            newPlayer.H();
            newPlayer.y();
            newPlayer.N = this;
            if (getSurfaceTextureListener() != null) {
                n_2.g("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.");
            }
            // This goes through the override below, so it only records newPlayer.v in
            // surfaceTextureListener. TextureView keeps the listener set in the constructor.
            setSurfaceTextureListener(newPlayer.v);
            // If the texture is already available, the player gets a Surface sized to the view
            // now. Otherwise it starts with no surface and a 0 by 0 size.
            SurfaceTexture surfaceTexture = isAvailable() ? getSurfaceTexture() : null;
            if (surfaceTexture == null) {
                newPlayer.A(null);
                newPlayer.x(0, 0);
            } else {
                Surface surface = new Surface(surfaceTexture);
                newPlayer.A(surface);
                // The Surface is kept in M so onDetachedFromWindow can release it after the player
                // is torn down.
                newPlayer.M = surface;
                newPlayer.x(getWidth(), getHeight());
            }
            this.player = newPlayer;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        e0_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            // Cleared first so every public method sees no player from here on, and a later attach
            // creates a new one.
            this.player = null;
            // Releases the player and its surface
            StringBuilder message = new StringBuilder("Release ");
            message.append(Integer.toHexString(System.identityHashCode(currentPlayer)));
            message.append(" [AndroidXMedia3/1.2.1] [");
            message.append(z_2.e);
            message.append("] [");
            HashSet registeredModules = n0_2.a;
            String modules;
            synchronized (n0_2.class) {
                modules = n0_2.b;
            }
            message.append(modules);
            message.append("]");
            n_2.f("ExoPlayerImpl", message.toString());
            currentPlayer.H();
            if (z_2.a < 21) {
                AudioTrack audioTrack = currentPlayer.K;
                if (audioTrack != null) {
                    audioTrack.release();
                    currentPlayer.K = null;
                }
            }
            currentPlayer.x.h(false);
            currentPlayer.z.b(false);
            currentPlayer.A.b(false);
            l1.d_2 audioFocus = currentPlayer.y;
            audioFocus.c = null;
            audioFocus.a();
            if (!currentPlayer.k.A()) {
                currentPlayer.l.l(10, new l1_2(8));
            }
            currentPlayer.l.k();
            currentPlayer.i.a.removeCallbacksAndMessages(null);
            u1.c_2 bandwidthMeter = currentPlayer.t;
            a_2 analytics = currentPlayer.r;
            ((g_2) bandwidthMeter).b.I(analytics);
            a1_2 playbackInfo = currentPlayer.X;
            if (playbackInfo.o) {
                currentPlayer.X = playbackInfo.a();
            }
            a1_2 idleInfo = currentPlayer.X.f(1);
            currentPlayer.X = idleInfo;
            a1_2 resetInfo = idleInfo.b(idleInfo.b);
            currentPlayer.X = resetInfo;
            resetInfo.p = resetInfo.r;
            currentPlayer.X.q = 0L;
            x_2 analyticsCollector = (x_2) analytics;
            h1.x_2 handler = analyticsCollector.I;
            b0_2.n(handler);
            handler.c(new androidx.activity.d_2(9, analyticsCollector));
            currentPlayer.h.a();
            currentPlayer.y();
            Surface surface = currentPlayer.M;
            // Released only after the player teardown above. The field is then cleared, so this
            // block cannot release the same Surface twice.
            if (surface != null) {
                surface.release();
                currentPlayer.M = null;
            }
            String tag = g1.c_2.D;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the video size is known, these default sizes taken from the specs are used as they
        // are.
        int defaultSize = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int defaultSize2 = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            defaultSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            defaultSize2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST. With
            // both sides exact, the side that would break the ratio shrinks. For example, a
            // 1920x1080 video in 1000x1000 gets height 1080*1000/1920 = 562.
            if (mode == 1073741824 && mode2 == 1073741824) {
                int width = this.videoWidth;
                int height = this.videoHeight;
                if (width * defaultSize2 < defaultSize * height) {
                    defaultSize = (width * defaultSize2) / height;
                } else if (width * defaultSize2 > defaultSize * height) {
                    defaultSize2 = (height * defaultSize) / width;
                }
            } else if (mode == 1073741824) {
                // With width fixed, height follows the ratio. If an AT_MOST height is smaller,
                // width shrinks instead: 1000 wide, a 1920x1080 video and at most 400 high give
                // 711x400.
                int height = this.videoHeight;
                int width = this.videoWidth;
                int scaledHeight = (defaultSize * height) / width;
                if (mode2 != Integer.MIN_VALUE || scaledHeight <= defaultSize2) {
                    defaultSize2 = scaledHeight;
                } else {
                    defaultSize = (width * defaultSize2) / height;
                }
            } else if (mode2 == 1073741824) {
                // Mirror of the case above, with height fixed and width derived from it.
                int width = this.videoWidth;
                int height = this.videoHeight;
                int scaledWidth = (defaultSize2 * width) / height;
                if (mode != Integer.MIN_VALUE || scaledWidth <= defaultSize) {
                    defaultSize = scaledWidth;
                } else {
                    defaultSize2 = (height * defaultSize) / width;
                }
            } else {
                // With neither side exact, measuring starts from the video's own size. It then
                // scales down to fit an AT_MOST height first, and then an AT_MOST width.
                int width = this.videoWidth;
                int height = this.videoHeight;
                int scaledWidth;
                if (mode2 == Integer.MIN_VALUE && height > defaultSize2) {
                    scaledWidth = (defaultSize2 * width) / height;
                } else {
                    scaledWidth = width;
                    defaultSize2 = height;
                }
                if (mode == Integer.MIN_VALUE && scaledWidth > defaultSize) {
                    defaultSize2 = (height * defaultSize) / width;
                } else {
                    defaultSize = scaledWidth;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
    }

    /**
     * Volume 0 mutes and 1 restores full volume. Both need a player with command 24 available.
     */
    public final void setMute(boolean z) {
        h_2 basePlayer = this.player;
        boolean z3 = false;
        if (basePlayer != null && basePlayer.a(24)) {
            z3 = true;
        }
        if (z3) {
            if (z) {
                e0_2 currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.B(0.0f);
                    return;
                }
                return;
            }
            e0_2 currentPlayer2 = this.player;
            if (currentPlayer2 != null) {
                currentPlayer2.B(1.0f);
                return;
            }
            return;
        }
        this.muteRequested = true;
    }

    public final void setOnVideoViewListener(OnVideoViewListener listener) {
        this.onVideoViewListener = listener;
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    public final void setVideoPath(String str) {
        Uri parse = Uri.parse(str);
        setVideoURI(parse);
    }

    /**
     * With no player, before attach or after detach, this method does nothing.
     */
    public final void setVideoURI(Uri uri) {
        e0_2 currentPlayer = this.player;
        // Replaces the playlist with a single item for the uri
        if (currentPlayer != null) {
            m0_2 emptyItem = m0_2.H;
            e1.z_2 itemBuilder = new e1.z_2();
            itemBuilder.b = uri;
            i1_2 items = kd.n0_2.A(itemBuilder.a());
            currentPlayer.H();
            ArrayList mediaSources = new ArrayList();
            for (int i = 0; i < items.E; i++) {
                m0_2 item = (m0_2) items.get(i);
                mediaSources.add(currentPlayer.q.a(item));
            }
            currentPlayer.H();
            currentPlayer.o(currentPlayer.X);
            currentPlayer.l();
            // C is incremented before each message posted to k's handler, here and again in the
            // prepare block below.
            currentPlayer.C++;
            ArrayList holders = currentPlayer.o;
            // Every existing holder is removed, so the shuffle order drops indices below size.
            // Indices at or above size shift down by size, and negative entries stay as they are.
            if (!holders.isEmpty()) {
                int size = holders.size();
                for (int i2 = size - 1; i2 >= 0; i2--) {
                    holders.remove(i2);
                }
                z0_2 shuffleOrder = currentPlayer.H;
                int removedCount = size + 0;
                int[] indices = shuffleOrder.b;
                int[] newIndices = new int[indices.length - removedCount];
                int skipped = 0;
                // Example: indices {1,3,0} with size 2. Entries 1 and 0 are skipped and 3 becomes
                // 1, giving {1}.
                for (int i5 = 0; i5 < indices.length; i5++) {
                    int index = indices[i5];
                    if (index >= 0 && index < size) {
                        skipped++;
                    } else {
                        int target = i5 - skipped;
                        if (index >= 0) {
                            index -= removedCount;
                        }
                        newIndices[target] = index;
                    }
                }
                // The new order is seeded from the old order's random generator, so the sequence
                // carries on rather than restarting.
                currentPlayer.H = new z0_2(newIndices, new Random(shuffleOrder.a.nextLong()));
            }
            ArrayList newHolders = new ArrayList();
            int i8 = 0;
            while (i8 < mediaSources.size()) {
                y0_2 holder = new y0_2((r1.a_2) mediaSources.get(i8), currentPlayer.p);
                newHolders.add(holder);
                // New holders are inserted from position 0, in the same order as the media
                // sources.
                holders.add(i8 + 0, new c0_2(holder.b, holder.a));
                i8++;
            }
            currentPlayer.H = currentPlayer.H.a(newHolders.size());
            e1_2 timeline = new e1_2(holders, currentPlayer.H);
            boolean r = timeline.r();
            int windowCount = timeline.H;
            if (!r && -1 >= windowCount) {
                throw new z6_2();
            }
            int firstWindow = timeline.b(false);
            a1_2 newInfo = currentPlayer.v(currentPlayer.X, timeline, currentPlayer.w(timeline, firstWindow, -9223372036854775807L));
            int state = newInfo.e;
            // The state is left alone when there is no first window or the state is already 1.
            // Otherwise it becomes 4 for an empty timeline or an out-of-range window, and 2 in
            // every other case.
            if (firstWindow != -1 && state != 1) {
                if (timeline.r() || firstWindow >= windowCount) {
                    state = 4;
                } else {
                    state = 2;
                }
            }
            a1_2 stateInfo = newInfo.f(state);
            long startPosition = z_2.E(-9223372036854775807L);
            z0_2 shuffleOrder2 = currentPlayer.H;
            currentPlayer.k.I.a(17, new g0_2(newHolders, shuffleOrder2, firstWindow, startPosition)).a();
            currentPlayer.E(stateInfo, 0, 1, !currentPlayer.X.b.a.equals(stateInfo.b.a) && !currentPlayer.X.a.r(), 4, currentPlayer.m(stateInfo), -1);
        }
        e0_2 currentPlayer2 = this.player;
        // Prepares the player
        if (currentPlayer2 != null) {
            currentPlayer2.H();
            boolean q = currentPlayer2.q();
            int e2 = currentPlayer2.y.e(2, q);
            // The second argument is 1 when q is false or e2 is 1, and 2 otherwise.
            currentPlayer2.D(e2, (!q || e2 == 1) ? 1 : 2, q);
            a1_2 playbackInfo = currentPlayer2.X;
            // Only a playback state of 1 sends the prepare message. Other states get only the D
            // call above.
            if (playbackInfo.e == 1) {
                a1_2 clearedInfo = playbackInfo.e(null);
                a1_2 preparedInfo = clearedInfo.f(clearedInfo.a.r() ? 4 : 2);
                currentPlayer2.C++;
                h1.x_2 handler = currentPlayer2.k.I;
                handler.getClass();
                w_2 message = h1.x_2.b();
                message.a = handler.a.obtainMessage(0);
                message.a();
                currentPlayer2.E(preparedInfo, 1, 1, false, 5, -9223372036854775807L, -1);
            }
        }
    }
}
