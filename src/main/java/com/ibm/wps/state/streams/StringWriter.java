package com.ibm.wps.state.streams;

import java.io.IOException;

/**
 * Receives strings, one by one or in chunks.
 */
public interface StringWriter {

    void write(String s) throws IOException;

    void write(String[] chunk, int begin, int size) throws IOException;
}
