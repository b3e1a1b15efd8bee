/*
 * Listener for one holder's move animation, created by AnimationStarter with the move's deltas. A
 * cancel sets translation back to 0 only on axes whose delta is non-zero. The end callback
 * detaches the listener from the view's animator and reports the holder finished. It then removes
 * the holder from moveAnimations before asking the owner whether all animations are done.
 */
package gallery.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MoveAnimatorListener extends SimpleAnimatorListener {
    public final MediaItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator viewAnimator;

    public MoveAnimatorListener(MediaItemAnimator owner, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.viewAnimator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // A zero delta means that axis was never animated, so its translation is left unchanged.
        if (deltaX != 0) {
            view.setTranslationX(0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Stops this listener being called again by later animations on the same view.
        viewAnimator.setListener(null);
        MediaItemAnimator owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        owner.dispatchAnimationFinished(holder);
        // Must come before dispatchFinishedWhenDone so the owner sees this holder as no longer
        // running.
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        owner.getClass();
    }
}
