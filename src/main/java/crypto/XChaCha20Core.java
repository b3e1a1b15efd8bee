package crypto;

import java.util.Arrays;

/**
 * This class implements the “core” for XChaCha20.
 */
public final class XChaCha20Core extends ChaCha20Base {
    @Override
    public final int[] buildState(int[] nonce, int counter) {
        // The nonce comes as six 32-bit words, which is the 24 bytes reported by getNonceLength.
        if (nonce.length != 6) {
            throw new IllegalArgumentException(
                String.format(
                    "XChaCha20 uses 192-bit nonces, but got a %d-bit nonce",
                    32*nonce.length
                )
            );
        }

        // Two passes: first a sub-key is derived from the key and nonce words 0 to 3, then the
        // ChaCha20 state is built around that sub-key.
        int[] state = new int[16];
        int[] tempInput = new int[16];

        // Key constants
        System.arraycopy(SIGMA, 0, tempInput, 0, SIGMA.length);

        // Key
        System.arraycopy(key, 0, tempInput, SIGMA.length, 8);

        // First 128 bits of the nonce
        tempInput[12] = nonce[0];
        tempInput[13] = nonce[1];
        tempInput[14] = nonce[2];
        tempInput[15] = nonce[3];

        // Apply the ChaCha rounds
        applyRounds(tempInput);

        // Sub-key from the first and last rows of the result
        tempInput[4] = tempInput[12];
        tempInput[5] = tempInput[13];
        tempInput[6] = tempInput[14];
        tempInput[7] = tempInput[15];
        int[] subKey = Arrays.copyOf(tempInput, 8);

        // Key constants
        System.arraycopy(SIGMA, 0, state, 0, SIGMA.length);

        // Sub-key
        System.arraycopy(subKey, 0, state, SIGMA.length, 8);

        // Counter
        state[12] = counter;
        state[13] = 0;

        // ChaCha20 nonce
        state[14] = nonce[4];
        state[15] = nonce[5];

        return state;
    }

    @Override
    public final int getNonceLength() {
        return 24;
    }

    protected XChaCha20Core() {
        super(0, null);
    }
}
