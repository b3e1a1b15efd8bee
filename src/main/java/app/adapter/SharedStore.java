package app.adapter;

import androidx.lifecycle.o0_2;

/**
 * Holds a single process-wide eventStore, created once when the class loads.
 */
public abstract class SharedStore {
    public static final o0_2 eventStore;

    static {
        eventStore = new o0_2();
    }
}
