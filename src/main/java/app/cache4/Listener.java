/*
 * Callback for cache entry events and for a final result with its ResultCode.
 */
package app.cache4;

import java.util.ArrayList;

import app.storage3.ResultCode;

public interface Listener {
    void onEvent(CacheEntry e1, int index, ArrayList items, CacheEntry e2);

    void onResult(ResultCode code, Object result);
}
