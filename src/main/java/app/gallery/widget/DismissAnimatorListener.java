/*
 * Runs one of three end-of-animation actions on a DismissFrameLayout, chosen by the mode given at
 * construction; the drag-start and cancel actions go through the layout's dismissCallback.
 */
package app.gallery.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set once in the constructor and read on every animation end, so one listener always performs
     * the same action.
     */
    public final int mode;
    public final DismissFrameLayout layout;

    public DismissAnimatorListener(DismissFrameLayout dismissFrameLayout, int i) {
        this.mode = i;
        this.layout = dismissFrameLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Each branch checks the animation argument itself, so a null animation throws
        // NullPointerException in every mode.
        int mode_ = this.mode;
        DismissFrameLayout dismissFrameLayout = this.layout;
        // Mode 0 calls onDragStart and mode 1 sets touchState.step to 11. Any other value calls
        // onCancel. Callback calls are skipped when dismissCallback is null.
        switch (mode_) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // The callback is read when the animation ends, not at construction, so a callback
                // set or cleared while it ran is honoured.
                DismissListener dismissListener = dismissFrameLayout.dismissCallback;
                if (dismissListener != null) {
                    dismissListener.onDragStart();
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Mode 1 changes only the touch state; no callback is notified.
                dismissFrameLayout.touchState.step = 11;
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                DismissListener dismissListener2 = dismissFrameLayout.dismissCallback;
                if (dismissListener2 != null) {
                    dismissListener2.onCancel();
                }
                break;
        }
    }
}
