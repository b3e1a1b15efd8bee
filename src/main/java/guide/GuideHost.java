package guide;

/**
 * The activity that shows the guide's pages: a page asks it to lay the bottom bar out again once
 * its own bottom area has its height.
 */
public interface GuideHost {
    void updateBottomPadding();
}
