package com.ibm.wps.state.streams;

import java.io.IOException;

/**
 * Reads ints, one by one or in chunks; can be reset and used again.
 */
public interface ResettableIntReader extends Resettable {

    /** Returns the next int, or a negative value at the end. */
    int read() throws IOException;

    int read(int[] chunk) throws IOException;

    /** Returns the number of ints read, or a negative value at the end. */
    int read(int[] chunk, int begin, int size) throws IOException;
}
