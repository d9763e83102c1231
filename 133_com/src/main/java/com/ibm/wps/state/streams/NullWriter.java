/*
 * A Writer that accepts and discards all characters, with flush and close doing nothing.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Writer;

public class NullWriter extends Writer {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final Writer SINGLETON = new NullWriter();

    public void close() throws IOException {
    }

    public void flush() throws IOException {
    }

    public void write(final char[] cbuf, final int off, final int len) throws IOException {
    }

    public void write(final char[] cbuf) throws IOException {
    }

    public void write(final int c) throws IOException {
    }

    public void write(final String str, final int off, final int len) throws IOException {
    }

    public void write(final String str) throws IOException {
    }

}
