package app.cleanup;

import callback.ObserverWrapper;

/**
 * Holds two final callback wrappers, created once for each instance.
 */
public abstract class DataHolder {
    public final ObserverWrapper primaryCallback = new ObserverWrapper(19);
    public final ObserverWrapper secondaryCallback = new ObserverWrapper(20);
}
