package com.ibm.utilities.streams.digest;

import com.ibm.utilities.collections.crc.CRC64;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.base64.Base64Alphabet;

import java.io.IOException;

/**
 * Streams that compute a digest of the bytes written to them and, on close, write the digest in
 * the digits of a base-64 alphabet to their writer.
 */
public final class Digests {

    /** The digest algorithms. */
    public enum METHOD {
        /** The 64 bit cyclic redundancy check. */
        CRC64
    }

    private Digests() {
    }

    /**
     * A stream that digests the bytes written to it with the method. Closing it writes the digest
     * to the writer and closes the writer; resetting it onto a target starts a new digest.
     */
    public static <T> ResettableOutputStream<T> createOutputStream(final ResettableWriter<T> out,
            final METHOD method, final Base64Alphabet alphabet) {
        return new CRC64OutputStream<T>(out, alphabet);
    }

    private static final class CRC64OutputStream<T> extends ResettableOutputStream<T> {

        private final CRC64 crc = new CRC64();

        private final ResettableWriter<T> out;

        private final Base64Alphabet alphabet;

        CRC64OutputStream(final ResettableWriter<T> out, final Base64Alphabet alphabet) {
            this.out = out;
            this.alphabet = alphabet;
        }

        @Override
        public void reset(final T target) throws IOException {
            crc.reset();
            out.reset(target);
        }

        @Override
        public void write(final int b) {
            crc.update(b);
        }

        @Override
        public void write(final byte[] b, final int off, final int len) {
            crc.update(b, off, len);
        }

        @Override
        public void close() throws IOException {
            final char[] digits = new char[11];
            out.write(digits, 0, alphabet.valueOf(digits, 0, crc.finish()));
            out.flush();
            out.close();
        }
    }
}
