/*
 * Subtype of c_2 whose constructor takes an enabled flag, a value and flags.
 */
package cb;

import app.util2.c_2;

public final class ThrottleConfig extends c_2 {
    public ThrottleConfig(boolean enabled, int value, int flags) {
    }
}
