package com.ibm.utilities.streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

/**
 * A {@link Writer} that can be reset onto a new target of type <code>T</code> and reused.
 * 
 * @param <T>
 *            the type of target output consuming data written to this object
 */
public abstract class ResettableWriter<T> extends Writer implements
        ResettableOutput<T>, Closeable {

    @Override
    public abstract void close() throws IOException;

    @Override
    public void write(final char[] cbuf) throws IOException {
        write(cbuf, 0, cbuf.length);
    }

    @Override
    public void write(final String str) throws IOException {
        write(str, 0, str.length());
    }

}
