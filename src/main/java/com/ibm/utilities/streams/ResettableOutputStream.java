package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that can be reset onto a new target of type <code>T</code> and reused.
 * 
 * @param <T>
 *            the type of target output consuming data written to this object
 */
public abstract class ResettableOutputStream<T> extends OutputStream implements
        ResettableOutput<T> {

    @Override
    public abstract void close() throws IOException;

    @Override
    public void write(final byte[] b) throws IOException {
        write(b, 0, b.length);
    }

}
