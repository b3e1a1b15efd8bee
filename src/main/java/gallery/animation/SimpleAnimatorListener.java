/*
 * Base listener that subclasses extend. It leaves start and end to them, makes cancel a
 * null-checked no-op by default, and makes repeat final and ignored.
 */
package gallery.animation;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
