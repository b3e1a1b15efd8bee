/*
 * Accessors for an entry's expiry, count, limit, timestamp, tag set and enabled state.
 */
package cb;

import java.util.Date;
import java.util.Set;

public interface CacheEntryInfo {
    boolean isExpired();
    int getCount();
    int getLimit();
    Date getTimestamp();
    Set getTags();
    boolean isEnabled();
}
