package com.ibm.wps.state.xml;

import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

/**
 * Supplies the URL decoder and encoder and the resettable reader and writer for one encoding.
 */
public interface Codec {

    /**
     * The decoder has the UrlEncoder type as well.
     */
    UrlEncoder newDecoder() throws IOException;

    UrlEncoder newEncoder() throws IOException;

    /**
     * Create a new ResettableWriter.
     * @return a new ResettableWriter
     */
    ResettableWriter newWriter() throws IOException;

    /**
     * Create a new ResettableReader.
     *
     * @return a new ResettableReader.
     */
    ResettableReader newReader() throws IOException;

}
