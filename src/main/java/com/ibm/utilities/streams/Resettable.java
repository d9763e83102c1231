package com.ibm.utilities.streams;

import java.io.Closeable;
import java.io.IOException;

/**
 * Represents an object which can be reset, possibly allowing reuse of the
 * underlying stream.
 */
public interface Resettable extends Closeable {

    /**
     * Resets the underlying stream, allowing potential reuse.
     * 
     * @throws IOException
     *             under the same conditions as the associated underyling
     *             reset routine
     */
    void reset() throws IOException;

}
