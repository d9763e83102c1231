package com.ibm.wps.state.streams;

import java.io.IOException;

/**
 * Receives ints, one by one or in chunks.
 */
public interface IntWriter {

    void write(int value) throws IOException;

    void write(int[] chunk, int begin, int size) throws IOException;
}
