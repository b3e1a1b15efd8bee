/*
 * Groups small helpers that do not share state. They map names to native library file names, build
 * a MediaDetailDialog with its item, test for the main thread, create a Cipher through an optional
 * provider and read module versions through DynamiteModule. Only getInstance, getLocalVersion,
 * getMainHandler and getRemoteVersion use an instance.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.media.clean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.dynamite.DynamiteModule;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import com.google.crypto.tink.subtle.EngineWrapper;

/**
 * The media detail dialog's factory, with small helpers for native libraries, ciphers and module
 * versions. kind tells the constructor used: 19, 26 or the given value.
 */
public final class AppHelper implements EngineWrapper {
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
     * A name already shaped as "lib…so" is returned unchanged. Any other name goes through
     * System.mapLibraryName, so "foo" becomes "libfoo.so" on Android, while "libfoo.so" is not
     * wrapped a second time.
     */
    public static String libraryFileName(String path) {
        if (path.startsWith("lib") && path.endsWith(".so")) return path;
        return System.mapLibraryName(path);
    }

    /**
     * The item is stored under "media_item", the key MediaDetailDialog.onViewCreated reads back.
     * Passing it through arguments lets it survive when the fragment is recreated.
     */
    public static MediaDetailDialog newInstance(MediaItem item) {
        MediaDetailDialog dialog = new MediaDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("media_item", item);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Compares loopers by identity, so a worker thread without a looper gets null and returns
     * false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final Object getInstance(String algorithm, Provider providers) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider means the default provider lookup picks the implementation for the
        // algorithm.
        if (providers == null) {
            return Cipher.getInstance(algorithm);
        } else {
            return Cipher.getInstance(algorithm, providers);
        }
    }

    public final int getLocalVersion(Context context, String selection) {
        return DynamiteModule.getLocalVersion(context, selection);
    }

    public final Object getMainHandler() {
        Handler h = new Handler(Looper.getMainLooper());
        Intrinsics.checkNotNull(h);
        return h;
    }

    /**
     * canRemoteCheck is not passed on, so the remote version is queried whatever its value.
     */
    public final int getRemoteVersion(Context context, String selection,
                                        boolean canRemoteCheck) {
        return DynamiteModule.getRemoteVersion(context, selection);
    }
}
