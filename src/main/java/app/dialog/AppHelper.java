package app.dialog;

import launcher.AdLauncher;

import handlers.HandlerHolder;
import handlers.HandlerSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.media.clean.MediaItem;

import app.util2.NullChecks;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.f50;

import modules.VersionCheck;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import versions.VersionHelper;
import versions.VersionMarker;
import versions.VersionProvider;

import crypto.CipherProvider;

import ads.AdsComponents;

import adclient.OverlayCallback;

import adconfig.AdConfig;
import adconfig.ConfigExtras;

import app.selection.PlayerControllerCompanion;

/**
 * kind selects the rule used by checkVersion. Only 21 and 22 differ; every other value, including
 * 19 and 26, uses the default rule.
 */
public final class AppHelper implements VersionProvider, VersionMarker, HandlerSource,
                                        CipherProvider {
    public final int kind;

    public AppHelper() {
        this.kind = 19;
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    public AppHelper(Object ignored) {
        this.kind = 26;
    }

    /**
     * Names already in "libNAME.so" form pass through unchanged; others go through
     * System.mapLibraryName, so "foo" becomes "libfoo.so". Both prefix and suffix are required, so
     * "foo.so" becomes "libfoo.so.so".
     */
    public static String libraryFileName(String path) {
        if (path.startsWith("lib") && path.endsWith(".so")) return path;
        return System.mapLibraryName(path);
    }

    /**
     * The "media_item" key must match the one MediaDetailDialog.onViewCreated reads.
     */
    public static MediaDetailDialog newInstance(MediaItem item) {
        MediaDetailDialog dialog = new MediaDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("media_item", item);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * One branch notifies the listeners and opens the overlay through the player companion, using
     * the activity when the config asks for it. Otherwise the info is bundled into an Intent for
     * AdActivity.
     */
    public static final void openAdOverlay(Context context, AdOverlayInfoParcel info, boolean newTask) {
        if (info.L == 4 && info.D == null) {
            OverlayCallback callback = info.C;
            if (callback != null) {
                callback.notifyClosed();
            }
            f50 listener = info.V;
            if (listener != null) {
                listener.O();
            }
            Activity activity = info.E.c();
            AdConfig config = info.B;
            if (config != null && config.useActivity && activity != null) {
                context = activity;
            }
            PlayerControllerCompanion companion = AdsComponents.instance.playerCompanion;
            ConfigExtras extras = config != null ? config.extras : null;
            PlayerControllerCompanion.openOverlay(context, config, info.J, extras);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
                info.N.E);
        intent.putExtra("shouldCallOnOverlayOpened", newTask);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", info);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        AdLauncher launcher = AdsComponents.instance.launcher;
        AdLauncher.launch(context, intent);
    }

    public static final boolean isMainThread() {
        // False on a thread without a Looper, since myLooper() then returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final VersionCheck checkVersion(Context context, String packageName,
                                              VersionProvider source) {
        // Default rule: 0 when both versions are 0, else 1 if remote ≥ local, else -1. Local 3 and
        // remote 3 give 1.
        switch (kind) {
            default:
                VersionCheck result = new VersionCheck(2);
                result.localVersion = source.getLocalVersion(context, packageName);
                int remote = source.getRemoteVersion(context, packageName, true);
                result.remoteVersion = remote;
                int local = result.localVersion;
                if (local == 0) {
                    if (remote == 0) {
                        result.result = 0;
                        return result;
                    }
                }
                if (remote >= local) {
                    result.result = 1;
                } else {
                    result.result = -1;
                }
                return result;
            // Case 21 asks for the remote version only when local is 0. With both 0, result keeps
            // whatever the VersionCheck constructor set.
            case 21:
                VersionCheck result2 = new VersionCheck(2);
                result2.localVersion = source.getLocalVersion(context, packageName);
                if (result2.localVersion != 0) {
                    result2.result = -1;
                } else {
                    result2.remoteVersion = source.getRemoteVersion(context, packageName, true);
                    if (result2.remoteVersion != 0) {
                        result2.result = 1;
                    }
                }
                return result2;
            // Case 22 flips the tie: local 3 and remote 3 give -1, and 1 only when remote is
            // strictly newer.
            case 22:
                VersionCheck result3 = new VersionCheck(2);
                result3.localVersion = source.getLocalVersion(context, packageName);
                result3.remoteVersion = source.getRemoteVersion(context, packageName, true);
                int local2 = result3.localVersion;
                if (local2 == 0) {
                    if (result3.remoteVersion == 0) {
                        result3.result = 0;
                        return result3;
                    }
                }
                if (local2 >= result3.remoteVersion) {
                    result3.result = -1;
                } else {
                    result3.result = 1;
                }
                return result3;
        }
    }

    @Override
    public final Object getCipher(String algorithm, Provider providers) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider falls back to the default provider lookup.
        if (providers == null) {
            return Cipher.getInstance(algorithm);
        } else {
            return Cipher.getInstance(algorithm, providers);
        }
    }

    @Override
    public final int getLocalVersion(Context context, String selection) {
        return VersionHelper.localVersion(context, selection);
    }

    @Override
    public final Object getMainHandler() {
        Handler h = HandlerHolder.handler;
        NullChecks.requireNonNull(h);
        return h;
    }

    @Override
    public final int getRemoteVersion(Context context, String selection,
                                        boolean canRemoteCheck) {
        return VersionHelper.remoteVersion(context, selection, canRemoteCheck);
    }
}
