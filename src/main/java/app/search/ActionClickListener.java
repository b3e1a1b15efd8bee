/*
 * Click listener whose behaviour is fixed by an int mode at construction, with the no-argument
 * form taking mode 0. On a click it switches on that mode and reads a default constant from a
 * search, time-location or clean-media screen into a local.
 */
package app.search;

import android.view.View;

import app.clean.CleanMediaFragment;
import app.timelocation.TimeLocationFragment;
import app.timelocation.TimeLocationMoreFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;

    public ActionClickListener(int mode) {
        this.mode = mode;
    }

    /** The search screen's root (mode 0). */
    public ActionClickListener() {
        this(0);
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 each map to one screen; any other value, negative ones included, falls to
        // the clean-media default.
        switch (mode) {
            case 0:
                int defaultMode = SearchFragment.DEFAULT_MODE;
                break;
            case 1:
                int defaultTab = SearchResultFragment.DEFAULT_TAB;
                break;
            case 2:
                int timeFlag = TimeLocationFragment.FLAG_NONE;
                break;
            case 3:
                int moreFlag = TimeLocationMoreFragment.FLAG_NONE;
                break;
            default:
                int defaultType = CleanMediaFragment.DEFAULT_TYPE;
                break;
        }
    }
}
