/*
 * Subtype of c_2 constructed from an enabled flag, a value and flags.
 */
package cb;

import app.util2.c_2;

public final class RetryConfig extends c_2 {
    public RetryConfig(boolean enabled, int value, int flags) {
    }
}
