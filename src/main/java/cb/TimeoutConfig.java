/*
 * Subtype of c_2 created with an enabled flag, an int value and flags.
 */
package cb;

import app.util2.c_2;

public final class TimeoutConfig extends c_2 {
    public TimeoutConfig(boolean enabled, int value, int flags) {
    }
}
