/*
 * Subtype of c_2 taking an enabled flag, an int value and flags.
 */
package cb;

import app.util2.c_2;

public final class CacheConfig extends c_2 {
    public CacheConfig(boolean enabled, int value, int flags) {
    }
}
