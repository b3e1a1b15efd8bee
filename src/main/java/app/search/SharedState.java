package app.search;

import androidx.lifecycle.o0_2;

public abstract class SharedState {
    /**
     * Single instance shared app-wide, created when the class loads.
     */
    public static final o0_2 sharedState = new o0_2();
}
