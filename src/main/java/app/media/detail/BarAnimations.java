package app.media.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Slides the viewer's bars in and out: the toolbar at the top edge, the bottom bar and the video
 * controls at the bottom edge.
 */
public final class BarAnimations {
    public static final long DURATION = 200L;

    private BarAnimations() {
    }

    /** Shows the view, sliding it in from the top edge (atTop) or from the bottom edge. */
    public static void show(View view, boolean atTop) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            int height = view.getHeight();
            view.setTranslationY(atTop ? -height : height);
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().translationY(0f).alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    /** Slides the view out over the top edge (atTop) or the bottom edge, then removes it (GONE). */
    public static void hide(View view, boolean atTop) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int height = view.getHeight();
        view.animate().translationY(atTop ? -height : height).alpha(0f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                    }
                }).start();
    }
}
