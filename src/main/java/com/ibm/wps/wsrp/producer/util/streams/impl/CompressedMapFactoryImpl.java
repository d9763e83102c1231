/*
 * Builds the same map serializers and deserializers as MapFactoryImpl but escapes strings with a
 * SlashEscapeCodec. The delegate readers and writers it hands out come from a compression codec
 * instead of plain leaf streams. As a result, the whole encoded text, with the string section,
 * separator and bit stream, passes through compression.
 */
package com.ibm.wps.wsrp.producer.util.streams.impl;

import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.parsers.codecs.SlashEscapeCodec;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Codec;

import java.io.IOException;

/**
 * This class extends the <code>MapFactoryImpl</code> base class to generate
 * a compressed version of the map codecs.
 */
public class CompressedMapFactoryImpl extends MapFactoryImpl
{
    protected final Codec compressionCodec;

    protected static final char ESCAPE_CHAR= '$';

    public CompressedMapFactoryImpl(Codec aCodec, Codec aCmpCodec)
    {
        super(aCodec);
        compressionCodec= aCmpCodec;
    }

    /**
     * ESCAPE_CHAR is '$', the same character MapFactoryImpl uses as stream separator; aBufferSize
     * is only passed on to the escape codec.
     */
    public CompressedMapFactoryImpl(int aBufferSize)
    {
        this(new SlashEscapeCodec(ESCAPE_CHAR, ESCAPE_CHAR, aBufferSize), new CompressedCodec());
    }
    
    public ResettableReader newReader() throws IOException
    {
        return compressionCodec.newReader();
    }
    
    public ResettableWriter newWriter() throws IOException
    {
        return compressionCodec.newWriter();
    }
}
