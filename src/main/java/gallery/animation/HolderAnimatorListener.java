/*
 * Listener for animations of a single holder: type 0 is used for additions and any other type for
 * removals. A cancel resets the holder's view through DisplayUtils.resetView. The end callback
 * also resets the view, reports the holder finished and removes it from addAnimations for type 0
 * or removeAnimations otherwise. It then calls dispatchFinishedWhenDone so the owner can tell
 * whether every running list is empty.
 */
package gallery.animation;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.util.DisplayUtils;

public final class HolderAnimatorListener extends SimpleAnimatorListener {
    public final int type;
    public final MediaItemAnimator owner;
    public final RecyclerView.ViewHolder holder;

    public HolderAnimatorListener(MediaItemAnimator owner, RecyclerView.ViewHolder holder, int type) {
        super();
        this.type = type;
        // Both branches store the same values; type only changes which list the end callback
        // updates.
        if (type != 1) {
            this.owner = owner;
            this.holder = holder;
            return;
        }
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int type = this.type;
        RecyclerView.ViewHolder holder = this.holder;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                DisplayUtils.resetView(view);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                DisplayUtils.resetView(view);
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int type = this.type;
        MediaItemAnimator owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                DisplayUtils.resetView(view);
                owner.dispatchAnimationFinished(holder);
                // Removed after dispatchAnimationFinished and before the done check, so the check
                // sees the updated list.
                owner.addAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animator");
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                DisplayUtils.resetView(view);
                owner.dispatchAnimationFinished(holder);
                owner.removeAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int type = this.type;
        MediaItemAnimator owner = this.owner;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                owner.getClass();
                break;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                owner.getClass();
                break;
        }
    }
}
