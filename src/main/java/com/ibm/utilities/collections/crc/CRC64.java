package com.ibm.utilities.collections.crc;

import java.io.OutputStream;
import java.util.zip.Checksum;

/**
 * A 64 bit cyclic redundancy check (the ECMA-182 polynomial, bit-reflected) over the bytes written
 * to it. {@link #finish()} gives the check of all bytes since the last {@link #reset()}.
 */
public class CRC64 extends OutputStream implements Checksum {

    private static final long POLYNOMIAL = 0xC96C5795D7870F42L;

    private static final long[] TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long value = i;
            for (int bit = 0; bit < 8; bit++) {
                value = ((value & 1) != 0) ? (value >>> 1) ^ POLYNOMIAL : value >>> 1;
            }
            TABLE[i] = value;
        }
    }

    private long crc = -1L;

    public void update(final int b) {
        this.crc = TABLE[(int) ((this.crc ^ b) & 0xFF)] ^ (this.crc >>> 8);
    }

    public void update(final byte[] b, final int off, final int len) {
        for (int i = off; i < off + len; i++) {
            update(b[i]);
        }
    }

    @Override
    public void write(final int b) {
        update(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) {
        update(b, off, len);
    }

    public long getValue() {
        return ~this.crc;
    }

    /** The check of the bytes written since the last reset. */
    public long finish() {
        return getValue();
    }

    public void reset() {
        this.crc = -1L;
    }
}
