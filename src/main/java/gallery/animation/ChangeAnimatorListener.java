/*
 * Listener for the two halves of a change animation: type 0 for the old view fading out, any other
 * type for the new view fading in. At the end it detaches itself from the view's animator and
 * restores alpha 1 and zero translation so the view shows normally again. It then tells the owner
 * that the holder has finished and drops the holder from changeAnimations. Last, it calls
 * dispatchFinishedWhenDone. The start callback only checks its argument.
 */
package gallery.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeAnimatorListener extends SimpleAnimatorListener {
    /**
     * 0 handles changeInfo.oldHolder; any other value handles changeInfo.newHolder.
     */
    public final int type;
    public final MediaItemAnimator owner;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public ChangeAnimatorListener(MediaItemAnimator owner, ChangeInfo changeInfo, ViewPropertyAnimator animator, View view, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.viewAnimator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int type = this.type;
        MediaItemAnimator owner = this.owner;
        ChangeInfo changeInfo = this.changeInfo;
        View view = this.view;
        ViewPropertyAnimator viewAnimator = this.viewAnimator;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // A ViewPropertyAnimator keeps its listener for later animations on the same view,
                // so clearing it stops this listener firing for them.
                viewAnimator.setListener(null);
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                owner.dispatchAnimationFinished(changeInfo.oldHolder);
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                if (oldHolder != null) {
                    // The holder is removed from the running list before dispatchFinishedWhenDone,
                    // so that check can find the list empty.
                    owner.changeAnimations.remove(oldHolder);
                }
                owner.dispatchFinishedWhenDone();
                break;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                viewAnimator.setListener(null);
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                owner.dispatchAnimationFinished(changeInfo.newHolder);
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                if (newHolder != null) {
                    owner.changeAnimations.remove(newHolder);
                }
                owner.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int type = this.type;
        MediaItemAnimator owner = this.owner;
        ChangeInfo changeInfo = this.changeInfo;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                owner.getClass();
                break;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                owner.getClass();
                break;
        }
    }
}
