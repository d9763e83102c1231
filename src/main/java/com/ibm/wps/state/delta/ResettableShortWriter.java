package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.ResettableIntWriter;

import java.io.IOException;

/**
 * Decorates another ResettableIntWriter by writing each value as two bytes
 * to the delegate.
 */
public class ResettableShortWriter implements ResettableIntWriter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /** Attribute delegate */
    protected final ResettableIntWriter delegate;

    /**
     * @param out delegate to use
     */
    public ResettableShortWriter(final ResettableIntWriter out) {
        super();
        this.delegate = out;
    }

    /**
     * {@inheritDoc}
     */
    public void write(final int value) throws IOException {
        // Each value becomes two delegate writes, high byte then low byte: 300 writes 1, then 44.
        this.writeShort(value);
    }

    /**
     * {@inheritDoc}
     */
    public void write(final int[] chunk, final int begin, final int size) throws IOException {
        // Writes chunk[begin] through chunk[begin + size - 1], two delegate values each.
        final int end = begin + size;
        for (int i = begin; i < end; i++) {
            this.writeShort(chunk[i]);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void reset() throws IOException {
        this.delegate.reset();
    }

    /**
     * {@inheritDoc}
     */
    public void close() throws IOException {
        this.delegate.close();
    }

    /**
     * Writes the low two bytes of the argument to the delegate.
     *
     * @param s the value to write
     * @throws IOException from a write call
     */
    protected void writeShort(final int s) throws IOException {
        // Bits above 16 are dropped: 70000 writes 0x11 and 0x70, the same as 4464.
        this.delegate.write((s >> 8) & 0xFF);
        this.delegate.write(s & 0xFF);
    }
}
