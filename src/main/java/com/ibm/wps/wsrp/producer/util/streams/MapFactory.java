/*
 * Creates matching map serializers and deserializers, along with the resettable writers and
 * readers passed to them through setWriter and setReader.
 */
package com.ibm.wps.wsrp.producer.util.streams;

import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

public interface MapFactory
{
    MapSerializer newMapWriter() throws IOException;

    MapDeserializer newMapReader() throws IOException;

    ResettableReader newReader() throws IOException;

    ResettableWriter newWriter() throws IOException;
}
