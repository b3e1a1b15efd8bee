/*
 * Holds one MutableLiveData with no element type, created when the class loads and shared by the
 * whole process.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedState {
    public static final MutableLiveData sharedState = new MutableLiveData();
}
