package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents an object which can be written to an OutputStream.
 */
public interface Streamable {

    /**
     * Stream writes the contents of this object to the provided output stream.
     * 
     * @param out
     *            the output stream to receive the data for this object (in some
     *            implementation-specific format).
     * @throws IOException
     *             if an I/O error occurs
     */
    void write(OutputStream out) throws IOException;

}
