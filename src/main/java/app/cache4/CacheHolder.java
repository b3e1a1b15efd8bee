/*
 * Gives the app one shared SizedCache, created with 20, through a static instance.
 */
package app.cache4;

import collection.SizedCache;

public final class CacheHolder {

    public static final CacheHolder instance = new CacheHolder();

    public final SizedCache cache = new SizedCache(20);
}
