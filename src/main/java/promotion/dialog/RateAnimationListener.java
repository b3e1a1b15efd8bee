package promotion.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The rate dialog's animation listener: when the animation over the stars has played, the stars
 * are shown for the choice.
 */
public final class RateAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final RateDialogFragment fragment;

    public RateAnimationListener(int kind, RateDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.starGroup != null) {
            fragment.starGroup.setVisibility(View.VISIBLE);
        }
    }
}
