package app.util;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.media.detail.BaseHiltActivity;

/**
 * Injects a Hilt activity once its context is available (before onCreate). Kind 1 is the media
 * detail activity and kind 2 the home activity; both inject the same way.
 */
public final class RootFragment implements OnContextAvailableListener {
    public final BaseHiltActivity activity;
    public final int kind;

    public RootFragment(BaseHiltActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
