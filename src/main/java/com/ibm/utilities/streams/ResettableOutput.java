package com.ibm.utilities.streams;

import java.io.Closeable;
import java.io.IOException;

/**
 * Represents an object which allows resetting the underlying output, including
 * potentially allowing for the reuse of the object with another underlying
 * target.
 * 
 * @param <T>
 *            the type of object which resetting can use as output
 * 
 * @see ResettableInput
 */
public interface ResettableOutput<T> extends Closeable {

    /**
     * Resets the underlying output, allowing potential reuse.
     * 
     * @param out
     *            the (new) output to targer with data
     * 
     * @throws IOException
     *             under the same conditions as the associated underyling reset
     *             routine
     */
    void reset(T out) throws IOException;

}
