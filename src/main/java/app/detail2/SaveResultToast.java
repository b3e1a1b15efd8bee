/*
 * Shows a short toast on the fragment's current context: the save-failed text for kind 0, or the
 * save-succeeded text for any other kind. When the fragment has no context, nothing is shown.
 */
package app.detail2;

import android.content.Context;
import android.widget.Toast;

import gallery.photos.quickpic.album.R;
import kotlin.jvm.internal.Intrinsics;

public final class SaveResultToast implements Runnable {
    /**
     * 0 selects the failure message, and every other value selects the success message.
     */
    public final int kind;
    public final CutoutDetailFragment fragment;

    public SaveResultToast(CutoutDetailFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CutoutDetailFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // getContext returns null while the fragment is not attached to a host, and in
                // that case the toast is skipped.
                if (context != null) {
                    Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The same guard applies to the success message.
                Context context = fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, R.string.save_succeed, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }
}
