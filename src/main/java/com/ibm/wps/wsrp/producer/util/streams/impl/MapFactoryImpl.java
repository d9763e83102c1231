/*
 * Default factory whose serializers and deserializers use '$' as separator and get a fresh escape
 * writer or reader from the given codec. The delegate streams for setWriter and setReader are
 * plain LeafWriter and LeafReader instances. The int constructor builds a UrlUTF8Codec with that
 * buffer size.
 */
package com.ibm.wps.wsrp.producer.util.streams.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.UrlUTF8Codec;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.wsrp.producer.util.streams.MapDeserializer;
import com.ibm.wps.wsrp.producer.util.streams.MapFactory;
import com.ibm.wps.wsrp.producer.util.streams.MapSerializer;

import java.io.IOException;

public class MapFactoryImpl implements MapFactory
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(MapFactoryImpl.class);

    /**
     * Separates the escaped string section from the bit stream; the deserializer splits at its
     * first occurrence.
     */
    protected static final char SEPARATOR= '$';
    
    protected final Codec codec;

    public MapFactoryImpl(Codec aCodec)
    {
        codec= aCodec;
    }
    /**
     * Default MapFactory for url data, whose MapDeserializers and MapSerializers
     * perform a UTF-8 url coding.
     */
    public MapFactoryImpl(int aBufferSize)
    {
        this(new UrlUTF8Codec(aBufferSize));
    }

    /**
     * Each call asks the codec for a new escape reader, so no two deserializers share one.
     */
    public MapDeserializer newMapReader() throws IOException
    {
        return new MapDeserializerImpl(SEPARATOR, codec.newReader());
    }
    
    public MapSerializer newMapWriter() throws IOException
    {
        return new MapSerializerImpl(SEPARATOR, codec.newWriter());
    }
    
    public ResettableReader newReader() throws IOException
    {
        return new LeafReader();
    }
    
    public ResettableWriter newWriter() throws IOException
    {
        return new LeafWriter();
    }
}
