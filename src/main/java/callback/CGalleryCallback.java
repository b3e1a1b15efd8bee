package callback;

import android.content.Context;

/**
 * The hook of an app that embeds the gallery's screens: it sets CGalleryCallback.instance, whose
 * cGalleryCallback hears what the user does there. The gallery app itself installs none, so
 * getInstance() returns null and the screens go on by themselves.
 */
public final class CGalleryCallback {
    /** What the embedding app is told. */
    public interface Callback {
        void onOpenDetail(Context context);
    }

    /** Set by the embedding app. */
    public static CGalleryCallback instance;

    public Callback cGalleryCallback;

    public static CGalleryCallback getInstance() {
        return instance;
    }
}
