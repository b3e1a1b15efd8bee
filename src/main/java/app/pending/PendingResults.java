/*
 * Shared state for ad result collection: a static instance slot with a lock, plus the results
 * list, LiveData holder, counters and flags that CollectingCallback updates.
 */
package app.pending;

import androidx.lifecycle.MutableLiveData;


import java.util.ArrayList;

public final class PendingResults {
    public static final Object lock = new Object();
    public static PendingResults instance = null;
    public final ArrayList results = new ArrayList();
    public final MutableLiveData liveResults = new MutableLiveData();
    public boolean loading;
    public int successCount;
    public int errorCount;
    public boolean ready;
}
