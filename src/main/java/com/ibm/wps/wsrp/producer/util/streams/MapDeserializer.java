/*
 * Reads a parameter map back from character input: setReader supplies a delegate, reset binds the
 * source, read fills the target map, close ends it.
 */
package com.ibm.wps.wsrp.producer.util.streams;

import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.ResettableReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

public interface MapDeserializer extends ResettableInput
{
    void close() throws IOException;
    Map read(Map target) throws IOException;
    Reader reset(Reader in) throws IOException;
    ResettableReader setReader(ResettableReader in) throws IOException;
}
