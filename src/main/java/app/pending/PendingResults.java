package app.pending;

import androidx.lifecycle.o0_2;

import app.sync.LockObject;

import java.util.ArrayList;

/**
 * Shared state filled by CollectingCallback; counters and flags start at zero and false.
 */
public final class PendingResults {
    public static final LockObject lock = new LockObject();
    public static PendingResults instance = null;
    public final ArrayList results = new ArrayList();
    public final o0_2 liveResults = new o0_2();
    public boolean loading;
    public int successCount;
    public int errorCount;
    public boolean ready;
}
