/*
 * Holds one process-wide MutableLiveData, created once when the class loads.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedStore {
    public static final MutableLiveData eventStore;

    static {
        eventStore = new MutableLiveData();
    }
}
