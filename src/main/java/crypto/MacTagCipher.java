/*
 * Fixed-size tag authenticator over a pseudo-random function. seal asks the function for tagSize
 * bytes computed over the data. verify recomputes that tag and compares it with the given one
 * through ToastThrottle.bytesEqual, throwing GeneralSecurityException on a mismatch. The
 * constructor refuses tags under 10 bytes and runs one compute on empty input, so a primitive that
 * cannot give tags of this size fails at construction rather than at first use.
 */
package crypto;

import app.storage3.ToastThrottle;

import mac.MessageAuthenticator;

import prf.PseudoRandomFunction;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Computes and verifies fixed-size tags with the wrapped pseudo-random function.
 */
public final class MacTagCipher implements MessageAuthenticator {
    public final PseudoRandomFunction cipher;
    public final int tagSize;

    public MacTagCipher(PseudoRandomFunction primitive, int tagSize)
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               NoSuchAlgorithmException,
               BadPaddingException,
               IllegalBlockSizeException,
               NoSuchPaddingException {
        this.cipher = primitive;
        this.tagSize = tagSize;

        // Both fields are set before this check, but the throw stops construction, so no instance
        // exists with tagSize 9 or less; for example 16 passes and 8 throws.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException(
                "tag size too small, need at least 10 bytes"
            );
        }

        // Fails early if the primitive can't produce tags of this size
        this.cipher.compute(tagSize, new byte[0]);
    }

    @Override
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // verify has no separate path; it calls seal, so any exception seal throws also surfaces
        // from verify.
        byte[] expected = this.seal(data);
        if (!ToastThrottle.bytesEqual(expected, tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] seal(byte[] data)
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               NoSuchAlgorithmException,
               BadPaddingException,
               IllegalBlockSizeException,
               NoSuchPaddingException {
        return this.cipher.compute(this.tagSize, data);
    }
}
