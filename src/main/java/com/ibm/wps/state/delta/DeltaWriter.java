package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.ResettableOutput;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Writes the blocks of a delta (ints or strings) into the writer given to <code>reset</code>;
 * <code>close</code> ends the delta.
 */
public interface DeltaWriter extends ResettableOutput, Closeable {

    void write(int[] a, int begin, int len) throws IOException;

    void write(List a, int begin, int len) throws IOException;

    void write(String[] a, int begin, int len) throws IOException;
}
