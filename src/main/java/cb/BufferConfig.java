/*
 * Subtype of c_2 built from an enabled flag, a value and flags.
 */
package cb;

import app.util2.c_2;

public final class BufferConfig extends c_2 {
    public BufferConfig(boolean enabled, int value, int flags) {
    }
}
