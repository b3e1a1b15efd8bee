/*
 * Routes clicks from PhotoGroupAdapter views, with kind choosing the action. Kind 0, used by the
 * add-more cell, runs the adapter's callback. Any other kind, such as 1 from the search header
 * button, only performs null checks and changes nothing.
 */
package app.photos.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final PhotoGroupAdapter owner;
    public final int kind;

    public ClickListener(PhotoGroupAdapter photoGroupAdapter, int i) {
        this.kind = i;
        this.owner = photoGroupAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PhotoGroupAdapter photoGroupAdapter = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(photoGroupAdapter, "this$0");
                Function0 callback = photoGroupAdapter.callback;
                // A null callback turns the click into a no-op instead of a NullPointerException.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                // Reading the field makes sure SearchHeaderViewHolder is initialised
                int flags = SearchHeaderViewHolder.FLAGS;
                Intrinsics.checkNotNullParameter(photoGroupAdapter, "this$0");
                break;
        }
    }
}
