/*
 * An ItemCache subclass that adds no members.
 */
package app.ads.callbacks;

import app.cache2.ItemCache;

public final class BannerAdLoader extends ItemCache {
}
