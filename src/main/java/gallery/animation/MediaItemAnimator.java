/*
 * Collects RecyclerView's remove, add, move and change requests in the pending lists, then
 * runPendingAnimations fades removals out at once and copies the moves, changes and additions into
 * batch lists that AnimationStarter receives after a delay, so the phases play in order.
 * endAnimation takes a holder out of every pending list, batch and running list it is in, and
 * dispatches the finished call that matches each entry it removes. isRunning checks all eleven
 * lists, so dispatchFinishedWhenDone reports the end only after each request has been dispatched
 * or ended.
 */
package gallery.animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item animator of a media strip: removed items fade out, moved and changed items slide to their
 * new place (AnimationStarter runs the queued batches), and added items rise into place and fade
 * in with the given interpolator, one after another.
 */
public class MediaItemAnimator extends SimpleItemAnimator {
    /**
     * Set on each added view's animator in animateAdd; no other phase reads it here.
     */
    public final Interpolator interpolator;
    /**
     * These are copies of the base class defaults taken in the constructor, so later calls to the
     * base setters do not change them; runPendingAnimations reads removeDuration, moveDuration and
     * changeDuration to compute the delays.
     */
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    /**
     * Requests gathered since the last runPendingAnimations; that method empties each list once
     * its contents are started or handed on as a batch.
     */
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    // Batches waiting for AnimationStarter.
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    // Holders whose animation runs.
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    public MediaItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
        this.addDuration = getAddDuration();
        this.removeDuration = getRemoveDuration();
        this.moveDuration = getMoveDuration();
        this.changeDuration = getChangeDuration();
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Settles anything still queued or running for this holder first, so the holder is never
        // in two lists at once.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        // Start state of the rise: invisible and half its own height lower, so a 200 px tall view
        // starts 100 px down.
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight() / 2f);
        // AnimationStarter keeps the interpolator the view's animator carries.
        view.animate().setInterpolator(interpolator);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation, so a view caught mid-slide moves on from where it is
        // drawn: laid out at fromY 0 but translated by 40, it starts from 40.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // The translation is read before this call because endAnimation cancels the view's
        // animation and may reset the view.
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance the move is dispatched as finished at once, and false tells
        // RecyclerView that this request needs no runPendingAnimations.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view starts where it was and AnimationStarter slides it to translation 0.
        if (deltaX != 0) {
            // Offsets the view back to its old spot: moving from y 300 to 100 gives deltaY -200,
            // so translationY 200 keeps it drawn at 300 until the slide to 0.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // When the same holder stays, the change is only a move of that holder.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The old view's translation and alpha are saved before endAnimation and restored after
        // it, so the old view keeps drawing where and how it was.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        // The delta also subtracts the old view's translation: moving from x 0 to 100 while
        // translated by 30 gives 70.
        int deltaX = (int) (toX - fromX - translationX);
        int deltaY = (int) (toY - fromY - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts hidden at the old view's drawn place.
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0f);
        }
        // newHolder may be null; endChange and endAnimations check both sides before using them.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // The flags are read before any list is cleared, since the delays below depend on them.
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // Removals start now on each holder's own animator, fading to alpha 0 over removeDuration.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            removeAnimations.add(holder);
            holder.itemView.animate().setDuration(removeDuration).alpha(0f)
                    .setListener(new HolderAnimatorListener(this, holder, 1)).start();
        }
        pendingRemovals.clear();
        // Moves and changes start once the removals are done, additions after all of them.
        long removeDelay = removals ? removeDuration : 0L;
        if (moves) {
            // The batch is a copy, so the pending list can be cleared and refilled while the batch
            // waits; it is posted on its first holder's view.
            ArrayList<MoveInfo> batch = new ArrayList<>(pendingMoves);
            movesList.add(batch);
            pendingMoves.clear();
            postBatch(batch.get(0).holder.itemView, new AnimationStarter(this, batch, 0), removeDelay);
        }
        if (changes) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(pendingChanges);
            changesList.add(batch);
            pendingChanges.clear();
            postBatch(batch.get(0).oldHolder.itemView, new AnimationStarter(this, batch, 1), removeDelay);
        }
        if (additions) {
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(pendingAdditions);
            additionsList.add(batch);
            pendingAdditions.clear();
            // Additions wait for the longer of the move and change phases that actually run.
            long delay = removeDelay + Math.max(moves ? moveDuration : 0L, changes ? changeDuration : 0L);
            postBatch(batch.get(0).itemView, new AnimationStarter(this, batch, 2), delay);
        }
    }

    /**
     * A zero delay runs the starter at once, inside runPendingAnimations.
     */
    private static void postBatch(View view, Runnable starter, long delay) {
        if (delay > 0L) {
            view.postOnAnimationDelayed(starter, delay);
        } else {
            starter.run();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancels the view's own animator before the holder is taken out of the lists.
        view.animate().cancel();
        // The loop walks backwards, so removing an entry by index skips none of those before it.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                DisplayUtils.resetView(view);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            // The holder may be either side of a change; endChange ends both, so the other holder
            // is not left behind.
            if (change.oldHolder == holder || change.newHolder == holder) {
                pendingChanges.remove(i);
                endChange(change);
            }
        }
        if (pendingRemovals.remove(holder)) {
            DisplayUtils.resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            DisplayUtils.resetView(view);
            dispatchAddFinished(holder);
        }
        // Also covers batches already queued for AnimationStarter that have not started yet.
        endFromBatches(holder, view);
        removeAnimations.remove(holder);
        addAnimations.remove(holder);
        changeAnimations.remove(holder);
        moveAnimations.remove(holder);
        // Reports the end when this holder was the last thing running or waiting.
        dispatchFinishedWhenDone();
    }

    private void endFromBatches(RecyclerView.ViewHolder holder, View view) {
        for (List<MoveInfo> batch : movesList) {
            for (int i = batch.size() - 1; i >= 0; i--) {
                if (batch.get(i).holder == holder) {
                    batch.remove(i);
                    DisplayUtils.resetView(view);
                    dispatchMoveFinished(holder);
                }
            }
        }
        for (List<ChangeInfo> batch : changesList) {
            for (int i = batch.size() - 1; i >= 0; i--) {
                ChangeInfo change = batch.get(i);
                if (change.oldHolder == holder || change.newHolder == holder) {
                    batch.remove(i);
                    endChange(change);
                }
            }
        }
        for (List<RecyclerView.ViewHolder> batch : additionsList) {
            if (batch.remove(holder)) {
                DisplayUtils.resetView(view);
                dispatchAddFinished(holder);
            }
        }
        // Empty batches are dropped, or they would keep isRunning true.
        removeEmpty(movesList);
        removeEmpty(changesList);
        removeEmpty(additionsList);
    }

    /** Ends a change for both its holders, so the partner of the holder ended is not left hidden. */
    private void endChange(ChangeInfo change) {
        for (RecyclerView.ViewHolder changed : Arrays.asList(change.oldHolder, change.newHolder)) {
            if (changed != null) {
                DisplayUtils.resetView(changed.itemView);
                // The second argument is true only for the old holder.
                dispatchChangeFinished(changed, changed == change.oldHolder);
            }
        }
    }

    /**
     * The wildcard lets this serve all three batch lists.
     */
    private static void removeEmpty(ArrayList<? extends List<?>> batches) {
        for (int i = batches.size() - 1; i >= 0; i--) {
            if (batches.get(i).isEmpty()) {
                batches.remove(i);
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Pending and batched requests count as running, so RecyclerView waits through the delays
        // before the batches start.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    /**
     * Tells RecyclerView that every animation is over once nothing runs or waits.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Iterates copies because endAnimation removes from the very lists being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                endAnimation(change.oldHolder);
            }
            if (change.newHolder != null) {
                endAnimation(change.newHolder);
            }
        }
        // Running and batched holders are gathered first, because ending each one edits those
        // lists while they would be iterated.
        ArrayList<RecyclerView.ViewHolder> running = new ArrayList<>();
        running.addAll(removeAnimations);
        running.addAll(moveAnimations);
        running.addAll(addAnimations);
        running.addAll(changeAnimations);
        for (ArrayList<RecyclerView.ViewHolder> batch : additionsList) {
            running.addAll(batch);
        }
        for (ArrayList<MoveInfo> batch : movesList) {
            for (MoveInfo move : batch) {
                running.add(move.holder);
            }
        }
        for (ArrayList<ChangeInfo> batch : changesList) {
            for (ChangeInfo change : batch) {
                if (change.oldHolder != null) {
                    running.add(change.oldHolder);
                }
                if (change.newHolder != null) {
                    running.add(change.newHolder);
                }
            }
        }
        for (RecyclerView.ViewHolder holder : running) {
            endAnimation(holder);
        }
        // Called at the end in every case, after all holders have been ended.
        dispatchAnimationsFinished();
    }
}
