/*
 * Starts one pending batch of RecyclerView item animations for MediaItemAnimator: moves when type
 * is 0, changes when it is 1, and additions otherwise. Each case first removes its batch from the
 * owner's pending list and animates only if that removal succeeds, so a batch no longer pending is
 * skipped. Every animated holder is added to the owner's matching running list, and its listener
 * later removes it and calls dispatchFinishedWhenDone. The batch list is cleared once all its
 * animations have started.
 */
package gallery.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationStarter implements Runnable {
    /**
     * Chooses the branch in run; the element type of items must match it (MoveInfo, ChangeInfo or
     * ViewHolder).
     */
    public final int type;
    public final MediaItemAnimator owner;
    public final ArrayList items;

    public AnimationStarter(MediaItemAnimator owner, ArrayList items, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        int type = this.type;
        final ArrayList items = this.items;
        final MediaItemAnimator owner = this.owner;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(items, "$moves");
                // remove returns false when the owner no longer holds this batch, and then nothing
                // is animated.
                if (owner.movesList.remove(items)) {
                    for (MoveInfo moveInfo : (ArrayList<MoveInfo>) items) {
                        RecyclerView.ViewHolder holder = moveInfo.holder;
                        View view = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(view, "itemView");
                        // Only moved axes are animated: fromX 100 and toX 300 give dx 200, so X
                        // animates to 0 while Y stays untouched when dy is 0.
                        int dx = moveInfo.toX - moveInfo.fromX;
                        int dy = moveInfo.toY - moveInfo.fromY;
                        if (dx != 0) {
                            view.animate().translationX(0f);
                        }
                        if (dy != 0) {
                            view.animate().translationY(0f);
                        }
                        // Added before start so the owner counts the holder as running until
                        // MoveAnimatorListener removes it.
                        owner.moveAnimations.add(holder);
                        ViewPropertyAnimator animator = view.animate();
                        // The listener keeps dx and dy so that a cancel resets only the axes that
                        // were moving.
                        animator.setDuration(owner.moveDuration).setListener(new MoveAnimatorListener(owner, holder, dx, view, dy, animator)).start();
                    }
                    items.clear();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(items, "$changes");
                if (owner.changesList.remove(items)) {
                    for (ChangeInfo changeInfo : (ArrayList<ChangeInfo>) items) {
                        Intrinsics.checkNotNull(changeInfo);
                        RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                        // Either holder may be null, and each side is animated only when its view
                        // exists.
                        View oldView = oldHolder != null ? oldHolder.itemView : null;
                        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                        View newView = newHolder != null ? newHolder.itemView : null;
                        ArrayList pending = owner.changeAnimations;
                        long duration = owner.changeDuration;
                        if (oldView != null) {
                            if (oldHolder != null) {
                                pending.add(oldHolder);
                            }
                            ViewPropertyAnimator animator = oldView.animate().setDuration(duration);
                            Intrinsics.checkNotNullExpressionValue(animator, "setDuration(...)");
                            // The old view slides by the change offset while fading out: from (0,
                            // 0) to (50, -20) moves it 50 right and 20 up and ends at alpha 0.
                            animator.translationX((float) changeInfo.toX - changeInfo.fromX);
                            animator.translationY((float) changeInfo.toY - changeInfo.fromY);
                            ViewPropertyAnimator fadeAnimator = animator.alpha(0f);
                            ChangeAnimatorListener listener;
                            listener = new ChangeAnimatorListener(owner, changeInfo, animator, oldView, 0);
                            fadeAnimator.setListener(listener).start();
                        }
                        if (newView != null) {
                            RecyclerView.ViewHolder holder = changeInfo.newHolder;
                            if (holder != null) {
                                pending.add(holder);
                            }
                            ViewPropertyAnimator animator = newView.animate();
                            // The new view slides back to zero translation and fades in to alpha 1
                            // over the same duration.
                            animator.translationX(0f).translationY(0f).setDuration(duration).alpha(1f)
                                    .setListener(new ChangeAnimatorListener(owner, changeInfo, animator, newView, 1)).start();
                        }
                    }
                    items.clear();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(items, "$additions");
                if (owner.additionsList.remove(items)) {
                    for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) items) {
                        Intrinsics.checkNotNull(holder);
                        ViewPropertyAnimator animator = holder.itemView.animate();
                        animator.translationY(0f);
                        animator.alpha(1f);
                        long addDuration = owner.addDuration;
                        animator.setDuration(addDuration);
                        animator.setInterpolator(animator.getInterpolator());
                        animator.setListener(new HolderAnimatorListener(owner, holder, 0));
                        // Delay grows with adapter position: position 6 with addDuration 120 gives
                        // 720 / 4 = 180 ms; position -1 gives -30, and abs turns that into 30.
                        animator.setStartDelay(Math.abs(holder.getAdapterPosition() * addDuration / 4));
                        animator.start();
                        // Recorded as running so HolderAnimatorListener can remove it and let the
                        // owner finish when all lists are empty.
                        owner.addAnimations.add(holder);
                    }
                    items.clear();
                }
                break;
        }
    }
}
