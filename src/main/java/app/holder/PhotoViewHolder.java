/*
 * A concrete photo cell with no behavior beyond MediaViewHolder. Its constructor repeats the
 * listener null check the base constructor already made.
 */
package app.holder;

import android.view.View;

import app.listener.HolderListener;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewHolder extends MediaViewHolder {
    public PhotoViewHolder(final View view, final HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
    }
}
