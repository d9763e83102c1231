/*
 * Writes a parameter map to character output: setWriter supplies a delegate, reset binds the
 * target, write records entries, close finishes the output.
 */
package com.ibm.wps.wsrp.producer.util.streams;

import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.util.Map;

public interface MapSerializer extends ResettableOutput
{
    void close() throws IOException;
    
    ResettableWriter setWriter(ResettableWriter out) throws IOException;

    Map write(Map input) throws IOException;
}
