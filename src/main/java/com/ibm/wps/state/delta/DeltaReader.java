package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.StringWriter;

import java.io.IOException;

/**
 * Reads a delta written by a <code>DeltaWriter</code>: each call reads the next block of ints or of
 * strings into the given writer.
 */
public interface DeltaReader extends ResettableInput {

    void read(IntWriter writer) throws IOException;

    void read(StringWriter writer) throws IOException;
}
