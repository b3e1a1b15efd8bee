/*
 * Grid layout manager built with the arguments 4 and 0, whose f() always returns false.
 */
package promotion;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager() {
        super(4, 0);
    }

    @Override
    public final boolean f() {
        return false;
    }
}
