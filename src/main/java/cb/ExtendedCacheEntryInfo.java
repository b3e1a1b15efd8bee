/*
 * Subtype of CacheEntryInfo that declares no methods of its own.
 */
package cb;

public interface ExtendedCacheEntryInfo extends CacheEntryInfo {}
