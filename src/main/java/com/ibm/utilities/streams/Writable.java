package com.ibm.utilities.streams;

import java.io.IOException;
import java.io.Writer;

/**
 * Represents an object which can be written to an {@link java.io.Writer}.
 */
public interface Writable {

    /**
     * Writes the contents of this object to the provided {@link java.io.Writer}
     * .
     * 
     * @param out
     *            the writer to receive the data for this object (in some
     *            implementation-specific format).
     * @throws IOException
     *             if an I/O error occurs
     */
    public void write(Writer out) throws IOException;

}
