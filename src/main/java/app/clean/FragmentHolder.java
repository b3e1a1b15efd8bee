/*
 * Holds the CleanMediaFragment that createAdapter passes to PhotoGroupAdapter.
 */
package app.clean;

public final class FragmentHolder {
    public final CleanMediaFragment fragment;

    public FragmentHolder(CleanMediaFragment fragment) {
        this.fragment = fragment;
    }
}
