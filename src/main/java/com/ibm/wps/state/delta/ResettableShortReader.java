package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.ResettableIntReader;

import java.io.IOException;

/**
 * Decorates another <code>ResettableIntReader</code>. The read methods return 0;
 * only close and reset reach the delegate.
 */
public class ResettableShortReader implements ResettableIntReader {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    /** Attribute delegate */
    protected final ResettableIntReader delegate;

    /**
     * @param delegate upstream reader
     */
    public ResettableShortReader(final ResettableIntReader delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * {@inheritDoc}
     */
    public int read() throws IOException {
        // Returns 0 without touching the delegate.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public int read(final int[] chunk) throws IOException {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public int read(final int[] chunk, final int begin, final int size) throws IOException {
        // Reports 0 values read, and chunk is left unchanged.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public void close() throws IOException {
        this.delegate.close();
    }

    /**
     * {@inheritDoc}
     */
    public void reset() throws IOException {
        // reset and close are the only calls forwarded to the delegate.
        this.delegate.reset();
    }

    /**
     * Combines two values read from the delegate into a short word.
     *
     * @return short
     * @throws IOException from a read call
     */
    private short readShort() throws IOException {
        // High value first: delegate values 1 and 44 give 300. The cast keeps only 16 bits.
        return (short) ((this.delegate.read() << 8) + this.delegate.read());
    }
}
