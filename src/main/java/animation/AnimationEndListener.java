/*
 * When an animation ends, either changes a view's visibility or restarts a GiftSwitchView's switch
 * animation. The kind passed to the constructor decides which.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final View view;
    public final int visibilityKind;

    public AnimationEndListener(View view, int visibilityKind) {
        this.visibilityKind = visibilityKind;
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Kind 0 hides the view with INVISIBLE (4), so it still takes its layout space. Kind 1
        // shows it with VISIBLE (0). Any other kind casts the view to GiftSwitchView and starts
        // its switchAnimation again, which throws ClassCastException for other views.
        switch (this.visibilityKind) {
            case 0:
                this.view.setVisibility(4);
                return;
            case 1:
                this.view.setVisibility(0);
                return;
            default:
                ((GiftSwitchView) this.view).startAnimation(((GiftSwitchView) this.view).switchAnimation);
                return;
        }
    }

    /**
     * Only the end of an animation matters, so repeat and start events do nothing.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
