/*
 * Gives transition listeners empty defaults for all five callbacks, so a subclass that overrides
 * only onTransitionEnd, for example, leaves start, cancel, pause and resume doing nothing.
 */
package app.transition;

import android.transition.Transition;

/** A Transition.TransitionListener whose methods do nothing; subclasses override what they need. */
public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
