package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar;

/**
 * Ends the fast scrollbar's fade-out: the bar is hidden and its seek bar moved back into place, so
 * the next scroll shows it where it belongs.
 */
public final class ScrollbarFadeListener extends AnimatorListenerAdapter {
    public final RVFastScrollbar scrollbar;

    public ScrollbarFadeListener(RVFastScrollbar scrollbar) {
        this.scrollbar = scrollbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        scrollbar.setVisibility(View.GONE);
        ((View) scrollbar.binding.seekBar).setTranslationX(0f);
        scrollbar.fadeAnimator = null;
    }
}
