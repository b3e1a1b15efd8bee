/*
 * Holds a CleanFragment reference behind the ClickListener interface and declares no methods of
 * its own.
 */
package app.clean;

import contracts.ClickListener;

public final class FragmentWrapper implements ClickListener {
    public final CleanFragment fragment;

    public FragmentWrapper(CleanFragment fragment) {
        this.fragment = fragment;
    }
}
