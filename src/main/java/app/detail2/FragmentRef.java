/*
 * Holds one final reference to a CutoutDetailFragment, set once in the constructor.
 */
package app.detail2;

public final class FragmentRef {
    public final CutoutDetailFragment fragment;

    public FragmentRef(CutoutDetailFragment cutoutDetailFragment) {
        this.fragment = cutoutDetailFragment;
    }
}
