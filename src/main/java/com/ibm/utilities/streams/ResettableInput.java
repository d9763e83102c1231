package com.ibm.utilities.streams;

import java.io.Closeable;
import java.io.IOException;

/**
 * Represents an object which allows resetting the underlying input, including
 * potentially allowing for the reuse of the object with another underlying
 * source.
 * 
 * @param <T>
 *            the type of object which resetting can use as input
 * 
 * @see ResettableOutput
 */
public interface ResettableInput<T> extends Closeable {

    /**
     * Resets the underlying input, allowing potential reuse.
     * 
     * @param in
     *            the (new) input from which to consume data
     * 
     * @throws IOException
     *             under the same conditions as the associated underyling reset
     *             routine
     */
    void reset(T in) throws IOException;

}
