package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an abstract extension of InputStream which provides reseting of
 * the underlying input, potential reuse, as well as closing the underlying
 * stream.
 * 
 * @see java.io.InputStream#read()
 * @see ResettableInput
 * @see Resettable
 * @see java.io.Closeable
 * 
 * @param <T>
 *            the type of input consumed by this object
 */
public abstract class ResettableInputStream<T> extends InputStream implements
        ResettableInput<T> {

    /**
     * Represents the value which indicates that the end-of-file has been
     * reached.
     */
    public static final int EOF = -1;

    /**
     * Closes the underlying InputStream, allowing resources (if any) to be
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
    public int read(final byte[] b) throws IOException {
        // This routes through the three-argument read, so a subclass that overrides only that form
        // also serves read(b). A null b throws NullPointerException at b.length.
        return read(b, 0, b.length);
    }

}
