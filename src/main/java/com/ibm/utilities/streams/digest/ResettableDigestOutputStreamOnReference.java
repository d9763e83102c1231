package com.ibm.utilities.streams.digest;

import com.ibm.utilities.collections.reference.Reference;
import com.ibm.utilities.streams.ResettableOutputStream;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A stream that digests the bytes written to it. Closing it turns the digest into a value
 * ({@link #createValue(byte[])}) and sets that value on the reference the stream was last reset
 * onto; resetting it onto a reference starts a new digest.
 *
 * @param <V> the type of the value made from the digest
 */
public abstract class ResettableDigestOutputStreamOnReference<V> extends ResettableOutputStream<Reference<? super V>> {

    private final MessageDigest digest;

    private Reference<? super V> reference;

    protected ResettableDigestOutputStreamOnReference(final MessageDigest aDigest) {
        digest = aDigest;
    }

    /**
     * Makes the value that is set on the reference from the finished digest.
     */
    protected abstract V createValue(byte[] aDigest);

    @Override
    public void reset(final Reference<? super V> aRef) throws IOException {
        digest.reset();
        reference = aRef;
    }

    @Override
    public void write(final int b) {
        digest.update((byte) b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) {
        digest.update(b, off, len);
    }

    @Override
    public void close() throws IOException {
        final V value = createValue(digest.digest());
        if (reference != null) {
            reference.set(value);
        }
    }
}
