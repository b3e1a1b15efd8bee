/*
 * Returns count fresh bytes filled by the SecureRandom held in the shared pool.
 */
package crypto;

import holder.InstanceHolder;

import java.security.SecureRandom;

public abstract class RandomBytes {
    public static final InstanceHolder RANDOM_POOL = new InstanceHolder(17);

    public static byte[] randomBytes(int count) {
        // A count of 0 gives an empty array.
        byte[] b = new byte[count];
        ((SecureRandom) RANDOM_POOL.get()).nextBytes(b);

        return b;
    }

}
