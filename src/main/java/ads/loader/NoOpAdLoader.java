/*
 * Subclasses ImageCache without adding any fields or behaviour of its own.
 */
package ads.loader;

import app.cache2.ImageCache;

public final class NoOpAdLoader extends ImageCache {
    public NoOpAdLoader() {
        super();
    }
}
