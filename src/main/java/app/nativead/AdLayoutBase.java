package app.nativead;

import android.widget.RelativeLayout;

/**
 * Abstract base; its only constructor passes a null Context to RelativeLayout.
 */
public abstract class AdLayoutBase extends RelativeLayout {
    protected AdLayoutBase() {
        super(null);
    }
}
