package com.ibm.utilities.streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * Represents an abstract extension of {@link Reader} which provides reseting of
 * the underlying input, potential reuse, as well as closing the underlying
 * stream or reader.
 * 
 * @see java.io.Reader#read()
 * @see Resettable
 * @see ResettableInput
 * @see Closeable
 * 
 * @param <T>
 *            the type of input consumed by this object
 */
public abstract class ResettableReader<T> extends Reader implements
        ResettableInput<T>, Closeable {

    /**
     * Represents the value which indicates that the end-of-file has been
     * reached.
     */
    public static final int EOF = -1;

    /**
     * Closes the underlying Reader, allowing resources (if any) to be
     * released.
     * 
     * @throws IOException
     *             if an I/O error occurs or if the close operation is
     *             unsuccessful
     */
    @Override
    public abstract void close() throws IOException;

    /** {@inheritDoc} */
    @Override
    public int read(final char[] cbuf) throws IOException {
        // This routes through the three-argument read, so a subclass overriding only that form
        // also serves read(cbuf). A null cbuf throws NullPointerException at cbuf.length.
        return read(cbuf, 0, cbuf.length);
    }

}
